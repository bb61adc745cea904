/*
 * Subclasses set the item and their sizes, then call show, and they supply onError, which carries
 * image failures to their listener. show takes one media path. A video counts as shown once
 * playback is started, an image only after its download succeeds, and an item with neither counts
 * as shown at once. close sets a flag that later image responses check, so a closed view neither
 * updates nor reports. The view takes every touch from its children and treats each down-up pair
 * as a click.
 */
package sdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import ad.tracking.ExtraInfo;
import ad.tracking.TouchData;
import ad.tracking.TrackerSender;
import ads.config.AdItem;
import sdk.http.RequestInfo;
import sdk.http.ResponseCallback;
import sdk.http.ResponseInfo;
import sdk.util.HttpClientFactory;

/**
 * Shows one ad item: its image or video, then its title and description. It sends the impression
 * trackers once the ad shows; a click sends the click trackers and opens the deep link, else the
 * landing page.
 */
abstract class AdItemView extends FrameLayout {
    /**
     * Package-private so subclasses can read its URLs; it must be set before show, which reads it
     * without a null check.
     */
    AdItem adItem;
    private VideoView videoView;
    /**
     * Only close sets this; the image callback checks it because a download can finish after the
     * view is gone.
     */
    private boolean closed;
    /**
     * The down positions are kept until the up event, when both ends go into TouchData.
     */
    private float downX, downRawX, downY, downRawY;

    AdItemView(Context context) {
        super(context);
    }

    public void setAdEntity(AdItem adItem) {
        this.adItem = adItem;
    }

    /** Tells the listener that the ad can't be shown. */
    abstract void onError(int code, String msg);

    /** Shows the item with imageUrl as its image, width x height pixels. */
    final void show(String imageUrl, final int width, final int height) {
        // Clearing first means a second call to show replaces the content instead of stacking it.
        removeAllViews();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A video URL wins: when one is set, imageUrl is ignored.
        if (!TextUtils.isEmpty(adItem.getVideoUrl())) {
            videoView = new VideoView(getContext());
            content.addView(videoView, new LinearLayout.LayoutParams(width, height));
            videoView.setVideoURI(Uri.parse(adItem.getVideoUrl()));
            videoView.start();
            // The impression fires right after playback is requested, not after the video has
            // loaded.
            impression(width, height);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            content.addView(imageView, new LinearLayout.LayoutParams(width, height));
            // HttpClient calls back on the main thread, so the ImageView can be set directly; the
            // Bitmap type argument makes the client decode an image.
            HttpClientFactory.create().request(imageUrl, new ResponseCallback<Bitmap>() {
                @Override
                public void onResponse(RequestInfo requestInfo, ResponseInfo<Bitmap> responseInfo) {
                    if (closed) {
                        return;
                    }
                    if (responseInfo.isSuccess()) {
                        imageView.setImageBitmap(responseInfo.getData());
                        impression(width, height);
                    } else {
                        // 99998 marks a non-2xx answer, carrying the code and reason as its
                        // message; 99999 below marks a failed or undecodable download.
                        onError(99998, responseInfo.getErrorMsg());
                    }
                }

                @Override
                public void onFailure(RequestInfo requestInfo, Throwable throwable) {
                    if (!closed) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null on.
                        onError(99999, String.valueOf(throwable.getMessage()));
                    }
                }
            });
        } else {
            // With neither a video nor an image, a text-only item counts as shown at once.
            impression(width, height);
        }
        // Title and description are added while the image may still be loading, at 16 and 12 sp;
        // each is skipped when empty.
        addText(content, adItem.getTitle(), 16);
        addText(content, adItem.getDesc(), 12);
    }

    private void addText(LinearLayout content, String text, float size) {
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextSize(size);
            content.addView(textView);
        }
    }

    private void impression(int width, int height) {
        TrackerSender.getInstance().fireEvent(adItem, ExtraInfo.IMP, width, height);
    }

    /** Takes the ad off the screen and stops what it loads or plays. */
    final void close() {
        // The flag is set first so that a download finishing later returns early.
        closed = true;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // Detaching is skipped when there is no parent, so close can be called on an unattached
        // view or run twice.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every touch, including touches on the video, to this view's
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up matter; moves in between are ignored, so even a drag counts as a click
        // on up.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downRawX = event.getRawX();
            downY = event.getY();
            downRawY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            TouchData touchData = new TouchData(downX, downRawX, downY, downRawY,
                    event.getX(), event.getRawX(), event.getY(), event.getRawY(), getWidth(), getHeight());
            TrackerSender.getInstance().fireTouchEvent(adItem, ExtraInfo.CLICK, touchData);
            // The deep link comes first; the landing page is used only when the deep link is
            // empty.
            String url = TextUtils.isEmpty(adItem.getDeepLinkUrl()) ? adItem.getLandingPageUrl() : adItem.getDeepLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
        // Every event is consumed so that the up event of the same gesture follows the down.
        return true;
    }
}
