package com.lanrovan.sdk.bindacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDChooseBindData1;
import com.lanrovan.sdk.bindacc.app.activity.BAAAccountsMgrActivity;
import com.lanrovan.sdk.bindacc.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.bindacc.app.activity.NbkLoginTrackActivity;
import com.lanrovan.sdk.bindacc.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.app.activity.SelectBindAccountActivityNew;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABrokerDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.Subscription;
import stubserver.BindArea;
import stubserver.StubServer;
import stubserver.StubSites;
import stubserver.Store;
import unnamed.AppUserInfo;
import unnamed.BaaModule;
import unnamed.BindAssetManager;
import unnamed.ExecutorStatus;
import unnamed.IntentResult;
import unnamed.LinkRouter;
import unnamed.LoginActuator;
import unnamed.ModuleManager;
import unnamed.ModuleProvider;
import unnamed.ResourceIds.Ids;
import unnamed.ServiceLocator;
import unnamed.StringValidator;
import unnamed.ThirdPartyType;
import unnamed.UserInfo2;
import unnamed.UserSessionManager;

/**
 * The bind jobs of a signed-in user against the stand-in server, each screen opened by its
 * lanrovan:// link as BaaModule registers it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindJobsTest {
    private StubServer server;
    private BindArea.State bind;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        bind = server.store().area(BindArea.State.class);
        user = server.store().addUser("alice", "13800000000", null, "");
        LrAccountResp account = new LrAccountResp();
        account.uid = user.id;
        account.token = server.store().signIn(user);
        UserSessionManager.getInstance().setUserInfo(new UserInfo2(account, ThirdPartyType.NORMAL));
        if (ModuleManager.getInstance().getUserInfo() == null) {
            // What the Application does at its start, for as long as it is not in the build.
            Application app = RuntimeEnvironment.getApplication();
            ModuleManager.getInstance().init(app, sessionUser(), null);
            ModuleManager.getInstance().loadModules(Collections.<Class<? extends ModuleProvider>>singletonList(BaaModule.class));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static AppUserInfo sessionUser() {
        return new AppUserInfo() {
            public long getUserId() {
                return UserSessionManager.getInstance().getUserInfo().getUid();
            }

            public String getAccountName() {
                return null;
            }

            public String getDeviceToken() {
                return null;
            }

            public String getChannel() {
                return null;
            }

            public String getAppKey() {
                return null;
            }

            public String getLanguage() {
                return null;
            }

            public boolean isDebugMode() {
                return false;
            }

            public boolean isLoggedIn() {
                return UserSessionManager.getInstance().isLoggedIn();
            }

            public String getToken() {
                return UserSessionManager.getInstance().getToken();
            }
        };
    }

    /** The screen the link opens, started from the intent its provider gives. */
    private static <T extends Activity> T open(Class<T> screen, String link, Object data) {
        Intent intent = ((IntentResult) LinkRouter.route(RuntimeEnvironment.getApplication(), link, data).value).intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The names of the bank and broker rows the chooser's list shows, in order. */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View name = holder.itemView.findViewById(Ids.tvBankName);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void bankLoginWithImageCaptchaThenImport() throws Exception {
        final List<ExecutorStatus> seen = new ArrayList<>();
        Subscription watch = ServiceLocator.getInstance().take(BindAssetManager.class).watchAssets()
                .subscribe(actuators -> {
                    for (LoginActuator actuator : actuators) {
                        seen.add(actuator.getLastExecutorStatus().status);
                    }
                });
        TDBindNbkBankData data = new TDBindNbkBankData();
        data.bankId = 1;
        NbkLoginActivity activity = open(NbkLoginActivity.class, "lanrovan://bind_nbkbank", data);
        View screen = activity.getWindow().getDecorView();
        StubSites.await(() -> text(screen, Ids.tvAddAccountTitle).length() > 0);
        assertEquals("添加招商银行", text(screen, Ids.tvAddAccountTitle));

        ((EditText) activity.findViewById(Ids.etAccont)).setText("6225880012345678");
        ((EditText) activity.findViewById(Ids.etPassword)).setText("secret123");
        activity.findViewById(Ids.rlConfirm).performClick();
        StubSites.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(Ids.etVerify) != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        String answer;
        synchronized (bind) {
            answer = bind.tasks.values().iterator().next().captchaAnswer;
        }

        // A wrong answer gets a new captcha and says so.
        ((EditText) verify.findViewById(Ids.etVerify)).setText(answer.equals("0000") ? "1111" : "0000");
        verify.findViewById(Ids.tvSubmitText).performClick();
        StubSites.await(() -> text(verify.getWindow().getDecorView(), Ids.tvErrMsg).equals("验证码错误，请重新输入"));
        synchronized (bind) {
            answer = bind.tasks.values().iterator().next().captchaAnswer;
        }
        ((EditText) verify.findViewById(Ids.etVerify)).setText(answer);
        verify.findViewById(Ids.tvSubmitText).performClick();

        // Logged in: the bound accounts open, and the import runs to its end.
        StubSites.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(BAAAccountsMgrActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StubSites.await(() -> seen.contains(ExecutorStatus.ImportSuccessful));
        watch.unsubscribe();
        assertTrue(seen.indexOf(ExecutorStatus.ImportProgress) < seen.indexOf(ExecutorStatus.ImportSuccessful));
        synchronized (bind) {
            BindArea.Entry entry = bind.user(user.id).entries.get(0);
            assertEquals("secret123", entry.password);
            assertEquals("**5678", entry.accounts.get(0).cardNos);
            assertEquals("招商银行", bind.user(user.id).logons.get(0).bankName);
        }
    }

    @Test
    public void accountsManagerListsAndDeletes() throws Exception {
        BindArea.Entry entry = new BindArea.Entry();
        entry.id = 77;
        entry.bankId = 3;
        entry.account = "6217000011112222";
        entry.savePassword = true;
        BAABrokerDetailedEntry broker = new BAABrokerDetailedEntry();
        broker.accountId = 5;
        broker.brokerId = "1";
        broker.brokerName = "华泰证券";
        synchronized (bind) {
            bind.user(user.id).entries.add(entry);
            bind.user(user.id).brokerAccounts.add(broker);
        }
        BAAAccountsMgrActivity activity = open(BAAAccountsMgrActivity.class, "lanrovan://assetAccountManage",
                new TDAssetAccMgrData());
        ListView list = activity.findViewById(Ids.lvAccounts);
        StubSites.await(() -> list.getAdapter().getCount() == 2);
        View bankRow = list.getAdapter().getView(0, null, list);
        assertEquals("建设银行 ", text(bankRow, Ids.tvAccountName));
        assertEquals("华泰证券", text(list.getAdapter().getView(1, null, list), Ids.tvAccountName));

        bankRow.findViewById(Ids.expandable_toggle_button).performClick();
        bankRow.findViewById(Ids.llDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除建设银行账户" + StringValidator.maskSensitive("6217000011112222")
                + "吗？删除后将不再同步该账户的数据。", text(confirm.getWindow().getDecorView(), Ids.tvTradeDes));
        confirm.findViewById(Ids.tvConfirm).performClick();
        StubSites.await(() -> list.getAdapter().getCount() == 1);
        assertTrue(entry.deleted);
    }

    @Test
    public void chooseAccountShowsUsableBanksAndBrokers() throws Exception {
        SelectBindAccountActivity activity = open(SelectBindAccountActivity.class, "lanrovan://choose_bind",
                new TDChooseBindData());
        RecyclerView list = activity.findViewById(Ids.rvAccount);
        StubSites.await(() -> list.getAdapter().getItemCount() > 1);
        // Closed banks, a bank whose only login type is closed, invalid and hidden brokers stay out;
        // brokers follow their order numbers.
        assertEquals(Arrays.asList("招商银行", "工商银行", "建设银行", "支付宝", "京东", "国泰君安", "华泰证券"), rowNames(list));

        // A bank opens its login with the bank itself, to hand the entry back.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NbkLoginActivity.class.getName(), login.getComponent().getClassName());
        TDBindNbkBankData data = login.getParcelableExtra("_eKLinkData_");
        assertEquals(3, data.bank.id);
        assertTrue(data.needResult);

        // The filtered chooser's network platforms.
        TDChooseBindData1 platforms = new TDChooseBindData1();
        platforms.a = 1;
        SelectBindAccountActivityNew chooser = open(SelectBindAccountActivityNew.class, "lanrovan://choose_custom", platforms);
        RecyclerView platformList = chooser.findViewById(Ids.rvAccount);
        StubSites.await(() -> platformList.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("支付宝", "京东"), rowNames(platformList));
    }

    @Test
    public void loginHistoryShowsRecordsByDay() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 7, 9, 5, 0);
        synchronized (bind) {
            bind.user(user.id).logons.add(record(day.getTimeInMillis() / 1000, "6225880012345678", "招商银行"));
            day.add(Calendar.DAY_OF_MONTH, 1);
            bind.user(user.id).logons.add(record(day.getTimeInMillis() / 1000, "alice2026", "工商银行"));
        }
        NbkLoginTrackActivity activity = open(NbkLoginTrackActivity.class, "lanrovan://LoginTrack", null);
        ExpandableListView list = activity.findViewById(Ids.elvRecordView);
        StubSites.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("3月8日", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), Ids.tvDate));
        View child = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("09:05", text(child, Ids.tvImpDate));
        assertEquals("登录招商银行" + StringValidator.maskSensitive("6225880012345678"), text(child, Ids.tvImpNbkName));
    }

    private static BAAUserLogonRecord record(long time, String name, String bankName) {
        BAAUserLogonRecord record = new BAAUserLogonRecord();
        record.logonTime = time;
        record.name = name;
        record.bankName = bankName;
        return record;
    }
}
