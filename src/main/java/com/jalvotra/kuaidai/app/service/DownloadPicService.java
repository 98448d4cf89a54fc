/*
 * Downloads each URL in "tokens" to a photo file and makes a size-capped thumbnail beside it. It
 * then stores two rows per slot, one for the photo and one for the thumbnail, both marked SUCCESSS
 * and carrying the URL as their token. Events are posted to the bus before the first slot and
 * after the last one. A failed slot marks the whole run as failed, but the loop still tries every
 * later slot.
 */
package com.jalvotra.kuaidai.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import unnamed.AppFacade;
import unnamed.BitmapUtils;
import unnamed.FileSizeUtil;
import unnamed.FileUtil2;
import unnamed.FileUtils;
import unnamed.ImageConfig;
import unnamed.IndexHolder;
import unnamed.IoUtils;
import unnamed.PhotoInfoRepository;

/**
 * Fetches the validation photos the server keeps for a loan (extras "type", "aid", "tokens": the
 * photos' URLs, in slot order) into local files and rows, a thumbnail beside each, as uploaded
 * photos. Tells the event bus when it starts (DOWNLOADING) and ends (DOWNLOAD_FINISH, or
 * DOWNLOAD_FAILE when a photo couldn't be had).
 */
public class DownloadPicService extends IntentService {

    public DownloadPicService() {
        super("DownloadPicService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppFacade.getEventBus().post(new IndexHolder(PhotoState.DOWNLOADING));
        List<String> tokens = intent.getStringArrayListExtra("tokens");
        int state = PhotoState.DOWNLOAD_FINISH;
        for (int i = 0; i < tokens.size(); i++) {
            // Example: type "1", aid "A7", slot 0 gives 1_A7_0.jpg and 1_A7_0thumbnails.jpg, with
            // no separator before "thumbnails".
            String name = intent.getStringExtra("type") + "_" + intent.getStringExtra("aid") + "_" + i;
            File photo = FileUtil2.getPhotoFile(name + ".jpg");
            File thumbnail = FileUtil2.getPhotoFile(name + "thumbnails.jpg");
            // Because of the short-circuit, the thumbnail is only made after a successful fetch; a
            // failed compression also fails the slot and stores no rows, though the fetched photo
            // file stays on disk.
            if (!fetch(tokens.get(i), photo) || !FileSizeUtil.compressToFile(BitmapUtils.loadBitmap(photo.getAbsolutePath()),
                    thumbnail.getAbsolutePath(), ImageConfig.THUMBNAIL_MAX_KB * 1024)) {
                state = PhotoState.DOWNLOAD_FAILE;
                continue;
            }
            // The URL becomes the token of both rows, and the slot index becomes their position.
            keep(intent, i, tokens.get(i), photo, false);
            keep(intent, i, tokens.get(i), thumbnail, true);
        }
        AppFacade.getEventBus().post(new IndexHolder(state));
    }

    private static boolean fetch(String url, File file) {
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // Reads the whole response into memory before writing it; returns false on an
            // IOException or when the write reports failure.
            return FileUtils.writeBytesToFile(FileUtils.readStreamBytes(in), file);
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private static void keep(Intent intent, int position, String token, File file, boolean isThumbnail) {
        // Clears any rows for this path before saving, so fetching the same slot again replaces
        // its row instead of adding a second one.
        PhotoInfoRepository.getInstance().deleteByPath(file.getAbsolutePath());
        PhotoInfoRepository.getInstance().saveInfo(new DBeanPhotoInfo(null, file.getAbsolutePath(), file.getName(),
                intent.getStringExtra("type"), intent.getStringExtra("aid"), token, PhotoState.SUCCESSS, position, isThumbnail));
    }
}
