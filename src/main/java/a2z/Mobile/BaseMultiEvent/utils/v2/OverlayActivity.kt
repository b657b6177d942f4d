/*
 * Shows one fragment, chosen by an integer type passed as an intent extra, under a theme-colored
 * toolbar. Callers build the launch intent with Builder. onCreate reads the type back, makes the
 * toolbar the action bar, titles it for that type and places the fragment from
 * UiHelper.createFragment in the holder. Views are cached by id after their first lookup.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.Event4706.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import java.util.HashMap

class OverlayActivity : BaseActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        (findCachedView(R.id.toolbar) as Toolbar).apply {
            setBackgroundColor(Injection.provideThemeColor())
            setSupportActionBar(this)
            // When there is no type extra, the toolbar still becomes the action bar, but no title,
            // subtitle or fragment is applied.
            val fragmentType = getExtra<Int?>(KEY_FRAGMENT_TYPE)
            if (fragmentType != null) {
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    title = titleForFragment(fragmentType)
                    // Uses the Builder's subtitle first, then a "keyword" extra, else null.
                    subtitle = (intent.getStringExtra(KEY_SUBTITLE) ?: intent.getStringExtra("keyword"))
                }
                // replace removes any fragment already in fragmentHolder, and createFragment
                // passes the intent's extras to the new one as arguments.
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragmentHolder, UiHelper.createFragment(fragmentType, intent))
                        .commit()
            }
        }
    }

    // Fragment types are the same as in createFragment
    private fun titleForFragment(fragmentType: Int) : String {
        // Types 1 and 2 share a title, as do 5 and 6; types 12, 13 and unknown values get an empty
        // string.
        return when(fragmentType) {
            0 -> UiHelper.getMessageById(6355)
            1 -> UiHelper.getMessageById(6354)
            2 -> UiHelper.getMessageById(6354)
            3 -> UiHelper.getMessageById(6449)
            4 -> UiHelper.getMessageById(6227)
            5 -> UiHelper.getMessageById(6021)
            6 -> UiHelper.getMessageById(6021)
            // first throws NoSuchElementException if no navigation has type "Tracks".
            7 -> NavigationManager.getInstance().navigations.values.first{it.type == "Tracks"}.name
            8 -> UiHelper.getMessageById(6047)
            9 -> UiHelper.getMessageById(6447)
            10 -> UiHelper.getMessageById(6368)
            11 -> UiHelper.getMessageById(6409)
            else -> ""
        }
    }

    /**
     * Collects the launch extras for this activity; the fragment type is always added, while title
     * and subtitle are added only when set.
     */
    class Builder(private val fragmentType: Int){
        private var title: String? = null
        private var subtitle: String? = null

        fun setTitle(title: String): Builder{
            this.title = title
            return this
        }
        fun setSubtitle(subtitle: String):Builder{
            this.subtitle = subtitle
            return this
        }
        fun createIntent(context: Context): Intent {
            return Intent(context, OverlayActivity::class.java).apply {
                title?.let { putExtra(KEY_TITLE, it) }
                subtitle?.let{ putExtra(KEY_SUBTITLE, it) }
                putExtra(KEY_FRAGMENT_TYPE, fragmentType)
            }
        }


        fun start(context: Context){
            context.startActivity(createIntent(context))
        }

    }
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * An id whose lookup returned null is not remembered as a hit, so findViewById runs again for
     * it on the next call.
     */
    fun findCachedView(i: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap<Int, View?>()
        }
        var view = this.viewCache!![i]
        if (view == null) {
            view = this.findViewById(i)
            this.viewCache!![i] = view
        }
        return view
    }

    companion object {
        const val KEY_FRAGMENT_TYPE = "key_fragment_type"
        const val KEY_TITLE = "key_title"
        const val KEY_SUBTITLE = "key_subtitle"
    }
}
