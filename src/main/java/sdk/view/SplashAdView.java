/*
 * Sizes the splash to the full screen in pixels and shows the item's splash image. A skip view,
 * when one is given, closes the ad on click, which stops playback and detaches the view.
 */
package sdk.view;

import android.app.Activity;
import android.view.View;

import ad.loader.AdProvider;
import sdk.util.ScreenUtils;

/**
 * A splash ad over the whole screen; its skip view closes it.
 */
public class SplashAdView extends AdItemView {
    private AdProvider.SplashListener listener;

    public SplashAdView(Activity activity) {
        super(activity);
    }

    public void setSplashAdListener(AdProvider.SplashListener listener) {
        this.listener = listener;
    }

    public void setSkipView(View skipView) {
        if (skipView != null) {
            // A null skip view is accepted and simply gets no click handler.
            skipView.setOnClickListener(v -> close());
        }
    }

    public void render() {
        show(adItem.getSplashUrl(), ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
    }

    @Override
    void onError(int code, String msg) {
        // setSplashAdListener must be called before an image can fail, or this call throws.
        listener.onError(code, msg);
    }
}
