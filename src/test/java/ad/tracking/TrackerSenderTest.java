/*
 * Loads one ad for position 1002 from the test server before each test, then fires events through
 * the TrackerSender singleton and checks the first tracker path the server records, including
 * which placeholders get filled in.
 */
package ad.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.loader.AdLoader;
import ads.config.AdItem;

import org.junit.Before;
import org.junit.Test;

import support.LoaderTest;
import support.MainLooper;

public class TrackerSenderTest extends LoaderTest {
    private AdItem banner;

    @Before
    public void loadBanner() {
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
        // The load answer arrives off the main thread and is posted to the main looper, so banner
        // stays null until that looper is run here.
        MainLooper.waitUntil(() -> banner != null);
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
        // The filled ts must be no earlier than the clock read just before firing.
        assertTrue(Long.parseLong(call.substring(call.indexOf("ts=") + 3)) >= before);
    }

    @Test
    public void aClickFillsTheTouchAndLeavesThePrice() {
        TrackerSender.getInstance().fireTouchEvent(banner, ExtraInfo.CLICK, new TouchData(1, 11, 2, 12, 3, 13, 4, 14, 640, 100));
        String call = waitForCall();
        // Going by this expected path, the arguments 11 and 12 land in dx and dy, 13 and 14 in ux
        // and uy, 1 and 2 in sx and sy, and 640 and 100 in w and h.
        assertTrue(call, call.startsWith("/track/click?pos=1002&dx=11.0&dy=12.0&ux=13.0&uy=14.0&sx=1.0&sy=2.0&w=640&h=100&ts="));
        assertTrue(call, call.endsWith("&price=__PRICE__"));
    }

    @Test
    public void anEventSendsItsOwnList() {
        TrackerSender.getInstance().fireEvent(banner, EventLink.OPEN_APP, 0, 0);
        assertTrue(waitForCall().startsWith("/track/open?pos=1002&ts="));
        // Runs the looper about 300 ms more, so that a second tracker call would show up before
        // the count is checked.
        MainLooper.settle();
        assertEquals(1, server.trackerCalls().size());
    }
}
