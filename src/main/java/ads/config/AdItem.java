/*
 * Extends the ad content with an identifier mid, a weight and tracking info, and can fill its own
 * missing content from another AdInfo. Its parcel format is the parent's fields followed by mid
 * and weight. aspectRatio gives image width over height, falling back to 1 when that can't be
 * computed.
 */
package ads.config;

import android.os.Parcel;
import android.os.Parcelable;
import ad.tracking.ExtraInfo;

public class AdItem extends AdInfo implements Parcelable {
    public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
        public AdItem createFromParcel(Parcel parcel) {
            return new AdItem(parcel);
        }

        public AdItem[] newArray(int i) {
            return new AdItem[i];
        }
    };
    
    /**
     * Not written to or read from the Parcel, so it is null on any instance rebuilt through
     * CREATOR.
     */
    public ExtraInfo polymericTrackers;
    public String mid;
    /**
     * 权重
     */
    public double weight;

    public AdItem() {
    }

    public double getWeight() {
        return weight;
    }

    // 仅在本对象对应字段为空（或为0）时，用 adInfo 的值补齐
    public void fillFrom(AdInfo adInfo) {
        // A null source leaves the item unchanged. A string field is copied only when this item's
        // value is null, and an int only when it is 0. For example, imgWidth 0 with a source width
        // of 640 becomes 640, while imgWidth 320 stays 320. mid, weight and polymericTrackers are
        // never copied.
        if (adInfo == null) return;
        if (title == null) title = adInfo.getTitle();
        if (desc == null) desc = adInfo.getDesc();
        if (iconUrl == null) iconUrl = adInfo.getIconUrl();
        if (imgUrl == null) imgUrl = adInfo.getImgUrl();
        if (imgWidth == 0) imgWidth = adInfo.getImgWidth();
        if (imgHeight == 0) imgHeight = adInfo.getImgHeight();
        if (splashUrl == null) splashUrl = adInfo.getSplashUrl();
        if (splashWidth == 0) splashWidth = adInfo.getSplashWidth();
        if (splashHeight == 0) splashHeight = adInfo.getSplashHeight();
        if (videoUrl == null) videoUrl = adInfo.getVideoUrl();
        if (videoWidth == 0) videoWidth = adInfo.getVideoWidth();
        if (videoHeight == 0) videoHeight = adInfo.getVideoHeight();
        if (rewardWait == 0) rewardWait = adInfo.getRewardWait();
        if (landingPageUrl == null) landingPageUrl = adInfo.getLandingPageUrl();
        if (downloadUrl == null) downloadUrl = adInfo.getDownloadUrl();
        if (packageName == null) packageName = adInfo.getPackageName();
        if (appVersion == null) appVersion = adInfo.getAppVersion();
        if (appDeveloper == null) appDeveloper = adInfo.getAppDeveloper();
        if (appPermission == null) appPermission = adInfo.getAppPermission();
        if (appPrivacy == null) appPrivacy = adInfo.getAppPrivacy();
        if (deepLinkUrl == null) deepLinkUrl = adInfo.getDeepLinkUrl();
        if (marketUrl == null) marketUrl = adInfo.getMarketUrl();
        if (appInfoUrl == null) appInfoUrl = adInfo.getAppInfoUrl();
        if (appName == null) appName = adInfo.getAppName();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Parent fields go first, then the two subclass fields; the Parcel constructor depends on
        // this order.
        super.writeToParcel(parcel, i);
        parcel.writeString(mid);
        parcel.writeDouble(weight);
    }

    /*****
     * 跟踪相关配置
     *****/
    public ExtraInfo getPolymericTrackers() {
        return polymericTrackers;
    }

    public String getMid() {
        return mid;
    }

    public AdItem(Parcel parcel) {
        // Must run before the reads below, so the parent's 24 values are consumed before mid and
        // weight.
        super(parcel);
        mid = parcel.readString();
        weight = parcel.readDouble();
    }

    public void setPolymericTrackers(ExtraInfo extraInfo) {
        this.polymericTrackers = extraInfo;
    }

    public static float aspectRatio(AdItem adItem) {
        // Returns 1.0f for a null item or when either dimension is 0, which avoids dividing by
        // zero. Otherwise it returns width over height in float, e.g. 640×360 gives about 1.778.
        if (
                adItem == null ||
                        adItem.getImgHeight() == 0 ||
                        adItem.getImgWidth() == 0
        ) return 1.0f;
        else return (1.0f * adItem.getImgWidth() / adItem.getImgHeight());
    }

}
