// Stand-in for the face-liveness SDK's sample capture screen (com.oliveapp), which the app opens
// to photograph the ID card ("capture_mode" 0 or 1): it takes the first picture the SDK camera's
// preview gives (the image files in the "pictures" extra) and goes on to the app's validation
// screen. Without pictures it ends cancelled.
package com.oliveapp.liveness.sample.register;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvotra.kuaidai.app.activity.OCRPreviewActiviy;
import com.oliveapp.camerasdk.CameraManager;

import java.io.IOException;

public class SampleImageCaptureActivity extends Activity implements CameraManager.CameraPreviewDataCallback {
    private CameraManager camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText(getIntent().getIntExtra("capture_mode", 0) == 0 ? "请拍摄身份证正面" : "请拍摄身份证反面");
        setContentView(hint);
        String[] pictures = getIntent().getStringArrayExtra("pictures");
        try {
            camera = new CameraManager(pictures == null ? new String[0] : pictures);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        camera.setPreviewDataCallback(this);
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, CameraManager.CameraProxy cameraInstance, int cameraState) {
        camera.setPreviewDataCallback(null);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OCRPreviewActiviy.startValidation(SampleImageCaptureActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.stopPreview();
        }
        super.onDestroy();
    }
}
