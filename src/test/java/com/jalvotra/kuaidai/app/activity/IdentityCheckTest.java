package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.Screens;
import com.oliveapp.liveness.sample.liveness.SampleLivenessActivity;
import com.oliveapp.liveness.sample.register.SampleImageCaptureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.IdentArea;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * The identity check from its preview: the server names the check a loan asks for (face
 * liveness, or a photo of the ID card), the check runs on the camera's pictures, and a pass goes
 * on to the loan's validation screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Instrumented so that its System.loadLibrary of the vendor's native library is a no-op here.
@Config(instrumentedPackages = "unnamed.LivenessDetector")
public class IdentityCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A face-like picture: half dark, half light, the sides swapped when turned. */
    private String picture(String name, boolean turned) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(turned ? Color.BLACK : Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(turned ? Color.WHITE : Color.BLACK);
        canvas.drawRect(0, 0, 32, 48, paint);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static ShadowActivity.IntentForResult start(OCRPreviewActiviy preview) throws Exception {
        preview.findViewById(R.id.ocrpre_start_btn).performClick();
        StubSites.await(() -> shadowOf(preview).peekNextStartedActivityForResult() != null);
        return shadowOf(preview).getNextStartedActivityForResult();
    }

    private static OCRPreviewActiviy preview(String aid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OCRPreviewActiviy.class)
                .putExtra("aid", aid).putExtra("loanName", "快贷");
        return Robolectric.buildActivity(OCRPreviewActiviy.class, intent).setup().get();
    }

    @Test
    public void checkPassesOnToValidation() throws Exception {
        OCRPreviewActiviy preview = preview("11");
        assertTrue(Screens.capture(preview, "ocr_preview").contains("开始认证"));
        ShadowActivity.IntentForResult liveness = start(preview);
        assertEquals(SampleLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        assertEquals(1012, liveness.requestCode);

        liveness.intent.putExtra("pictures", new String[]{picture("front.png", false), picture("turned.png", true)});
        ActivityController<SampleLivenessActivity> running = Robolectric.buildActivity(SampleLivenessActivity.class, liveness.intent).setup();
        SampleLivenessActivity check = running.get();
        try {
            StubSites.await(check::isFinishing);
        } finally {
            running.destroy();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        Intent validation = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(ValidationActivity.class.getName(), validation.getComponent().getClassName());
        assertEquals("1", validation.getStringExtra("type"));
        assertEquals("11", validation.getStringExtra("aid"));

        shadowOf(preview).receiveResult(liveness.intent, Activity.RESULT_OK, null);
        assertTrue(preview.isFinishing());

        // A loan that asks for a photo of the front of the ID card opens the capture screen.
        server.store().area(IdentArea.State.class).modes.put("12", "0");
        ShadowActivity.IntentForResult capture = start(preview("12"));
        assertEquals(SampleImageCaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(0, capture.intent.getIntExtra("capture_mode", -1));
    }
}
