/*
 * Shows the tracks in a vertical, divider-separated RecyclerView and opens a track's overlay
 * screen when a row is tapped. onViewCreated creates the adapter and attaches it to the recycler.
 * Only then does it obtain the TrackListViewModel and feed each non-null state's list into the
 * adapter. The adapter must exist before observing starts, because the observer writes to it. Taps
 * return through onTrackClick, which this fragment implements for the adapter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.track.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TrackListFragment : Fragment(), TrackListAdapter.TrackClickListener{

    lateinit var viewModel : TrackListViewModel

    lateinit var adapter: TrackListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = TrackListAdapter(this)

        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity,  RecyclerView.VERTICAL))

        // Scoping the view model to this fragment keeps it across configuration changes, so its
        // one-time load in init is not repeated when the view is recreated.
        viewModel = ViewModelProviders.of(this)[TrackListViewModel::class.java]

        viewModel.state.observeNonNull(this) { state ->
            adapter.setItems(state.displayList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Puts the track id, a fixed type tag and the track name as the subtitle onto the overlay
     * intent; activity!! throws if a tap arrives while the fragment is detached.
     */
    override fun onTrackClick(item: TrackListDisplay) {
        startActivity(
                OverlayActivity
                        .Builder(
                                6
                        )
                        .createIntent(activity!!)
                        .putExtra("key_id", item.trackId)
                        .putExtra("key_type", "id_type_track")
                        .putExtra("key_subtitle", item.trackName)
        )
    }
}
