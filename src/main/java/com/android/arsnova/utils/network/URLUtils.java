/*
 * Static checks that the whole string matches Android's built-in email or web URL pattern; a null
 * email is rejected as false.
 */
package com.android.arsnova.utils.network;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class URLUtils {

    public static boolean isValidEmail(String email) {
        if ( email == null ) return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidURL (String url) {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(url);
        return m.matches();
    }

}
