/*
 * Gives each subclass a fresh test server, an activity and an AdLoader initialised against it. It
 * also provides shared listeners that collect loaded ads and error strings for the test to assert
 * on. Setup order matters: the base URL is set before init, and the server is stopped after every
 * test.
 */
package support;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mob.adsdk.AdSdk;

import ad.loader.AdLoader;
import ad.loader.AdProvider;
import adserver.StandInAdServer;
import ads.config.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.server.ServerConfig;

/** Starts the stand-in ad server, points ServerConfig at it and inits an AdLoader in an activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoaderTest {
    protected StandInAdServer server;
    protected Activity activity;
    protected AdLoader loader;
    /**
     * Collects error strings from init and from every shared or test listener; tests expect it to
     * stay empty.
     */
    protected final List<String> errors = new ArrayList<>();
    /** What the listeners below were handed, in order. */
    protected final List<Object> loaded = new ArrayList<>();

    /**
     * Adds each loaded banner to loaded, where tests pick it back out by index.
     */
    protected final AdProvider.BannerListener bannerListener = new AdProvider.BannerListener() {
        @Override
        public void onLoaded(AdSdk.BannerAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onError(int code, String msg) {
            errors.add(code + " " + msg);
        }
    };

    protected final AdProvider.NativeListener nativeListener = new AdProvider.NativeListener() {
        @Override
        public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
            // Adds all native ads of one load, in the order given.
            loaded.addAll(ads);
        }

        @Override
        public void onError(AdSdk.NativeExpressAd ad, int code, String msg) {
            errors.add(code + " " + msg);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = StandInAdServer.start();
        // Set before init so the loader's requests go to this server's port.
        ServerConfig.getInstance().setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader = init("app-1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Creates a separate loader for an app id, so subclasses can call it for a second one.
     */
    protected AdLoader init(String appId) {
        AdLoader adLoader = new AdLoader();
        AdConfig.AppCredentials credentials = new AdConfig.AppCredentials();
        credentials.appId = appId;
        // A one-element array lets the anonymous callback record success.
        final boolean[] ok = new boolean[1];
        adLoader.init(activity, credentials, () -> "oaid-1", new AdProvider.InitCallback() {
            @Override
            public void onSuccess() {
                ok[0] = true;
            }

            @Override
            public void onError(String msg) {
                errors.add(msg);
            }
        });
        // Checked as soon as init returns, so onSuccess must have run during init; a callback
        // delivered later would fail here.
        assertTrue(ok[0]);
        return adLoader;
    }

    /**
     * Only the unit id is set, and the rest of the slot keeps its defaults.
     */
    protected static AdConfig.AdSlot slot(String unitId) {
        AdConfig.AdSlot slot = new AdConfig.AdSlot();
        slot.unitId = unitId;
        return slot;
    }
}
