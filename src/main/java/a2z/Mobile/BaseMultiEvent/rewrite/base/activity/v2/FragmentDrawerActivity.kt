/*
 * Drawer activity that hosts a single fragment. The fragment is chosen by an integer passed in the
 * launching intent under key_fragment_type and built by UiHelper.createFragment with that intent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity
import a2z.Mobile.Event4706.R
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.getExtra

import android.os.Bundle

class FragmentDrawerActivity : AbsDrawerActivity() {


    // region Lifecycle functions
    // ************************************************************************
    // Lifecycle functions
    // ************************************************************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment, and replacing it again would discard that instance and its state.
        // Without the extra, the holder stays empty.
        if (savedInstanceState == null) getExtra<Int>("key_fragment_type")?.let { fragmentType ->
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentHolder, UiHelper.createFragment(fragmentType, intent))
                    .commit()
        }
    }
    // endregion Lifecycle functions


    companion object
}
