package sdk.view;

import android.app.Activity;

import ad.loader.AdProvider;
import sdk.util.DisplayUtils;

/**
 * A banner: its icon image, title and description in the size set in dp.
 */
public class BannerAdView extends AdItemView {
    private AdProvider.BannerListener listener;
    /**
     * Width and height are in dp, turned to pixels only at load. Call setSize before load, or the
     * banner is 0 by 0.
     */
    private float width;
    private float height;

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public void setBannerAdListener(AdProvider.BannerListener listener) {
        this.listener = listener;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Loads the banner's image and shows it. */
    public void load() {
        // A banner shows the icon URL, not the image URL.
        show(adItem.getIconUrl(), DisplayUtils.dip2px(getContext(), width), DisplayUtils.dip2px(getContext(), height));
    }

    @Override
    void onError(int code, String msg) {
        // The listener must be set before load, since errors go to it without a null check.
        listener.onError(code, msg);
    }
}
