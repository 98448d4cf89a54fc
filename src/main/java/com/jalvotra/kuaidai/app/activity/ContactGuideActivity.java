/*
 * Shows a guide picture and a button that opens another app's activity, both taken from a
 * LaunchComponent passed as the "guide" extra. onCreate must look up the views before loadGuide,
 * which loads the picture with the universal image loader and wires the button. The button
 * launches the component by package and activity name. It then always closes this screen, even
 * when no component was passed or the launch fails.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.LaunchComponent;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ImageOptions;

public class ContactGuideActivity extends BaseActivity {
    private Button permissionButton;
    private ImageView guideImage;
    /**
     * Null when the intent has no guide extra. In that case no picture loads and the button only
     * finishes.
     */
    private LaunchComponent guideComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_guide);
        initViews();
        loadGuide();
        initActionBar();
    }

    private void initViews() {
        guideImage = (ImageView) findView(R.id.iv_contact_guide);
        permissionButton = (Button) findView(R.id.btn_permission_setting);
    }

    private void loadGuide() {
        Intent intent = getIntent();
        if (intent != null) {
            guideComponent = intent.getParcelableExtra("guide");
        }
        if (guideComponent != null) {
            ImageLoader.getInstance().displayImage(guideComponent.getPictureUrl(), guideImage, ImageOptions.getArgbOptions());
        }
        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nativeIntent = new Intent();
                if (guideComponent != null) {
                    // An explicit ComponentName targets one activity directly, so a missing target
                    // raises ActivityNotFoundException rather than showing a chooser.
                    nativeIntent.setComponent(new ComponentName(guideComponent.getPackageName(), guideComponent.getActivityName()));
                    try {
                        startActivity(nativeIntent);
                    } catch (ActivityNotFoundException e) {
                        // The named activity is not installed; just close this screen.
                    }
                }
                ContactGuideActivity.this.finish();
            }
        });
    }

    private void initActionBar() {
        getTitleBar().setTitleWithColor(getString(R.string.contact_title), R.color.globalTxtBlack);
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
        getTitleBar().setBarVisible(true);
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public boolean onMenuItemClick(int id) {
        // The back item only finishes this screen; the base handler still runs afterwards.
        if (id == R.id.backMenu) {
            this.finish();
        }
        return super.onMenuItemClick(id);
    }
}
