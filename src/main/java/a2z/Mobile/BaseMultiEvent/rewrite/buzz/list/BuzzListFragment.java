/*
 * Shows the buzz list for one event, with pull-to-refresh, and opens a detail screen on tap. The
 * event id arrives through the "chirpeevent" argument set by newInstance. It is passed, with the
 * application's expo service and SharedPrefs, to the factory that builds the presenter, which
 * arrives through attachPresenter. The presenter drives the screen through the view methods, and
 * both swipe refresh and refreshBuzzes call loadBuzzes(true). Views are bound in onCreateView and
 * unbound in onDestroyView.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.PresenterFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.List;

public class BuzzListFragment extends PresenterFragment<BuzzListPresenter,
    BuzzListContract.BuzzListView>
    implements BuzzListAdapter.ItemClickListener, BuzzListContract.BuzzListView,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.generic_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
  // Empty state
  @BindView(R.id.empty_text_top) TextView                   emptyTextTop;
  @BindView(R.id.empty_image) ImageView emptyImage;
  @BindView(R.id.empty_text_bottom) TextView emptyTextBottom;
  @BindView(R.id.empty_state_layout) RelativeLayout emptyStateLayout;
  @BindView(R.id.generic_list) RecyclerView                 recyclerView;

  /**
   * Null until attachPresenter runs, so both refresh paths check it before calling loadBuzzes.
   */
  BuzzListContract.BuzzListPresenter
          presenter;
  private Unbinder             unbinder;
  /**
   * Stays null if the fragment was created without arguments, and the presenter factory then
   * receives null.
   */
  String eventId;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null && getArguments().containsKey("chirpeevent")) {
      eventId = getArguments().getString("chirpeevent");
    }
  }

  private BuzzListAdapter adapter;

  public static BuzzListFragment newInstance(String eventId) {

    BuzzListFragment fragment = new BuzzListFragment();
    Bundle args = new Bundle();
    args.putString("chirpeevent", eventId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_list, container, false);
    // Bound before setupRecyclerView, which uses swipeRefreshLayout and recyclerView. The Unbinder
    // is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, v);

    setupRecyclerView(v);
    setHasOptionsMenu(true);
    return v;
  }

  @Override protected PresenterFactory<BuzzListPresenter> createPresenterFactory() {
    // Reads eventId, so it depends on onCreate having run first.
    return new BuzzListPresenterFactory(eventId, A2zApplication.getInstance().getExpoService(),
        SharedPrefs.getInstance(getContext()));
  }

  @Override protected void attachPresenter(BuzzListPresenter presenter) {
    this.presenter = presenter;
  }

  void refreshBuzzes() {
    if (presenter != null) {
      presenter.loadBuzzes(true);
    }
  }

  private void setupRecyclerView(View v) {
    swipeRefreshLayout.setOnRefreshListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
    adapter = new BuzzListAdapter(this);

    recyclerView
        .addItemDecoration(new DividerItemDecoration2(v.getContext(), LinearLayoutManager.VERTICAL, 0f));

    recyclerView.setAdapter(adapter);
  }

  @Override public void showSnackbar(int strId, int length) {
    Snackbar.make(swipeRefreshLayout, getLocalizedString(strId), length).show();
  }

  /**
   * Hides the empty state. showEmptyState is the only method here that makes it visible again.
   */
  @Override public void showBuzzes(List<Buzz> buzzes) {
    emptyStateLayout.setVisibility(View.GONE);
    adapter.setBuzzes(buzzes);
  }

  @Override public void showEmptyState() {
    emptyStateLayout.setVisibility(View.VISIBLE);
  }

  @Override public void setRefreshing(boolean refreshing) {
    // Calls arriving after onDestroyView find the field nulled by unbind, and this check skips
    // them.
    if (getView() != null && swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(refreshing);
    }
  }

  @Override public Bundle getPresenterArguments() {
    // The presenter gets an empty bundle; its event id comes through the factory instead.
    return new Bundle();
  }

  @Override public void onItemClick(int position) {
    // The Buzz is sent as the "buzz" parcelable extra that BuzzDetailActivity reads in onCreate,
    // along with an "animate_exit" flag.
    Buzz item = (Buzz) adapter.getItem(position);

    Intent intent = new Intent(getActivity(), BuzzDetailActivity.class);
    intent.putExtra("animate_exit", true);
    intent.putExtra("buzz", item);

    getActivity().startActivity(intent);
    // Set right after startActivity so that the open animation replaces the default transition for
    // this launch.
    getActivity().overridePendingTransition(R.anim.activity_open_enter,
        R.anim.activity_open_exit);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views. The fragment, which outlives its view, is then passed to the
    // application's RefWatcher.
    unbinder.unbind();
    A2zApplication.getRefWatcher(getActivity()).watch(this);
  }

  @Override public void onRefresh() {
    if (presenter != null) {
      presenter.loadBuzzes(true);
    }
  }

  /**
   * Fills the empty-state image and texts from localized strings. A localized string is converted
   * by TextHelpers.toFawIconName into the icon, which is drawn light gray at 80dp.
   */
  @Override protected void onViewReady() {
    // Set up empty state icons
    IconicsDrawable drawable =
        new IconicsDrawable(getContext(),
            TextHelpers.toFawIconName(getLocalizedString(6538))).
            color(Color.LTGRAY).
            sizeDp(80);
    emptyImage.setImageDrawable(drawable);
    emptyTextTop.setText(getLocalizedString(6537));
    emptyTextBottom.setText(getLocalizedString(6539));
  }
}
