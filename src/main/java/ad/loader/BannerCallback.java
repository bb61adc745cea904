/*
 * Receives the result of a banner request, reports the wrapper to the listener, then builds a
 * BannerAdView from the AdItem. It sizes the view by converting the requested width and height
 * with DisplayUtils.dip2px, then makes it the only child of the caller's container. activity and
 * group are public so BannerAdWrapper can use them in destroy.
 */
package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ads.config.AdItem;
import sdk.util.DisplayUtils;
import sdk.util.StringUtils;
import sdk.view.BannerAdView;

public class BannerCallback implements AdLoader.LoadCallback {

    public final float width;
    public final float height;
    public final AdProvider.BannerListener listener;
    public final Activity activity;
    public final ViewGroup group;

    public BannerCallback(AdLoader adLoader, AdProvider.BannerListener listener, Activity activity, ViewGroup group, float width, float height) {
        this.listener = listener;
        this.activity = activity;
        this.group = group;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoaded(AdItem ads) {
        // A null item is reported as -60000 even though the request succeeded.
        if (ads == null) {
            listener.onError(-60000, StringUtils.orEmpty(""));
        } else {
            // The listener is told about the load before the view is created and attached.
            listener.onLoaded(new BannerAdWrapper(this));
            BannerAdView adView = new BannerAdView(activity); // Create the display view
            adView.setBannerAdListener(listener);
            adView.setAdEntity(ads);
            // The view gets the raw float sizes, while the layout params below use converted
            // pixels stored in locals that shadow the fields.
            adView.setSize(width, height);
            adView.load();
            int width = DisplayUtils.dip2px(activity, this.width);
            int height = DisplayUtils.dip2px(activity, this.height);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            // Clearing first keeps only one banner in the container across repeated loads.
            group.removeAllViews();
            group.addView(adView, params);
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
