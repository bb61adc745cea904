package ad.loader;

import android.view.View;

import ads.config.AdConfig;
import ads.config.AdItem;
import sdk.util.StringUtils;

public class SplashCallback implements AdLoader.LoadCallback {

    public final AdProvider.SplashListener listener;
    public final AdConfig.AdSlot slot;
    public final View view;

    public SplashCallback(AdLoader adLoader, AdProvider.SplashListener listener, AdConfig.AdSlot slot, View view) {
        this.listener = listener;
        this.slot = slot;
        this.view = view;
    }

    @Override
    public void onLoaded(AdItem ads) {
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
