/*
 * Fills a Home365Adapter row holder's avatar and name fields from its item view, and clears them
 * on unbind. A missing or mistyped view throws, and calling unbind a second time throws as well.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.Event4706.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Home365Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Home365Adapter.ViewHolder target;

  public Home365Adapter$ViewHolder_ViewBinding(Home365Adapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    Home365Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
