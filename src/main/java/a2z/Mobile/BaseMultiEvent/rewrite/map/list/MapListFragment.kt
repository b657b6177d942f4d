/*
 * Lists the maps from MapListViewModel and opens MapActivity for the chosen one. The fragment is
 * its own adapter's click consumer. Both row taps and the single-map shortcut go through accept,
 * which logs an analytics action and starts the activity.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.ValueConsumer
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.component_recycler_view.*

class MapListFragment : Fragment(), ValueConsumer<MapListDisplay> {

    private lateinit var viewModel: MapListViewModel

    private val analytics = Injection.provideAnalyticsLogger()

    // The adapter is built when the fragment is constructed, with the fragment as its click
    // listener.
    private val adapter = MapListAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model must be assigned here because onViewCreated reads it. It is scoped to
        // this fragment, so it survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(MapListViewModel::class.java)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        viewModel.getMaps().observeNonNull(this) {
            adapter.setItems(it)

            // With exactly one map, that map opens at once. For example, a list of [7] starts
            // MapActivity for id 7, while 0 or 2+ maps are only shown.
            if(it.size == 1) {
                accept(it[0])
            }
        }
    }

    override fun accept(item: MapListDisplay) {
        analytics.logUiAction(
                "MapId=${item.id}",
                "FLOORPLAN",
                "MapList",
                0,
                0,
                0,
                "MapList"
        )

        // The chosen map's id goes to MapActivity as the "mapid" extra.
        startActivity(Intent(activity, MapActivity::class.java).apply { putExtra("mapid", item.id) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
