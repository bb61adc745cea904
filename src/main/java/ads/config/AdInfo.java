/*
 * Carries the content of a single ad (texts, image, splash and video links with their sizes, a
 * reward wait, deep, market, download and landing-page links, and app details) and lets it travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order and with the same types, because a Parcel is read by position, not
 * by name. CREATOR is what the framework uses to rebuild instances. The no-argument constructor
 * leaves every field null or 0 for callers to fill through setters or the public fields.
 */
package ads.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对应各类不同的广告
 */
public class AdInfo implements Parcelable {
    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of i null slots.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        public AdInfo createFromParcel(Parcel parcel) {
            return new AdInfo(parcel);
        }

        public AdInfo[] newArray(int i) {
            return new AdInfo[i];
        }
    };
    public String appDeveloper; //开发者
    public String appInfoUrl; //应用信息链接
    public String appName; //正式名称
    public String appPermission; //应用权限说明
    public String appPrivacy; //隐私保护政策
    public String appVersion; //版本号
    /**
     * 下载链接
     */
    public String downloadUrl;
    public String landingPageUrl; //H5链接
    public String marketUrl; //市场链接
    public String packageName; //app包名
    public String splashUrl; //开屏链接
    public String title;
    public String desc;
    public String iconUrl;
    public String imgUrl;
    /**
     * A value of 0 means unset here: AdItem.fillFrom treats it as missing, and AdItem.aspectRatio
     * falls back to 1 when either dimension is 0.
     */
    public int imgWidth;
    public int imgHeight;
    public int splashWidth;
    public int splashHeight;
    public String videoUrl;
    public int videoWidth;
    public int videoHeight;
    public int rewardWait; //激励视频关闭等待时间
    public String deepLinkUrl;

    /**
     * Leaves all fields at their defaults; AdItem's no-argument constructor calls this one
     * implicitly.
     */
    public AdInfo() {
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRewardWait() {
        return rewardWait;
    }

    public int getSplashHeight() {
        return splashHeight;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public int getSplashWidth() {
        return splashWidth;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format, and all 24 fields are written. The Parcel constructor reads
     * them in exactly this sequence, so adding or moving a field means changing both places;
     * otherwise every later value lands in the wrong field. The flags argument i is ignored, and
     * AdItem appends its own fields after these.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(iconUrl);
        parcel.writeString(imgUrl);
        parcel.writeInt(imgWidth);
        parcel.writeInt(imgHeight);
        parcel.writeString(splashUrl);
        parcel.writeInt(splashWidth);
        parcel.writeInt(splashHeight);
        parcel.writeString(videoUrl);
        parcel.writeInt(videoWidth);
        parcel.writeInt(videoHeight);
        parcel.writeInt(rewardWait);
        parcel.writeString(deepLinkUrl);
        parcel.writeString(marketUrl);
        parcel.writeString(downloadUrl);
        parcel.writeString(landingPageUrl);
        parcel.writeString(packageName);
        parcel.writeString(appInfoUrl);
        parcel.writeString(appName);
        parcel.writeString(appVersion);
        parcel.writeString(appDeveloper);
        parcel.writeString(appPermission);
        parcel.writeString(appPrivacy);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Mirrors writeToParcel value for value. A null string written by writeString comes back as
     * null from readString. AdItem's Parcel constructor calls this first, so the parent's values
     * are consumed before its own.
     */
    public AdInfo(Parcel parcel) {
        title = parcel.readString();
        desc = parcel.readString();
        iconUrl = parcel.readString();
        imgUrl = parcel.readString();
        imgWidth = parcel.readInt();
        imgHeight = parcel.readInt();
        splashUrl = parcel.readString();
        splashWidth = parcel.readInt();
        splashHeight = parcel.readInt();
        videoUrl = parcel.readString();
        videoWidth = parcel.readInt();
        videoHeight = parcel.readInt();
        rewardWait = parcel.readInt();
        deepLinkUrl = parcel.readString();
        marketUrl = parcel.readString();
        downloadUrl = parcel.readString();
        landingPageUrl = parcel.readString();
        packageName = parcel.readString();
        appInfoUrl = parcel.readString();
        appName = parcel.readString();
        appVersion = parcel.readString();
        appDeveloper = parcel.readString();
        appPermission = parcel.readString();
        appPrivacy = parcel.readString();
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppInfoUrl() {
        return appInfoUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAppDeveloper(String appDeveloper) {
        this.appDeveloper = appDeveloper;
    }

    public void setAppInfoUrl(String appInfoUrl) {
        this.appInfoUrl = appInfoUrl;
    }
}
