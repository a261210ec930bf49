/*
 * Resolves paths under the external storage root, where it creates folders and opens files. Paths
 * are joined to the root by plain string concatenation, so callers pass them with a leading
 * separator, e.g. "/notes" lands directly under the root.
 */
package com.android.arsnova.utils.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class ExternalStorageUtil {

    public static final int RESULT_CREATE_FOLDER_OK = 0;
    public static final int RESULT_CREATE_FOLDER_ALREADY_EXIST = 1;
    public static final int RESULT_CREATE_FOLDER_ALREADY_FAIL = 2;

    private static File getStorageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * mkdir creates only the last path element, so its parent must already exist; an existing
     * plain file at the path also yields RESULT_CREATE_FOLDER_ALREADY_EXIST.
     */
    public static int createFolder(String absolutePath) {
        File newFolder = new File(getStorageRoot() + absolutePath);
        if (!newFolder.exists()) {
            if (newFolder.mkdir()) {
                return RESULT_CREATE_FOLDER_OK;
            } else {
                return RESULT_CREATE_FOLDER_ALREADY_FAIL;
            }
        }
        return RESULT_CREATE_FOLDER_ALREADY_EXIST;
    }

    public static File getFile(String absolutePath) {
        return new File(getStorageRoot() + absolutePath);
    }

    public static FileInputStream getFileInputStream(String absolutePath) throws FileNotFoundException {
        return new FileInputStream(
                getFile(absolutePath)
        );
    }

}
