/*
 * Helpers for document links. They check that a URL is valid and ends in a known document
 * extension, take the file name after the last slash, wrap a URL in an embedded viewer address,
 * open a PDF in an external viewer, or queue a DownloadManager download titled with that file
 * name.
 */
package com.android.arsnova.utils.util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

public abstract class MediaUtils {
    public static final String EMBEDDED_PDF_VIEWER = "docs.google.com/gview?embedded=true&url=";
    public static final String[] MEDIA_EXT = { ".pdf", ".epub", ".doc", ".docx", ".xls", ".xlsx", ".ppt",
            ".pptx", ".odt", ".ods", ".odp" };

    public static void downloadMedia(final Context context, final String url) {
        if (context == null || url == null) {
            return;
        }

        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The title is null when URLUtil rejects the URL.
        request.setTitle(getUrlMediaFileName(url));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    public static String getEmbeddedPDFUrl(final String url) {
        // Uri.encode escapes the whole URL, slashes and colons included, so it fits as one query
        // value; for example, a/b.pdf becomes a%2Fb.pdf.
        return "https://" + EMBEDDED_PDF_VIEWER + Uri.encode(url);
    }

    public static String getUrlMediaFileName(final String url) {
        if (!URLUtil.isValidUrl(url)) {
            return null;
        }

        return url.substring(url.lastIndexOf('/') + 1, url.length());
    }

    public static boolean isMediaUrl(final String url) {
        boolean result = false;

        if (URLUtil.isValidUrl(url)) {
            for (int i = 0; i < MEDIA_EXT.length; i++) {
                // The match is case-sensitive, so .PDF is not recognised.
                if (url.endsWith(MEDIA_EXT[i])) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public static boolean isRawPDFUrl(final String url) {
        // Excludes URLs built by getEmbeddedPDFUrl, which also end in .pdf when the wrapped link
        // does.
        return URLUtil.isValidUrl(url) && url.endsWith(".pdf") && !url.contains(EMBEDDED_PDF_VIEWER);
    }

    public static boolean launchPDFViewer(final Context context, final String url) {
        boolean result = false;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setType alone would clear the data URI, so both are set together
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            context.startActivity(intent);
            result = true;
        } catch (ActivityNotFoundException e) {
            // Do nothing
        }

        return result;
    }
}
