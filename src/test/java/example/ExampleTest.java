/*
 * Builds ExampleActivity on Robolectric against a local test server and waits until three tracker
 * calls arrive. It then checks that each container holds an image and a text, that all three calls
 * are impressions, and that the skip view clears the splash. describe walks a container's views to
 * produce the printed text.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.StandInAdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.server.ServerConfig;
import support.MainLooper;

/**
 * Runs the example against the stand-in ad server and prints what each container shows and the
 * trackers the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleTest {

    @Test
    public void theExampleShowsASplashABannerAndANativeAd() throws Exception {
        StandInAdServer server = StandInAdServer.start();
        try {
            // Must come before the activity is built, since its onCreate starts the requests.
            ServerConfig.getInstance().setBaseUrl(server.baseUrl());
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            // The test expects one impression per ad, so the wait ends once all three have been
            // recorded.
            MainLooper.waitUntil(() -> server.trackerCalls().size() == 3);
            FrameLayout[] containers = {activity.splashContainer, activity.bannerContainer, activity.nativeContainer};
            String[] names = {"splash", "banner", "native"};
            for (int i = 0; i < containers.length; i++) {
                String shown = describe(containers[i]);
                System.out.println(names[i] + " container shows: " + shown);
                // An image entry starts with "image " and a text entry carries quotes, so this
                // needs at least one of each somewhere in the container.
                assertTrue(shown, shown.contains("image ") && shown.contains("\""));
            }
            System.out.println("trackers received: " + String.join("\n  ", server.trackerCalls()));
            assertEquals(3, server.trackerCalls().stream().filter(call -> call.startsWith("/track/imp")).count());

            activity.skipView.performClick();
            assertEquals(0, activity.splashContainer.getChildCount());
        } finally {
            server.stop();
        }
    }

    /** The titles and image sizes a view holds. */
    private static String describe(View view) {
        // Leaves are described alone, and groups concatenate their children depth first, so a
        // frame holding a 64x64 image and then the title Hi gives: image 64x64 "Hi" .
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\" ";
        }
        if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            return image == null ? "no image " : "image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + " ";
        }
        // A view that is neither a text, an image nor a group gives an empty string.
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
