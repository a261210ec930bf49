/*
 * Static helpers that query the connectivity and telephony system services for the device's link
 * state, SIM identifiers and operator codes. The MCC and MNC helpers both split the string
 * returned by getSimOperator, the first three characters and the rest, so they share its logging
 * and its failure cases. is3GOrWifi reports the kind of link through the NO_NETWORK, WIFI and
 * NETWORK constants, while checkNetworkState only answers whether the active network is connected.
 * Most helpers write what they read to the log at error level.
 */
package com.android.arsnova.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class NetworkInfoUtil {

    /**
     * Return codes of is3GOrWifi; NETWORK stands for a mobile data link.
     */
    public static final int NO_NETWORK = 0;
    public static final int WIFI = 1;
    public static final int NETWORK = 2;

    public static boolean checkNetworkState(Context context) {
        boolean retVal = true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the service returns null, which maps to false; otherwise the
        // active network must be fully connected, not just connecting.
        if (networkInfo == null) {
            retVal = false;
        } else {
            retVal = networkInfo.isConnected();
        }
        return retVal;
    }

    @SuppressWarnings("unused")
    public static boolean deviceCanMakeCalls(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        deviceId = telephonyManager.getDeviceId();
        // True whenever the telephony service reports any device id; a null id is taken to mean
        // the device cannot place calls.
        return !(deviceId == null);
    }

    public static String getFullIMSICode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the full subscriber id unchanged, possibly null; only the fact of the read is
        // logged, not the value.
        String imsiCode = tm.getSubscriberId();
        Log.e("NetworkInfoUtil", "IMSI read");
        return imsiCode;
    }

    public static String getIMSICode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null without a ready SIM; throws if the subscriber id is shorter than 5 characters, and
        // the second substring below is then a no-op.
        String imsiCode = tm.getSubscriberId();
        if (imsiCode == null) {
            return null;
        }
        imsiCode = imsiCode.substring(0, 5);
        // Only the five-character prefix, not the whole id, reaches the log.
        Log.e("NetworkInfoUtil", "IMSI : " + imsiCode);
        return imsiCode.substring(0, 5);
    }

    public static String getMSISDN(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Log.e("NetworkInfoUtil", "MSISDN (Phone Number) read");
        // The line number comes back null when the telephony service cannot supply it.
        return tm.getLine1Number();
    }

    public static String getOperatorMCCCode(Context context) {

        String operatorCode = getSimOperator(context);
        String operatorMCC = null;

        // Null or empty operator strings skip the split and return null; a string shorter than
        // three characters throws inside the try and also leaves null, while a five-digit string
        // yields its first three digits.
        if (operatorCode == null || operatorCode.equals("")) {
        } else {
            try {
                operatorMCC = operatorCode.substring(0, 3);
                Log.e("NetworkInfoUtil", "MCC CODE : " + operatorMCC);
            } catch (StringIndexOutOfBoundsException e) {
            }
        }

        return operatorMCC;
    }

    public static String getOperatorMNCCode(Context context) {

        String operatorCode = getSimOperator(context);
        String operatorMNC = null;

        // Only null is screened here: an empty string makes substring(3) throw, which is caught
        // and leaves null, and a string of exactly three characters gives an empty MNC.
        if (operatorCode == null) {
        } else {
            try {
                operatorMNC = operatorCode.substring(3);
                Log.e("NetworkInfoUtil", "MNC CODE : " + operatorMNC);
            } catch (StringIndexOutOfBoundsException e) {
            }
        }

        return operatorMNC;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Log.e("NetworkInfoUtil", "Network Operator Name : "
                + tm.getSimOperatorName());
        return tm.getNetworkOperatorName();
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the SIM operator, which is what the MCC/MNC helpers split.
        Log.e("NetworkInfoUtil", "Network Operator : "
                + tm.getSimOperator());
        return tm.getSimOperator();
    }

    /**
     * Mobile data takes precedence over Wi-Fi when both are up; CONNECTING counts as available.
     * A missing network type counts as not connected; any failure yields NO_NETWORK.
     */
    public static int is3GOrWifi(Context context) {
        try {
            ConnectivityManager connec = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State net3g = mobileInfo == null ? null : mobileInfo.getState();
            NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

            // Example: mobile DISCONNECTED with Wi-Fi CONNECTING skips the first branch and
            // returns WIFI.
            if ((net3g == NetworkInfo.State.CONNECTED)
                    || (net3g == NetworkInfo.State.CONNECTING)) {
                return NETWORK;
            } else if ((wifi == NetworkInfo.State.CONNECTED)
                    || (wifi == NetworkInfo.State.CONNECTING)) {
                return WIFI;
            } else {
                return NO_NETWORK;
            }

        } catch (Exception e) {
            return NO_NETWORK;
        }
    }
}
