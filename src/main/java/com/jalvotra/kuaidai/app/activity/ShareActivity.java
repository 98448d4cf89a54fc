/*
 * Offers six share targets, and each click builds share data and passes it to the matching
 * ShareHelper method. The Weixin friend, Moments, QQ and Qzone targets use shareContent, shareUrl
 * and appName. SMS and Sina use ShareHelper's default share data instead. loadShareContent runs at
 * creation and replaces shareContent when the server reports success with non-empty data. A share
 * tapped before that response uses the text from resources.
 */
package com.jalvotra.kuaidai.app.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;

import unnamed.AppFacade;
import unnamed.DeviceInfo2;
import unnamed.RequestCallback;
import unnamed.ShareHelper;
import unnamed.StringValidator;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    View shareSmsLayout;
    View shareWeixinLayout;
    View shareCircleLayout;
    View shareSinaLayout;
    View shareQqLayout;
    View shareQqZoneLayout;

    /**
     * Fixed address used as the link in the four shares built from shareContent.
     */
    private String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.jalvotra.kuaidai";
    /**
     * These initializers run when the object is constructed, before onCreate, and read strings
     * through DeviceInfo2.
     */
    private String appName = DeviceInfo2.getString(R.string.kuaidai);
    private String shareContent = DeviceInfo2.getString(R.string.share_content);

    private void setupTitleBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.setting_invite_friend, R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.white);
        getTitleBar().setBackgroundResource(R.color.white);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_blue_indicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        setupTitleBar();

        bindViews();
        loadShareContent();
    }

    private void bindViews() {
        shareSmsLayout = findView(R.id.llShareSMS);
        shareWeixinLayout = findView(R.id.llShareWeixin);
        shareCircleLayout = findView(R.id.llShareCircle);
        shareSinaLayout = findView(R.id.llShareSina);
        shareQqLayout = findView(R.id.llShareQQ);
        shareQqZoneLayout = findView(R.id.llShareQQZONE);

        shareSmsLayout.setOnClickListener(this);
        shareWeixinLayout.setOnClickListener(this);
        shareCircleLayout.setOnClickListener(this);
        shareQqLayout.setOnClickListener(this);
        shareQqZoneLayout.setOnClickListener(this);
        shareSinaLayout.setOnClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            // The back item finishes through the default back handling, then also passes the id to
            // the base menu handler.
            super.onBackPressed();
        }

        return super.onMenuItemClick(id);
    }

    public void shareSina() {
        // Default share data is used here, so text loaded from the server does not reach Sina or
        // SMS.
        ShareHelper.shareToSina(this, ShareHelper.buildDefaultShareData(this));
    }

    public void shareCircle() {
        ShareHelper.shareToWeixinMoments(this, ShareHelper.buildShareData(this, shareContent, shareUrl, appName));
    }

    public void shareWeixin() {
        ShareHelper.shareToWeixinFriend(this, ShareHelper.buildShareData(this, shareContent, shareUrl, appName));
    }

    public void shareSms() {
        ShareHelper.shareBySms(this, ShareHelper.buildDefaultShareData(this));
    }

    public void shareQqZone() {
        ShareHelper.shareToQzone(this, ShareHelper.buildShareData(this, shareContent, shareUrl, appName));
    }

    public void shareQq() {
        // The QQ button is routed to ShareHelper.shareToTencentWeibo.
        ShareHelper.shareToTencentWeibo(this, ShareHelper.buildShareData(this, shareContent, shareUrl, appName));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llShareQQ) {
            shareQq();
        } else if (id == R.id.llShareSMS) {
            shareSms();
        } else if (id == R.id.llShareSina) {
            shareSina();
        } else if (id == R.id.llShareWeixin) {
            shareWeixin();
        } else if (id == R.id.llShareQQZONE) {
            shareQqZone();
        } else if (id == R.id.llShareCircle) {
            shareCircle();
        }
    }

    public void loadShareContent() {
        AppFacade.getRemoteService().queryShareContent(new RequestCallback<String>() {

            @Override
            public String parseResponse(byte[] result) {
                // The bytes are decoded with the platform default charset.
                String s = new String(result);
                return s;
            }

            @Override
            public void onResponse(boolean httpOK, boolean noSignError, String resultData, String errorMsg) {
                // Only noSignError and a non-empty body are checked before the body is parsed as a
                // BaseResult holding a String.
                if (noSignError && !StringValidator.isEmpty(resultData)) {
                    BaseResult<String> bResult = ResponseParser.parseBaseResult(resultData, String.class);
                    if (bResult != null && bResult.isSuccess()) {
                        // Empty data keeps the current text, so a blank server answer never clears
                        // it.
                        if (!StringValidator.isEmpty(bResult.data)) {
                            shareContent = bResult.data;
                        }
                    }

                }
            }

        });
    }

}
