// Stand-in for jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter of recyclerview-animators
// 2.x (not served on Maven Central, see AnimationAdapter): rows grow in from the given scale.
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleInAnimationAdapter extends AnimationAdapter {

    private final float from;

    /**
     * The library's one-argument form starts at 0.5.
     */
    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter, float from) {
        super(adapter);
        this.from = from;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", from, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", from, 1f)};
    }
}
