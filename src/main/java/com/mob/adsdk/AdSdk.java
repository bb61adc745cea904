package com.mob.adsdk;

import android.view.ViewGroup;

/**
 * The ad types that the SDK hands to its caller and that each network's adapter implements.
 */
public class AdSdk {

    public interface BannerAd {
        void destroy();

        /**
         * The interval is given in seconds.
         */
        void setRefreshInterval(int second);
    }

    public interface NativeExpressAd {
        void destroy();

        String getId();

        void render(ViewGroup parent);
    }
}
