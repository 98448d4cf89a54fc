package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.kuaidai.app.activity.BindMobileActivity;
import com.jalvotra.kuaidai.app.activity.FeedbackActivity;
import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.lib.link.vo.bean.TDBroker;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBankLoginType;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkEntry;

import java.util.ArrayList;

/**
 * Opens the bind screens and the host's pages through their lanrovan:// links, and turns the
 * server's bank, broker and entry records into the data those links carry.
 */
public class Navigator {

    /**
     * Run by the bind module's set-up, before its first link. BaaSdk.init has registered the
     * module's own screens and the Application the login page; this registers the links that lead
     * from the bind screens to screens of the app: lanrovan://feedback opens the app's feedback
     * screen, lanrovan://verify_phone the screen that binds the user's mobile, which is what the
     * phone check before a broker binding asks about. The app holds no broker login, security
     * statement or password guide, so bind_broker, security_statement and password_guide stay
     * without a handler: their entries stay hidden or open nothing.
     */
    public static void initialize() {
        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context context, String url, Object data) {
                return new IntentResult(new Intent(context, FeedbackActivity.class));
            }
        }, "feedback", "lanrovan");
        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context context, String url, Object data) {
                // With the back arrow, as the app's own profile screen opens it.
                return new IntentResult(new Intent(context, BindMobileActivity.class).putExtra("arrow_show", true));
            }
        }, "verify_phone", "lanrovan");
    }

    /**
     * Starts the activity the link's provider gives, for a result when requestCode is 0 or more.
     * False when no provider gives one.
     */
    private static boolean open(Context context, String link, Object data, int requestCode) {
        Outcome outcome = LinkRouter.route(context, link, data);
        if (!(outcome.value instanceof IntentResult) || ((IntentResult) outcome.value).intent == null) {
            return false;
        }
        Intent intent = ((IntentResult) outcome.value).intent;
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }

    public static boolean openBindNbkBank(Context context, TDBindNbkBankData data) {
        return open(context, "lanrovan://bind_nbkbank", data, -1);
    }

    public static boolean openBindNbkBank(Activity activity, TDBindNbkBankData data, int requestCode) {
        return open(activity, "lanrovan://bind_nbkbank", data, requestCode);
    }

    public static boolean openBindTaoBao(Context context, TDBindTaoBaoData data) {
        return open(context, "lanrovan://bind_taobao", data, -1);
    }

    public static boolean openBindTaoBao(Activity activity, TDBindTaoBaoData data, int requestCode) {
        return open(activity, "lanrovan://bind_taobao", data, requestCode);
    }

    /**
     * The accounts manager's way to a login again of a bound entry: the same bind screens.
     */
    public static boolean startTaoBaoBind(Context context, TDBindTaoBaoData data) {
        return openBindTaoBao(context, data);
    }

    public static boolean startNbkBankBind(Context context, TDBindNbkBankData data) {
        return openBindNbkBank(context, data);
    }

    public static boolean openBindBroker(Context context, TDBindBrokerData data) {
        return open(context, "lanrovan://bind_broker", data, -1);
    }

    public static boolean openBindBroker(Activity activity, TDBindBrokerData data, int requestCode) {
        return open(activity, "lanrovan://bind_broker", data, requestCode);
    }

    public static boolean openBindBrokerForResult(Activity activity, TDBindBrokerData data, int requestCode) {
        return openBindBroker(activity, data, requestCode);
    }

    public static void openBindAccount(Context context) {
        open(context, "lanrovan://choose_bind", new TDChooseBindData(), -1);
    }

    /**
     * After a binding that hands nothing back: the bound accounts.
     */
    public static void openBindResult(Context context) {
        open(context, "lanrovan://assetAccountManage", new TDAssetAccMgrData(), -1);
    }

    public static void openPhoneVerify(Context context, TDVerifyPhoneData data) {
        open(context, "lanrovan://verify_phone", data, -1);
    }

    public static void openVerifyPhone(Context context, TDVerifyPhoneData data) {
        openPhoneVerify(context, data);
    }

    public static void openLogin(Context context) {
        open(context, "lanrovan://login", null, -1);
    }

    public static void openSecurityStatement(Context context) {
        open(context, "lanrovan://security_statement", null, -1);
    }

    public static void openFeedback(Context context) {
        open(context, "lanrovan://feedback", null, -1);
    }

    public static void openPasswordGuide(Context context) {
        open(context, "lanrovan://password_guide", null, -1);
    }

    public static void openWebPage(Context context, String url, String title) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void dispatch(Context context, String link, LinkResult result) {
        LinkRouter.route(context, link, result);
    }

    /**
     * Tells the app's receivers that the bound accounts changed.
     */
    public static void notifyBindChanged(Context context) {
        BroadcastHelper.send(context, "com.lanrovan.sdk.bindacc.userchanged");
    }

    public static TDNbkBank toNbkBank(BAANbkBank bank) {
        TDNbkBank data = new TDNbkBank();
        data.id = bank.bankId;
        data.name = bank.bankName;
        data.servicePhone = bank.phone;
        data.smsRequired = bank.hasSmsCaptcha;
        data.enabled = bank.isAvailable;
        data.loginTypes = new ArrayList<>();
        if (bank.loginTypes != null) {
            for (BAANbkBankLoginType type : bank.loginTypes) {
                TDNbkBankLoginType loginType = new TDNbkBankLoginType();
                loginType.id = type.type;
                loginType.accHint = type.accHint;
                loginType.pwdHint = type.pwdHint;
                loginType.parseRule = type.parseRule;
                // A type the server doesn't mark stays usable.
                loginType.enabled = type.isAvailable == null || type.isAvailable;
                data.loginTypes.add(loginType);
            }
        }
        return data;
    }

    /** toNbkBank under the names the bind screens use. */
    public static TDNbkBank toBankData(BAANbkBank bank) {
        return toNbkBank(bank);
    }

    public static TDNbkBank resolveBank(BAANbkBank bank) {
        return toNbkBank(bank);
    }

    public static TDNbkBank toLinkBank(BAANbkBank bank) {
        return toNbkBank(bank);
    }

    public static TDBroker resolveBroker(BAABroker broker) {
        return toLinkBroker(broker);
    }

    public static TDBroker toLinkBroker(BAABroker broker) {
        TDBroker data = new TDBroker();
        data.id = broker.brokerId;
        data.name = broker.name;
        return data;
    }

    public static TDNbkBankLoginInfo toEntryData(BAANbkEntry entry) {
        TDNbkBankLoginInfo data = new TDNbkBankLoginInfo();
        data.accountId = entry.mId;
        data.account = entry.entryName;
        data.loginTypeId = entry.nbkInputType;
        data.passwordSaved = entry.hasPwd;
        data.errorMessage = entry.errMsg;
        return data;
    }
}
