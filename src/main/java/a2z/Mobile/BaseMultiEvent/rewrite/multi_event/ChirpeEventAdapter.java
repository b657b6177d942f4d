/*
 * Binds ChirpeEvent items to list rows and to sticky date headers. Rows use one of two layouts,
 * chosen once by the dense flag. Clicks, long clicks and favorite toggles are resolved to the
 * event at the adapter position current when the click happens, then sent to the Listener. The
 * list changes in two ways: setEvents diffs old against new and dispatches fine-grained updates,
 * which can arrive as Bundle payloads that refresh only the favorite checkbox. replaceEvents, also
 * used by accept, swaps the whole list and rebinds everything.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Event list adapter over items from BaseRecyclerAdapter. It also supplies section headers through
 * the header methods and, as an Rx Consumer, replaces the whole list.
 */
class ChirpeEventAdapter extends BaseRecyclerAdapter<ChirpeEvent, RecyclerView.ViewHolder>
    implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, Consumer<List<ChirpeEvent>> {
  /**
   * One rounded-corner transformation reused for every icon load.
   */
  private RoundedTransformation transform;
  private Listener listener;
  /**
   * Fixed at construction; selects the dense row layout in createEventViewHolder.
   */
  private boolean dense;

  interface Listener {
    void onEventClick(ChirpeEvent event, int position);
    boolean onEventLongClick(ChirpeEvent event, int position);
    void onFavoriteChanged(ChirpeEvent event, boolean favorite);
  }

  ChirpeEventAdapter(Listener listener, Context context, boolean dense) {
    this.listener = listener;
    this.dense = dense;
    this.transform = new RoundedTransformation(20, 2);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createEventViewHolder(parent, viewType);
  }


  /**
   * Binds that carry payloads go to bindPayloads; the two-argument overload below handles plain
   * full binds.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    bindPayloads((ViewHolder) holder, position, payloads);
  }

  void setEvents(List<ChirpeEvent> events) {
    // The diff must be computed against the old items before they are cleared; computing it
    // afterwards would compare the new list with itself.
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new EventDiffCallback(items, events));
    items.clear();
    items.addAll(events);
    result.dispatchUpdatesTo(this);
  }

  /**
   * No diff is made, so every visible row is rebound.
   */
  void replaceEvents(List<ChirpeEvent> events) {
    clearItems();
    items.addAll(events);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindEvent((ViewHolder) holder, position);
  }

  @Override public long getItemId(int position) {
    // The event id doubles as the row id.
    return items.get(position).getEventId();
  }

  // Positions past the end fall back to the last event's section.
  @Override
  public long getHeaderId(int position) {
    // Rows with the same start time share one header. Example: with 3 items, position 5 uses item
    // 2's start time.
    return position > items.size() - 1 ? ((ChirpeEvent) getItem(items.size() - 1)).getStartMillis() : ((ChirpeEvent) getItem(position)).getStartMillis();
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header, parent, false);
    return new RecyclerView.ViewHolder(view) {};
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    TextView textView = (TextView) holder.itemView.findViewById(R.id.header_text);
    // The header shows the display date of the event at the position it is drawn for.
    textView.setText(((ChirpeEvent) getItem(position)).getDisplayDate(holder.itemView.getContext()));
  }

  /**
   * Non-static, so its listeners can reach the adapter's items and listener.
   */
  public final class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.event_icon) ImageView eventIcon;
    @BindView(R.id.event_name) TextView eventName;
    @BindView(R.id.event_location) TextView eventLocation;
    @BindView(R.id.event_date) TextView eventDate;
    @BindView(R.id.event_favorite) AppCompatCheckBox eventFavorite;
    @BindView(R.id.downloaded_icon) ImageView downloadedIcon;
    @BindView(R.id.recent_indicator) ImageView recentIndicator;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);

      view.setOnClickListener(view1 -> {
        int pos = getAdapterPosition();
        // NO_POSITION occurs while a row is being removed or before layout has caught up; such
        // clicks are dropped.
        if (pos == RecyclerView.NO_POSITION) return;
        listener.onEventClick(items.get(pos), pos);
      });
      // Returns false, leaving the long press unconsumed, when the row has no position; otherwise
      // the listener's result decides.
      view.setOnLongClickListener(view1 -> getAdapterPosition() != RecyclerView.NO_POSITION && listener.onEventLongClick(items.get(getAdapterPosition()), getAdapterPosition()));
      eventFavorite.setOnClickListener(v -> {
        // By the time this runs the checkbox has already toggled, so isChecked gives the new
        // favorite state.
        if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onFavoriteChanged(items.get(getAdapterPosition()), eventFavorite.isChecked());
      });
    }
  }

  public void bindPayloads(ViewHolder holder, int position, List<Object> payloads) {
    // No payload means a full bind, which the superclass performs.
    if(payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
      return;
    }

    // A "Favorited" payload only refreshes the checkbox.
    if(((Bundle) payloads.get(0)).containsKey("Favorited")) {
      // Only the first payload is read, and it is cast to Bundle, so payloads sent to this adapter
      // are expected to be Bundles.
      holder.eventFavorite.setChecked(((Bundle) payloads.get(0)).getBoolean("Favorited"));
    } else {
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  /**
   * Lets the adapter subscribe directly to an Rx stream of lists; each emission replaces the list
   * in full.
   */
  public void accept(List<ChirpeEvent> events) throws Exception {
    replaceEvents(events);
  }

  public ViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
    int layout = dense ? R.layout.chirpe_event_item_dense : R.layout.chirpe_event_item;
    View view = LayoutInflater.from(parent.getContext())
        .inflate(layout, parent, false);
    return new ViewHolder(view);
  }

  public void bindEvent(ViewHolder viewHolder, int position) {
    Context context = viewHolder.itemView.getContext();
    ChirpeEvent flag = items.get(position);

    viewHolder.eventName.setText(flag.getName());
    viewHolder.eventLocation.setText(flag.getAddressLine());
    viewHolder.eventDate.setText(flag.getDateRange(context));
    viewHolder.eventFavorite.setChecked(flag.isFavorited());

    // Placeholder and error use the same calendar icon, so a failed or missing icon looks the same
    // as one still loading.
    Picasso.with(context).load(flag.getIconUrl())
        .transform(transform)
        .placeholder(R.drawable.fa_calendar_o)
        .error(R.drawable.fa_calendar_o)
        .into(viewHolder.eventIcon);
    // GONE rather than INVISIBLE, so a hidden indicator takes no space in the row.
    viewHolder.recentIndicator.setVisibility(flag.isRecent() ? View.VISIBLE : View.GONE);
    viewHolder.downloadedIcon.setVisibility(flag.isDownloaded() ? View.VISIBLE : View.GONE);
  }

  @Override public int getItemCount() {
    return items.size();
  }

}
