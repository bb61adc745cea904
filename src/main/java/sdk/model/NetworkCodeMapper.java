/*
 * Turns a network type and a carrier display name into small integer codes, with 0 for any value
 * that is not listed.
 */
package sdk.model;

import com.mob.adsdk.util.net.NetworkType;

public class NetworkCodeMapper {
    /**
     * Wi-Fi maps to 1, and 2G, 3G and 4G map to 2, 3 and 4; any other constant falls through to 0,
     * and a null argument throws NullPointerException at the switch.
     */
    public static int getNetworkCode(NetworkType networkType) {
        int type = 0;
        switch (networkType) {
            case NETWORK_WIFI:
                type = 1;
                break;
            case NETWORK_2G:
                type = 2;
                break;
            case NETWORK_3G:
                type = 3;
                break;
            case NETWORK_4G:
                type = 4;
                break;
        }
        return type;
    }

    // Maps the carrier display name to its request code; unknown carriers give 0
    public static int getCarrierCode(String carrier) {
        int type = 0;
        // Only exact string equality matches, so a name with extra spaces gives 0, and a null
        // carrier throws NullPointerException.
        switch (carrier) {
            case "中国移动":
                type = 1;
                break;
            case "中国联通":
                type = 2;
                break;
            case "中国电信":
                type = 3;
                break;
        }
        return type;
    }
}
