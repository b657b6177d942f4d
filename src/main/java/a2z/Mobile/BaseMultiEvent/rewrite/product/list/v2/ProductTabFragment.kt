/*
 * Hosts two tabs in a ViewPager, the product list at position 0 and the product type list at
 * position 1, with a TabLayout tinted by the theme color. Each time a tab is shown, trackTab
 * updates the analytics current page and records a Load event. On first entry the event's referrer
 * comes from the fragment's referrer argument; when the user switches tabs it names the other tab.
 * The current page held by the analytics tracker is the shared state that tells these two cases
 * apart.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.addPageSelectedListener
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.Event4706.R

@Suppress(
    "NAME_SHADOWING",
    "LocalVariableName",
    "DuplicatedCode",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "PropertyName",
    "UNUSED",
    "IKT_DEPRECATION",
    "IKT_UNUSED_PARAMETER"
)
class ProductTabFragment : Fragment() {

    private val analyticsSession: AnalyticsTracker
    private val analyticsLogger: AnalyticsLogger

    init {
        this.analyticsSession = Injection.provideAnalyticsTracker()
        this.analyticsLogger = Injection.provideAnalyticsLogger()
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_pager, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first tab's load is recorded here directly, before the pager and its page-selected
        // listener are attached.
        trackTab(0)
        // childFragmentManager makes both tab fragments children of this one, so their lifecycle
        // is bound to this fragment's.
        view.findViewById<ViewPager>(ResourceIds.ViewIds.viewPager).adapter = TabPagerAdapter(childFragmentManager)
        view.findViewById<ViewPager>(ResourceIds.ViewIds.viewPager).addPageSelectedListener { position ->
                trackTab(position)
            }
        view.findViewById<TabLayout>(ResourceIds.ViewIds.tabLayout).setupWithViewPager(view.findViewById<ViewPager>(ResourceIds.ViewIds.viewPager))
        view.findViewById<TabLayout>(ResourceIds.ViewIds.tabLayout).setBackgroundColor(Injection.provideThemeColor())
    }

    private fun trackTab(position: Int) {
        // The previous page must be read before setCurrentPage below overwrites it. If it is
        // already one of the two tab names, the user is moving between tabs and tabPage holds that
        // name. Any other page, or none, leaves tabPage null.
        val currentPage = Injection.provideAnalyticsTracker().getCurrentPage()
        var tabPage: String?
        if (currentPage != null) {
            when (currentPage) {
                "ProductTypeList", "ProductList" -> {
                    tabPage = currentPage
                }
                else -> {
                    tabPage = null
                }
            }
        } else {
            tabPage = null
        }

        analyticsSession.setCurrentPage(if (position == 0) "ProductList" else "ProductTypeList")
        // The passed referrer is only used when not switching between the two product tabs
        if (getArgument<String>("referrer") != null && tabPage == null) {
            val value = getArgument<String>("referrer") as String
            // Example: the fragment is opened from elsewhere with a referrer argument and position
            // 0 is shown. The event then sends category and current page ProductList, with that
            // referrer.
            analyticsSession.trackEvent(AnalyticsEvent2.builder().setActivity("Load").setCategory(if (position == 0) "ProductList" else "ProductTypeList").setCurrentPage(if (position == 0) "ProductList" else "ProductTypeList").setReferrer(value).build())
        } else {
            // Example: switching to position 1 after position 0 finds current page ProductList, so
            // tabPage is non-null and the event names ProductTypeList with referrer ProductList.
            // When there is no referrer argument, the first load also lands here.
            analyticsSession.trackEvent(AnalyticsEvent2.builder().setActivity("Load").setCategory(if (position == 0) "ProductList" else "ProductTypeList").setCurrentPage(if (position == 0) "ProductList" else "ProductTypeList").setReferrer(if (position == 0) "ProductTypeList" else "ProductList").build())
        }
        analyticsLogger.logUiAction("", if (position == 0) "PRODUCT_LIST" else "ProductTypeList", "ProductTypeList", 0, 0, 0, "PRODUCT_LIST")
    }

    public override fun onDestroyView() {
        super<Fragment>.onDestroyView()
    }

    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter calls getItem only when the page's fragment is not already in the
         * fragment manager. The product list is created without arguments, so it takes the
         * loadProducts path with no keyword filter. Any position other than 0 yields the type
         * list.
         */
        public override fun getItem(i: Int): Fragment {
            when (i) {
                0 -> return ProductListFragment()
                else -> return ProductTypeListFragment()
            }
        }

        public override fun getCount(): Int {
            // This count must stay in step with the branches in getItem and getPageTitle and with
            // the position checks in trackTab.
            return 2
        }

        public override fun getPageTitle(position: Int): CharSequence {
            // TabLayout.setupWithViewPager takes the tab labels from here. Both labels are looked
            // up by message id.
            when (position) {
                0 -> return UiHelper.getMessageById(6227)
                else -> return UiHelper.getMessageById(6228)
            }
        }
    }
}
