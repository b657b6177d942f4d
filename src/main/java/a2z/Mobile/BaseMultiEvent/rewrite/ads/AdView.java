/*
 * Rotates ad views from an adapter with fade-in and fade-out animators at the interval taken from
 * AdsManager, and logs a "Load" banner analytics event each time an ad starts fading in. The page
 * reported is "Dashboard" when the view's tag equals a string resource, otherwise the tracker's
 * current page.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.ads;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.Event4706.R;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

import util.log.ErrorLogger;

public class AdView extends AdapterViewFlipper {

    public AdView(Context context) {
        super(context);
        initAnims(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnims(context);
    }

    /**
     * Both constructors call this; the flip interval is read from AdsManager once here, so later
     * changes there do not reach an existing view.
     */
    private void initAnims(Context context) {
        setInAnimation(context, android.R.animator.fade_in);
        setOutAnimation(context, android.R.animator.fade_out);
        getInAnimation().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Any failure here, such as no adapter, a null tag or an item that is not an Ad,
                // is caught and logged so analytics never interrupts rotation.
                try {
                    A2zXMLRootAdNode.Ad currentAd = (A2zXMLRootAdNode.Ad) getAdapter().getItem(getDisplayedChild());
                    String currentPage;
                    if (getTag().equals(context.getString(R.string.ad_in_drawer))) {
                        currentPage = "Dashboard";
                    } else {
                        currentPage = AnalyticsTracker.getInstance(context).getCurrentPage();
                    }
                    // Booth id is preferred over banner id, the same preference as in
                    // AdBannerAdapter's click handling.
                    String adId = TextUtils.isEmpty(currentAd.getBoothID()) ? currentAd.getBannerID() : currentAd.getBoothID();
                    AnalyticsTracker.getInstance(context).trackEvent(AnalyticsEvent2.builder()
                            .setActivity("Load")
                            .setCategory("BannerAd")
                            .setCurrentPage(currentPage)
                            .setValue(adId)
                            .build());

                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        setFlipInterval(AdsManager.getInstance().getRotateTimeMillis());
    }
}
