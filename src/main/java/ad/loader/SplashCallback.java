/*
 * Converts a splash load result into a SplashAdWrapper, or forwards the error. It keeps the
 * listener, slot and skip view so the wrapper can use them when show is called.
 */
package ad.loader;

import android.view.View;

import ads.config.AdConfig;
import ads.config.AdItem;
import sdk.util.StringUtils;

public class SplashCallback implements AdLoader.LoadCallback {

    public final AdProvider.SplashListener listener;
    public final AdConfig.AdSlot slot;
    public final View skipView;

    public SplashCallback(AdLoader adLoader, AdProvider.SplashListener listener, AdConfig.AdSlot slot, View skipView) {
        this.listener = listener;
        this.slot = slot;
        this.skipView = skipView;
    }

    @Override
    public void onLoaded(AdItem ads) {
        // A null item becomes -60000; a real one is passed on without being shown, leaving display
        // to the caller's show call.
        if (ads == null) {
            listener.onError(-60000, StringUtils.orEmpty(""));
        } else {
            listener.onLoaded(new SplashAdWrapper(this, ads));
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
