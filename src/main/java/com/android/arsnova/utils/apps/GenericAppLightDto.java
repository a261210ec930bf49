/*
 * A flat record decoded from a JSON array by Gson. The JSON keys must match the snake_case field
 * names, because no field is renamed. A plain Gson instance ignores @Expose, so every field is
 * read.
 */
package com.android.arsnova.utils.apps;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

public class GenericAppLightDto {

    public static final String TAG = "GenericAppLightDto";
    @Expose
    protected boolean critical;

    @Expose
    protected String displayed_name;
    @Expose
    protected boolean is_browser;
    @Expose
    protected String package_name;
    @Expose
    protected int type;

    /**
     * Decode JSon String to generate an array of GenericAppLightDto objects
     * using GSON
     *
     * @param jsonString the JSON array to decode
     * @return the array or null if decoding failed
     */
    public static GenericAppLightDto[] decodeGenericAppLightDtoArrayFromJsonString(String jsonString) {
        GenericAppLightDto[] dtos = null;
        try {
            Gson gson = new Gson();
            // Any exception thrown while decoding, such as malformed JSON, is printed and the
            // method returns null instead of throwing. Callers must check for null.
            dtos = gson.fromJson(jsonString, GenericAppLightDto[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dtos;
    }

    public String getDisplayed_name() {
        return displayed_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getType() {
        return type;
    }

    public boolean isCritical() {
        return critical;
    }

    public boolean isIs_browser() {
        return is_browser;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public void setDisplayed_name(String displayed_name) {
        this.displayed_name = displayed_name;
    }

    public void setIs_browser(boolean is_browser) {
        this.is_browser = is_browser;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setType(int type) {
        this.type = type;
    }

}
