/*
 * Turns a WacError into user feedback, picking the action from the type of the Volley error it
 * wraps. Server errors split into a maintenance notice and a generic service message. Business
 * errors split further by code, where some codes also launch the login link or call
 * BBSMainFragment.openChangeName and raise one of the two static flags. The flags are public and
 * static, and this class only ever sets them to true, so nothing here resets them. A null context
 * or a null error makes the call return at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalvotra.caimibbssdk.BBSMainFragment;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * 网络错误统一处理类
 */
public class NetworkErrorHandler {

    /** 是否因为登陆失效而跳转到登录页 */
    public static boolean loginExpired = false;

    /**
     * Raised after business code 5100 calls BBSMainFragment.openChangeName; like loginExpired, it
     * is never cleared in this class.
     */
    public static boolean showingMainFragment = false;

    /**
     * Tests run in a fixed order: ServerError first, then the message-or-known-type test, then a
     * generic failure toast. Example: a ServerError that carries message text still takes the
     * first branch, so that text is never shown.
     */
    public static void handleError(Context context,WacError wacError){

        if(context == null || wacError == null){
            return;
        }
        VolleyError volleyError = wacError.getVolleyError();
        NetworkResponse resp = volleyError.networkResponse;
        if (volleyError instanceof ServerError) {
            //服务端错误
            ServerError serverError = ((ServerError) volleyError);
            //判断是否维护
            if (MaintenanceUtils.isMaintenance(serverError)) {
                // Shows the text MaintenanceUtils extracts from the server error in place of the
                // generic service message.
                String maintenanceContent = MaintenanceUtils.getMaintenanceContent(
                        serverError);
                BbsUtils.showToast(context, maintenanceContent);
            } else {
                BbsUtils.showToast(context, context.getString(ResourceIds2.Strings
                                                                      .bbs_service_error));
            }
        } else if(!TextUtils.isEmpty(volleyError.getMessage()) || volleyError instanceof BusinessError
                || volleyError instanceof TimeoutError || volleyError instanceof ParseError
                || volleyError instanceof AuthFailureError || volleyError instanceof NoConnectionError) {
            // Every branch below runs when the error has a message or is one of the types listed
            // here. An error type not listed here then shows nothing.
            if (volleyError instanceof BusinessError) {
                // Codes 5005 and 5004 take the same three steps: the login-expired toast,
                // launching the login link, then setting loginExpired.
                if(((BusinessError) volleyError).getCode() == 5005){//登陆失效
                    BbsUtils.showToast(context,context.getResources().getString(ResourceIds2.Strings.bbs_LoginExpired));
                    LegacyLinkLauncher.launch(context,"lanrovan://login",null);
                    loginExpired = true;
                }
                else if(((BusinessError) volleyError).getCode() == 5004){//登陆失效
                    BbsUtils.showToast(context,context.getResources().getString(ResourceIds2.Strings.bbs_LoginExpired));
                    LegacyLinkLauncher.launch(context,"lanrovan://login",null);
                    loginExpired = true;
                }
                else if(((BusinessError) volleyError).getCode() == 5100){
                    // Code 5100 shows no toast; it only calls openChangeName and raises
                    // showingMainFragment.
                    BBSMainFragment.openChangeName(context);
                    showingMainFragment = true;
                }
                else if(((BusinessError) volleyError).getCode() == 500){//服务异常
                    // Code 500 shows the fixed server-wrong text and ignores the error's own
                    // message.
                    BbsUtils.showToast(context,context.getResources().getString(ResourceIds2.Strings.bbs_ServerWrong));

                }
                else {
                    // Any other code, including 0, shows the error's own message text, or the
                    // failure text when it has none.
                    BbsUtils.showToast(context, TextUtils.isEmpty(volleyError.getMessage())
                            ? context.getResources().getString(ResourceIds2.Strings.bbs_failure) : volleyError.getMessage());
                }
            } else if (volleyError instanceof TimeoutError) {
                BbsUtils.showToast(context, context.getString(ResourceIds2.Strings
                                                                      .bbs_timeout_error));
            } else if (volleyError instanceof ParseError) {
                BbsUtils.showToast(context, context.getString(ResourceIds2.Strings
                                                                      .bbs_parse_error));
            } else if (volleyError instanceof AuthFailureError) {
                BbsUtils.showToast(context, context.getString(ResourceIds2.Strings
                                                                      .bbs_auth_error));
            } else if (volleyError instanceof NoConnectionError) {
                // The offline text appears only when BbsUtils finds no network; a
                // NoConnectionError while a network is present reuses the timeout text.
                if (!BbsUtils.isNetworkAvailable(context)) {
                    BbsUtils.showToast(context, context.getString(
                            ResourceIds2.Strings.bbs_offline_error));
                } else {
                    BbsUtils.showToast(context, context.getString(
                            ResourceIds2.Strings.bbs_timeout_error));
                }
            }
        }else{
            // Other errors of an unlisted type that carry no message end up here.
            BbsUtils.showToast(context,context.getResources().getString(ResourceIds2.Strings.bbs_failure));
        }
    }
}
