package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: the current event, its messages, status bar colours and the
 * subscriptions that end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
  /**
   * clear() disposes every subscription but leaves the container usable, unlike dispose().
   */
  protected final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // onPostCreate runs after onStart, so on first launch onBaseStart has already run when
    // onInitialize does.
    onInitialize();
  }

  @Override
  protected void onDestroy() {
    disposables.clear();
    super.onDestroy();
  }

  /**
   * Runs once the subclass has built its views in onCreate.
   */
  protected void onInitialize() {
  }

  @Override
  protected void onStart() {
    super.onStart();
    onBaseStart();
  }

  /**
   * Runs each time the screen starts.
   */
  public void onBaseStart() {
  }

  public String getCurrentEventId() {
    return SharedPrefs.getInstance(this).getString2("chirpe", "current_event_id");
  }

  public String getLocalizedString(int messageId) {
    return MessageFormatter.getInstance(this).getFormatted(messageId);
  }

  /**
   * Black or white, whichever reads better on the given background.
   */
  protected int getContrastTextColor(int backgroundColor) {
    // Weighted brightness from 0 to 1. Pure red (255,0,0) gives about 0.299, so white text. Yellow
    // (255,255,0) gives about 0.886, so black text.
    double luminance = (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor)
        + 0.114 * Color.blue(backgroundColor)) / 255;
    // Exactly 0.5 counts as dark and gets white.
    return luminance > 0.5 ? Color.BLACK : Color.WHITE;
  }

  protected void applyTextColor(int color) {
    setTitleColor(color);
  }

  /**
   * The icon of the toolbar's home action.
   */
  protected Drawable handleBeaconIntent2() {
    return new IconicsDrawable(this, FontAwesome.Icon.faw_home).color(Color.WHITE).actionBar();
  }

  /**
   * The toolbar's up arrow goes to the parent the manifest declares, else back.
   */
  @Override public boolean onSupportNavigateUp() {
    if (!super.onSupportNavigateUp()) finish();
    return true;
  }

  /**
   * A plain screen has no navigation drawer.
   */
  protected boolean isDrawerEnabled() {
    return false;
  }

  protected boolean shouldSkipRatingPrompt() {
    return false;
  }

  public void setStatusBarColor(int color) {
    // Does nothing below API 19. The translucent flag is cleared so the colour is drawn, and only
    // API 21+ can set the colour itself.
    if (android.os.Build.VERSION.SDK_INT >= 19) {
      Window window = getWindow();

      // clear FLAG_TRANSLUCENT_STATUS flag:
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color

        window.setStatusBarColor(color);
      }
    }
  }

  public int darkenColor(int color) {
    // For example, a value of 1.0 becomes 0.7. Black stays black because its value is 0.
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // Scaling the value by 0.7 darkens the colour; HSVToColor returns it fully opaque.
    hsv[2] *= 0.7f; // value component
    color = Color.HSVToColor(hsv);
    return color;
  }
}
