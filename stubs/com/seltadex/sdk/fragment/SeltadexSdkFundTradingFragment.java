// Stand-in for the fund-trading partner SDK's trading screen (com.seltadex.sdk), whose own code
// can't be had. It shows the fund its arguments name and an amount field (yuan to buy, shares to
// redeem). Confirming signs the user up with the SDK's server when the host holds no token
// (reporting the new token through onSdkEvtAuthorized), then places the order there. A placed order
// is reported through onSdkEvtBuySuccessed or onSdkEvtRedeemSuccessed and the SDK quits; a refused
// one through onSdkEvtNotHandled, its tag the server's message. The server is
// SeltadexSdkEnv.getServerURL(); it answers JSON {Code ("0" = ok), Message, ...}. Opening the
// screen checks the SDK's update manifest (logged); a refused order is also uploaded as a log
// record.
package com.seltadex.sdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltadex.sdk.ISeltadexSdkDataBridgeEx;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.bean.UpdateManifestBean;
import com.seltadex.sdk.data.bean.report.SeltadexSdkReportRecord;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;
import com.seltadex.sdk.data.service.SeltadexSdkDataServiceBase;
import com.seltadex.sdk.data.service.report.SeltadexSdkReportDataService;
import com.seltadex.sdk.data.service.update.SeltadexSdkGetUpdateManifestDataService;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.logging.SeltadexSdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SeltadexSdkFundTradingFragment extends Fragment {
    private static final ExecutorService network = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private ISeltadexSdkDataBridgeEx bridge;
    private SeltadexSdkFundTradingFunction function;
    private JsonObject param;
    private EditText amount;
    private TextView message;
    private View loading;

    public void setDataBridge(ISeltadexSdkDataBridgeEx bridge) {
        this.bridge = bridge;
    }

    /**
     * The stand-in shows its one page without animation.
     */
    public void setPageAnimation(Animation in, Animation out) {
    }

    /**
     * Called when the trade is done; the host closes the screen.
     */
    public void doQuitSdk() {
    }

    protected View getLoadingView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeltadexSdkGetUpdateManifestDataService manifest = SeltadexSdkGetUpdateManifestDataService.create(getActivity().getApplicationContext());
        manifest.setCallBack(new SeltadexSdkDataServiceBase.CallBack() {
            @Override
            public void onGetData(Object data, SeltadexSdkDataServiceBase service) {
                SeltadexSdkLogger.getInstance().log(Log.INFO, "SeltadexSdk", "manifest " + ((UpdateManifestBean) data).getVersion());
            }

            @Override
            public void onGetError(int errorCode, String message, Throwable error, SeltadexSdkDataServiceBase service) {
                SeltadexSdkLogger.getInstance().log(Log.WARN, "SeltadexSdk", "manifest " + errorCode + " " + message);
            }
        });
        manifest.get(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        function = SeltadexSdkFundTradingFunction.valueOf(getArguments().getString(SeltadexSdkFundTradingHelper.KEY_FUNCTION));
        param = JsonParser.parseString(getArguments().getString(SeltadexSdkFundTradingHelper.KEY_PARAM)).getAsJsonObject();

        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView fund = new TextView(getActivity());
        fund.setText(text("fundName") + " " + text("fundCode"));
        page.addView(fund);
        amount = new EditText(getActivity());
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amount.setHint(function == SeltadexSdkFundTradingFunction.Purchase ? "买入金额(元)" : "赎回份额");
        page.addView(amount);
        Button confirm = new Button(getActivity());
        confirm.setText(function == SeltadexSdkFundTradingFunction.Purchase ? "确认买入" : "确认赎回");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        page.addView(confirm);
        message = new TextView(getActivity());
        page.addView(message);
        loading = getLoadingView();
        if (loading != null) {
            loading.setVisibility(View.GONE);
            page.addView(loading);
        }
        return page;
    }

    private String text(String key) {
        return param.has(key) && !param.get(key).isJsonNull() ? param.get(key).getAsString() : "";
    }

    private void confirm() {
        final String value = amount.getText().toString();
        final String token = bridge.getAccessToken();
        final String secret = bridge.getAccessTokenSecret();
        final SeltadexSdkConsumerUserInfo user = bridge.getConsumerUserInfo();
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        network.execute(new Runnable() {
            @Override
            public void run() {
                String accessToken = token;
                String accessSecret = secret;
                JsonObject answer = null;
                if (accessToken == null) {
                    Map<String, String> form = new LinkedHashMap<>();
                    form.put("consumerKey", bridge.getConsumerKey());
                    form.put("consumerSecret", bridge.getConsumerSecret());
                    form.put("realName", user == null ? null : user.getRealName());
                    form.put("idNumber", user == null ? null : user.getIdNumber());
                    form.put("phoneNum", user == null ? null : user.getPhoneNum());
                    form.put("emailAddr", user == null ? null : user.getEmailAddr());
                    answer = post("/oauth/authorize", form);
                    if (ok(answer)) {
                        accessToken = answer.get("AccessToken").getAsString();
                        accessSecret = answer.get("AccessTokenSecret").getAsString();
                        final SeltadexSdkAuthorizedEventArgs authorized =
                                new SeltadexSdkAuthorizedEventArgs("authorized", accessToken, accessSecret);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                bridge.onSdkEvtAuthorized(authorized);
                            }
                        });
                    }
                }
                if (accessToken != null) {
                    Map<String, String> form = new LinkedHashMap<>();
                    form.put("accessToken", accessToken);
                    form.put("accessTokenSecret", accessSecret);
                    form.put("function", function.name());
                    form.put("param", param.toString());
                    form.put("amount", value);
                    answer = post(function == SeltadexSdkFundTradingFunction.Purchase ? "/trade/purchase" : "/trade/redeem", form);
                }
                final JsonObject result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onTraded(result);
                    }
                });
            }
        });
    }

    private void onTraded(JsonObject answer) {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (ok(answer)) {
            if (function == SeltadexSdkFundTradingFunction.Purchase) {
                bridge.onSdkEvtBuySuccessed(new SeltadexSdkBuyFundEventArgs(answer.get("Message").getAsString()));
            } else {
                bridge.onSdkEvtRedeemSuccessed(new SeltadexSdkRedeemFundEventArgs(answer.get("Message").getAsString()));
            }
            doQuitSdk();
        } else {
            String refusal = answer == null ? "网络异常，请稍后重试" : answer.get("Message").getAsString();
            message.setText(refusal);
            SeltadexSdkReportRecord record = new SeltadexSdkReportRecord();
            record.Client = getActivity().getPackageName();
            record.Logs = new ArrayList<>();
            record.appendLog(SeltadexSdkReportRecord.LogLevel.WARNING, function.name() + " " + text("fundCode") + ": " + refusal);
            SeltadexSdkReportDataService.create(getActivity().getApplicationContext()).send(record);
            bridge.onSdkEvtNotHandled(new SeltadexSdkEventArgs(refusal));
        }
    }

    private static boolean ok(JsonObject answer) {
        return answer != null && "0".equals(answer.get("Code").getAsString());
    }

    /**
     * The server's JSON answer, or null when it can't be reached or read.
     */
    private static JsonObject post(String path, Map<String, String> form) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (field.getValue() != null) {
                    body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                            .append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(SeltadexSdkEnv.getServerURL() + path).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
