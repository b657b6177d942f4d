/*
 * Shows the user's itinerary as one list of sessions and appointments, with sticky headers and a
 * custom empty state. The fragment builds its presenter through a provider, and the presenter
 * fills the list through the view callbacks while the fragment turns row taps and star toggles
 * into presenter calls and analytics events. The list's scroll position is kept across pauses in a
 * layout-manager state and is applied only once loading completes. The adapter's own saved bundle
 * is copied in onViewCreated and handed back at the same point.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.PresenterFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment.AppointmentActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.session.detail.SessionDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListContract;
import a2z.Mobile.BaseMultiEvent.utils.Injection;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.list.decoration.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class ItineraryFragment
        extends PresenterFragment<ItineraryPresenter, ItineraryContract.View>
        implements ItineraryContract.View, SessionListContract.SessionListener {

    /**
     * Argument key that carries the event id into the fragment.
     */
    private static final String PARAM_CODE = "chirpeevent";

    private static final String BUNDLE_LAYOUT_MANAGER_STATE = "layout_manager_state";

    @BindView(R.id.generic_list)
    RecyclerView recyclerView;
    @BindView(R.id.generic_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_text_top)
    TextView emptyTextTop;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text_bottom)
    TextView emptyTextBottom;
    @BindView(R.id.empty_state_layout)
    RelativeLayout emptyStateLayout;
    @BindDimen(R.dimen.tile_height)
    int navAdHeight;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Falls back to the injected default event id when the argument is absent, and stays null if
     * the fragment has no arguments bundle at all.
     */
    private String eventId;
    private ItineraryContract.Presenter presenter;
    private ItineraryAdapter adapter;
    /**
     * Scroll state of the layout manager, captured in onPause or read from the saved bundle, and
     * applied in onLoadComplete.
     */
    private Parcelable layoutManagerState;
    /**
     * Copy of the bundle from onViewCreated, passed to the adapter after each load; null on a
     * fresh start.
     */
    private Bundle savedState;


    /**
     * Each new instance must be built here so that onCreate can read the event id from its
     * arguments.
     */
    public static ItineraryFragment newInstance(String eventId) {
        ItineraryFragment fragment = new ItineraryFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_CODE, eventId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            eventId = getArguments().getString(PARAM_CODE,
                    Injection.Companion.provideEventId());
        }
    }

    /**
     * Views are bound before initViews runs, because initViews uses the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        initViews(root);
        setHasOptionsMenu(true);

        // Restores the scroll state saved by onSaveInstanceState. It is only held here and is
        // applied after the data arrives, since the list is still empty at this point.
        if(savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_LAYOUT_MANAGER_STATE)) {
            layoutManagerState = savedInstanceState.getParcelable(BUNDLE_LAYOUT_MANAGER_STATE);
        }

        return root;
    }

    /**
     * The state is captured on every pause, so coming back from a detail screen can return to the
     * same scroll position.
     */
    @Override
    public void onPause() {
        super.onPause();
        layoutManagerState = recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(layoutManagerState != null) {
            outState.putParcelable(BUNDLE_LAYOUT_MANAGER_STATE, layoutManagerState);
        }

        // The adapter writes its own state into the same bundle, and it comes back through
        // savedState.
        adapter.onSaveInstanceState(outState);
    }

    /**
     * The same per-event preferences object is given as both the favorites store and the itinerary
     * store.
     */
    @Override
    protected PresenterFactory<ItineraryPresenter> createPresenterFactory() {
        return new ItineraryPresenterProvider(
                eventId,
                SharedPrefs.getInstance(getContext()).getPrefs(eventId),
                SharedPrefs.getInstance(getContext()).getPrefs(eventId),
                SessionRepository.getInstance(),
                EventSettings.getInstance(),
                DataFactory.getInstance());
    }

    @Override
    protected void attachPresenter(ItineraryPresenter presenter) {
        this.presenter = presenter;
    }

    private void initViews(View root) {
        // The pull-to-refresh gesture is turned off; the layout still shows the loading spinner
        // through showLoading.
        swipeRefreshLayout.setEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // The list starts empty and is filled only through showItems. The fragment passes itself
        // as the listener for row clicks and stars.
        adapter = new ItineraryAdapter(
                new ArrayList<>(),
                this,
                EventSettings.getInstance(),
                MessageFormatter.getInstance(getContext()).getFormatted(6532),
                SharedPrefs.getInstance(getContext()).getString2(eventId, "contact_id"));

        // Divider is inset by keyline_2 and drawn only when the next row has view type 0.
        DividerDecoration customDividerDecoration = new DividerDecoration(root.getContext(),
                true, position ->
                position + 1 < adapter.getItemCount()
                        && adapter.getItemViewType(position + 1) == 0,
                getResources().getDimension(R.dimen.keyline_2));
        recyclerView.addItemDecoration(customDividerDecoration);

        recyclerView.setAdapter(adapter);

        // The sticky-header decoration reads its headers from the same adapter that fills the
        // list.
        StickyRecyclerHeadersDecoration headerDecoration =
                new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);

        // Headers are cached by the decoration, so a full data change must drop them or they would
        // show stale section titles.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, which is why showLoading checks them before
        // use.
        unbinder.unbind();

        // Registers the fragment with the application's leak watcher once its view is gone.
        A2zApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void showLoading(boolean active) {
        if (getView() == null || swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(active);
    }

    /**
     * Hides the empty state and appends the rows. The presenter can call this more than once per
     * load, once for the session list and once for the appointment list.
     */
    @Override
    public void showItems(List<ItineraryItem> sessions) {
        emptyStateLayout.setVisibility(View.GONE);
        adapter.addItems(sessions);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    /**
     * Only shows the empty layout; any rows already present are left as they are.
     */
    @Override
    public void showEmptyState() {
        emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearItems() {
        adapter.clearItems();
    }

    /**
     * Called by the presenter after both sources finish. Scroll state is restored here because the
     * rows now exist. After that the adapter is told the parent data changed and gets its saved
     * bundle back.
     */
    @Override
    public void onLoadComplete() {
        if(recyclerView != null && layoutManagerState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
        }

        adapter.notifyParentDataSetChanged(true);
        adapter.onRestoreInstanceState(savedState);
    }

    @Override
    public void updateItem(int section, ItineraryItem item, int position) {
        adapter.replaceItem(section, item, position);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adds bottom padding equal to tile_height while the nav ad shows, so the last rows are
        // not covered; onAdClosed sets it back to zero.
        if(shouldShowNavAd()) {
            swipeRefreshLayout.setPadding(0, 0, 0, navAdHeight);
        }

        // A copy is kept so the adapter can restore its state later, in onLoadComplete.
        if(savedInstanceState != null) {
            savedState = new Bundle(savedInstanceState);
        }
    }

    @Override
    protected void onAdClosed() {
        swipeRefreshLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * The presenter needs no arguments, so an empty bundle is returned.
     */
    @Override
    public Bundle getPresenterArguments() {
        return new Bundle();
    }

    /**
     * Logs a load event each time the screen becomes visible. The referrer comes from the fragment
     * arguments and is an empty string when there is none.
     */
    @Override
    protected void onVisible() {
        AnalyticsTracker.getInstance(getContext()).trackEvent(AnalyticsEvent2.builder()
                .setActivity("Load")
                .setCategory("MyItinerary")
                .setCurrentPage("MyItinerary")
                .setReferrer(getArguments().containsKey("referrer") ? getArguments().getString("referrer") : "")
                .build());

        AnalyticsLogger.getInstance().logUiAction("",
                "VIEWITINERARY",
                "ItineraryList",
                0, 0, 0,
                "ExpoPlan");
    }

    /**
     * A row holds either an appointment or a parent session. The appointment is checked first, and
     * if there is none the session inside the row is opened.
     */
    @Override
    public void onItemClicked(int index) {
        ItineraryItem session = adapter.getParentList().get(index);
        if (session.getAppointment() != null) {
            openAppointment(session.getAppointment());
        } else {
            Session sessionObject = session.getSession().getSession();
            openSessionDetail(sessionObject);
        }
    }

    /**
     * Child sessions are looked up under their parent row, using section as the parent index and
     * index as the child position.
     */
    @Override
    public void onChildSessionClicked(int section, int index) {
        Session sessionObject = adapter.getParentList().get(section).getChildList().get(index);
        openSessionDetail(sessionObject);
    }

    /**
     * Starring a parent row passes -1 as the child index, and the presenter uses that value to
     * tell a parent apart from a child.
     */
    @Override
    public void onItemStarred(int section, boolean isSelected) {
        Session parent = adapter.getParentList().get(section).getSession().getSession();
        setFavorite(section, -1, parent, isSelected);
    }

    @Override
    public void onChildSessionStarred(int section, int index, boolean isSelected) {
        Session session = adapter.getParentList().get(section).getChildList().get(index);
        setFavorite(section, index, session, isSelected);
    }

    /**
     * Both openers pass "animate_exit" and apply the same open transition. The appointment screen
     * also gets "open_for_update".
     */
    private void openSessionDetail(Session session) {
        Intent intent = new Intent(getActivity(), SessionDetailActivity.class);
        intent.putExtra("animate_exit", true);
        intent.putExtra("session", session);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    private void openAppointment(Appointment appointment) {
        Intent intent = new Intent(getActivity(), AppointmentActivity.class);
        intent.putExtra("animate_exit", true);
        intent.putExtra("open_for_update", true);
        intent.putExtra("appointment", appointment);

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * The presenter call comes first, then the analytics event records the session id with an add
     * or remove action chosen from isSelected.
     */
    private void setFavorite(int section, int index, Session session, boolean isSelected) {
        presenter.toggleFavorite(section, index, session, isSelected);

        String event = isSelected ? "AddToItinerary"
                : "RemoveFromItinerary";
        AnalyticsTracker.getInstance(getContext()).trackEvent(AnalyticsEvent2.builder()
                .setActivity(event)
                .setCategory("MyItinerary")
                .setCurrentPage("MyItinerary")
                .setValue(String.valueOf(session.getId()))
                .build());
    }

    /**
     * Builds the empty-state icon from a localized string turned into an icon name, drawn light
     * gray at 80 dp. It also sets the two empty-state texts from localized strings.
     */
    @Override
    protected void onViewReady() {
        Drawable emptyIcon = new IconicsDrawable(getContext(),
                TextHelpers.toFawIconName(getLocalizedString(6541)))
                .color(Color.LTGRAY)
                .sizeDp(80);
        emptyImage.setImageDrawable(emptyIcon);
        emptyTextTop.setText(getLocalizedString(6540));
        emptyTextBottom.setText(getLocalizedString(6542));
    }
}
