/*
 * Sends tracking pings for ad events. It picks the URL list for an event from an AdItem's tracker
 * data and fills placeholder macros with slot size, touch coordinates and a timestamp. It then
 * issues one request per URL, with caching off, and ignores the result. fireEvent and
 * fireTouchEvent choose the list, fireTrackersWithSize and fireTrackersWithTouch build the macro
 * values, and fireTrackers does the substitution and sending. The single instance keeps no fields
 * between calls.
 */
package ad.tracking;

import android.text.TextUtils;

import ads.config.AdItem;
import sdk.util.HttpClientFactory;
import sdk.http.HttpClient;
import sdk.http.RequestInfo;
import sdk.http.ResponseCallback;
import sdk.http.ResponseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackerSender {

    /**
     * INSTANCE is created when this holder class is first initialised, which is normally the first
     * getInstance call. Class initialisation runs once, so the instance is built once.
     */
    public static class InstanceHolder {
        public static final TrackerSender INSTANCE = new TrackerSender();

        public static TrackerSender getInstance() {
            return INSTANCE;
        }
    }

    public static TrackerSender getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 触发上报
     */
    public void fireTrackers(List<String> urls, Map<String, String> values) {
        // A null or empty list sends nothing, so callers can pass a getter's result without
        // checking it first.
        if (urls == null || urls.isEmpty()) {
            return;
        }

        // One client is created per call and shared by every URL in the list.
        HttpClient httpClient = HttpClientFactory.create();

        for (String url : urls) {
            // A URL without any known macro goes out unchanged. A null element throws here.
            if (containsMacro(url)) {
                url = replaceMacros(url, values);
            }
            httpClient.setUseCache(false);
            // The callback ignores both success and failure, so a failed ping is neither retried
            // nor reported.
            httpClient.request(url, new ResponseCallback<Object>() {
                @Override
                public void onResponse(RequestInfo requestInfo, ResponseInfo<Object> responseInfo) {
                }

                @Override
                public void onFailure(RequestInfo requestInfo, Throwable e) {
                }
            });
        }
    }

    /**
     * Returns true as soon as any token from TrackerMacros.macroArray occurs in url. REQ_WIDTH or
     * REQ_HEIGHT on their own do not count.
     */
    public final boolean containsMacro(String url) {
        for (String macro : TrackerMacros.macroArray) {
            if (url.contains(macro)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces every occurrence of each token that has a non-empty value in values. Tokens with a
     * null or empty value stay as they are, and values must be non-null. Example:
     * "?w=__WIDTH__&p=__PRICE__" with WIDTH mapped to "320" and no PRICE entry becomes
     * "?w=320&p=__PRICE__".
     */
    public final String replaceMacros(String url, Map<String, String> values) {
        for (String macro : TrackerMacros.macroArray) {
            if (!TextUtils.isEmpty(values.get(macro))) {
                url = url.replace(macro, values.get(macro));
            }
        }
        return url;
    }

    /**
     * @param urls   url
     * @param width  宽
     * @param height 高
     * 被动上报
     */
    public void fireTrackersWithSize(List<String> urls, int width, int height) {
        // Supplies only WIDTH, HEIGHT and TS, so touch macros stay unreplaced. The timestamp is
        // read once, so every URL in the list gets the same millisecond value.
        final HashMap<String, String> values = new HashMap<>();
        values.put(TrackerMacros.WIDTH, String.valueOf(width));
        values.put(TrackerMacros.HEIGHT, String.valueOf(height));
        values.put(TrackerMacros.TS, String.valueOf(System.currentTimeMillis()));
        fireTrackers(urls, values);
    }

    /**
     * @param adInfo 广告信息
     * @param event  上报事件类型
     *               被动上报
     */
    public void fireEvent(AdItem adInfo, int event, int width, int height) {
        // adInfo must be non-null. The method returns without sending when the ad has no tracker
        // data.
        if (adInfo.getPolymericTrackers() == null)
            return;
        //被动上报
        if (event == ExtraInfo.IMP) {
            if (adInfo.getPolymericTrackers().getImpTrackers() != null)
                fireTrackersWithSize(adInfo.getPolymericTrackers().getImpTrackers(), width, height);
        } else {
            if (adInfo.getPolymericTrackers().getPolymericEventTrackers() == null)
                return;
        }

        // Only five EventLink codes map to a list. Video and player codes such as START_VIDEO
        // (1405) reach default and send nothing.
        switch (event) {
            case EventLink.COMPLETE_DOWNLOAD:
                fireTrackersWithSize(adInfo.getPolymericTrackers().getPolymericEventTrackers().getCompleteDownload(), width, height);
                break;
            case EventLink.COMPLETE_INSTALL:
                fireTrackersWithSize(adInfo.getPolymericTrackers().getPolymericEventTrackers().getCompleteInstall(), width, height);
                break;
            case EventLink.START_DOWNLOAD:
                fireTrackersWithSize(adInfo.getPolymericTrackers().getPolymericEventTrackers().getStartDownload(), width, height);
                break;
            case EventLink.START_INSTALL:
                fireTrackersWithSize(adInfo.getPolymericTrackers().getPolymericEventTrackers().getStartInstall(), width, height);
                break;
            case EventLink.OPEN_APP:
                fireTrackersWithSize(adInfo.getPolymericTrackers().getPolymericEventTrackers().getOpenApp(), width, height);
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件两个方法不同，需要判断交互点
     */
    public void fireTouchEvent(AdItem adInfo, int event, TouchData touchData) {
        // Works like fireEvent, with CLICK in place of IMP and touch data in place of size.
        // touchData must be non-null whenever a branch calls fireTrackersWithTouch, even if the
        // chosen list is null, because its getters run before fireTrackers checks the list.
        if (adInfo.getPolymericTrackers() == null)
            return;

        //点击事件
        if (event == ExtraInfo.CLICK) {
            if (adInfo.getPolymericTrackers().getClickTrackers() != null)
                fireTrackersWithTouch(adInfo.getPolymericTrackers().getClickTrackers(), touchData);
        } else {
            if (adInfo.getPolymericTrackers().getPolymericEventTrackers() == null)
                return;
        }


        switch (event) {
            case EventLink.COMPLETE_DOWNLOAD:
                fireTrackersWithTouch(adInfo.getPolymericTrackers().getPolymericEventTrackers().getCompleteDownload(), touchData);
                break;
            case EventLink.COMPLETE_INSTALL:
                fireTrackersWithTouch(adInfo.getPolymericTrackers().getPolymericEventTrackers().getCompleteInstall(), touchData);
                break;
            case EventLink.START_DOWNLOAD:
                fireTrackersWithTouch(adInfo.getPolymericTrackers().getPolymericEventTrackers().getStartDownload(), touchData);
                break;
            case EventLink.START_INSTALL:
                fireTrackersWithTouch(adInfo.getPolymericTrackers().getPolymericEventTrackers().getStartInstall(), touchData);
                break;
            case EventLink.OPEN_APP:
                fireTrackersWithTouch(adInfo.getPolymericTrackers().getPolymericEventTrackers().getOpenApp(), touchData);
                break;
            default:
                break;
        }
    }

    /**
     * 交互点上报
     */
    public final void fireTrackersWithTouch(List<String> urls, TouchData touchData) {
        // Getters without Raw feed the SLOT macros, and the Raw getters feed the plain DOWN and UP
        // macros. Example: downX 12.5 and downRawX 140.0 give __DOWN_SLOT_X__ "12.5" and
        // __DOWN_X__ "140.0".
        final HashMap<String, String> values = new HashMap<>();
        values.put(TrackerMacros.DOWN_SLOT_X, String.valueOf(touchData.getDownX()));
        values.put(TrackerMacros.DOWN_X, String.valueOf(touchData.getDownRawX()));
        values.put(TrackerMacros.DOWN_SLOT_Y, String.valueOf(touchData.getDownY()));
        values.put(TrackerMacros.DOWN_Y, String.valueOf(touchData.getDownRawY()));
        values.put(TrackerMacros.UP_SLOT_X, String.valueOf(touchData.getUpX()));
        values.put(TrackerMacros.UP_X, String.valueOf(touchData.getUpRawX()));
        values.put(TrackerMacros.UP_SLOT_Y, String.valueOf(touchData.getUpY()));
        values.put(TrackerMacros.UP_Y, String.valueOf(touchData.getUpRawY()));
        values.put(TrackerMacros.WIDTH, String.valueOf(touchData.getWidth()));
        values.put(TrackerMacros.HEIGHT, String.valueOf(touchData.getHeight()));
        values.put(TrackerMacros.TS, String.valueOf(System.currentTimeMillis()));
        fireTrackers(urls, values);
    }
}
