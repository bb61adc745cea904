/*
 * Holds a parsed ad response as plain public fields: a top-level status number and message, plus a
 * map from string keys to AdData, each holding a list of AdItem entries. Each AdItem describes one
 * creative, its app details and its tracking URL lists. The getters return the stored references
 * as they are, with no copying or null checks, so callers must handle null maps, lists and strings
 * themselves.
 */
package sdk.model;

import ad.tracking.EventLink;
import java.util.HashMap;
import java.util.List;

public class AdResponse {
    public int ret;
    public boolean gdt;
    public int dc;
    public String msg;
    /**
     * Unset, this stays null, and getData then returns null rather than an empty map.
     */
    public HashMap<String, AdData> data;

    /**
     * Returns the live map, so a change made through it is seen by every other holder of this
     * response.
     */
    public HashMap<String, AdData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public static class AdData {
        /**
         * Null when unset; getList hands back this same list object, so callers should check
         * before iterating.
         */
        public List<AdItem> list;

        public List<AdItem> getList() {
            return list;
        }

        /**
         * An int field left unset reads 0, so a width, height or duration of 0 cannot be told
         * apart from a missing value.
         */
        public static class AdItem {
            public int crt_type;
            public int interact_type;
            public String relation_target;
            public String ad_id;
            public String crt_id;
            public String title;
            public String img_url;
            public String description;
            public String video_url;
            /**
             * The video size, file size and duration fields have no getters and are read through
             * the public fields.
             */
            public int video_width;
            public int video_height;
            public int video_file_size;
            public int video_duration;
            /**
             * img_list, trace_id, ecpm_level, ad_id, crt_id, relation_target and interact_type
             * have no getters either.
             */
            public List<String> img_list;
            public int img_width;
            public int img_height;
            public String trace_id;
            public String package_url;
            public String package_name;
            public String app_name;
            public String app_version;
            public String advertiser_name;
            public String ecpm_level;
            public String customized_invoke_url;
            public String landing_page_url;
            public String market_url;
            public String app_info_url;
            public String img2_url;
            /**
             * getClickLink, getImpressionLink and getConversionLink return these list objects
             * themselves, so edits through them change this item.
             */
            public List<String> click_link;
            public List<String> impression_link;
            public List<String> conversion_link;
            /**
             * The win and loss notice URLs have no getters and are reached only through the public
             * fields.
             */
            public String win_notice_url;
            public String loss_notice_url;
            public EventLink event_link;

            public String getAdvertiserName() {
                return advertiser_name;
            }

            public String getAppInfoUrl() {
                return app_info_url;
            }

            public String getAppName() {
                return app_name;
            }

            public String getAppVersion() {
                return app_version;
            }

            public List<String> getClickLink() {
                return click_link;
            }

            public List<String> getConversionLink() {
                return conversion_link;
            }

            public int getCrtType() {
                return crt_type;
            }

            public String getCustomizedInvokeUrl() {
                return customized_invoke_url;
            }

            public String getDescription() {
                return description;
            }

            public EventLink getEventLink() {
                return event_link;
            }

            public String getImg2Url() {
                return img2_url;
            }

            public int getImgHeight() {
                return img_height;
            }

            public String getImgUrl() {
                return img_url;
            }

            public int getImgWidth() {
                return img_width;
            }

            public List<String> getImpressionLink() {
                return impression_link;
            }

            public String getLandingPageUrl() {
                return landing_page_url;
            }

            public String getMarketUrl() {
                return market_url;
            }

            public String getPackageName() {
                return package_name;
            }

            public String getPackageUrl() {
                return package_url;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return video_url;
            }
        }
    }
}
