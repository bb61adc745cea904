/*
 * Exercises the ad loader against the test server from LoaderTest. Requests must carry media,
 * device and position JSON, each format's load must reach its listener, and parsed items must
 * follow the creative type. Bad input and server failures must surface as error codes.
 * Asynchronous results are awaited by running the main looper through MainLooper until a condition
 * holds. Errors collect in a shared list that is compared as one string.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ads.config.AdConfig;
import ads.config.AdItem;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Map;

import sdk.server.ServerConfig;
import support.LoaderTest;
import support.MainLooper;

public class AdLoaderTest extends LoaderTest {

    /** The item that requestAds builds for a unit and an ad type. */
    private AdItem request(String id, int type) {
        // A one-element array lets the anonymous callback store its result, since captured locals
        // must be effectively final.
        final AdItem[] item = new AdItem[1];
        // Only the unit id and the type vary between calls; the numeric arguments after them stay
        // the same in every request.
        loader.requestAds(activity, id, type, 600, 300, 1, new AdLoader.LoadCallback() {
            @Override
            public void onLoaded(AdItem ads) {
                item[0] = ads;
            }

            @Override
            public void onError(int code, String msg) {
                errors.add(code + " " + msg);
            }
        });
        // Waits for either outcome, then asserts there was no error, so a failed request fails
        // here instead of returning null.
        MainLooper.waitUntil(() -> item[0] != null || !errors.isEmpty());
        assertEquals("[]", errors.toString());
        return item[0];
    }

    @Test
    public void initSendsMediaAndDeviceWithTheNextRequest() {
        request("1003", 207);
        // adRequests gives the decoded form of each ad request the server saw; media, device and
        // pos arrive as JSON strings in form fields.
        Map<String, String> form = server.adRequests().get(0);
        JsonObject media = JsonParser.parseString(form.get("media")).getAsJsonObject();
        JsonObject device = JsonParser.parseString(form.get("device")).getAsJsonObject();
        JsonObject pos = JsonParser.parseString(form.get("pos")).getAsJsonObject();
        assertEquals("app-1", media.get("app_id").getAsString());
        assertEquals(activity.getPackageName(), media.get("app_bundle_id").getAsString());
        assertEquals("android", device.get("os").getAsString());
        // Model and screen width are only checked for presence, since their values depend on the
        // device.
        assertFalse(device.get("model").getAsString().isEmpty());
        assertTrue(device.get("screen_width").getAsInt() > 0);
        assertEquals("oaid-1", device.get("oaid").getAsString());
        assertEquals(1003, pos.get("id").getAsLong());
        // Only the presence of network is checked, not its value.
        assertTrue(form.containsKey("network"));
    }

    @Test
    public void loadSplashBannerAndNativeEachGetAnAd() {
        FrameLayout container = new FrameLayout(activity);
        loader.loadSplash(activity, slot("1001"), false, container, null, 3000, new AdProvider.SplashListener() {
            @Override
            public void onLoaded(AdProvider.SplashAd ad) {
                // The splash result is unwrapped to its AdItem, while the fixture's banner and
                // native listeners add their wrappers, so loaded ends with three entries of
                // different classes.
                loaded.add(((SplashAdWrapper) ad).item);
            }

            @Override
            public void onError(int code, String msg) {
                errors.add(code + " " + msg);
            }
        });
        loader.loadBanner(activity, slot("1002"), container, 320, 50, bannerListener);
        loader.loadNative(activity, slot("1003"), 320, 1, nativeListener);
        // The three loads run at once, and waiting on the count doesn't depend on the order they
        // finish in.
        MainLooper.waitUntil(() -> loaded.size() == 3);
        assertEquals("[]", errors.toString());
        AdItem splash = (AdItem) loaded.stream().filter(ad -> ad instanceof AdItem).findFirst().get();
        assertEquals(server.baseUrl() + "/img/splash.png", splash.getSplashUrl());
        assertTrue(loaded.stream().anyMatch(ad -> ad instanceof BannerAdWrapper));
        assertTrue(loaded.stream().anyMatch(ad -> ad instanceof NativeAdWrapper));
        // Two of the loads were given this container, and it ends with exactly one child.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theEntityRulesFollowTheCreativeType() {
        String img = server.baseUrl() + "/img/";
        // The same type over different unit ids gives differently filled items: fields the
        // server's creative lacks stay null.
        AdItem splash = request("1001", 202);
        assertEquals(img + "splash.png", splash.getSplashUrl());
        assertEquals(img + "coffee-icon.png", splash.getIconUrl());
        assertEquals("Morning Coffee Club", splash.getTitle());
        assertEquals("coffee://open/offer", splash.getDeepLinkUrl());
        AdItem imageSplash = request("1003", 202);
        assertEquals(img + "native.png", imageSplash.getImgUrl());
        assertNull(imageSplash.getTitle());
        AdItem textSplash = request("1005", 202);
        assertNull(textSplash.getImgUrl());
        assertEquals("Night Courses", textSplash.getTitle());

        AdItem banner = request("1002", 201);
        assertEquals(img + "banner.png", banner.getIconUrl());
        assertEquals(640, banner.getImgWidth());
        assertEquals("City Bikes", banner.getTitle());
        // The tracker URLs keep their __WIDTH__, __HEIGHT__ and __TS__ macros unreplaced in the
        // parsed item.
        assertEquals(server.baseUrl() + "/track/imp?pos=1002&w=__WIDTH__&h=__HEIGHT__&ts=__TS__",
                banner.getPolymericTrackers().getImpTrackers().get(0));
        assertEquals(1, banner.getPolymericTrackers().getPolymericEventTrackers().getOpenApp().size());
        assertEquals(img + "notes-icon.png", request("1006", 201).getIconUrl());
        assertNull(request("1005", 201).getIconUrl());

        AdItem nativeItem = request("1003", 207);
        assertEquals(img + "native.png", nativeItem.getImgUrl());
        assertEquals(360, nativeItem.getImgHeight());
        AdItem video = request("1004", 207);
        assertEquals(server.baseUrl() + "/video/trail.mp4", video.getVideoUrl());
        assertNull(video.getImgUrl());
        AdItem notes = request("1006", 207);
        assertEquals(img + "notes-icon.png", notes.getIconUrl());
    }

    @Test
    public void badInputAndFailuresReachTheListenerOnce() throws Exception {
        // These three loads are rejected before any network call: zero width, null container, and
        // a unit id that isn't a number.
        loader.loadBanner(activity, slot("1002"), new FrameLayout(activity), 0, 50, bannerListener);
        loader.loadBanner(activity, slot("1002"), null, 320, 50, bannerListener);
        loader.loadBanner(activity, slot("banner"), new FrameLayout(activity), 320, 50, bannerListener);
        MainLooper.settle();
        // Each message is empty, which leaves a trailing space after each code.
        assertEquals("[-80000 , -80000 , 99997 ]", errors.toString());
        assertTrue(server.adRequests().isEmpty());

        assertEquals("[1002 no ad for position 9999]", failure("9999"));
        // After init(null) the server's answer names the missing app id.
        loader = init(null);
        assertEquals("[1001 no app id in media]", failure("1002"));
        // A wrong path makes the server answer 404, reported as 99998 with the status text.
        ServerConfig.getInstance().setBaseUrl(server.baseUrl() + "/nothing");
        assertTrue(failure("1002").startsWith("[99998 404"));
        // Port 0 picks a free port, and closing the socket leaves nothing listening on it, so the
        // connection is refused and 99999 arrives with an empty message.
        try (ServerSocket socket = new ServerSocket(0)) {
            ServerConfig.getInstance().setBaseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/closed");
        }
        assertEquals("[99999 ]", failure("1002"));

        errors.clear();
        // A fresh loader with empty credentials must call onError before init returns, since the
        // assertion follows without waiting.
        new AdLoader().init(activity, new AdConfig.AppCredentials(), null, new AdProvider.InitCallback() {
            @Override
            public void onSuccess() {
                errors.add("init success");
            }

            @Override
            public void onError(String msg) {
                errors.add("init error");
            }
        });
        assertEquals("[init error]", errors.toString());
    }

    /**
     * Loads a banner and returns the error list once an error has arrived and the looper has
     * settled.
     */
    private String failure(String id) {
        errors.clear();
        loader.loadBanner(activity, slot(id), new FrameLayout(activity), 320, 50, bannerListener);
        MainLooper.waitUntil(() -> !errors.isEmpty());
        // Settling after the first error lets a second report arrive, so the returned string would
        // show it as an extra entry.
        MainLooper.settle();
        return errors.toString();
    }

    @Test
    public void unsupportedFormatsAnswerMinus60000() {
        AdProvider.InterstitialListener interstitial = (code, msg) -> errors.add("interstitial " + code);
        loader.loadFullScreen(activity, slot("1"), (code, msg) -> errors.add("full " + code));
        loader.loadReward(activity, slot("1"), false, null, "user", "", (code, msg) -> errors.add("reward " + code));
        loader.loadInterstitial(activity, slot("1"), 300, interstitial);
        loader.loadInterstitial(activity, slot("1"), interstitial);
        loader.loadFeed(activity, slot("1"), 300, (ad, code, msg) -> errors.add("feed " + code));
        // Each unsupported format answers -60000, and the errors appear in call order once queued
        // callbacks have run.
        MainLooper.settle();
        assertEquals("[full -60000, reward -60000, interstitial -60000, interstitial -60000, feed -60000]", errors.toString());
        assertFalse(loader.isBiddingSupported());
        assertTrue(loader.isNativeSupported());
        // Fragments aren't offered: this getFragment overload returns null.
        assertNull(loader.getFragment(activity, slot("1"), (AdProvider.FragmentListener) null));
    }
}
