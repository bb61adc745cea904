/*
 * Gives the caller a handle to a loaded banner; destroy clears the banner's container, but only
 * while the owning activity is alive.
 */
package ad.loader;

import com.mob.adsdk.AdSdk;

import sdk.util.ActivityUtils;

public class BannerAdWrapper implements AdSdk.BannerAd {

    public final BannerCallback callback;

    public BannerAdWrapper(BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // The container is left untouched once the activity is finishing or gone.
        if (ActivityUtils.isAlive(callback.activity)) {
            callback.group.removeAllViews();
        }
    }

    @Override
    public void setRefreshInterval(int second) {
    }

}
