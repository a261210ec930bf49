/*
 * Normalises phone numbers, checks for telephony support and opens the system dialer with or
 * without a number.
 */
package com.android.arsnova.utils.telephony;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

public final class CallUtil {

    private static TelephonyManager telephonyManager = null;

    /**
     * Removes only dots, spaces and hyphens, e.g. "01.23 45-67" becomes "01234567"; other
     * characters such as "+" or parentheses stay.
     */
    public static String cleanNumber(String origin) {
        origin = origin.replace(".", "");
        origin = origin.replace(" ", "");

        return origin.replace("-", "");
    }

    /**
     * The TelephonyManager from the first call's context is kept in a static field and reused by
     * every later call.
     */
    public static boolean deviceCanMakeCalls(Context context) {
        if(telephonyManager == null) {
            telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager.getDeviceId() != null;
    }

    /**
     * ACTION_DIAL only prefills the dialer and the user still starts the call; unlike the method
     * below, nothing here catches a failure to start the activity.
     */
    public static void launchCall(Context context, String number) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + number);
        i.setData(uri);
        context.startActivity(i);
    }

    public static void launchCallWithoutNumber(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

}
