/*
 * Binds a PhotoViewFragment's PhotoView and loading ProgressBar from its root view, and fails if
 * either id is missing or has another view type. unbind nulls both fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event4706.R;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewFragment_ViewBinding implements Unbinder {
    private PhotoViewFragment target;

    public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
        this.target = target;

        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        target.photoLoading = Utils.findRequiredViewAsType(source, R.id.photo_loading, "field 'photoLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PhotoViewFragment target = this.target;
        // Clearing target first makes any repeat call throw here instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.photoLoading = null;
    }
}
