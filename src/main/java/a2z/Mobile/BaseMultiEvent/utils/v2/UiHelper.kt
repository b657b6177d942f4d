/*
 * Groups UI helpers that read app-wide objects through Injection: formatted messages by id, string
 * resources, error text, colors, pager fragments found by tag, and a fragment chosen by integer
 * type. createFragment uses the same type numbers that OverlayActivity titles. isContactIdValid
 * picks between the login and logged-in screens from a stored contact id.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category.ProductCategoryFragment
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.LoggedInFragment
import a2z.Mobile.BaseMultiEvent.rewrite.login.v2.LoginFragment
import a2z.Mobile.BaseMultiEvent.rewrite.map.list.MapListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary.ItineraryFragment
import a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor.MyExhibitorsFragment
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list.PressReleaseListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2.ProductTabFragment
import a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2.ProductListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2.SessionGridFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2.SessionListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.track.v2.TrackListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list.ShowSpecialListFragment
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.list.SpeakerListFragment
import a2z.Mobile.BaseMultiEvent.utils.Injection
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import java.net.UnknownHostException


object UiHelper {
    fun getMessageById(messageId: Int): String {
        return MessageFormatter.getInstance(Injection.provideAppContext()).getFormatted(messageId)
    }

    fun getStringById(stringId: Int): String {
        return Injection.provideAppContext().getString(stringId)
    }

    fun getErrorMessage(e: Throwable): String {
        // Compares the exact class, so a subclass of UnknownHostException falls to the else branch
        // and shows its own message, or an empty string if it has none.
        return if (e::class.java == UnknownHostException::class.java) {
            getMessageById(6055)
        } else {
            e.message ?: ""
        }
    }

    fun findSwitcherFragment(parentId: Int, fragmentManager: FragmentManager, position: Int): Fragment? {
        // Rebuilds the tag FragmentPagerAdapter gives its pages; pager id 5 and position 2 look up
        // "android:switcher:5:2", and the result is null if no such page was added.
        return fragmentManager.findFragmentByTag("android:switcher:$parentId:$position")
    }

    /**
     * With a null context this returns -1, which as a color int is opaque white.
     */
    fun getColorCompat(colorId: Int,context: Context?): Int = context?.let { ContextCompat.getColor(it, colorId) }?: -1


    fun createFragment(fragmentType: Int, intent: Intent?): Fragment{
        // Type 0 picks the logged-in or login fragment from the stored contact id, and unknown
        // types yield a plain empty Fragment.
        return  when(fragmentType){
            0 -> {
                if (isContactIdValid()) LoggedInFragment() else LoginFragment()
            }
            1 -> ProductCategoryFragment()
            2 -> ExhibitorListFragment()
            3 -> ProductListFragment()
            4 -> ProductTabFragment()
            5 -> SessionGridFragment()
            6 -> SessionListFragment()
            7 -> TrackListFragment()
            8 -> SpeakerListFragment()
            9 -> ShowSpecialListFragment()
            10 -> PressReleaseListFragment()
            11 -> MapListFragment()
            12 -> ItineraryFragment()
            13 -> MyExhibitorsFragment()
            else -> Fragment()
        }.apply {
            // Every intent extra, including the fragment type and titles, becomes the fragment's
            // arguments, and a null intent leaves the arguments null.
            arguments = intent?.extras
        }

    }
    fun isContactIdValid(): Boolean {
        val contactId = Injection.provideEventSharedPrefs().getString("contact_id", "")
        // The checks run left to right, so toInt only sees non-blank digit strings: "42" passes,
        // "0" and "" fail, and "-3" fails isDigitsOnly.
        return !contactId.isNullOrBlank() && TextUtils.isDigitsOnly(contactId) && contactId.toInt() > 0
    }
}
