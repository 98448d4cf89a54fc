// Stand-in for the camera SDK of the face-liveness SDK (com.oliveapp), a device SDK that no
// registry reached here serves. Its camera films the pictures in the image files the caller gives:
// once started, its preview hands them in turn, as NV21 frames of the first picture's size, to the
// CameraPreviewDataCallback, about 30 a second, until stopped.
package com.oliveapp.camerasdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraManager {
    private static final int PREVIEWING = 1;
    private static final long FRAME_MS = 33;

    private final List<byte[]> frames = new ArrayList<>();
    private final CameraProxy camera;
    private CameraPreviewDataCallback callback;
    private Thread preview;

    public interface CameraPreviewDataCallback {
        void onPreviewFrame(byte[] data, CameraProxy camera, int cameraState);
    }

    /** The camera as the preview callback sees it. */
    public static class CameraProxy {
        private final Camera.Parameters parameters;

        CameraProxy(int width, int height) {
            parameters = Camera.getEmptyParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.setPreviewSize(width, height);
        }

        public Camera.Parameters getParameters() {
            return parameters;
        }
    }

    public CameraManager(String... imagePaths) throws IOException {
        int width = 0, height = 0;
        for (String path : imagePaths) {
            Bitmap picture = BitmapFactory.decodeFile(path);
            if (picture == null) {
                throw new IOException("not a picture: " + path);
            }
            if (width == 0) {
                width = picture.getWidth() & ~1;
                height = picture.getHeight() & ~1;
            }
            frames.add(nv21(Bitmap.createScaledBitmap(picture, width, height, true)));
        }
        if (frames.isEmpty()) {
            throw new IOException("no picture to film");
        }
        camera = new CameraProxy(width, height);
    }

    public void setPreviewDataCallback(CameraPreviewDataCallback callback) {
        this.callback = callback;
    }

    public synchronized void startPreview() {
        if (preview != null) {
            return;
        }
        preview = new Thread("CameraPreview") {
            @Override
            public void run() {
                for (int i = 0; !isInterrupted(); i++) {
                    CameraPreviewDataCallback target = callback;
                    if (target != null) {
                        target.onPreviewFrame(frames.get(i % frames.size()).clone(), camera, PREVIEWING);
                    }
                    try {
                        Thread.sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        preview.start();
    }

    public synchronized void stopPreview() {
        if (preview != null) {
            preview.interrupt();
            preview = null;
        }
    }

    /** The picture as an NV21 frame: its luma plane, then V and U for each 2x2 block. */
    private static byte[] nv21(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                frame[y * w + x] = (byte) Math.round(0.299f * r + 0.587f * g + 0.114f * b);
                if (y % 2 == 0 && x % 2 == 0) {
                    int uv = w * h + (y / 2) * w + x;
                    frame[uv] = (byte) clamp(0.5f * r - 0.419f * g - 0.081f * b + 128);
                    frame[uv + 1] = (byte) clamp(-0.169f * r - 0.331f * g + 0.5f * b + 128);
                }
            }
        }
        return frame;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
