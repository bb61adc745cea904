/*
 * Gathers device details, such as maker, model, OS, screen size, orientation and several device
 * identifiers, into public fields that are filled one at a time through setters. No setter checks
 * or converts its value, so an unset int stays 0 and an unset string stays null.
 */
package sdk.model;

public class DeviceInfo {
    public int device_type;
    public int orientation;
    public String manufacturer;
    public String model;
    public String oaid;
    public String os;
    public String os_version;
    public String android_id;
    public String imei;
    /**
     * Unlike the other identifiers, android_ad_id has no setter and can be written only through
     * the public field.
     */
    public String android_ad_id;
    public int screen_height;

    public void setDeviceType(int device_type) {
        this.device_type = device_type;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String os_version) {
        this.os_version = os_version;
    }

    public void setAndroidId(String android_id) {
        this.android_id = android_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Declared apart from screen_height, but it is set the same way, through setScreenWidth.
     */
    public int screen_width;

    public void setScreenHeight(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreenWidth(int screen_width) {
        this.screen_width = screen_width;
    }
}
