/*
 * Holds a loaded splash item until show. show builds a SplashAdView with the listener and skip
 * view kept by SplashCallback, and makes that view fill the root. The floor price is read from the
 * slot.
 */
package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ads.config.AdItem;
import sdk.view.SplashAdView;

public class SplashAdWrapper implements AdProvider.SplashAd {

    public final SplashCallback callback;
    public final AdItem item;

    public SplashAdWrapper(SplashCallback callback, AdItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void show(Activity activity, ViewGroup root) {
        // A new view is built on each show call, and removeAllViews below makes it the root's only
        // child, at full width and height.
        SplashAdView adView = new SplashAdView(activity); // Create the display view
        adView.setSplashAdListener(callback.listener);
        adView.setAdEntity(item);
        adView.setSkipView(callback.skipView);
        adView.render();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.removeAllViews();
        root.addView(adView, params);
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int code, String adsolutionId) {
    }

    @Override
    public int getFloor() {
        // The floor comes from the slot that was passed to loadSplash.
        return callback.slot.getFloor();
    }
}
