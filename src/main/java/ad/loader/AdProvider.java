/*
 * Declares what the SDK needs from an ad network: an init step with app credentials and an OAID
 * source, ending in InitCallback; one load method per format; two capability flags; and three
 * fragment factories. Splash, banner and native loads hand a result object to their listener. The
 * full-screen, reward, interstitial and feed listeners declared here carry only an error code and
 * message.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.AdSdk;

import ads.config.AdConfig;

import java.util.List;

/**
 * One ad network as the SDK drives it: init, then a load call per ad format. Each load reports to
 * its own listener.
 */
public interface AdProvider {

    /**
     * Init finishes through the callback's onSuccess or onError, and the OAID is read from the
     * provider by calling getOaid.
     */
    void init(Context context, AdConfig.AppCredentials cfg, OaidProvider oaidProvider, InitCallback callback);

    void loadFullScreen(Activity activity, AdConfig.AdSlot slot, FullScreenListener listener);

    /**
     * adContainer is where the splash is placed and skipView the view that dismisses it;
     * SplashAdView.setSkipView accepts a null skip view.
     */
    void loadSplash(Activity activity, AdConfig.AdSlot slot, boolean fetch, ViewGroup adContainer, View skipView,
                    int timeoutInMillis, SplashListener listener);

    void loadReward(Activity activity, AdConfig.AdSlot slot, boolean fetch, boolean[] args, String userId, String extra, RewardListener listener);

    void loadBanner(Activity activity, AdConfig.AdSlot slot, ViewGroup adContainer, float width, float height, BannerListener listener);

    void loadNative(Activity activity, AdConfig.AdSlot slot, float width, int size, NativeListener listener);

    void loadInterstitial(Activity activity, AdConfig.AdSlot slot, float width, InterstitialListener listener);

    void loadInterstitial(Activity activity, AdConfig.AdSlot slot, InterstitialListener listener);

    void loadFeed(Activity activity, AdConfig.AdSlot slot, int width, FeedListener listener);

    boolean isBiddingSupported();

    boolean isNativeSupported();

    Fragment getFragment(Activity activity, AdConfig.AdSlot slot, FragmentListener listener);

    Fragment getFragment(AdConfig.AdSlot slot, ViewFragmentListener callback);

    Fragment getFragment(AdConfig.AdSlot slot, FragmentCallback callback);

    interface InitCallback {
        void onSuccess();

        void onError(String msg);
    }

    interface OaidProvider {
        String getOaid();
    }

    /**
     * A loaded splash: show places it under a root view, and the other methods give or take int
     * prices for bidding.
     */
    interface SplashAd {
        void show(Activity activity, ViewGroup root);

        int getECPM();

        void sendWinNotification(int price);

        void sendLossNotification(int price, int code, String adsolutionId);

        int getFloor();
    }

    interface SplashListener {
        void onLoaded(SplashAd ad);

        void onError(int code, String msg);
    }

    interface BannerListener {
        void onLoaded(AdSdk.BannerAd ad);

        void onError(int code, String msg);
    }

    interface NativeListener {
        void onAdLoad(List<AdSdk.NativeExpressAd> ads);

        /**
         * Unlike the other error callbacks, NativeListener and FeedListener also pass an ad, and
         * NativeExpressView passes null there.
         */
        void onError(AdSdk.NativeExpressAd ad, int code, String msg);
    }

    interface FeedListener {
        void onError(AdSdk.NativeExpressAd ad, int code, String msg);
    }

    interface FullScreenListener {
        void onError(int code, String msg);
    }

    interface RewardListener {
        void onError(int code, String msg);
    }

    interface InterstitialListener {
        void onError(int code, String msg);
    }

    /**
     * The three fragment listener types declare no methods; they only tell the getFragment
     * overloads apart.
     */
    interface FragmentListener {
    }

    interface ViewFragmentListener {
    }

    interface FragmentCallback {
    }
}
