/*
 * Fetches splash, banner and native ads from one HTTP endpoint and turns the reply into AdItem
 * objects. init must run first, because it creates the Handler and fills in the media and device
 * descriptions that every request sends. Each load call checks its arguments and then calls
 * requestAds, which sends the position, media, device, network and optional location as JSON
 * parameters. It then picks a builder by the type code (202 splash, 207 native, 201 banner). The
 * result or an error code goes to a LoadCallback, whose class turns it into views and listener
 * calls; the other formats post error -60000 through the Handler.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.linkin.common.net.RequestParams;
import com.mob.adsdk.util.net.NetworkType;

import sdk.core.SdkConfig;
import ads.config.AdConfig;
import ads.config.AdItem;
import sdk.http.HttpClient;
import sdk.http.RequestInfo;
import sdk.http.ResponseCallback;
import sdk.http.ResponseInfo;
import sdk.json.JsonSerializer;
import sdk.log.Logger;
import sdk.model.AdResponse;
import sdk.model.AppInfo;
import sdk.model.DeviceInfo;
import sdk.model.LocationInfo;
import sdk.model.NetworkCodeMapper;
import sdk.model.NetworkInfo;
import sdk.model.PositionInfo;
import net.syrovel.NetworkUtils;
import sdk.server.ServerConfig;
import ad.tracking.ExtraInfo;
import sdk.util.AppUtils;
import sdk.util.DeviceUtils;
import sdk.util.HttpClientFactory;
import sdk.util.LocationUtils;
import sdk.util.ScreenUtils;
import sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data load entry class
 *
 */
public class AdLoader implements AdProvider {

    public static final String LOG_TAG = "";

    /**
     * Assigned only in init, so the load methods that post through it throw NullPointerException
     * if init has not run.
     */
    public Handler handler;

    /**
     * media and device are filled once by fillMediaAndDevice and then reused as JSON in every
     * later request.
     */
    public AppInfo media;  // App media
    public DeviceInfo device; // Device information
    /**
     * Rebuilt by fillNetworkInfo on each request, so carrier and connection type reflect the
     * moment of the call.
     */
    public NetworkInfo network;

    /**
     * Creates the Handler on the calling thread's Looper, then collects app and device data; any
     * exception there is reported as onError with its message, and onSuccess is skipped.
     */
    @Override
    public void init(final Context context, AdConfig.AppCredentials cfg, OaidProvider oaidProvider, InitCallback callback) {
        // new Handler() binds to the current thread's Looper, so init has to run on a thread that
        // has one, usually the main thread.
        handler = new Handler();
        final String appId = cfg.getAppId();
        try {
            // Runs before onSuccess, so a caller that waits for success can rely on media and
            // device being set.
            fillMediaAndDevice(context, appId, oaidProvider);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            return;
        }
        callback.onSuccess();
    }

