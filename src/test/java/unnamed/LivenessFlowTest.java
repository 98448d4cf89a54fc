package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.oliveapp.camerasdk.CameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The face liveness check: the controller runs its prestart and its three actions on camera frames
 * filmed from two pictures (a face that turns), and hands back the pictures kept for verification.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Instrumented so that its System.loadLibrary of the vendor's native library is a no-op here.
@Config(instrumentedPackages = "unnamed.LivenessDetector")
public class LivenessFlowTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private DecodedPair passed;

    private String picture(String name, boolean darkLeft) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(darkLeft ? Color.WHITE : Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(darkLeft ? Color.BLACK : Color.WHITE);
        canvas.drawRect(0, 0, 32, 48, paint);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 300 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    @Test
    public void passesOnAFaceThatMoves() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LivenessController controller = new LivenessController(new ControllerConfig(), new SessionCallback() {
            public void onSuccess() { events.add("ready"); }
            public void onError(Exception e) { events.add("error " + e); }
            public void onPrestartFrameDetected(FaceFrame faceFrame, int remainTime) { }
            public void onPrestartSuccess(DecodedPair pair) { events.add("prestart"); }
            public void onLivenessSuccess(DecodedPair pair) { passed = pair; events.add("passed"); }
            public void onLivenessFail(int errorCode, DecodedPair pair) { events.add("failed " + errorCode); }
            public void onFaceRect(int left, int top, int right, int bottom) { }
            public void onFaceRectClear(int left, int top, int right, int bottom) { }
        }, null, new DetectorConfig(), activity, new Handler(Looper.getMainLooper()));
        waitFor("ready");
        controller.advanceState();
        assertEquals(1, controller.getState());

        CameraManager camera = new CameraManager(picture("front.png", true), picture("turned.png", false));
        camera.setPreviewDataCallback(controller);
        camera.startPreview();
        try {
            waitFor("passed");
        } finally {
            camera.stopPreview();
            controller.release();
        }
        assertEquals("[ready, prestart, passed]", events.toString());
        assertEquals(2, controller.getState());
        JSONObject verification = new JSONObject(new String(passed.secondBytes, "UTF-8"));
        assertEquals(3, verification.getJSONObject("images").getJSONArray("jpeg_list").length());
    }
}
