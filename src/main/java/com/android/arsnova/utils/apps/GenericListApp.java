/*
 * Rebuilds the list of apps from a JSON array of GenericAppLightDto objects.
 */
package com.android.arsnova.utils.apps;

import android.content.Context;

import com.android.arsnova.utils.model.GenericListModel;
import com.google.gson.reflect.TypeToken;

public class GenericListApp extends GenericListModel<GenericApp> {

    public GenericListApp() {
        super("GenericListApp", new TypeToken<GenericListApp>() {}.getType());
    }

    public void fromJSON(String dataJSon, Context context) {
        GenericAppLightDto[] dtos = GenericAppLightDto.decodeGenericAppLightDtoArrayFromJsonString(dataJSon);
        GenericListApp list = new GenericListApp();

        try {
            // Decoding returns null on invalid JSON
            if (dtos != null) {
                for (GenericAppLightDto dto : dtos) {
                    GenericApp app = new GenericApp();
                    app.setAuthorized(GenericApp.AUTHORIZED);
                    app.setDisplayedName(dto.getDisplayed_name());
                    // Every decoded app is authorized and marked as a browser. The DTO's
                    // is_browser and critical values are not used.
                    app.setIsBrowser(GenericApp.IS_BROWSER);
                    app.setPackageName(dto.getPackage_name());
                    app.setCriticalApp(false); // force not to be critical
                    app.setType(dto.getType());
                    list.add(app);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the catch. If the loop throws partway through, elements still receives
        // the apps added before the failure.
        elements = list.getList();
    }
}
