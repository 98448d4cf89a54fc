// Stand-in for the face-liveness SDK (com.oliveapp), a device SDK with native code that no
// registry reached here serves: how a camera frame becomes the image kept for verification. The
// frame is turned upright by the rotation, mirrored if asked, and the middle part of its width
// (cropWidthPercent, moved down by verticalOffsetPercent of the height) is scaled to the target size.
package com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager;

public class ImageForVerifyConf {
    int frameWidth;
    int frameHeight;
    final int targetWidth;
    final int targetHeight;
    final float cropWidthPercent;
    final float verticalOffsetPercent;
    int rotation;
    final int maxFrameCount;
    final boolean mirrored;

    public ImageForVerifyConf(int frameWidth, int frameHeight, int targetWidth, int targetHeight,
            float cropWidthPercent, float verticalOffsetPercent, int preRotationDegree,
            int maxFrameCount, boolean mirrored) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.cropWidthPercent = cropWidthPercent;
        this.verticalOffsetPercent = verticalOffsetPercent;
        this.rotation = preRotationDegree;
        this.maxFrameCount = maxFrameCount;
        this.mirrored = mirrored;
    }

    /** Sets the frame width. */
    public void a(int width) {
        frameWidth = width;
    }

    /** Sets the frame height. */
    public void b(int height) {
        frameHeight = height;
    }

    /** Sets the rotation, in degrees clockwise, that turns a frame upright. */
    public void c(int degrees) {
        rotation = degrees;
    }

    /** The verification image of an NV21 frame, as ARGB pixels of the target size. */
    int[] verifyImage(byte[] nv21) {
        int w = frameWidth, h = frameHeight;
        boolean quarter = rotation == 90 || rotation == 270;
        int uprightW = quarter ? h : w, uprightH = quarter ? w : h;
        float cropW = cropWidthPercent * uprightW;
        float cropH = Math.min(uprightH, cropW * targetHeight / targetWidth);
        float left = (uprightW - cropW) / 2;
        float top = Math.min(uprightH - cropH, (uprightH - cropH) / 2 + verticalOffsetPercent * uprightH);
        int[] argb = new int[targetWidth * targetHeight];
        for (int ty = 0; ty < targetHeight; ty++) {
            for (int tx = 0; tx < targetWidth; tx++) {
                int ux = (int) (left + (tx + 0.5f) * cropW / targetWidth);
                int uy = (int) (top + (ty + 0.5f) * cropH / targetHeight);
                if (mirrored) {
                    ux = uprightW - 1 - ux;
                }
                int x, y;
                switch (rotation) {
                    case 90: x = uy; y = h - 1 - ux; break;
                    case 180: x = w - 1 - ux; y = h - 1 - uy; break;
                    case 270: x = w - 1 - uy; y = ux; break;
                    default: x = ux; y = uy; break;
                }
                argb[ty * targetWidth + tx] = pixel(nv21, w, h, x, y);
            }
        }
        return argb;
    }

    /** ARGB of the NV21 frame's pixel at (x, y). */
    static int pixel(byte[] nv21, int w, int h, int x, int y) {
        int luma = nv21[y * w + x] & 0xff;
        int uv = w * h + (y / 2) * w + (x & ~1);
        int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
        int r = clamp(luma + 1.402f * v), g = clamp(luma - 0.344f * u - 0.714f * v), b = clamp(luma + 1.772f * u);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
