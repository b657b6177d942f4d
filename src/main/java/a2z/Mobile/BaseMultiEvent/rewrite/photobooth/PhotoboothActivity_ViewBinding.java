/*
 * Extends the drawer activity's binding: after the superclass constructor binds the parent's
 * views, this also turns a dimension resource into whole pixels for drawablePadding.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity_ViewBinding;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.view.View;

public class PhotoboothActivity_ViewBinding extends AbsDrawerActivity_ViewBinding {

    public PhotoboothActivity_ViewBinding(PhotoboothActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        target.drawablePadding = context.getResources().getDimensionPixelSize(R.dimen.keyline_1_by_2);
    }
}
