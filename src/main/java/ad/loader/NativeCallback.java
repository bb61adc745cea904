/*
 * Turns a native AdItem into a NativeAdView through NativeAdFactory, using the item's aspect
 * ratio, a fresh id and the requested width. It wraps that view in a NativeAdWrapper and reports
 * the shared list to the listener.
 */
package ad.loader;

import android.app.Activity;

import ads.config.AdItem;
import sdk.util.IdUtils;
import sdk.util.StringUtils;
import sdk.view.NativeAdFactory;
import sdk.view.NativeAdView;

import java.util.List;

public class NativeCallback implements AdLoader.LoadCallback {

    public final AdProvider.NativeListener listener;
    public final Activity activity;
    public final float width;
    /**
     * The same list instance that loadNative created; entries accumulate in it and it is passed
     * whole to onAdLoad.
     */
    public final List list;

    public NativeCallback(AdLoader loader, AdProvider.NativeListener listener, Activity activity, float width, List list) {
        this.listener = listener;
        this.activity = activity;
        this.width = width;
        this.list = list;
    }

    @Override
    public void onLoaded(AdItem ads) {
        if (ads == null) {
            listener.onError(null, -60000, StringUtils.orEmpty(""));
        } else {
            // The ratio comes from AdItem.aspectRatio, so the view's height follows the creative
            // rather than the 600 sent in the request.
            float aspectRatio = AdItem.aspectRatio(ads);
            String id = IdUtils.generateId();
            NativeAdView adView = NativeAdFactory.create(activity, ads, id, aspectRatio, width, listener);
            NativeAdWrapper expressAd = new NativeAdWrapper(this, id, adView, width);
            // The list grows by one per successful result, and the listener then receives every ad
            // collected so far.
            list.add(expressAd);
            listener.onAdLoad(list);
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(null, code, msg);
    }
}
