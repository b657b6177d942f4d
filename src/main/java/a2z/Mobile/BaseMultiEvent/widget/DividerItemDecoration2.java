/*
 * Draws the theme's list divider after each attached child except the last. In a vertical list it
 * goes along the child's bottom edge; otherwise it runs down the child's right edge.
 */
package a2z.Mobile.BaseMultiEvent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A divider between list rows, indented by padding pixels on both sides.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int padding;

    public DividerItemDecoration2(Context context, int orientation, float padding) {
        // Reads the listDivider drawable from the context's theme. The typed array is recycled at
        // once, as TypedArray requires.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        attributes.recycle();
        this.orientation = orientation;
        // The padding is cut toward zero, so 12.7 pixels becomes 12.
        this.padding = (int) padding;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A theme with no listDivider leaves divider null, and then nothing is drawn.
        if (divider == null) {
            return;
        }
        // The loop stops one short of the child count, so no line follows the last attached row.
        // With fewer than two children, nothing is drawn.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayout.VERTICAL) {
                // The line spans the list's width inside its padding, indented by padding on each
                // side. It is as tall as the drawable's intrinsic height.
                divider.setBounds(parent.getPaddingLeft() + padding, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - padding, child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop() + padding,
                        child.getRight() + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - padding);
            }
            divider.draw(canvas);
        }
    }
}
