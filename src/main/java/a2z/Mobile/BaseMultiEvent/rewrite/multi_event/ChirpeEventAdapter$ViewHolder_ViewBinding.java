/*
 * ButterKnife binding for one ChirpeEventAdapter row. The constructor finds each of the seven
 * required views by id in the row layout and stores it in the ViewHolder's fields, and unbind
 * nulls them again. It sets no listeners, because the ViewHolder wires its own clicks after
 * binding. unbind may be called once: the target reference is cleared first, so a second call
 * throws IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.Event4706.R;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ChirpeEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChirpeEventAdapter.ViewHolder target;

  public ChirpeEventAdapter$ViewHolder_ViewBinding(ChirpeEventAdapter.ViewHolder target,
      View source) {
    // The quoted names appear in the error raised when a view is missing or has another type.
    this.target = target;

    target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView.class);
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'eventLocation'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
    target.eventFavorite = Utils.findRequiredViewAsType(source, R.id.event_favorite, "field 'eventFavorite'", AppCompatCheckBox.class);
    target.downloadedIcon = Utils.findRequiredViewAsType(source, R.id.downloaded_icon, "field 'downloadedIcon'", ImageView.class);
    target.recentIndicator = Utils.findRequiredViewAsType(source, R.id.recent_indicator, "field 'recentIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChirpeEventAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventIcon = null;
    target.eventName = null;
    target.eventLocation = null;
    target.eventDate = null;
    target.eventFavorite = null;
    target.downloadedIcon = null;
    target.recentIndicator = null;
  }
}
