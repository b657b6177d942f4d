/*
 * Connects SpeakerProfileActivity's three view fields to the views in its layout, and clears them
 * again. The constructor looks up the toolbar, app bar and detail body by id, and each one is
 * required and type-checked. unbind sets them to null and may run only once; a second call throws
 * IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpeakerProfileActivity_ViewBinding implements Unbinder {
    private SpeakerProfileActivity target;

    public SpeakerProfileActivity_ViewBinding(SpeakerProfileActivity target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.detailBody = Utils.findRequiredViewAsType(source, R.id.speaker_detail_body, "field 'detailBody'", DetailWebView2.class);
    }

    @Override
    public void unbind() {
        SpeakerProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.detailBody = null;
    }
}
