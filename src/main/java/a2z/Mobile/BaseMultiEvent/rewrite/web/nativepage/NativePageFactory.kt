/*
 * Supplies NativeContentPresenter instances under the PresenterFactory contract. It holds the file
 * store, database, preferences and ID string given at construction.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.FileStore
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs
import com.squareup.sqlbrite2.BriteDatabase

class NativePageFactory (private val ioManager : FileStore,
                         private val briteDatabase : BriteDatabase,
                         private val sharedPreferencesManager: SharedPrefs,
                         private val chirpeID : String) : PresenterFactory<NativeContentPresenter> {

     /**
      * Each call builds a new presenter, and every presenter from one factory gets the same four
      * references.
      */
     override fun createPresenter() : NativeContentPresenter {
        return NativeContentPresenter(ioManager, briteDatabase, sharedPreferencesManager, chirpeID)
    }


}
