/*
 * Settings screen for feedback, rating the app in a store, two about pages and the app version.
 * Each row routes through onClick, which builds one Intent and starts it, showing a toast when no
 * activity can handle it.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.daidai.R;

import unnamed.AppFacade;
import unnamed.DeviceInfo2;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
    private View feedbackLayout;
    private View encourageLayout;
    private View aboutMeLayout;
    private View aboutTeamLayout;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_more);
        initActionBar();
        initViews();
    }

    private void initViews() {
        feedbackLayout = findView(R.id.feedback_layout);
        encourageLayout = findView(R.id.encourage_layout);
        aboutMeLayout = findView(R.id.about_me_layout);
        aboutTeamLayout = findView(R.id.about_team_layout);
        versionText = (TextView) findView(R.id.tv_version_num);
        // The version name from DeviceInfo2 is placed into the version_format string.
        versionText.setText(getString(R.string.version_format, DeviceInfo2.getVersionName()));
        feedbackLayout.setOnClickListener(this);
        encourageLayout.setOnClickListener(this);
        aboutMeLayout.setOnClickListener(this);
        aboutTeamLayout.setOnClickListener(this);
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.me_more, R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.color.global2_0BgBlue);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = null;
        if (id == R.id.feedback_layout) {
            intent = new Intent(this, FeedbackActivity.class);
        } else if (id == R.id.encourage_layout) {
            // The rating row opens the market details URI for this app's own package. When no
            // store app is installed, startActivity throws ActivityNotFoundException, which is
            // caught below.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (id == R.id.about_me_layout) {
            // The about pages open in LoanWebActivity without canClose, so no close item is shown
            // there.
            intent = new Intent(this, LoanWebActivity.class);
            intent.putExtra("kuai_dai_url", "https://portal.example/setting/about/product?from=ABOUT_PAGE");
        } else if (id == R.id.about_team_layout) {
            intent = new Intent(this, LoanWebActivity.class);
            intent.putExtra("kuai_dai_url", "https://portal.example/setting/about/group?from=ABOUT_PAGE");
        }

        // intent stays null for any view id not matched above, so such clicks do nothing. The
        // toast uses the rating failure text even when another row's start fails.
        if (null != intent) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppFacade.showToast(getString(R.string.encourage_fail));
            }
        }
    }
}
