/*
 * Lists the user's favourite exhibitor booths for one event. It sets up the list and adapter, gets
 * its presenter through MyExhibitorPresenterProvider, and acts as both the presenter's view and
 * the adapter's action listener. Star and visited taps go to the presenter and to analytics. Row
 * taps open the exhibitor profile for a result, and the returned booth either replaces or removes
 * its row. The event id read in onCreate is captured by the presenter factory.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.PresenterFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.utils.Injection;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.List;

public class MyExhibitorsFragment
    extends PresenterFragment<MyExhibitorPresenterImpl, MyExhibitorContract.MyExhibitorView>
    implements MyExhibitorAdapter.ExhibitorActionListener, MyExhibitorContract.MyExhibitorView {

    /**
     * Assigned in attachPresenter; the star and visited callbacks use it.
     */
    MyExhibitorContract.MyExhibitorPresenter presenter;
    MyExhibitorAdapter adapter;

    @BindView(R.id.generic_list) RecyclerView recyclerView;
    @BindView(R.id.generic_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bottom padding applied to the list while a navigation ad is shown.
     */
    @BindDimen(R.dimen.tile_height) int navAdHeight;

    @BindView(R.id.empty_image) ImageView emptyImage;
    @BindView(R.id.empty_text_top) TextView emptyTextTop;
    @BindView(R.id.empty_text_bottom) TextView emptyTextBottom;
    @BindView(R.id.empty_state_layout) RelativeLayout emptyStateLayout;

    private Unbinder unbinder;
    private String eventId;

    public static MyExhibitorsFragment newInstance(String eventId) {
        MyExhibitorsFragment fragment = new MyExhibitorsFragment();
        Bundle args = new Bundle();
        // The event id travels under this argument key and is read back in onCreate.
        args.putString("chirpeevent", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, eventId stays null and is passed on unchanged to the presenter
        // factory; the app's own route (a navigation's fragment type) names no event, which means
        // the current one.
        if (getArguments() != null) {
            // If the arguments lack the key, the id falls back to Injection's event id.
            eventId = getArguments().getString("chirpeevent",
                    Injection.Companion.provideEventId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupRecyclerView(view);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    protected PresenterFactory<MyExhibitorPresenterImpl> createPresenterFactory() {
        // Both preference arguments are the same store for this event id, so favourite and visited
        // flags share one SharedPreferences.
        return new MyExhibitorPresenterProvider(eventId, SharedPrefs.getInstance(getContext()).getPrefs(eventId),
            SharedPrefs.getInstance(getContext()).getPrefs(eventId), BoothRepository.getInstance()
        );
    }

    @Override
    protected void attachPresenter(MyExhibitorPresenterImpl presenter) {
        this.presenter = presenter;
    }

    private void setupRecyclerView(View view) {

        //Disable Swipe refresh
        swipeRefreshLayout.setEnabled(false);

        //Set layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        //Set adapter
        adapter = new MyExhibitorAdapter(this);

        //Add divider decoration
        recyclerView.addItemDecoration(new DividerItemDecoration2(view.getContext(), 1,
            (int) getResources().getDimension(R.dimen.keyline_2)
        ));
        // The adapter has no items until the presenter calls showBooths.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; setLoading checks for that in case the presenter calls
        // it afterwards.
        unbinder.unbind();
        // The fragment is handed to the application's ref watcher once its view is destroyed.
        A2zApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // 22 is the request code that onItemClick uses when it opens the profile.
            if (requestCode == 22) {

                // Only an updated result that carries both a position and a booth is applied.
                if (data.getBooleanExtra("updated", false) && data.getExtras().containsKey("position") && data.getExtras()
                    .containsKey("booth")) {

                    int position = data.getExtras().getInt("position");

                    // The video flag comes from the current row, because the returned extras carry
                    // none. position is the one onItemClick sent with the intent.
                    boolean hasVideo = adapter.getItem(position).second;

                    Booth booth = data.getExtras().getParcelable("booth");

                    // For example, a booth unstarred in the profile comes back as not a favourite
                    // and its row is removed; a still-starred booth replaces its row and keeps the
                    // same video flag.
                    if (!booth.isFavoriteOnDevice()) {
                        adapter.removeItem(position);
                    }
                    else {
                        adapter.setItem(position, new Pair<>(booth, hasVideo));
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(Booth booth, int position) {
        Intent intent = new Intent(getActivity(), ExhibitorProfileActivity.class);
        intent.putExtra("animate_exit", true);
        intent.putExtra("booth", booth);
        intent.putExtra("position", position);
        // Booth and position travel as extras and come back under the same keys in
        // onActivityResult.
        startActivityForResult(intent, 22);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    public void onStarChanged(Booth booth, boolean isFavorite, int position) {
        // The presenter is told first, then analytics records the change. isFavorite is the
        // checkbox state after the tap.
        presenter.setFavorite(booth, isFavorite, position);
        String action;

        if (isFavorite) {
            action = "AddToExpoPlan";
        }
        else {
            action = "RemoveFromExpoPlan";
        }
        // The event value is the booth id as a string.
        AnalyticsTracker.getInstance(getContext()).trackEvent(
            AnalyticsEvent2.builder().setActivity(action).setCategory("MyExhibitors").setValue(String.valueOf(booth.getBoothId())).build());

        if (isFavorite) {
            AnalyticsLogger.getInstance().addToExpoPlan("MyExhibitors", booth.getBoothId(), booth.getCoId(), "MyExhibitors");
        }
        else {
            AnalyticsLogger.getInstance()
                .logUiAction("(null)", "REMOVEFROMEXPOPLAN", "MyExhibitors", booth.getBoothId(), booth.getCoId(), 0, "MyExhibitors");
        }
    }

    @Override
    public void onVisitedChanged(Booth booth, boolean isVisited, int position) {
        // As with the star, the presenter is told before analytics records BoothVisited or
        // BoothUnVisited.
        presenter.setVisited(booth, isVisited, position);
        String action;

        if (isVisited) {
            action = "BoothVisited";
        }
        else {
            action = "BoothUnVisited";
        }

        AnalyticsTracker.getInstance(getContext()).trackEvent(
            AnalyticsEvent2.builder().setActivity(action).setCategory("MyExhibitors").setValue(String.valueOf(booth.getBoothId())).build());
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // Guarded because the presenter can call this after onDestroyView has cleared the bound
        // views.
        if (getView() != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(pullToRefresh);
        }
    }

    @Override
    public void showBooths(List<Pair<Booth, Boolean>> booths) {
        // The adapter takes the presenter's list object itself.
        adapter.setItems(booths);
    }

    @Override
    public void addBooth(Pair<Booth, Boolean> booth, int index) {
        // The booth is still a favourite, so it replaces the row at index and the row count stays
        // the same.
        adapter.setItem(index, booth);
    }

    @Override
    public void removeBooth(Pair<Booth, Boolean> booth, int index) {
        adapter.removeItem(index);
    }

    @Override
    public void showEmptyState() {
        // Shows the empty layout and leaves the list as it is.
        emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAdClosed() {
        // Removes the bottom padding that onViewCreated adds for the ad.
        swipeRefreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldShowNavAd()) {
            // The padding equals tile_height in pixels, which keeps the last row clear of the ad.
            swipeRefreshLayout.setPadding(0, 0, 0, navAdHeight);
        }
    }

    @Override
    public Bundle getPresenterArguments() {
        // The presenter gets no arguments here; the event id reaches it through the factory.
        return new Bundle();
    }

    @Override
    protected void onVisible() {
        // Requires arguments to be set, as newInstance does. The referrer falls back to an empty
        // string when the arguments lack one.
        AnalyticsTracker.getInstance(getContext()).trackEvent(
            AnalyticsEvent2.builder().setActivity("Load").setCategory("MyExhibitors").setReferrer(getArguments().containsKey("referrer") ?
                getArguments().getString("referrer") :
                "").build());

        AnalyticsLogger.getInstance().logUiAction("", "VIEWEXPOPLAN", "ExpoPlan", 0, 0, 0, "ExpoPlan");
    }

    @Override
    protected void onViewReady() {
        // The icon name is itself a localized string; it is converted to an icon name and drawn
        // light gray at 80dp.
        IconicsDrawable emptyIcon = new IconicsDrawable(getContext(), TextHelpers.toFawIconName(getLocalizedString(6544))).color(Color.LTGRAY)
            .sizeDp(80);
        emptyImage.setImageDrawable(emptyIcon);
        emptyTextTop.setText(getLocalizedString(6543));
        emptyTextBottom.setText(getLocalizedString(6545));
    }
}
