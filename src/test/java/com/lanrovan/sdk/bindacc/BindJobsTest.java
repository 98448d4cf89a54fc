/*
 * Runs the app's bank, platform and broker binding screens against a test server and checks both
 * the views and the server's bind state. setUp starts the server, takes its bind area and logs in
 * a user with a phone number, and tearDown logs out and stops it. Screens open through Navigator,
 * the legacy link launcher or a message's link, then are driven by clicks and typed fields. The
 * test thread touches the bind state only while holding its lock, since the server's request
 * threads change it too. Helpers render the chooser's rows by binding each adapter item to a fresh
 * holder, read text by view id, and open the accounts manager once its list has the expected
 * number of rows.
 */
package com.lanrovan.sdk.bindacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.BindMobileActivity;
import com.jalvotra.kuaidai.app.activity.FeedbackActivity;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.MeSession;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.lib.link.vo.TDChooseBindData1;
import com.lanrovan.sdk.bindacc.app.activity.BAAAccountsMgrActivity;
import com.lanrovan.sdk.bindacc.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.bindacc.app.activity.NbkLoginTrackActivity;
import com.lanrovan.sdk.bindacc.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.app.activity.SelectBindAccountActivityNew;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABrokerDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;
import stubserver.BindArea;
import stubserver.MessageArea;
import stubserver.StubServer;
import stubserver.StubSites;
import stubserver.Store;
import unnamed.BindAssetManager;
import unnamed.ExecutorStatus;
import unnamed.LegacyLinkLauncher;
import unnamed.LoginActuator;
import unnamed.MessageCenterResources;
import unnamed.Navigator;
import unnamed.ResourceIds.Ids;
import unnamed.ServiceLocator;
import unnamed.StringValidator;
import unnamed.UserSessionManager;

