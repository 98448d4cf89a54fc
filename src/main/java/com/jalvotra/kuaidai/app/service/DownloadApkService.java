/*
 * Downloads one file over HTTP into the app's files directory, copying it through an 8 KB buffer
 * and broadcasting progress after each chunk. sendProgress gives every progress intent the same
 * action and limits it to this app's package, so only receivers inside the app get it. Any
 * exception deletes the partial file and broadcasts a cancel instead of the finish.
 */
package com.jalvotra.kuaidai.app.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.IoUtils;

/**
 * Downloads the package of a newer version (extras downloadUrl, downloadVersion) into the app's
 * files, telling the update dialog how far it got through com.jalvotra.kuaidai.action.PROGRESS
 * broadcasts: downloadTotalSize and downloadBytesWritten as it goes, then downloadFinish, or
 * downloadCancel when the download fails.
 */
public class DownloadApkService extends IntentService {

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("downloadUrl");
        // Example: downloadVersion "2.1" gives files/kuaidai_2.1.apk; a missing version
        // concatenates as "null", giving kuaidai_null.apk.
        File apk = new File(getFilesDir(), "kuaidai_" + intent.getStringExtra("downloadVersion") + ".apk");
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the server sends no length, and listeners then get
            // a total of -1.
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long written = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                written += n;
                // One broadcast per chunk, with a running total: a 20000-byte file read in full
                // 8192-byte chunks reports 8192, 16384, then 20000.
                sendProgress(new Intent().putExtra("downloadTotalSize", total).putExtra("downloadBytesWritten", written));
            }
            sendProgress(new Intent().putExtra("downloadFinish", true));
        } catch (Exception e) {
            // Removing the partial file means a failed download leaves no file under this
            // version's name.
            apk.delete();
            sendProgress(new Intent().putExtra("downloadCancel", true));
        } finally {
            // Both streams are closed whether the copy finished or failed; either may still be
            // null if the failure came before it was opened.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    private void sendProgress(Intent progress) {
        progress.setAction("com.jalvotra.kuaidai.action.PROGRESS");
        progress.setPackage(getPackageName());
        sendBroadcast(progress);
    }
}
