package a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.FileStore
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPreferencesManager
import com.squareup.b.b_2

/**
 * Builds a fresh NativeContentPresenter on every call from the stores, database and id passed in
 * here, so each caller gets its own presenter.
 */
class NativePageFactory (private val ioManager : FileStore,
                         private val briteDatabase : b_2,
                         private val sharedPreferencesManager: SharedPreferencesManager,
                         private val chirpeID : String) : PresenterFactory {

    override fun getPresenter(): MvpPresenter {
        return createPresenter()
    }
     /**
      * Returns the concrete type so callers that need NativeContentPresenter avoid a cast from
      * MvpPresenter.
      */
     fun createPresenter() : NativeContentPresenter {
        return NativeContentPresenter(ioManager, briteDatabase, sharedPreferencesManager, chirpeID)
    }


}