    /**
     * Never loads anything: the error -60000 is posted to the Handler, so the listener fires after
     * this method returns rather than inside it.
     */
    @Override
    public void loadFullScreen(Activity activity, AdConfig.AdSlot slot, final FullScreenListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onError(-60000, StringUtils.orEmpty(""));
            }
        });
    }

    /**
     * A null activity or container fails at once with -80000 and sends no request; the fetch flag
     * and timeout are not read here.
     */
    @Override
    public void loadSplash(final Activity activity, final AdConfig.AdSlot slot, boolean fetch, final ViewGroup adContainer, final View skipView,
                           int timeoutInMillis, final SplashListener listener) {
        if (activity == null || adContainer == null) {
            listener.onError(-80000, StringUtils.orEmpty(""));
            return;
        }
        final String id = slot.getUnitId();
        // 202 is the splash code that requestAds matches to choose buildSplashEntity; the 600 by
        // 600 size is sent as the position size.
        final int type = 202;
        int width = 600;
        int height = 600;
        int count = 1;
        // skipView is kept in SplashCallback so the splash view can use it later, when show is
        // called.
        requestAds(activity, id, type, width, height, count, new SplashCallback(this, listener, slot, skipView));
    }

    /**
     * Same posted -60000 error as loadFullScreen; no request is made.
     */
    @Override
    public void loadReward(final Activity activity, final AdConfig.AdSlot slot, boolean fetch, boolean[] args, final String userId, final String extra, final RewardListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onError(-60000, StringUtils.orEmpty(""));
            }
        });
    }

    /**
     * Rejects a null activity or container and any width or height of zero or less with -80000
     * before any network work.
     */
    @Override
    public void loadBanner(final Activity activity, final AdConfig.AdSlot slot, final ViewGroup adContainer, final float width,
                           final float height, final BannerListener listener) {
        if (activity == null || adContainer == null || width <= 0 || height <= 0) {
            listener.onError(-80000, StringUtils.orEmpty(""));
            return;
        }
        final String id = slot.getUnitId();
        final int type = 201;
        final int count = 1;
        // The float sizes are truncated for the request, for example 320.7 becomes 320, while
        // BannerCallback keeps the original floats for layout.
        requestAds(activity, id, type, (int) width, (int) height, count, new BannerCallback(this, listener, activity, adContainer, width, height));
    }

    @Override
    public void loadNative(final Activity activity, AdConfig.AdSlot slot, final float width, final int size, final NativeListener listener) {
        // size 0 passes this check and asks the server for zero ads; only negative sizes are
        // rejected.
        if (activity == null || width <= 0 || size < 0) {
            listener.onError(null, -80000, StringUtils.orEmpty(""));
            return;
        }
        // This list is shared with NativeCallback, which appends each wrapper to it and hands the
        // whole list to the listener.
        List ads = new ArrayList<>(size);
        final String id = slot.getUnitId();
        final int type = 207;
        int w = (int) width;
        // The request always uses this fixed height; the real layout height comes from the ad's
        // aspect ratio in NativeCallback.
        int h = 600; // Native ad height
        int count = size;
        requestAds(activity, id, type, w, h, count, new NativeCallback(this, listener, activity, width, ads));
    }

    /**
     * Posts -60000 to the listener through the Handler; no request is made.
     */
    @Override
    public void loadInterstitial(final Activity activity, AdConfig.AdSlot slot, final float width, final InterstitialListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onError(-60000, StringUtils.orEmpty(""));
            }
        });
    }

    /**
     * Posts -60000 to the listener through the Handler, the same as the overload above.
     */
    @Override
    public void loadInterstitial(Activity activity, AdConfig.AdSlot slot, InterstitialListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onError(-60000, StringUtils.orEmpty(""));
            }
        });
    }

    /**
     * Feed errors pass null as the first listener argument, the same as the native error path.
     */
    @Override
    public void loadFeed(Activity activity, AdConfig.AdSlot slot, int width, FeedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onError(null, -60000, StringUtils.orEmpty(""));
            }
        });
    }

    /**
     * Returning false reports that this source does not take part in bidding.
     */
    @Override
    public boolean isBiddingSupported() {
        return false;
    }

    @Override
    public boolean isNativeSupported() {
        // Returning true reports that loadNative is available from this source.
        return true;
    }

    /**
     * None of the getFragment overloads builds a Fragment; each returns null.
     */
    @Override
    public Fragment getFragment(Activity activity, AdConfig.AdSlot slot, FragmentListener listener) {
        return null;
    }

    @Override
    public Fragment getFragment(AdConfig.AdSlot slot, ViewFragmentListener callback) {
        return null;
    }

    @Override
    public Fragment getFragment(AdConfig.AdSlot slot, FragmentCallback callback) {
        return null;
    }

    /**
     * Maps the carrier name and network type to codes through NetworkCodeMapper, and also stores
     * the MAC address and the system http.agent user agent.
     */
    public final void fillNetworkInfo(Context ctx) {
        network = new NetworkInfo();
        String carrierName = NetworkUtils.getCarrierName(ctx);
        network.setCarrier(NetworkCodeMapper.getCarrierCode(carrierName));
        NetworkType networkType = NetworkUtils.getNetworkType(ctx);
        network.setConnectType(NetworkCodeMapper.getNetworkCode(networkType));
        network.setMac(AppUtils.getMacAddress(ctx));
        String userAgent = NetworkUtils.getUserAgent();
        network.setUa(userAgent);
    }

    /**
     * Sends one ad request and reports exactly one result to callback: onLoaded with a built
     * AdItem, or onError with 99997 (bad unit id), 99998 (no ads or unsuccessful reply), the
     * server's ret code, or 99999 (transport failure).
     */
    public final void requestAds(Context context, final String id, final int type,
                            int w, int h, final int count, final LoadCallback callback) {

        HttpClient httpClient = HttpClientFactory.create();
        String host = ServerConfig.getInstance().getBaseUrl();
        String path = "/api/v2?api_version=2.0";
        String url = host + path;
        RequestParams params = new RequestParams();
        PositionInfo position = new PositionInfo(); // Ad position
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric ids, so all
        // of these end as error 99997 before any network call.
        try {
            long idNum = Long.parseLong(id);
            position.setId(idNum); // Ad unit id
        } catch (NumberFormatException e) {
            //广告位id不能为空
            callback.onError(99997, StringUtils.orEmpty(""));
            return;
        }
        position.setWidth(w); // Ad size
        position.setHeight(h); // Ad size
        position.setAdCount(count); // how many ads needed

        // The update and boot marks are optional: a failure is logged and the request still goes
        // out without them.
        try {
            String update = SdkConfig.getUpdate();
            position.setUpdateMark(update);
        } catch (Throwable t) {
            Logger.error(LOG_TAG, "setUpdate_mark error " + t.getMessage());
        }
        try {
            String boot = SdkConfig.getBoot();
            position.setBootMark(boot);
        } catch (Throwable t) {
            Logger.error(LOG_TAG, "setBoot_mark error " + t.getMessage());
            t.printStackTrace();
        }
        // Refreshed here rather than in init, so a network change between requests is reflected in
        // the next one.
        fillNetworkInfo(context);

        // Each object is serialized with its own JsonSerializer and sent as a separate form
        // parameter; media and device are null if init never succeeded.
        params.add("pos", new JsonSerializer().serialize(position));
        params.add("media", new JsonSerializer().serialize(media)); // Media
        params.add("device", new JsonSerializer().serialize(device)); // Device
        params.add("network", new JsonSerializer().serialize(network)); // Network
        // Location is optional; with no fix the parameter is simply left out.
        Location location = LocationUtils.getLocation(context);
        if (location != null) {
            LocationInfo locationInfo = new LocationInfo();
            // Coordinates are sent as integer microdegrees, for example latitude 31.2304 becomes
            // 31230400; the cast truncates toward zero.
            int latitude = (int) (location.getLatitude() * 1e6);
            locationInfo.setLat(latitude);
            int longitude = (int) (location.getLongitude() * 1e6);
            locationInfo.setLng(longitude);
            locationInfo.setLocationAccuracy(location.getAccuracy());
            String serializedInfo = new JsonSerializer().serialize(locationInfo);
            params.add("", serializedInfo);
        }

        httpClient.request(url, params, new ResponseCallback<AdResponse>() {
            @Override
            public void onResponse(RequestInfo requestInfo, ResponseInfo<AdResponse> responseInfo) {
                if (responseInfo.isSuccess()) {
                    AdResponse resp = responseInfo.getData();
                    // ret 0 means success; any other value is passed to the callback unchanged,
                    // together with the server message.
                    if (resp.getRet() == 0) {
                        // Ads are keyed by the requested unit id, so a reply that lists ads only
                        // under another id counts as empty.
                        AdResponse.AdData adData = resp.getData() == null ? null : resp.getData().get(id);
                        // A missing entry, a null list or an empty list all give 99998, so the
                        // builders below can safely read item 0.
                        if (adData == null || adData.getList() == null || adData.getList().isEmpty()) {
                            callback.onError(99998, resp.getMsg());
                            return;
                        }
                        AdItem ads = new AdItem();
                        // Only the three type codes used by the load methods have builders; any
                        // other code delivers an empty AdItem.
                        switch (type) {
                            case 202:
                                ads = buildSplashEntity(resp, id);
                                break;
                            case 207:
                                ads = buildNativeEntity(resp, id);
                                break;
                            case 201:
                                ads = buildBannerEntity(resp, id);
                                break;
                            default:
                                break;
                        }
                        // The builders read only the first list entry, so even a native request
                        // for several ads delivers one AdItem per call.
                        callback.onLoaded(ads);
                    } else {
                        callback.onError(resp.getRet(), resp.getMsg());
                    }
                } else {
                    //请求失败
                    callback.onError(99998, responseInfo.getErrorMsg());
                }
            }

            // Transport failures lose the Throwable; the callback sees only code 99999.
            @Override
            public void onFailure(RequestInfo requestInfo, Throwable throwable) {
                //网络错误
                callback.onError(99999, "");
            }
        });
    }


    // 创建 AdItem 对象，用于解析广告数据
    public final AdItem buildNativeEntity(AdResponse response, String id) {
        // Builds a native AdItem from the first ad under id. Creative type 20 adds a video, type
        // 11 adds a main image plus an icon taken from the second image, types 7 and 24 add no
        // media, and the default case adds the main image with its size. Title, description, link
        // fields and trackers are copied in every case.
        AdItem adItem = new AdItem();
        // Assumes requestAds already checked that the list for id is non-empty; on a bare response
        // this would throw.
        AdResponse.AdData.AdItem responseItem = response.getData().get(id).getList().get(0);
        if (!TextUtils.isEmpty(responseItem.getPackageName())) {
            adItem.setPackageName(responseItem.getPackageName());
        }
        copyBaseFields(adItem, responseItem);

        int creativeType = responseItem.getCrtType();
        switch (creativeType) {
            case 7:
            case 24:
                break;
            case 20:
                adItem.setVideoUrl(responseItem.getVideoUrl());
                break;
            case 11:
                adItem.setImgUrl(responseItem.getImgUrl());
                adItem.setIconUrl(responseItem.getImg2Url());
                adItem.setImgHeight(responseItem.getImgHeight());
                adItem.setImgWidth(responseItem.getImgWidth());
                break;
            default:
                adItem.setImgUrl(responseItem.getImgUrl());
                adItem.setImgHeight(responseItem.getImgHeight());
                adItem.setImgWidth(responseItem.getImgWidth());
                break;
        }
        adItem.setTitle(responseItem.getTitle());
        adItem.setDesc(responseItem.getDescription());
        copyExtraFields(responseItem, adItem);
        return adItem;
    }

    /**
     * Builds a splash AdItem from the first ad under id. Type 2 adds nothing, type 7 adds title
     * and description, type 11 also adds the second image as the icon, and the default case sets
     * the main image.
     */
    public final AdItem buildSplashEntity(AdResponse response, String id) {
        AdItem adItem = new AdItem();
        AdResponse.AdData.AdItem responseItem = response.getData().get(id).getList().get(0);
        if (!TextUtils.isEmpty(responseItem.getPackageName())) {
            adItem.setPackageName(responseItem.getPackageName());
        }
        copyBaseFields(adItem, responseItem);
        int creativeType = responseItem.getCrtType();

        switch (creativeType) {
            case 2:
                break;
            case 7:
                adItem.setTitle(responseItem.getTitle());
                adItem.setDesc(responseItem.getDescription());
                break;
            case 11:
                adItem.setTitle(responseItem.getTitle());
                adItem.setDesc(responseItem.getDescription());
                adItem.setIconUrl(responseItem.getImg2Url());
                break;
            default:
                adItem.setImgUrl(responseItem.getImgUrl());
                break;
        }

        // Set for every creative type, so the splash URL is always the main image URL, even when
        // that URL is null.
        adItem.setSplashUrl(responseItem.getImgUrl());

        copyExtraFields(responseItem, adItem);
        return adItem;
    }


    /**
     * Builds a banner AdItem from the first ad under id. Unlike the native builder, images go into
     * the icon URL field, and title and description are always copied.
     */
    public final AdItem buildBannerEntity(AdResponse response, String id) {
        AdItem adItem = new AdItem();
        AdResponse.AdData.AdItem responseItem = response.getData().get(id).getList().get(0);
        if (!TextUtils.isEmpty(responseItem.getPackageName())) {
            adItem.setPackageName(responseItem.getPackageName());
        }
        copyBaseFields(adItem, responseItem);

        int creativeType = responseItem.getCrtType();
        switch (creativeType) {
            case 7:
            case 24:
                break;
            case 20:
                adItem.setVideoUrl(responseItem.getVideoUrl());
                break;
            // For type 11 the main image is preferred as the icon, with its size; if it is empty
            // the second image is used, without a size.
            case 11:
                if (!TextUtils.isEmpty(responseItem.getImgUrl())) {
                    adItem.setIconUrl(responseItem.getImgUrl());
                    adItem.setImgHeight(responseItem.getImgHeight());
                    adItem.setImgWidth(responseItem.getImgWidth());
                } else {
                    adItem.setIconUrl(responseItem.getImg2Url());
                }
                break;
            // Covers every type not listed, such as 0 or 1: the main image becomes the icon, with
            // its size.
            default:
                adItem.setIconUrl(responseItem.getImgUrl());
                adItem.setImgHeight(responseItem.getImgHeight());
                adItem.setImgWidth(responseItem.getImgWidth());
                break;
        }
        adItem.setTitle(responseItem.getTitle());
        adItem.setDesc(responseItem.getDescription());
        copyExtraFields(responseItem, adItem);
        return adItem;
    }

    /**
     * Shared by all three builders: copies the click-through, download and app details. Deep link
     * comes from the customized invoke URL, download from the package URL, and developer from the
     * advertiser name.
     */
    public final void copyBaseFields(AdItem newItem, AdResponse.AdData.AdItem oldItem) {
        newItem.setDeepLinkUrl(oldItem.getCustomizedInvokeUrl());
        newItem.setMarketUrl(oldItem.getMarketUrl());
        newItem.setDownloadUrl(oldItem.getPackageUrl());
        newItem.setLandingPageUrl(oldItem.getLandingPageUrl());
        newItem.setAppInfoUrl(oldItem.getAppInfoUrl());
        newItem.setAppName(oldItem.getAppName());
        newItem.setAppVersion(oldItem.getAppVersion());
        newItem.setAppDeveloper(oldItem.getAdvertiserName());
    }

    /**
     * Groups the impression, click, event and conversion links into one ExtraInfo, which is
     * attached as the item's tracker set.
     */
    public final void copyExtraFields(AdResponse.AdData.AdItem oldItem, AdItem adItem) {
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setImpTrackers(oldItem.getImpressionLink());
        extraInfo.setClickTrackers(oldItem.getClickLink());
        extraInfo.setPolymericEventTrackers(oldItem.getEventLink());
        extraInfo.setConversionLink(oldItem.getConversionLink());
        adItem.setPolymericTrackers(extraInfo);
    }


    // 填充媒体和设备信息
    public final void fillMediaAndDevice(final Context ctx, final String appId, OaidProvider oaidProvider) {
        // Describes the host app by the given app id and its package name; exceptions here
        // propagate to init.
        media = new AppInfo();
        media.setAppId(appId);
        media.setAppBundleId(ctx.getPackageName());

        device = new DeviceInfo(); // Device information
        device.setOs("android"); // OS type
        device.setOsVersion(AppUtils.getOsVersion()); // OS version
        device.setModel(TextUtils.isEmpty(Build.MODEL) ? "unknown" : Build.MODEL); // Device model
        device.setManufacturer(TextUtils.isEmpty(Build.MANUFACTURER) ? "unknown" : Build.MANUFACTURER); // Manufacturer

        // Tablet is checked before TV, so a device that matches both is recorded as 1; a device
        // that matches neither is 0.
        if (DeviceUtils.isTablet(ctx)) {
            device.setDeviceType(1); // Phone/Tablet/TV/Gaming console or other
        } else if (DeviceUtils.isTv()) {
            device.setDeviceType(2); // Phone/Tablet/TV/Gaming console or other
        } else {
            device.setDeviceType(0); // Phone/Tablet/TV/Gaming console or other
        }
        device.setScreenWidth(ScreenUtils.getScreenWidth(ctx)); // Screen width in pixels
        device.setScreenHeight(ScreenUtils.getScreenHeight(ctx));  // Screen height in pixels
        // Orientation is sent as degrees: 0 for portrait, 90 otherwise.
        device.setOrientation(ScreenUtils.isPortrait(ctx) ? 0 : 90);
        // IMEI and OAID are set only when non-empty, so an empty value leaves the field unset
        // instead of sending an empty string.
        if (!TextUtils.isEmpty(DeviceUtils.getImei(ctx))) {
            device.setImei(DeviceUtils.getImei(ctx)); // Device id
        }
        if (!TextUtils.isEmpty(oaidProvider.getOaid())) {
            device.setOaid(oaidProvider.getOaid());
        }
        device.setAndroidId(DeviceUtils.getAndroidId(ctx));
    }

    /**
     * The single result channel between requestAds and the per-format callbacks; each request
     * calls exactly one of these methods once.
     */
    public interface LoadCallback {
        void onLoaded(AdItem ads);

        void onError(int code, String msg);
    }
}
