/*
 * An activity helper that extends BaseActivity2 and serves as the PasswordHost, passing every
 * service getter through to the application. On create it replaces the content view's first child
 * with the delegate's root view. On each resume it first decides whether to show a lock or setup
 * dialog, then runs tasks queued while the activity was not resumed. runWhenReady runs a task at
 * once when resumed, and otherwise holds it until the next resume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SecureActivity extends BaseActivity2 implements PasswordHost {

    private ActionBarContainer delegate;
    private List<Runnable> pendingTasks = null;
    /**
     * resumed is true from onResumeHook until onStopHook; runWhenReady and isReady depend on it.
     */
    private boolean resumed = false, stopped = false;
    private VerifyPwdDialog passwordDialog;
    private SetPwdDialog verifyDialog;

    public SecureActivity(Activity owner, ActionBarContainer delegate) {
        super(owner);
        this.delegate = ListUtils.requireNonNull(delegate);
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        delegate.init();
        ViewGroup p = (ViewGroup) activity.findViewById(android.R.id.content);
        // The delegate's root is swapped in before super registers the bus and receiver.
        p.removeView(p.getChildAt(0));
        p.addView(delegate.getRootView());
        super.onActivityCreate(savedInstanceState);
    }

    @Override
    public void onDestroyHook() {
        stopped = true;
        super.onDestroyHook();
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        // The lock check runs before any queued tasks.
        showLockDialogIfNeeded();

        resumed = true;
        if (pendingTasks != null) {
            for (Runnable r : pendingTasks) {
                r.run();
            }
            // The list is cleared after running, so each queued task runs once.
            pendingTasks.clear();
        }
    }

    public boolean isDialogShowing() {
        return (verifyDialog != null && verifyDialog.isShowing()) || (passwordDialog != null && passwordDialog.isShowing());
    }

    /**
     * Acts only if the activity itself is a PasswordHost reporting debug mode, the session is
     * logged in and the app's debug flag is set. With a stored password at key 9, a verify dialog
     * and mask are shown. Without one, a setup dialog in mode 2 is offered once, tracked by key
     * 40.
     */
    void showLockDialogIfNeeded() {
        if (activity instanceof PasswordHost) {
            PasswordHost host = (PasswordHost) activity;
            // This checks the activity cast to PasswordHost, not this helper, whose isDebugMode
            // always returns false.
            if (host.isDebugMode()) {
                if (AppFacade.getInstance().getSession().isLoggedIn()) {
                    if (getApp().isDebugMode()) {
                        boolean needRecord = StringValidator.isEmpty(host.getDataManager().getString(9, null));
                        if (!needRecord) {
                            if (!activity.isFinishing()) {
                                // Dialogs are created once and reused on later resumes.
                                if (passwordDialog == null) {
                                    passwordDialog = new VerifyPwdDialog(host);
                                }
                                if (!passwordDialog.isShowing()) {
                                    passwordDialog.setResultListener(new ResultListener() {
                                        @Override
                                        public void onResult(boolean result) {
                                            if (!result) {
                                                // A FinishEvent on the secondary bus finishes every
                                                // activity whose BaseActivity2 helper is registered.
                                                getApp().getSecondaryEventBus().post(new FinishEvent());
                                            } else {
                                                ViewUtils.setGone(delegate.getPeepMask());
                                                getApp().setDebugMode(false);
                                            }
                                        }
                                    });
                                    passwordDialog.show();
                                    // The peep mask covers the content while verification is
                                    // pending and is hidden on success.
                                    ViewUtils.setVisible(delegate.getPeepMask());
                                }
                            }
                        } else {
                            if (!host.getDataManager().getBoolean(40, false)) {
                                ViewUtils.setGone(delegate.getPeepMask());
                                getApp().setDebugMode(false);

                                if (verifyDialog == null) {
                                    verifyDialog = new SetPwdDialog(host);
                                }
                                if (!verifyDialog.isShowing()) {
                                    verifyDialog.setMode(2);
                                    verifyDialog.show();
                                    // Key 40 records that setup was offered, so later resumes do
                                    // not show it again.
                                    host.getDataManager().putBoolean(40, true);
                                }
                            }
                        }
                    } else {
                        ViewUtils.setGone(delegate.getPeepMask());
                    }
                } else {
                    // With no logged-in session the debug flag is cleared and the mask is hidden.
                    getApp().setDebugMode(false);
                    ViewUtils.setGone(delegate.getPeepMask());
                }
            } else {
                ViewUtils.setGone(delegate.getPeepMask());
            }
        }
    }

    @Override
    public void onStopHook() {
        resumed = false;
        // Hides the soft keyboard so it does not stay open once the activity stops.
        hideKeyboard();
        super.onStopHook();
    }

    public View findView(int id) {
        return delegate.findViewById(id);
    }

    public void setBarState(int barState) {
        delegate.setContentView(barState);
    }

    public void addView(View view) {
        delegate.addContentView(view);
    }

    public void addViewWithParams(View view, ViewGroup.LayoutParams params) {
        delegate.addContentView(view, params);
    }

    public ActionBarView2 getTitleBar() {
        return delegate.getActionBar();
    }

    /**
     * Its one caller, the settings' clear-data, passes the message to show.
     */
    public void setStatusBarColor(int res) {
        showToast(res);
    }

    public RequestHelper getRequestHelper() {
        return AppFacade.getRequestHelper();
    }

    @Override
    public DatabaseService getStorage() {
        return getApp().getStorage();
    }

    @Override
    public ApiService getDataManager() {
        return getApp().getDataManager();
    }

    @Override
    public CallbackHelper getNetworkManager() {
        return getApp().getNetworkManager();
    }

    @Override
    public RemoteClient2 getStatistics() {
        return getApp().getStatistics();
    }

    @Override
    public EventBus getEventBus() {
        return getApp().getEventBus();
    }

    @Override
    public EventBus getSecondaryEventBus() {
        return getApp().getSecondaryEventBus();
    }

    @Override
    public Preferences getPrefs() {
        return getApp().getPrefs();
    }

    @Override
    public void showToast(int res) {
        getApp().showToast(res);
    }

    @Override
    public void showToast(String msg) {
        getApp().showToast(msg);
    }

    @Override
    public void showToast(String txt, int time) {
        getApp().showToast(txt, time);
    }

    @Override
    public CacheManager getCacheManager() {
        return getApp().getCacheManager();
    }

    public boolean isReady() {
        return resumed;
    }

    public void runWhenReady(Runnable r) {
        // A null task is ignored rather than queued.
        if (r == null) {
            return;
        }
        if (resumed) {
            r.run();
            return;
        }
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<Runnable>();
        }

        pendingTasks.add(r);
    }

    @Override
    public boolean isDebugMode() {
        // Always false for this helper.
        return false;
    }

    /** 隐藏输入键盘 */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View curFocus = activity.getCurrentFocus();
        if (curFocus != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(curFocus.getWindowToken(), 0);
        }
    }


}
