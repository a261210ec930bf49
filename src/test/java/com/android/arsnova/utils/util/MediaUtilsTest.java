/*
 * Checks MediaUtils' URL rules: what counts as media and as a raw PDF, the embedded viewer form,
 * and the file name. It also checks two actions on an activity: queuing a download through
 * DownloadManager, and opening a PDF viewer only when one resolves.
 */
package com.android.arsnova.utils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Media helpers (job 21).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    static final String PDF = "https://example.com/docs/rules.pdf";

    @Test
    public void urlChecks() {
        // A full URL ending in a document extension counts as media; an HTML page does not, and
        // neither does a bare file name with no scheme.
        assertTrue(MediaUtils.isMediaUrl("https://example.com/sheet.xlsx"));
        assertFalse(MediaUtils.isMediaUrl("https://example.com/page.html"));
        assertFalse(MediaUtils.isMediaUrl("rules.pdf"));
        assertTrue(MediaUtils.isRawPDFUrl(PDF));
        // The embedded form puts the URL-encoded original into the gview query, and that form no
        // longer counts as a raw PDF.
        String embedded = MediaUtils.getEmbeddedPDFUrl(PDF);
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fexample.com%2Fdocs%2Frules.pdf", embedded);
        assertFalse(MediaUtils.isRawPDFUrl(embedded));
        // The name is the URL's last path segment; text that is not a URL gives null.
        assertEquals("rules.pdf", MediaUtils.getUrlMediaFileName(PDF));
        assertNull(MediaUtils.getUrlMediaFileName("no url"));
    }

    @Test
    public void downloadAndViewer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One request is queued for the PDF URL; a null URL queues nothing, as the unchanged count
        // shows.
        MediaUtils.downloadMedia(activity, PDF);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(Uri.parse(PDF), shadowOf(shadowOf(manager).getRequest(0)).getUri());
        MediaUtils.downloadMedia(activity, null);
        assertEquals(1, shadowOf(manager).getRequestCount());

        // Makes starting an unresolvable intent fail, so launchPDFViewer returns false until a
        // viewer is registered.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(MediaUtils.launchPDFViewer(activity, PDF));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.pdf";
        viewer.activityInfo.name = "com.example.pdf.View";
        // The registered intent must match what launchPDFViewer builds, ACTION_VIEW with this URL
        // and type application/pdf, for it to resolve.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(PDF), "application/pdf");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, viewer);
        assertTrue(MediaUtils.launchPDFViewer(activity, PDF));
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    }
}
