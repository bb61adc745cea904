package net.syrovel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mob.adsdk.util.net.NetworkType;

import sdk.util.DeviceUtils;

/**
 * 网络相关工具
 */
public class NetworkUtils {

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkType netType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = info.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:     // CDMA: network type is CDMA
                    case TelephonyManager.NETWORK_TYPE_GPRS:    // GPRS
                    case TelephonyManager.NETWORK_TYPE_EDGE:    // EDGE
                    case TelephonyManager.NETWORK_TYPE_1xRTT:    // 1xRTT
                    case TelephonyManager.NETWORK_TYPE_IDEN:     // iDen：network type is iDen iDEN (Integrated Dispatch Enhanced Network)  2.5G
                    case TelephonyManager.NETWORK_TYPE_GSM:      // GSM
                        netType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:     // WCDMA ：联通3G WCDMA (Wideband Code Division Multiple Access) 联通3G
                    case  TelephonyManager.NETWORK_TYPE_EVDO_0: // EV_D0 (EVolution Data Only)
                    case  TelephonyManager.NETWORK_TYPE_EVDO_A: // EV_DO_A EV_DO Rev.A 3G
                    case  TelephonyManager.NETWORK_TYPE_HSDPA: // HSDPA  3.5G 高速 无线 分组接入 HSDPA (High Speed Download Packet Access)
                    case  TelephonyManager.NETWORK_TYPE_HSUPA: // HSUPA (High Speed Uplink Packet Access)
                    case  TelephonyManager.NETWORK_TYPE_HSPA:   //HSDPA+HSUPA
                    case  TelephonyManager.NETWORK_TYPE_EVDO_B:  //EV_D0 Rev.B
                    case  TelephonyManager.NETWORK_TYPE_EHRPD:    //Enhanced High Rate Packet Data (eHRPD) 3G with upgrade for IP-based protocols
                    case  TelephonyManager.NETWORK_TYPE_HSPAP:   //HSPA+
                    case  TelephonyManager.NETWORK_TYPE_TD_SCDMA:   //TD-SCDMA
                        netType = NetworkType.NETWORK_3G;
                        break;
                    case  TelephonyManager.NETWORK_TYPE_LTE:  //LTE 4G Long Term Evolution
                    case  TelephonyManager.NETWORK_TYPE_IWLAN:  //IWLAN
                        netType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        String subTypeName = info.getSubtypeName();
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                || subTypeName.equalsIgnoreCase("")
                                || subTypeName.equalsIgnoreCase("")) {
                            netType = NetworkType.NETWORK_3G;
                        } else {
                            netType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }
            } else {
                netType = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return netType;
    }

    // IMSI mobile country code  moble network code
    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = DeviceUtils.getTelephonyManager(context);
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator == null) {
            return "";
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46007":
            case "46020":
                //中国移动
                simOperator = "";
                break;
            case "46001":
            case "46006":
            case "46009":
                //中国联通
                simOperator = "";
                break;
            case "46003":
            case "46005":
            case "46011":
                //中国电信
                simOperator = "";
                break;
            default:
                break;
        }
        return simOperator;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
