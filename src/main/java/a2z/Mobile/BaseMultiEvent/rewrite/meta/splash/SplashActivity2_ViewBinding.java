/*
 * Connects the splash layout's image and background views to SplashActivity2's fields, and routes
 * background clicks to its click method. unbind clears those fields and the listener, and a second
 * call throws.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.Event4706.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity2_ViewBinding implements Unbinder {
  private SplashActivity2 target;

  private View backgroundView;

  public SplashActivity2_ViewBinding(final SplashActivity2 target, View source) {
    this.target = target;

    View view;
    target.eventSplashImageView = Utils.findRequiredViewAsType(source, R.id.event_splash_image, "field 'eventSplashImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.event_splash_background, "field 'background' and method 'click'");
    target.background = view;
    backgroundView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame, so a double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity2 target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.eventSplashImageView = null;
    target.background = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
