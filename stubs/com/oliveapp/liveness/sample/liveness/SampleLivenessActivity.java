// Stand-in for the face-liveness SDK's sample screen (com.oliveapp), which the app opens for the
// face check: it runs the app's LivenessController on the SDK camera's preview, whose pictures are
// the image files in the "pictures" extra, and on a pass goes on to the app's validation screen.
// Without pictures, or when the check fails, it ends cancelled.
package com.oliveapp.liveness.sample.liveness;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.jalvotra.kuaidai.app.activity.OCRPreviewActiviy;
import com.oliveapp.camerasdk.CameraManager;

import java.io.IOException;

import unnamed.ControllerConfig;
import unnamed.DecodedPair;
import unnamed.DetectorConfig;
import unnamed.FaceFrame;
import unnamed.LivenessController;
import unnamed.SessionCallback;

public class SampleLivenessActivity extends Activity implements SessionCallback {
    private LivenessController controller;
    private CameraManager camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText("请正对屏幕，按提示做动作");
        setContentView(hint);
        controller = new LivenessController(new ControllerConfig(), this, null, new DetectorConfig(), this, new Handler());
    }

    @Override
    public void onSuccess() {
        String[] pictures = getIntent().getStringArrayExtra("pictures");
        try {
            camera = new CameraManager(pictures == null ? new String[0] : pictures);
        } catch (IOException e) {
            end(false);
            return;
        }
        controller.advanceState();
        camera.setPreviewDataCallback(controller);
        camera.startPreview();
    }

    @Override
    public void onError(Exception e) {
        end(false);
    }

    @Override
    public void onPrestartFrameDetected(FaceFrame faceFrame, int remainTime) {
    }

    @Override
    public void onPrestartSuccess(DecodedPair pair) {
    }

    @Override
    public void onLivenessSuccess(DecodedPair pair) {
        end(true);
    }

    @Override
    public void onLivenessFail(int errorCode, DecodedPair pair) {
        end(false);
    }

    @Override
    public void onFaceRect(int left, int top, int right, int bottom) {
    }

    @Override
    public void onFaceRectClear(int left, int top, int right, int bottom) {
    }

    private void end(boolean passed) {
        if (passed) {
            OCRPreviewActiviy.startValidation(this);
        }
        setResult(passed ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.stopPreview();
        }
        controller.release();
        super.onDestroy();
    }
}
