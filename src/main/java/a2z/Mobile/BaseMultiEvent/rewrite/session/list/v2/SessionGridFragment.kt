/*
 * Each time the view model's session dates are observed, a new pager adapter is built over that
 * list and the tab strip is rebuilt from it. Each page is a session list fragment created with the
 * "id_type_date" type and the date's id, titled by the date's label.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Sessions by date: one tab per session date, each page a session list of that date.
 */
class SessionGridFragment : Fragment() {

    private lateinit var viewModel: SessionPagerViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Obtained here, before onViewCreated, because the observer set up there reads it; being
        // scoped to this fragment, it outlives a configuration change.
        viewModel = ViewModelProviders.of(this).get(SessionPagerViewModel::class.java)
        return inflater.inflate(R.layout.fragment_tab_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager = view.findViewById<ViewPager>(ResourceIds.ViewIds.viewPager)
        val tabLayout = view.findViewById<TabLayout>(ResourceIds.ViewIds.tabLayout)
        tabLayout.setBackgroundColor(Injection.provideThemeColor())
        // Each emission replaces the whole adapter, so a changed date list rebuilds every page.
        // setupWithViewPager must follow the adapter assignment so the tabs take their titles from
        // the new adapter.
        viewModel.sessionDates.observeNonNull(this) { dates ->
            viewPager.adapter = DatePagerAdapter(childFragmentManager, dates)
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    /**
     * Built on childFragmentManager so the pages are nested in this fragment's lifecycle.
     */
    inner class DatePagerAdapter(fm: FragmentManager, private val dates: List<SessionDateDisplay>) : FragmentStatePagerAdapter(fm) {

        /**
         * Position indexes the date list: with three dates, position 1 lists the sessions of
         * dates[1].id.
         */
        override fun getItem(position: Int): Fragment = SessionListFragment.newInstance("id_type_date", dates[position].id)

        override fun getCount(): Int = dates.size

        override fun getPageTitle(position: Int): CharSequence = dates[position].dateLabel
    }
}
