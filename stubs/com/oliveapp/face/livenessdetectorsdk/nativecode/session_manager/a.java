// Stand-in for the face-liveness SDK (com.oliveapp), a device SDK with native code that no
// registry reached here serves: the image kept for verification when an action passed.
package com.oliveapp.face.livenessdetectorsdk.nativecode.session_manager;

public class a {
    private final int width;
    private final int height;
    private int[] pixels;

    a(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /** The width. */
    public int b() {
        return width;
    }

    /** The height. */
    public int c() {
        return height;
    }

    /** The ARGB pixels, row by row; null once released. */
    public int[] d() {
        return pixels;
    }

    /** Releases the pixels. */
    public void e() {
        pixels = null;
    }
}
