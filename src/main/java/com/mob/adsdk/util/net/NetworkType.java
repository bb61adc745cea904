/*
 * Connection kinds, from Wi-Fi through cellular generations to unknown and none.
 */
package com.mob.adsdk.util.net;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
