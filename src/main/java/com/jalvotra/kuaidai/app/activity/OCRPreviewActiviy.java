/*
 * Intro screen for identity verification. Pressing start asks the server which capture flow
 * applies, then opens a document capture screen in one of two modes or a liveness check. The aid
 * and loan name from the launching intent are kept in static fields, so the static
 * startValidation, callable from other activities, can pass the same aid to ValidationActivity. A
 * progress dialog covers the request, and back dismisses the dialog and cancels the request. When
 * any launched screen returns, this activity finishes.
 */
package com.jalvotra.kuaidai.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;
import com.oliveapp.liveness.sample.liveness.SampleLivenessActivity;
import com.oliveapp.liveness.sample.register.SampleImageCaptureActivity;

import unnamed.StatsReporter;
import unnamed.AppFacade;
import unnamed.LoadingDialog4;
import unnamed.RequestCallback;
import unnamed.StringValidator;

public class OCRPreviewActiviy extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so all instances share it, and only startOcrVerify sets it; it stays null until the
     * first start press in the process.
     */
    public static String aid;
    public static String loanName;
    private LoadingDialog4 progressDialog = null;
    /**
     * The last request from startOcrVerify, kept so onBackPressed can cancel it.
     */
    private Request request = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrpreview);
        initActionBar();
        initViews();
    }

    private void initViews() {
        TextView tv_tip = (TextView) findView(R.id.ocrpre_tip);
        tv_tip.setText(Html.fromHtml(getString(R.string.ocrpre_tip)));
        findView(R.id.ocrpre_start_btn).setOnClickListener(this);
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitleWithColor(getString(R.string.title_activity_ocrpreview_activiy), R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.white);
        getTitleBar().setBackgroundResource(R.color.white);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
    }


    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            onBackPressed();
        }
        return super.onMenuItemClick(id);
    }

    @Override
    public void onBackPressed() {
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
            // Dropping the reference makes the next showProgressDialog build a fresh dialog.
            progressDialog=null;
        }

        if (request !=null){
            request.cancel();
        }
        super.onBackPressed();
    }

    private void startOcrVerify() {
        if (getIntent() != null) {
            aid = getIntent().getStringExtra("aid");
            loanName = getIntent().getStringExtra("loanName");
            showProgressDialog();
            // The returned request is stored for cancellation. The callback receives the body
            // decoded in the default charset.
            request = getImageLoader().fetch(loanName, aid, new RequestCallback<String>() {
                @Override
                public String parseResponse(byte[] content) {
                    return new String(content);
                }

                @Override
                public void onResult(boolean fromCache, boolean success, String response, String errorMsg) {
                    // The dialog is dismissed first, for every outcome including failure.
                    dismissProgressDialog();
                    if (success) {
                        if (!StringValidator.isEmpty(response)) {
                            BaseResult<String> entity = ResponseParser.parseBaseResult(response, String.class);
                            Intent intent = null;
                            // entity.data picks the flow: "0" and "1" open
                            // SampleImageCaptureActivity with capture_mode 0 or 1, and "2" opens
                            // SampleLivenessActivity. Any other value, including null, starts
                            // nothing and the user stays here. Each launched flow also reports its
                            // own stats event.
                            if ("0".equals(entity.data)) {
                                intent = new Intent(OCRPreviewActiviy.this, SampleImageCaptureActivity.class);
                                intent.putExtra("capture_mode", 0);
                                new StatsReporter().reportEvent(6844);
                            } else if ("1".equals(entity.data)) {
                                intent = new Intent(OCRPreviewActiviy.this, SampleImageCaptureActivity.class);
                                intent.putExtra("capture_mode", 1);
                                new StatsReporter().reportEvent(6844);
                            } else if ("2".equals(entity.data)) {
                                intent = new Intent(OCRPreviewActiviy.this, SampleLivenessActivity.class);
                                new StatsReporter().reportEvent(6845);
                            }

                            // No screen is started from an activity that is already closing, for
                            // example after back was pressed while the request ran. Request code
                            // 1012 is the same one startValidation uses.
                            if (!isFinishing() && intent != null) {
                                startActivityForResult(intent, 1012);
                            }
                        }
                    } else {
                        AppFacade.showToast(errorMsg);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ocrpre_start_btn) {
            startOcrVerify();
        }
    }

    public void showProgressDialog() {
        try {
            // A finishing activity cannot host a dialog window, so the reference is cleared and
            // nothing is shown. Exceptions from building or showing the dialog are printed and
            // ignored.
            if (isFinishing()) {
                progressDialog = null;
            } else {
                // Built once and reused across presses. Touches outside the dialog do not close
                // it.
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog4(getContext());
                    progressDialog.setMessage(getString(R.string.dig_main_content));
                    progressDialog.setSpinning(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_colorful_anim));
                }

                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only a finishing activity drops the reference; otherwise the dialog is kept for
                // the next show.
                progressDialog = null;
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the static aid, so it passes whatever the last startOcrVerify read. A null or finishing
     * act is ignored; otherwise type "1" and request code 1012 go to ValidationActivity.
     */
    public static void startValidation(Activity act) {
        if (act != null && !act.isFinishing()) {
            Intent intent = new Intent(act, ValidationActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("aid", aid);
            act.startActivityForResult(intent, 1012);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any request code and result, including cancellation, so returning from any
        // capture screen closes this intro.
        finish();
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }


}