/**
 * The bind jobs of a signed-in user against the stand-in server, from the started app: each screen
 * opens through its lanrovan:// link (BaaModule's routes, which the Application registers) as the
 * app's own code or a message's link sends it, and then by the screens' own clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class BindJobsTest {
    /**
     * A new server for each test.
     */
    private StubServer server;
    /**
     * The server's bind state, keyed by user id; accessed only while holding its lock.
     */
    private BindArea.State bind;
    /**
     * The logged-in user whose id keys the bind state; the phone-check test clears its phone.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        bind = server.store().area(BindArea.State.class);
        user = MeSession.logIn(server, "alice", "13800000000");
    }

    @After
    public void tearDown() {
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The bank and broker rows the chooser's list shows, bound, in order. */
    private static List<View> rows(RecyclerView list) {
        // Creates and binds a holder for every position instead of reading the list's children, so
        // items off screen are included; items whose view has no bank-name field are left out.
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(Ids.tvBankName) != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    private static List<String> names(List<View> rows) {
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(text(row, Ids.tvBankName));
        }
        return names;
    }

    /** The accounts manager, as the app opens it after a binding (lanrovan://assetAccountManage). */
    private static BAAAccountsMgrActivity openManager(HomePageActivity home, int rows) throws Exception {
        // Callers pass the row count they expect; the wait ends only when the manager's list
        // reaches exactly that count.
        Navigator.openBindResult(home);
        BAAAccountsMgrActivity manager = AppStart.opened(home);
        ListView list = manager.findViewById(Ids.lvAccounts);
        StubSites.await(() -> list.getAdapter().getCount() == rows);
        return manager;
    }

    private static String answer(BindArea.State bind) {
        synchronized (bind) {
            // Takes the first captcha task's answer, so it expects one task in the store and
            // throws when there is none.
            return bind.tasks.values().iterator().next().captchaAnswer;
        }
    }

    @Test
    public void bindsABankThroughImageCaptchaWatchesImportThenDeletesItInTheManager() throws Exception {
        final List<ExecutorStatus> seen = new ArrayList<>();
        // Collects each emission's actuator statuses in arrival order, for the later check that
        // import progress comes before success.
        Subscription watch = ServiceLocator.getInstance().take(BindAssetManager.class).watchAssets()
                .subscribe(actuators -> {
                    for (LoginActuator actuator : actuators) {
                        seen.add(actuator.getLastExecutorStatus().status);
                    }
                });
        HomePageActivity home = AppStart.toHome();
        Navigator.openBindAccount(home);
        SelectBindAccountActivity chooser = AppStart.opened(home);
        RecyclerView list = chooser.findViewById(Ids.rvAccount);
        // More than one item means the server's list has arrived.
        StubSites.await(() -> list.getAdapter().getItemCount() > 1);
        // Closed banks, a bank whose only login type is closed, invalid and hidden brokers stay out;
        // brokers follow their order numbers.
        List<View> rows = rows(list);
        // Expected order: three banks, two platforms, then two brokers by their order numbers.
        assertEquals(Arrays.asList("招商银行", "工商银行", "建设银行", "支付宝", "京东", "国泰君安", "华泰证券"), names(rows));

        rows.get(0).performClick();
        NbkLoginActivity login = AppStart.opened(chooser);
        assertEquals("添加招商银行", text(login.getWindow().getDecorView(), Ids.tvAddAccountTitle));
        // Its problem list leads to the app's feedback screen.
        login.findViewById(Ids.tvProblem).performClick();
        Dialog problems = ShadowDialog.getLatestDialog();
        problems.findViewById(unnamed.R.id.tvProblemKf).performClick();
        // The feedback screen is started for a result; the problems dialog is then dismissed by
        // hand.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        problems.dismiss();
        ((EditText) login.findViewById(Ids.etAccont)).setText("6225880012345678");
        ((EditText) login.findViewById(Ids.etPassword)).setText("secret123");
        login.findViewById(Ids.rlConfirm).performClick();
        // Waits for the captcha dialog, the latest showing dialog that holds the verify field.
        StubSites.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(Ids.etVerify) != null);
        Dialog verify = ShadowDialog.getLatestDialog();

        // A wrong answer gets a new captcha and says so.
        String answer = answer(bind);
        ((EditText) verify.findViewById(Ids.etVerify)).setText(answer.equals("0000") ? "1111" : "0000");
        verify.findViewById(Ids.tvSubmitText).performClick();
        StubSites.await(() -> text(verify.getWindow().getDecorView(), Ids.tvErrMsg).equals("验证码错误，请重新输入"));
        ((EditText) verify.findViewById(Ids.etVerify)).setText(answer(bind));
        verify.findViewById(Ids.tvSubmitText).performClick();

        // Logged in: the entry goes back to the chooser, which closes, and the import runs to its end.
        StubSites.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The chooser's result is handed over by the test itself, using the login screen's result,
        // after which the chooser finishes.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(chooser.isFinishing());
        StubSites.await(() -> seen.contains(ExecutorStatus.ImportSuccessful));
        // Stops collecting once success has been seen.
        watch.unsubscribe();
        assertTrue(seen.indexOf(ExecutorStatus.ImportProgress) < seen.indexOf(ExecutorStatus.ImportSuccessful));
        synchronized (bind) {
            // The server kept the typed password and recorded a logon for the first bank.
            assertEquals("secret123", bind.user(user.id).entries.get(0).password);
            assertEquals("招商银行", bind.user(user.id).logons.get(0).bankName);
        }

        // The manager shows the account the import found, and deletes it.
        BAAAccountsMgrActivity manager = openManager(home, 1);
        ListView accounts = manager.findViewById(Ids.lvAccounts);
        View row = accounts.getAdapter().getView(0, null, accounts);
        // The account shows the bank name and the last four digits after two stars.
        assertEquals("招商银行 **5678", text(row, Ids.tvAccountName));
        row.findViewById(Ids.expandable_toggle_button).performClick();
        row.findViewById(Ids.llDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text embeds the account number as StringValidator.maskSensitive renders it.
        assertEquals("确定删除招商银行账户" + StringValidator.maskSensitive("6225880012345678")
                + "吗？删除后将不再同步该账户的数据。", text(confirm.getWindow().getDecorView(), Ids.tvTradeDes));
        confirm.findViewById(Ids.tvConfirm).performClick();
        StubSites.await(() -> accounts.getAdapter().getCount() == 0);
        synchronized (bind) {
            // Deleting flags the entry on the server instead of removing it from the user's list.
            assertTrue(bind.user(user.id).entries.get(0).deleted);
        }
    }

    @Test
    public void managerClosesAutoSyncAndTurnsItBackOnThroughBankLoginAfterAWrongPassword() throws Exception {
        // Entry 76 at bank 1 keeps its password (auto sync on), and entry 77 at bank 3 does not.
        BindArea.Entry synced = entry(76, 1, "6225880099998888", "saved-pw", true);
        BindArea.Entry unsynced = entry(77, 3, "6217000011112222", "right-pw", false);
        BAABrokerDetailedEntry broker = new BAABrokerDetailedEntry();
        broker.accountId = 5;
        broker.brokerId = "1";
        broker.brokerName = "华泰证券";
        synchronized (bind) {
            // The unsynced entry is inserted first, yet the manager lists the synced one as row 0.
            bind.user(user.id).entries.addAll(Arrays.asList(unsynced, synced));
            bind.user(user.id).brokerAccounts.add(broker);
        }
        HomePageActivity home = AppStart.toHome();
        // Three rows: the two bank entries and the broker account.
        BAAAccountsMgrActivity manager = openManager(home, 3);
        ListView list = manager.findViewById(Ids.lvAccounts);
        View syncedRow = list.getAdapter().getView(0, null, list);
        View unsyncedRow = list.getAdapter().getView(1, null, list);
        // The two bank names are shown followed by a space.
        assertEquals("招商银行 ", text(syncedRow, Ids.tvAccountName));
        assertEquals("建设银行 ", text(unsyncedRow, Ids.tvAccountName));
        assertEquals("华泰证券", text(list.getAdapter().getView(2, null, list), Ids.tvAccountName));
        assertTrue(((CheckedTextView) syncedRow.findViewById(Ids.ctAutoSync)).isChecked());
        assertFalse(((CheckedTextView) unsyncedRow.findViewById(Ids.ctAutoSync)).isChecked());

        // Auto sync on: closing it, once confirmed, drops the saved password.
        syncedRow.findViewById(Ids.expandable_toggle_button).performClick();
        syncedRow.findViewById(Ids.ctAutoSync).performClick();
        // Closing auto sync asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(Ids.tvConfirm).performClick();
        // The row is rendered again from the adapter, since the list refreshes after the change.
        StubSites.await(() -> !((CheckedTextView) list.getAdapter().getView(0, null, list)
                .findViewById(Ids.ctAutoSync)).isChecked());
        synchronized (bind) {
            assertFalse(synced.savePassword);
        }

        // Auto sync off: turning it on logs in to the entry again.
        unsyncedRow.findViewById(Ids.expandable_toggle_button).performClick();
        unsyncedRow.findViewById(Ids.ctAutoSync).performClick();
        // Turning auto sync on opens the bank login screen for that entry.
        NbkLoginActivity login = AppStart.opened(manager);
        TextView error = login.findViewById(Ids.tvError);
        ((EditText) login.findViewById(Ids.etPassword)).setText("wrong-pw");
        login.findViewById(Ids.rlConfirm).performClick();
        // A wrong password keeps the screen open and shows the error line.
        StubSites.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("账号或密码错误", error.getText().toString());

        ((EditText) login.findViewById(Ids.etPassword)).setText("right-pw");
        login.findViewById(Ids.rlConfirm).performClick();
        StubSites.await(login::isFinishing);
        // The result carries the entry's id as a string, 77 here.
        assertEquals("77", shadowOf(login).getResultIntent().getStringExtra("ekNbkEntryId"));
        synchronized (bind) {
            assertTrue(unsynced.savePassword);
        }
    }

    /**
     * The last flag is stored as savePassword, which the manager shows as auto sync.
     */
    private static BindArea.Entry entry(long id, long bankId, String account, String password, boolean synced) {
        BindArea.Entry entry = new BindArea.Entry();
        entry.id = id;
        entry.bankId = bankId;
        entry.account = account;
        entry.password = password;
        entry.savePassword = synced;
        return entry;
    }

    @Test
    public void loginHistoryOpensFromAMessageLinkAndShowsRecordsByDay() throws Exception {
        // A fixed local time is set; records store epoch seconds, so milliseconds are divided by
        // 1000.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 7, 9, 5, 0);
        synchronized (bind) {
            bind.user(user.id).logons.add(record(day.getTimeInMillis() / 1000, "6225880012345678", "招商银行"));
            // The second record is one day after the first.
            day.add(Calendar.DAY_OF_MONTH, 1);
            bind.user(user.id).logons.add(record(day.getTimeInMillis() / 1000, "alice2026", "工商银行"));
        }
        // A message whose link is the app's own login-history link, opened later from the message
        // center.
        server.store().area(MessageArea.State.class).send(user.id, "登录记录", "查看网银登录记录", "lanrovan://LoginTrack");

        // Me tab, message center, the message: its link goes through the app's router.
        HomePageActivity home = AppStart.toHome();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.me_message_center_layout).performClick();
        MessageCenterActivity center = AppStart.opened(home);
        ListView messages = center.findViewById(MessageCenterResources.Id.lvMessage);
        // Two rows: the list's extra first row and the one message, which sits at position 1.
        StubSites.await(() -> messages.getAdapter().getCount() == 2);
        messages.performItemClick(null, 1, 0);

        NbkLoginTrackActivity activity = AppStart.opened(center);
        ExpandableListView list = activity.findViewById(Ids.elvRecordView);
        StubSites.await(() -> list.getVisibility() == View.VISIBLE);
        // One group per day.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Group 0 is the later day, so days are listed newest first.
        assertEquals("3月8日", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), Ids.tvDate));
        // The earlier day's only record shows the set time as hours and minutes and its masked
        // account number.
        View child = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("09:05", text(child, Ids.tvImpDate));
        assertEquals("登录招商银行" + StringValidator.maskSensitive("6225880012345678"), text(child, Ids.tvImpNbkName));
    }

    @Test
    public void brokerWithoutAVerifiedPhoneIsCheckedAgainOnEachReturn() throws Exception {
        // Clearing the phone makes the server report the user's phone as not verified.
        user.phone = null;
        HomePageActivity home = AppStart.toHome();
        Navigator.openBindAccount(home);
        // Built through a controller so the test can pause and resume the chooser.
        ActivityController<SelectBindAccountActivity> chooser = Robolectric.buildActivity(SelectBindAccountActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView list = chooser.get().findViewById(Ids.rvAccount);
        StubSites.await(() -> list.getAdapter().getItemCount() > 1);
        // Index 5 is the first broker in the order the first test checks.
        rows(list).get(5).performClick();
        // The dialog field is set once the phone check has answered.
        StubSites.await(() -> chooser.get().bindDialog != null);
        // The phone check opens the app's screen that binds the user's mobile.
        assertEquals(BindMobileActivity.class.getName(), shadowOf(chooser.get()).getNextStartedActivity().getComponent().getClassName());

        // Each return to the chooser asks the server again, and the phone is still not verified.
        for (int round = 0; round < 2; round++) {
            // Clearing the toasts makes each round's wait see a new toast, not the one left from
            // the round before.
            ShadowToast.reset();
            // Pausing and resuming runs the chooser's resume path, which asks the server again.
            chooser.pause().resume();
            StubSites.await(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void filteredChooserShowsTheNetworkPlatforms() throws Exception {
        HomePageActivity home = AppStart.toHome();
        TDChooseBindData1 platforms = new TDChooseBindData1();
        // The link's data carries type 1, after which the chooser lists only the two platforms.
        platforms.type = 1;
        LegacyLinkLauncher.launch(home, "lanrovan://choose_custom", platforms);
        SelectBindAccountActivityNew chooser = AppStart.opened(home);
        RecyclerView list = chooser.findViewById(Ids.rvAccount);
        StubSites.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("支付宝", "京东"), names(rows(list)));
    }

    private static BAAUserLogonRecord record(long time, String name, String bankName) {
        BAAUserLogonRecord record = new BAAUserLogonRecord();
        // Logon time is in epoch seconds, as the test computes it.
        record.logonTime = time;
        record.name = name;
        record.bankName = bankName;
        return record;
    }
}
