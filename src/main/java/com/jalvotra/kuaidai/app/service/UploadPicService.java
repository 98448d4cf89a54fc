/*
 * Hands one photo file, with its EXIF data, to a PhotoUploader and reacts to the uploader's three
 * callbacks. Each callback writes a state, and a token where there is one, to the photo's row and
 * to the thumbnail row at the same slot. Only success and failure post an event to the bus; the
 * "taken" step only updates the rows.
 */
package com.jalvotra.kuaidai.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.TakePicParameter;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.io.File;

import unnamed.AppFacade;
import unnamed.ExifReader;
import unnamed.IndexHolder;
import unnamed.PhotoInfoRepository;
import unnamed.PhotoUploader;

/**
 * Uploads one validation photo (extras "file_path", "takeparameter", "pos"). The photo's rows, its
 * own and its thumbnail's at slot "pos", follow the upload's state, and keep the server's answer
 * as their token. The outcome goes out on the event bus as an IndexHolder(PhotoState).
 */
public class UploadPicService extends IntentService {

    public UploadPicService() {
        super("UploadPicService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The slot index defaults to 0 when absent; it selects which thumbnail row follows the
        // photo's state.
        final int position = intent.getIntExtra("pos", 0);
        PhotoUploader uploader = new PhotoUploader(new File(intent.getStringExtra("file_path")));
        // The EXIF data is read from the same path that is being uploaded.
        uploader.setPicInfo(ExifReader.readPicInfo(intent.getStringExtra("file_path")));
        uploader.setListener(new PhotoUploader.PhotoUploadListener() {
            @Override
            public void onPhotoTaken(String filePath) {
                // Marks the rows as uploading and clears any earlier token.
                keep(filePath, position, null, PhotoState.UPLOADING);
            }

            @Override
            public void onUploadSuccess(String filePath, String url) {
                // On success the returned URL is stored as the token of both rows.
                keep(filePath, position, url, PhotoState.SUCCESSS);
                AppFacade.getEventBus().post(new IndexHolder(PhotoState.SUCCESSS));
            }

            @Override
            public void onUploadFailure(String filePath, String errorMessage) {
                keep(filePath, position, null, PhotoState.FAILE);
                AppFacade.getEventBus().post(new IndexHolder(PhotoState.FAILE));
            }
        });
        uploader.upload((TakePicParameter) intent.getSerializableExtra("takeparameter"));
    }

    /**
     * Updates the photo row by path, then loads it to find its type and aid. Among that loan's
     * thumbnails it updates only the ones whose position matches. If no row has this path, the
     * thumbnails stay as they were. Example: slot 2 of type "1" changes only the type "1"
     * thumbnail at position 2.
     */
    private static void keep(String path, int position, String token, int state) {
        PhotoInfoRepository repository = PhotoInfoRepository.getInstance();
        repository.updateStatusAndToken(path, token, state);
        DBeanPhotoInfo photo = repository.findByPath(path);
        if (photo != null) {
            for (DBeanPhotoInfo thumbnail : repository.queryPhotos(photo.getType(), photo.getAid(), true)) {
                if (thumbnail.getPosition() == position) {
                    repository.updateStatusAndToken(thumbnail.getPath(), token, state);
                }
            }
        }
    }
}
