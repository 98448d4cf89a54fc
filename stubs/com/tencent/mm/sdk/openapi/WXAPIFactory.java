// Stand-in for the chat app's SDK (com.tencent.mm.sdk), which no registry reached here serves.
// The API it makes plays the chat app itself, on this device and with no network: it takes a
// request as the chat app would (refusing one the chat app would refuse), the user agrees, and
// the answer comes back as the chat app sends it, by starting the app's own ".wxapi.WXEntryActivity",
// whose handleIntent hands it to the app's IWXAPIEventHandler. A sign-in is answered with a fresh
// one-time code, which the chat app's server (the stand-in server's PlatformArea) takes once.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WXAPIFactory {
    /** Each sign-in code given and not yet taken, with the app id it was given to. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();

    private WXAPIFactory() {
    }

    /** For the chat app's server: true once for a code given to appId, false for any other code. */
    public static boolean takeCode(String appId, String code) {
        return code != null && appId != null && appId.equals(codes.remove(code));
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new ChatApp(context.getApplicationContext());
    }

    private static final class ChatApp implements IWXAPI {
        private static final String APP_ID = "wx_app_id";
        private static final String ERR_CODE = "wx_err_code";
        private static final String TRANSACTION = "wx_transaction";
        private static final String CODE = "wx_auth_code";
        private static final String STATE = "wx_auth_state";

        private final Context context;
        private String appId;

        ChatApp(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            ComponentName entry = entryActivity();
            if (appId == null || req == null || !req.checkArgs() || entry == null) {
                return false;
            }
            Intent answer = new Intent().setComponent(entry).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(APP_ID, appId).putExtra(TRANSACTION, req.transaction)
                    .putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
            if (req instanceof SendAuth.Req) {
                String code = UUID.randomUUID().toString().replace("-", "");
                codes.put(code, appId);
                answer.putExtra(CODE, code).putExtra(STATE, ((SendAuth.Req) req).state);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || appId == null || !appId.equals(intent.getStringExtra(APP_ID))) {
                return false;
            }
            BaseResp resp;
            if (intent.hasExtra(CODE)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                auth.state = intent.getStringExtra(STATE);
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        /** The app's activity that the chat app answers to, as the chat app finds it: by its name. */
        private ComponentName entryActivity() {
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    if (info.name.endsWith(".wxapi.WXEntryActivity")) {
                        return new ComponentName(info.packageName, info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            return null;
        }
    }
}
