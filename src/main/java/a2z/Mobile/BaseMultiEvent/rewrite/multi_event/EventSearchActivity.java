/*
 * Search screen for events, built on BaseEventActivity. Each keystroke in the search field goes to
 * presenter.showSearchTitle and the Done key to presenter.showMessage. Results arrive through
 * appendEvents and are diffed into a ChirpeEventAdapter wrapped in a fade-in animation adapter.
 * Taps and launches use the base class flow; when the screen was started to create a shortcut,
 * onShortcutIntent hands the resulting intent back and closes. onCreate must bind views before the
 * setup steps, since each of them uses bound fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

public class EventSearchActivity extends BaseEventActivity{

  @BindView(R.id.events_search) TextInputEditText eventsSearch;
  @BindView(R.id.clear_search_input) ImageView clearSearchInput;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.eventList) RecyclerView eventList;
  @BindView(R.id.listSwipeRefresh) SwipeRefreshLayout listSwipeRefresh;
  @BindView(R.id.main_coordinator) CoordinatorLayout mainCoordinator;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event_search);
    ButterKnife.bind(this);
    setupToolbar();
    setupList();
    setupSearch();
  }

  private void setupSearch() {
    eventsSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // presenter stays null until attachPresenter runs. Text typed before then is not forwarded.
        if(presenter != null) {
          presenter.showSearchTitle(s.toString());
        }
      }

      @Override public void afterTextChanged(Editable s) {
        // The clear button shows only while the field has text.
        clearSearchInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
      }
    });

    eventsSearch.setOnEditorActionListener((v, actionId, event) -> {
      boolean isHandled = false;
      // Done is consumed only when a presenter exists; otherwise returning false leaves the action
      // to the system.
      if (actionId == EditorInfo.IME_ACTION_DONE && presenter != null) {
        presenter.showMessage(v.getText());
        isHandled = true;
      }
      return isHandled;
    });
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    if(getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  private void setupList() {
    LinearLayoutManager l = new LinearLayoutManager(this);
    eventList.setLayoutManager(l);
    // The activity serves as both row listener and context; false selects the regular row layout.
    chirpeAdapter = new ChirpeEventAdapter(EventSearchActivity.this, EventSearchActivity.this, false);
    eventList.addItemDecoration(new DividerItemDecoration2(EventSearchActivity.this, 1,
        (int)getResources().getDimension(R.dimen.keyline_2)));
    // Rows fade in from 25% opacity, easing out.
    animationAdapter = new AlphaInAnimationAdapter(chirpeAdapter, 0.25f);
    animationAdapter.setInterpolator(new DecelerateInterpolator());
    eventList.setAdapter(animationAdapter);
    // Pull-to-refresh is turned off on this screen.
    listSwipeRefresh.setEnabled(false);
  }

  @Override public void showEventsForTab(List<ChirpeEvent> events, boolean isIncremental, int offset) {

  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes to the parent activity in the same task rather than simply finishing.
        NavUtils.navigateUpFromSameTask(this);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void showMessage(String message) {
    Snackbar.make(mainCoordinator, message, Snackbar.LENGTH_SHORT).show();
  }

  @Override public void appendEvents(List<ChirpeEvent> events) {
    // Results are diffed into the list, so unchanged rows stay and changed rows may get
    // favorite-only payloads.
    chirpeAdapter.setEvents(events);
  }

  @Override public void setRefreshing(boolean refreshing) {

  }

  public void showNoResults() {

  }

  public void hideNoResults() {

  }

  @OnClick(R.id.clear_search_input) public void onClick() {
    // Clearing fires the text watcher, which hides this button and sends an empty query to the
    // presenter.
    eventsSearch.setText("");
  }

  @Override public void onShortcutIntent(Intent intent) {
    // Returns the shortcut intent to the activity that started this one, then closes the screen.
    setResult(RESULT_OK, intent);
    finish();
  }
}
