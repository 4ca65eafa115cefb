/*
 * Reports the active connection as a short label: WIFI, 2G, 3G or 4G, the raw subtype name for
 * other mobile technologies, or an empty string when nothing is connected or the network is
 * neither Wi-Fi nor mobile.
 */
package com.torsarex.app.journallib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetWorkUtil {

    private final static String TAG = NetWorkUtil.class.getSimpleName();

    public static String getNetworkType(Context mContext) {
        ConnectivityManager cManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; the check below treats
        // that, and a known but disconnected network, as no connection.
        NetworkInfo activeNetInfo = cManager.getActiveNetworkInfo() ;

        String strNetworkType = "";

        if (null != activeNetInfo && activeNetInfo.isConnected()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "WIFI";
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Kept for the default branch, which matches on this name when the numeric subtype
                // is not listed.
                String _strSubTypeName = activeNetInfo.getSubtypeName();

                Log.e(TAG, "Network getSubtypeName : " + _strSubTypeName);

                int networkType = activeNetInfo.getSubtype();
                // Known TelephonyManager subtypes map to a generation label: GPRS, EDGE, CDMA,
                // 1xRTT and iDEN give 2G; UMTS, HSPA, HSDPA, HSUPA, HSPAP, EVDO 0, A and B and
                // eHRPD give 3G; LTE gives 4G.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "4G";
                        break;
                    // Unlisted subtypes fall back to the subtype name: TD-SCDMA, WCDMA or
                    // CDMA2000, in any letter case, count as 3G, and any other name is returned
                    // unchanged as the label.
                    default:
                        // 三种3G制式
                        if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                || _strSubTypeName.equalsIgnoreCase("WCDMA")
                                || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            strNetworkType = "3G";
                        } else {
                            strNetworkType = _strSubTypeName;
                        }
                        break;
                }

                Log.e(TAG, "Network getSubtype : " + Integer.valueOf(networkType).toString());
            }
        }

        // Every diagnostic line goes through Log.e, so the chosen label always appears in
        // error-level logs.
        Log.e(TAG, "Network Type : " + strNetworkType);

        return strNetworkType;
    }
}
