/*
 * Renders buzz messages as list rows and passes row clicks back to its listener by adapter
 * position. setBuzzes replaces the whole item list. Each bind reads the event's
 * "read_buzz_notifications" set, which BuzzDetailActivity adds to, and draws sender and title in
 * bold until the message id appears there. getItemId returns the messageId.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class BuzzListAdapter extends BaseRecyclerAdapter<Buzz, RecyclerView.ViewHolder> {

  @Override public void onBindViewHolder(RecyclerView.ViewHolder
      holder, int position) {
    // Every holder comes from createItemViewHolder, so the cast to ViewHolder holds at every
    // position.
    bindItemViewHolder((ViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override public long getItemId(int position) {
    // messageId is widened to long, so two buzzes with the same messageId share one id.
    return items.get(position).messageId;
  }

  interface ItemClickListener {
    void onItemClick(int position);
  }

  /**
   * Set once in the constructor and shared by every ViewHolder this adapter creates.
   */
  private ItemClickListener listener;

  BuzzListAdapter(ItemClickListener listener) {
    this.listener = listener;
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    final View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.buzz_list_item, parent, false);
    return new ViewHolder(view, listener);
  }

  public void bindItemViewHolder(ViewHolder holder, int position) {
    final Context context = holder.itemView.getContext();
    final Buzz buzz = items.get(position);

    // Both branches set the typeface because a recycled holder keeps the style of the buzz it
    // showed before.
    if (!isBuzzRead(context, buzz)) {
      holder.buzzSender.setTypeface(null, Typeface.BOLD);
      holder.buzzTitle.setTypeface(null, Typeface.BOLD);
    } else {
      holder.buzzSender.setTypeface(null, Typeface.NORMAL);
      holder.buzzTitle.setTypeface(null, Typeface.NORMAL);
    }
    holder.buzzSender.setText(buzz.sender);
    holder.buzzTitle.setText(buzz.title);
    holder.buzzMessagePreview.setText(buzz.message);
    // The time is relative to now at bind time, with minute resolution and abbreviated units. It
    // changes only when the row is bound again.
    try {
      String t = DateUtils
          .getRelativeTimeSpanString(TextHelpers.parseEventId(buzz.dateScheduled),
              System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
              DateUtils.FORMAT_ABBREV_RELATIVE | DateUtils.FORMAT_ABBREV_MONTH).toString();
      holder.buzzTime.setText(t);
    } catch (Exception e) {
      // leave the time empty if the date can't be parsed
    }
  }

  public void setBuzzes(List<Buzz> buzzes) {
    // The list is kept by reference, not copied. notifyDataSetChanged redraws every row.
    this.items = buzzes;
    notifyDataSetChanged();
  }

  /**
   * The event id comes from the stored "current_event_id" under "chirpe", not from the fragment's
   * eventId. The set is read again for every bound row. An id missing from the set means the row
   * is drawn bold.
   */
  private boolean isBuzzRead(Context context, Buzz buzz) {
    String eventId = SharedPrefs.getInstance(context).getString2("chirpe", "current_event_id");
    Set<String> read = new HashSet<>(
        SharedPrefs.getInstance(context).getStringSet2(eventId, "read_buzz_notifications"));

    return read.contains(String.valueOf(buzz.messageId));
  }

  static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.buzz_sender) TextView buzzSender;
    @BindView(R.id.buzz_time) TextView   buzzTime;
    @BindView(R.id.buzz_title) TextView  buzzTitle;
    @BindView(R.id.buzz_message_preview) TextView buzzMessagePreview;

    final ItemClickListener listener;

    public ViewHolder(View itemView, ItemClickListener listener) {
      super(itemView);
      this.listener = listener;
      ButterKnife.bind(this, itemView);

      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      // getAdapterPosition returns NO_POSITION (-1) when the holder no longer matches a current
      // adapter position.
      listener.onItemClick(getAdapterPosition());
    }
  }
}
