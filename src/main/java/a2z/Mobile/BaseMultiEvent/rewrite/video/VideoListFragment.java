/*
 * Screen fragment for one event's video list. onCreateView binds the views and connects the
 * RecyclerView to a VideoAdapter. createPresenterFactory opens the event database named by the
 * chirpeevent argument, and attachPresenter keeps the resulting presenter for search calls. The
 * presenter drives the screen through setRefreshing and showVideos, while each change in the
 * search menu item's text calls presenter.search. Tapping a row logs an analytics event and asks
 * the system to open the video's stream URL.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.PresenterFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.Event4706.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.sqlbrite2.BriteDatabase;

import timber.log.Timber;

import java.io.IOException;
import java.util.List;

public class VideoListFragment extends PresenterFragment<VideoListPresenter, VideoListContract.View2>
        implements VideoAdapter.ItemClickListener, VideoListContract.View2 {
    @BindView(R.id.generic_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.generic_list) RecyclerView recyclerView;
    @BindDimen(R.dimen.tile_height) int navAdHeight;

    private SearchView searchView;
    private Unbinder unbinder;

    private VideoAdapter adapter;
    private VideoListContract.Presenter presenter;

    public VideoListFragment() {
    }

    /**
     * The event id travels in the arguments bundle under chirpeevent, which createPresenterFactory
     * reads back, so it survives fragment recreation.
     */
    public static VideoListFragment newInstance(String eventId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("chirpeevent", eventId);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupRecyclerView(view);
        setHasOptionsMenu(true);

        return view;
    }

    private void setupRecyclerView(View view) {
        // Pull-to-refresh is switched off; the layout only shows the refreshing spinner that
        // setRefreshing drives.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        adapter = new VideoAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setRefreshing(boolean enabled) {
        // Presenter callbacks can arrive after the view is destroyed and unbound, when
        // swipeRefreshLayout is null.
        if (getView() != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(enabled);
        }
    }

    @Override
    public void showVideos(List<MediaLibrary> videos) {
        adapter.setItems(videos);
    }

    @Override
    public void showError() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint(
                MessageFormatter
                        .getInstance(getContext())
                        .getFormatted(
                                6243
                        )
        );

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // searching already happens as the text changes.
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Each keystroke runs a new lower-cased search. Clearing the box sends an empty
                // string, which the presenter answers with the unfiltered list.
                presenter.search(newText.toLowerCase());
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why setRefreshing checks for
        // null.
        unbinder.unbind();
        // The fragment is handed to the application's reference watcher, so it can be reported if
        // it is still reachable later.
        A2zApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public Bundle getPresenterArguments() {
        // The presenter needs no arguments here, so an empty bundle is returned.
        return new Bundle();
    }

    @Override
    public void onItemClick(int position) {
        MediaLibrary item = (MediaLibrary) adapter.getItem(position);
        AnalyticsEvent2 event2 = AnalyticsEvent2.builder()
                .setActivity("PlayVideo")
                .setCategory("VideoList")
                .setValue(item.getExternalAssetId())
                .build();

        AnalyticsTracker.getInstance(getContext()).trackEvent(event2);

        Intent playIntent = new Intent();
        playIntent.setAction(Intent.ACTION_VIEW);
        playIntent.setDataAndType(Uri.parse(String.format("http://media-host.example/videos/%s/play.mp4", item.getExternalAssetId())), "video/*");
        try {
            startActivity(playIntent);
        } catch (ActivityNotFoundException ex) {
            // When no installed app can handle the intent, startActivity throws, and a short
            // snackbar is shown instead.
            Snackbar.make(swipeRefreshLayout, "Unable to play video", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected PresenterFactory<VideoListPresenter> createPresenterFactory() {
        // Returns null when the fragment has no arguments or the event database fails to open; in
        // the second case the IOException is logged.
        if (getArguments() != null) {
            String eventId = getArguments().getString("chirpeevent");
            try {
                BriteDatabase database = EventDatabaseManager
                        .getInstance(getActivity())
                        .openDatabase(eventId);
                return new VideoListPresenterProvider(database);
            } catch (IOException e) {
                Timber.e(e);
            }
        }

        return null;
    }

    @Override
    protected void onAdClosed() {
        // Removes the bottom padding that was added for the navigation ad once that ad is closed.
        swipeRefreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldShowNavAd()) {
            // Bottom padding of tile_height pixels keeps the last rows clear of the navigation ad.
            swipeRefreshLayout.setPadding(0, 0, 0, navAdHeight);
        }
    }

    @Override
    protected void attachPresenter(VideoListPresenter presenter) {
        // Kept so the search listener can pass query changes to it.
        this.presenter = presenter;
    }
}
