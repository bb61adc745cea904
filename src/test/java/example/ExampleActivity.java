/*
 * Builds its layout in code, initialises one AdLoader and then, in the same onCreate, requests a
 * splash, a banner and a native ad. Each ad goes into its own container, and every success or
 * error is logged. The containers and the skip view are package-visible so ExampleTest can inspect
 * them after setup.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.adsdk.AdSdk;

import ad.loader.AdLoader;
import ad.loader.AdProvider;
import ads.config.AdConfig;

import java.util.List;

/**
 * An app that shows the library's three ad formats: a splash ad with a skip view, a banner and a
 * native ad, each in its own container.
 */
public class ExampleActivity extends Activity {
    static final String TAG = "Example";

    /**
     * Shared by the init call and all three loads, which go through this instance after init.
     */
    final AdLoader loader = new AdLoader();
    FrameLayout splashContainer;
    FrameLayout bannerContainer;
    FrameLayout nativeContainer;
    /**
     * Handed to the splash load; clicking it is expected to clear splashContainer, as ExampleTest
     * checks.
     */
    TextView skipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        skipView = new TextView(this);
        skipView.setText("Skip");
        splashContainer = new FrameLayout(this);
        bannerContainer = new FrameLayout(this);
        nativeContainer = new FrameLayout(this);
        layout.addView(skipView);
        // Height 0 with weight 1 gives the splash all the vertical space the other rows leave.
        layout.addView(splashContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(bannerContainer);
        layout.addView(nativeContainer);
        setContentView(layout);

        AdConfig.AppCredentials credentials = new AdConfig.AppCredentials();
        credentials.appId = "example-app";
        // The loads below are issued as soon as init returns, without waiting for onSuccess; the
        // lambda supplies a fixed oaid string.
        loader.init(this, credentials, () -> "example-oaid", new AdProvider.InitCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "init done");
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG, "init failed: " + msg);
            }
        });
        loader.loadSplash(this, slot("1001"), false, splashContainer, skipView, 3000, new AdProvider.SplashListener() {
            @Override
            public void onLoaded(AdProvider.SplashAd ad) {
                // The splash is placed in its container only here, once loaded, through show.
                ad.show(ExampleActivity.this, splashContainer);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "splash: " + code + " " + msg);
            }
        });
        loader.loadBanner(this, slot("1002"), bannerContainer, 320, 50, new AdProvider.BannerListener() {
            @Override
            public void onLoaded(AdSdk.BannerAd ad) {
                Log.i(TAG, "banner loaded");
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "banner: " + code + " " + msg);
            }
        });
        loader.loadNative(this, slot("1003"), 320, 1, new AdProvider.NativeListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                // Renders only the first ad of the list into nativeContainer.
                ads.get(0).render(nativeContainer);
            }

            @Override
            public void onError(AdSdk.NativeExpressAd ad, int code, String msg) {
                Log.e(TAG, "native: " + code + " " + msg);
            }
        });
    }

    /**
     * Sets only the unit id; every other slot field keeps its default.
     */
    private static AdConfig.AdSlot slot(String unitId) {
        AdConfig.AdSlot slot = new AdConfig.AdSlot();
        slot.unitId = unitId;
        return slot;
    }
}
