/*
 * Carries an app id and bundle id as public fields, each set by its own setter.
 */
package sdk.model;

public class AppInfo {
    public String app_id;
    public String app_bundle_id;

    public void setAppBundleId(String app_bundle_id) {
        this.app_bundle_id = app_bundle_id;
    }

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }
}
