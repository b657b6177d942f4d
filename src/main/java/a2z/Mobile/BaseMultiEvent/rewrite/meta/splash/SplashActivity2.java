/*
 * Splash screen for one event. It loads a splash image, tints the background from the image's
 * colour palette, and moves on to the main screen. The move happens either on tap or when the
 * presenter's timer fires. The presenter comes from SplashPresenterFactory through the
 * PresenterActivity2 base class and is kept via attachPresenter. Launching forwards selected
 * extras from the starting intent, follows a handed-on link if there is one, then finishes with a
 * fade.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.PresenterActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.InterfaceImages;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.PaletteTransformation;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

import timber.log.Timber;

public class SplashActivity2 extends PresenterActivity2<SplashPresenter, SplashContract.View2> implements SplashContract.View2 {

  @BindView(R.id.event_splash_image)
  ImageView eventSplashImageView;

  @BindView(R.id.event_splash_background)
  View background;

  /**
   * Stays null until attachPresenter runs, so launchMainScreen checks it before cancelling
   * navigation.
   */
  SplashContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash2);

    ButterKnife.bind(this);

    // The starting intent must carry extras, because getExtras() returning null would throw here.
    String eventId = getIntent().getExtras().getString("chirpe_event_id");
    RequestCreator creator = null;

    if (!TextUtils.isEmpty(InterfaceImages.getInstance().getNormalizedInterface("Splash"))) {
      // getIdentifier returns 0 when no drawable has that name. In that case creator stays null
      // and the remote image is used.
      int imageResID = getResources().getIdentifier(InterfaceImages.getInstance().getNormalizedInterface("Splash"), "drawable", getPackageName());
      if (imageResID != 0) {
        creator = Picasso.with(SplashActivity2.this).load(imageResID);
      }
    }

    if (creator == null) {
      // Chooses the landscape or portrait variant of the remote splash image based on the current
      // orientation.
      String splashName = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ?
          "-landscape" : "-portrait";
      creator = Picasso.with(SplashActivity2.this).load(InterfaceImages.getInstance().buildImageUrl(eventId, "Splash", splashName));
    }

    // The bundled chirpe_splash drawable is shown when loading fails.
    creator.transform(PaletteTransformation.getInstance())
        .error(R.drawable.chirpe_splash)
        .into(eventSplashImageView, new PaletteTransformation.PaletteTarget(eventSplashImageView) {
          @Override
          public void onPrepareLoad() {

          }

          @Override
          public void onPaletteGenerated(Palette palette) {
            // White doubles as the "no swatch" marker. The swatches are tried in turn: light
            // muted, dark muted, muted, vibrant, dark vibrant, then light vibrant. A swatch that
            // really is white therefore counts as missing, and if every swatch is missing the
            // background stays white.
            int bgColor = palette.getLightMutedColor(Color.WHITE);
            if (bgColor == Color.WHITE) {
              bgColor = palette.getDarkMutedColor(Color.WHITE);
            }
            if (bgColor == Color.WHITE) {
              bgColor = palette.getMutedColor(Color.WHITE);
            }
            if (bgColor == Color.WHITE) {
              bgColor = palette.getMutedColor(Color.WHITE);
            }
            if (bgColor == Color.WHITE) {
              bgColor = palette.getVibrantColor(Color.WHITE);
            }
            if (bgColor == Color.WHITE) {
              bgColor = palette.getDarkVibrantColor(Color.WHITE);
            }
            if (bgColor == Color.WHITE) {
              bgColor = palette.getLightVibrantColor(Color.WHITE);
            }
            background.setBackgroundColor(bgColor);
            // The text colour is picked to contrast with the background colour that was finally
            // chosen.
            applyTextColor(getContrastTextColor(bgColor));
          }
        });
  }

  @Override
  protected PresenterFactory<SplashPresenter> createPresenterFactory() {
    // Returns null when opening the event database throws IOException. The error is only logged.
    PresenterFactory factory = null;
    try {
      // The same per-event preferences object is passed as both prefs and sharedPrefs.
      factory = new SplashPresenterFactory(EventSettings.getInstance(), EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId()),
          SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()), SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()), getCurrentEventId(), DatabaseSync.getInstance(this));
    } catch (IOException e) {
      Timber.e(e);
    }

    return factory;
  }

  @Override
  protected void attachPresenter(SplashPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * A tap on the background skips the rest of the splash delay.
   */
  @OnClick(R.id.event_splash_background)
  public void click(View v) {
    launchMainScreen();
  }

  @Override
  public void launchMainScreen() {
    // Cancelling first stops the presenter's timer from launching the main screen a second time
    // after a tap.
    if(presenter != null) {
      presenter.cancelNavigation();
    }
    Intent intent = NavigationManager.getInstance().createLaunchIntent(this, EventSettings.getInstance());

    if(EventSettings.getInstance().getBoolean("OpenNavDrawer")) {
      intent.putExtra("openNavDrawer", true);
    }

    // Forwards the event object and icon flag from the starting intent when they are present.
    if(getIntent().hasExtra("chirpe_event")) {
      intent.putExtra("chirpe_event", (ChirpeEvent) getIntent().getParcelableExtra("chirpe_event"));
    }

    if(getIntent().hasExtra("chirpe_icon_present")) {
      intent.putExtra("chirpe_icon_present", getIntent().getBooleanExtra("chirpe_icon_present", false));
    }

    // A link the app was opened with (handed on by the launch screen) opens its own screen.
    String link = getIntent().getStringExtra("link");
    // With a link extra, DeepLinkIntents builds the target screen's intent and receives the main
    // screen intent as well. Without one, the main screen opens directly.
    startActivity(link == null ? intent : DeepLinkIntents.routeToScreen(this, link, intent, null, null));
    finish();
    // A fade replaces the default transition from splash to the next screen.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public Bundle getPresenterArguments() {
    return new Bundle();
  }

  @Override
  protected void onInitialize() {
    // Records one "Load" analytics event in the SplashScreen category.
    AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
        .setActivity("Load")
        .setCategory("SplashScreen")
        .setCurrentPage("SplashScreen")
        .build());
  }
}
