package com.jalvotra.kuaidai.wxapi;

import com.soltabex.share.activity.WXBaseActivity;

/**
 * 微信回调的Activity
 * 
 */
public class WXEntryActivity extends WXBaseActivity {
}
