/*
 * Binds and releases the photo ImageView of a PhotoBoothAdapter.ViewHolder. The constructor finds
 * the required view in the item view and stores it on the holder. unbind clears both the binding's
 * own target and that field.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event4706.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoBoothAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhotoBoothAdapter.ViewHolder target;

    public PhotoBoothAdapter$ViewHolder_ViewBinding(PhotoBoothAdapter.ViewHolder target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoBoothAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
    }
}
