/*
 * Wraps one native ad view with its generated id and requested width; render moves the view into
 * the given parent, sized to that width with wrap-content height, and then asks it to draw.
 */
package ad.loader;

import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import sdk.util.DisplayUtils;
import sdk.view.NativeAdView;

public class NativeAdWrapper implements AdSdk.NativeExpressAd {

    public final NativeCallback callback;
    public final String id;
    public final NativeAdView adView;
    public final float width;

    public NativeAdWrapper(NativeCallback callback, String id, NativeAdView adView, float width) {
        this.callback = callback;
        this.id = id;
        this.adView = adView;
        this.width = width;
    }


    @Override
    public void destroy() {
        adView.destroy();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void render(ViewGroup parent) {
        if (adView instanceof View) {
            View child = (View) adView;
            // A View can have only one parent, so it is detached first; otherwise addView would
            // throw when the wrapper is rendered into a second container.
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            parent.removeAllViews();
            int width = DisplayUtils.dip2px(callback.activity, this.width);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(child, params);
        }
        // Runs even when adView is not a View, in which case nothing is attached.
        adView.render();
    }
}
