/*
 * Holds three keyed maps; cd and m are exposed as getPlacements and getAds, while host has no
 * getter.
 */
package ads.config;

import java.util.List;
import java.util.Map;

public class AdRegistry {
    public Map<String, List<AdConfig.AdSlot>> cd;
    public Map<String, List<String>> host;
    public Map<String, AdInfo> m;

    public Map<String, List<AdConfig.AdSlot>> getPlacements() {
        return cd;
    }

    public Map<String, AdInfo> getAds() {
        return m;
    }
}
