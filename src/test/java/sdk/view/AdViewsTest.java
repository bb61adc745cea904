/*
 * Exercises the banner, splash and native views against the test server. Clicks on a banner send a
 * click tracker and start an activity for the deep link or landing page, and skip and destroy
 * remove views from their containers. A native image the server lacks ends in a single onError
 * with no tracker sent.
 */
package sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mob.adsdk.AdSdk;

import ad.loader.AdProvider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import support.LoaderTest;
import support.MainLooper;

public class AdViewsTest extends LoaderTest {
    private BannerAdView showBanner(String id, FrameLayout container) {
        // Attaching the container to the activity lets the banner be laid out, so the width and
        // height used in the click check are real.
        activity.setContentView(container);
        // Counting first makes the wait below end on this banner's own impression, even when
        // earlier calls exist.
        int calls = server.trackerCalls().size();
        loader.loadBanner(activity, slot(id), container, 320, 50, bannerListener);
        MainLooper.waitUntil(() -> server.trackerCalls().size() == calls + 1);
        // The banner view is expected as the container's first child.
        return (BannerAdView) container.getChildAt(0);
    }

    private static void click(BannerAdView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, 2 px right and 1 px lower, so a down at (10, 20)
        // gives an up at (12, 21).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 2, y + 1, 0));
    }

    @Test
    public void aClickSendsTheClickTrackerAndOpensTheDeepLink() {
        BannerAdView view = showBanner("1002", new FrameLayout(activity));
        click(view, 10, 20);
        MainLooper.waitUntil(() -> server.trackerCalls().size() == 2);
        String call = server.trackerCalls().get(1);
        // The down point fills both dx/dy and sx/sy here, and w and h come from the laid-out view.
        assertTrue(call, call.startsWith("/track/click?pos=1002&dx=10.0&dy=20.0&ux=12.0&uy=21.0&sx=10.0&sy=20.0&w="
                + view.getWidth() + "&h=" + view.getHeight() + "&ts="));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The ad for 1002 carries a deep link, so the click starts a VIEW intent for it.
        assertEquals("bikes://ride", intent.getDataString());
    }

    @Test
    public void withoutADeepLinkAClickOpensTheLandingPage() {
        // Position 1005 has no deep link, so the click opens its landing page URL instead.
        click(showBanner("1005", new FrameLayout(activity)), 5, 5);
        assertEquals("https://example.com/courses", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void skipDestroyAndRenderPutTheViewsInPlace() {
        FrameLayout container = new FrameLayout(activity);
        TextView skip = new TextView(activity);
        loader.loadSplash(activity, slot("1001"), false, container, skip, 3000, new AdProvider.SplashListener() {
            @Override
            public void onLoaded(AdProvider.SplashAd ad) {
                ad.show(activity, container);
            }

            @Override
            public void onError(int code, String msg) {
                errors.add(code + " " + msg);
            }
        });
        // Waits for show to place the splash view into the container.
        MainLooper.waitUntil(() -> container.getChildCount() == 1);
        skip.performClick();
        assertEquals(0, container.getChildCount());

        BannerAdView banner = showBanner("1002", new FrameLayout(activity));
        // Taken before destroy, which detaches the banner from its parent.
        FrameLayout bannerContainer = (FrameLayout) banner.getParent();
        ((AdSdk.BannerAd) loaded.get(0)).destroy();
        assertEquals(0, bannerContainer.getChildCount());

        loader.loadNative(activity, slot("1003"), 320, 1, nativeListener);
        // The native ad joins the banner in loaded, at index 1.
        MainLooper.waitUntil(() -> loaded.size() == 2);
        AdSdk.NativeExpressAd nativeAd = (AdSdk.NativeExpressAd) loaded.get(1);
        FrameLayout parent = new FrameLayout(activity);
        nativeAd.render(parent);
        assertEquals(1, parent.getChildCount());
        nativeAd.destroy();
        assertEquals(0, parent.getChildCount());
        MainLooper.settle();
        // No load in this test may have reported an error.
        assertEquals("[]", errors.toString());
    }

    @Test
    public void anImageTheServerLacksReachesOnErrorOnce() {
        final List<String> nativeErrors = new ArrayList<>();
        ads.config.AdItem item = new ads.config.AdItem();
        // The server has no context for this path, so the image request is answered with 404.
        item.setImgUrl(server.baseUrl() + "/missing/image.png");
        NativeAdView view = NativeAdFactory.create(activity, item, "id", 1, 100, new AdProvider.NativeListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
            }

            @Override
            public void onError(AdSdk.NativeExpressAd ad, int code, String msg) {
                // A failed image is reported without an ad object.
                assertNull(ad);
                nativeErrors.add(code + " " + msg);
            }
        });
        view.render();
        MainLooper.waitUntil(() -> !nativeErrors.isEmpty());
        // The extra settle catches a second onError if the failure were reported twice.
        MainLooper.settle();
        assertEquals(1, nativeErrors.size());
        assertTrue(nativeErrors.get(0), nativeErrors.get(0).startsWith("99998 404"));
        // No tracker call may be sent when the image fails.
        assertSame(0, server.trackerCalls().size());
    }
}
