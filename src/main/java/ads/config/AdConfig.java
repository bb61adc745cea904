/*
 * Holds the ad configuration as public fields with plain getters: several string-keyed maps of
 * group, web, floating-ad, item and vendor-credential settings, two string lists, a video-load
 * timeout and a report flag. Nested types model a group (AdUnitGroup), the slots it owns (AdSlot)
 * and a vendor's app credentials (AppCredentials). Nothing is validated or copied, so every getter
 * returns the stored reference. Unset fields stay null, 0 or false, except loadRvTimeout and
 * AdUnitGroup.weight, which have defaults.
 */
package ads.config;

import java.util.List;
import java.util.Map;

/**
 * 广告配置
 */
public class AdConfig {
    /**
     * Same value type as units, so groups from either map carry an identical shape of AdSlot lists
     * and weights.
     */
    public Map<String, AdUnitGroup> bidding; //竞价单元组
    public Map<String, WebConfig> webs; //H5
    public Map<String, FloatConfig> floats; //悬浮广告
    public Map<String, List<AdItem>> ads;
    public Map<String, AppCredentials> vendors; //广告商应用账号
    public Map<String, AdUnitGroup> units; //广告单元组
    public List<String> ma;
    public List<String> wa;
    /**
     * Defaults to 10000 ms (10 s) when the source leaves it unset.
     */
    public long loadRvTimeout = 10000; // 加载视频广告超时时间 ms;
    public boolean report; //是否上报

    public Map<String, List<AdItem>> getAds() {
        return ads;
    }

    public Map<String, AdUnitGroup> getBidding() {
        return bidding;
    }

    public Map<String, FloatConfig> getFloats() {
        return floats;
    }

    /**
     * 获取加载视频超时时间 ms
     *
     * @return ms
     */
    public long getLoadRvTimeout() {
        return loadRvTimeout;
    }

    /**
     * Exposes ma under this name; the list is returned without copying, so changes to it change
     * the config.
     */
    public List<String> getManualAds() {
        return ma;
    }

    public Map<String, AdUnitGroup> getUnits() {
        return units;
    }

    public Map<String, AppCredentials> getVendors() {
        return vendors;
    }

    /**
     * Exposes wa; like getManualAds, it returns the stored list itself, or null if unset.
     */
    public List<String> getWaterfallAds() {
        return wa;
    }

    public Map<String, WebConfig> getWebs() {
        return webs;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * One vendor entry inside an AdUnitGroup; plain data, with getEffectiveWeight the only method
     * that derives a value.
     */
    public static class AdSlot {
        public int benchQuota;
        public String dv; // 数据版本号
        public Double floatWeight; //浮动权重，设置时优先于 weight
        public int interval;
        public boolean landscape; //横屏
        public boolean hasLive;
        public String placementId;
        public String promoteId;
        public int quota;
        public String unitId;
        public String vendor;
        public int version;
        public double weight;
        public int floor;

        public int getBenchQuota() {
            return benchQuota;
        }

        public String getDataVersion() {
            return dv;
        }

        public int getFloor() {
            return floor;
        }

        public int getInterval() {
            return interval;
        }

        public String getPlacementId() {
            return placementId;
        }

        public String getPromoteId() {
            return promoteId;
        }

        public int getQuota() {
            return quota;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getVendor() {
            return vendor;
        }

        /**
         * A non-null floatWeight wins even when it is 0.0; otherwise the primitive weight is used.
         * For example, weight 3.0 with floatWeight null gives 3.0, and with floatWeight 0.5 gives
         * 0.5.
         */
        public double getEffectiveWeight() {
            return floatWeight == null ? weight : floatWeight;
        }

        public boolean isHasLive() {
            return hasLive;
        }

        public boolean isLandscape() {
            return landscape;
        }
    }

    public static class AdUnitGroup {
        public String id;
        public String type;
        /**
         * Returned by getVendors as-is, and null if the source omitted it.
         */
        public List<AdSlot> vendors;
        /**
         * Defaults to 1 rather than 0 when not set.
         */
        public int weight = 1;

        public String getId() {
            return id;
        }

        public List<AdSlot> getVendors() {
            return vendors;
        }

        public int getWeight() {
            return weight;
        }

        public String getType() {
            return type;
        }

        /**
         * The only setter among these config types; lets id be assigned after the group has been
         * built.
         */
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * packageName has no getter and is reachable only through its public field.
     */
    public static class AppCredentials {
        public String appId;
        public String appKey;
        public String appName;
        public String appWebKey;
        public String packageName;
        public String secret;

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppWebKey() {
            return appWebKey;
        }

        public String getSecret() {
            return secret;
        }
    }
}
