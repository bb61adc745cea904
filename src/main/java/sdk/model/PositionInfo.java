/*
 * Describes an ad slot for a request: its id, size, ad count and several marker strings, with
 * setters for only some of the fields.
 */
package sdk.model;

public class PositionInfo {
    /**
     * The only long field here, so it can hold ids beyond the int range.
     */
    public long id;
    public int width;
    public int height;
    public int ad_count;
    /**
     * last_ad_ids, deep_link_version and max_duration have no setters and are written only through
     * the public fields.
     */
    public String last_ad_ids;
    public int deep_link_version;
    public int max_duration;
    public String update_mark;
    public String boot_mark;

    public void setId(long id) {
        this.id = id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setAdCount(int ad_count) {
        this.ad_count = ad_count;
    }

    public void setUpdateMark(String update_mark) {
        this.update_mark = update_mark;
    }

    public void setBootMark(String boot_mark) {
        this.boot_mark = boot_mark;
    }
}
