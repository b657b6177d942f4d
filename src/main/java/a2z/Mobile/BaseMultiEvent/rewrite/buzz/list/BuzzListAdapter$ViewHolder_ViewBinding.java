/*
 * Wires the four text views of a BuzzListAdapter row to the holder's fields, and clears them on
 * unbind. Each lookup fails with the quoted field name if the row layout lacks that id or type. A
 * second unbind throws IllegalStateException because the first one nulls the target.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.Event4706.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BuzzListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuzzListAdapter.ViewHolder target;

  public BuzzListAdapter$ViewHolder_ViewBinding(BuzzListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.buzzSender = Utils.findRequiredViewAsType(source, R.id.buzz_sender, "field 'buzzSender'", TextView.class);
    target.buzzTime = Utils.findRequiredViewAsType(source, R.id.buzz_time, "field 'buzzTime'", TextView.class);
    target.buzzTitle = Utils.findRequiredViewAsType(source, R.id.buzz_title, "field 'buzzTitle'", TextView.class);
    target.buzzMessagePreview = Utils.findRequiredViewAsType(source, R.id.buzz_message_preview, "field 'buzzMessagePreview'", TextView.class);
  }

  @Override
  public void unbind() {
    BuzzListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.buzzSender = null;
    target.buzzTime = null;
    target.buzzTitle = null;
    target.buzzMessagePreview = null;
  }
}
