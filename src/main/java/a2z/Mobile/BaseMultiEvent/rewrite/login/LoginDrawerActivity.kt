/*
 * Picks the drawer screen's content at creation. If UiHelper reports a valid contact id,
 * LoggedInFragment fills parent_coordinator; otherwise a new LoginFragment does.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.LoggedInFragment
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.LoginFragment
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.Event4706.R
import android.os.Bundle

class LoginDrawerActivity: AbsDrawerActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// This runs on every onCreate, including recreation, so whatever fragment sat in
		// parent_coordinator is replaced based on the current login state.
		supportFragmentManager.beginTransaction()
				.replace(
					R.id.parent_coordinator,
					when {
						UiHelper.isContactIdValid() -> {
							LoggedInFragment()
						}
						else -> {
							LoginFragment.newInstance()
						}
					}
				).commit()
	}
}
