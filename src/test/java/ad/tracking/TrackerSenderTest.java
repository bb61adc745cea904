package ad.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ad.loader.AdLoader;
import ad.loader.AdProvider;
import adserver.StandInAdServer;
import ads.config.AdConfig;
import ads.config.AdItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.server.ServerConfig;
import support.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackerSenderTest {
    private StandInAdServer server;
    private AdItem banner;

    @Before
    public void setUp() throws Exception {
        server = StandInAdServer.start();
        ServerConfig.getInstance().setBaseUrl(server.baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = new AdLoader();
        AdConfig.AppCredentials credentials = new AdConfig.AppCredentials();
        credentials.appId = "app-1";
        loader.init(activity, credentials, () -> null, new AdProvider.InitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });
        loader.requestAds(activity, "1002", 201, 320, 50, 1, new AdLoader.LoadCallback() {
            @Override
            public void onLoaded(AdItem ads) {
                banner = ads;
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        MainLooper.waitUntil(() -> banner != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String waitForCall() {
        MainLooper.waitUntil(() -> !server.trackerCalls().isEmpty());
        return server.trackerCalls().get(0);
    }

    @Test
    public void anImpressionFillsSizeAndTime() {
        long before = System.currentTimeMillis();
        TrackerSender.getInstance().fireEvent(banner, ExtraInfo.IMP, 640, 100);
        String call = waitForCall();
        assertTrue(call, call.startsWith("/track/imp?pos=1002&w=640&h=100&ts="));
        assertTrue(Long.parseLong(call.substring(call.indexOf("ts=") + 3)) >= before);
    }

    @Test
    public void aClickFillsTheTouchAndLeavesThePrice() {
        TrackerSender.getInstance().fireTouchEvent(banner, ExtraInfo.CLICK, new TouchData(1, 11, 2, 12, 3, 13, 4, 14, 640, 100));
        String call = waitForCall();
        assertTrue(call, call.startsWith("/track/click?pos=1002&dx=11.0&dy=12.0&ux=13.0&uy=14.0&sx=1.0&sy=2.0&w=640&h=100&ts="));
        assertTrue(call, call.endsWith("&price=__PRICE__"));
    }

    @Test
    public void anEventSendsItsOwnList() {
        TrackerSender.getInstance().fireEvent(banner, EventLink.OPEN_APP, 0, 0);
        assertTrue(waitForCall().startsWith("/track/open?pos=1002&ts="));
        MainLooper.settle();
        assertEquals(1, server.trackerCalls().size());
    }
}
