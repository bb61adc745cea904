/*
 * Builds native ad views. render converts the width to pixels and derives the height from the
 * aspect ratio, and destroy closes the view, stopping its playback and detaching it.
 */
package sdk.view;

import android.app.Activity;

import ad.loader.AdProvider;
import ads.config.AdItem;
import sdk.util.DisplayUtils;

public class NativeAdFactory {

    /** A native ad's view, width dp wide, its image as high as the width over the aspect ratio. */
    public static NativeAdView create(Activity activity, AdItem item, String id, float aspectRatio, float width,
                                      AdProvider.NativeListener listener) {
        return new NativeExpressView(activity, item, aspectRatio, width, listener);
    }

    static class NativeExpressView extends AdItemView implements NativeAdView {
        private final float aspectRatio;
        private final float width;
        private final AdProvider.NativeListener listener;

        NativeExpressView(Activity activity, AdItem item, float aspectRatio, float width, AdProvider.NativeListener listener) {
            super(activity);
            setAdEntity(item);
            this.aspectRatio = aspectRatio;
            this.width = width;
            this.listener = listener;
        }

        @Override
        public void render() {
            int widthPx = DisplayUtils.dip2px(getContext(), width);
            // Example: 320 dp at density 2 gives 640 px, and an aspect ratio of 16/9 gives a
            // height of round(640 / 1.778) = 360.
            show(adItem.getImgUrl(), widthPx, Math.round(widthPx / aspectRatio));
        }

        @Override
        public void destroy() {
            close();
        }

        @Override
        void onError(int code, String msg) {
            // The ad argument is always null here, so a NativeListener gets no ad object with
            // errors from this view.
            listener.onError(null, code, msg);
        }
    }
}
