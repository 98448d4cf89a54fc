package com.jalvotra.kuaidai.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * For tests and the start: prints the visible texts of a screen or dialog and writes a PNG of its
 * window to target/screens/NAME.png (the test class needs @GraphicsMode(NATIVE) for a real
 * picture).
 */
public final class Screens {

    private Screens() {
    }

    public static List<String> capture(Activity activity, String name) throws Exception {
        return capture(activity.getWindow().getDecorView(), name);
    }

    public static List<String> capture(Dialog dialog, String name) throws Exception {
        return capture(dialog.getWindow().getDecorView(), name);
    }

    /**
     * The texts of the TextViews (buttons included) under root that show on the screen, in
     * layout order: pages scrolled out of sight are left out.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static List<String> capture(View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Drawing first also ends scrolls that are under way, so the texts are the drawn ones.
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root);
        System.out.println("== " + name + " ==");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
