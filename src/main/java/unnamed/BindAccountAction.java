/*
 * Runs one bind-account step, chosen by an integer action type, for a select-bind-account screen.
 * The four constructors chain: each one stores the activity and the phone bind state, and some
 * also store the type, a bank or a broker. execute() first checks the SDK login state. When logged
 * out, it parks itself on the activity and asks for login; when logged in, it clears the parked
 * action and dispatches by type.
 */
package unnamed;

import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.sdk.bindacc.app.viewholder.ISelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

public class BindAccountAction {

    private ISelectBindAccountActivity activity;
    private BAAUserPhoneBindStateResult result;
    private BAANbkBank nbkBank;
    private BAABroker broker;
    /**
     * Public so callers can read or reset it. It starts true and turns false on the first
     * execute() made while logged out.
     */
    public boolean notPrompted = true;
    /**
     * Stays 0 (open bind account) when the two-argument constructor is used. Any value other than
     * 0, 2, 3, 4 or 5 only clears the pending action.
     */
    private int actionType;

    BindAccountAction(ISelectBindAccountActivity activity, BAAUserPhoneBindStateResult result) {
        this.activity = activity;
        this.result = result;
    }

    BindAccountAction(ISelectBindAccountActivity activity, BAAUserPhoneBindStateResult result, int actionType) {
        this(activity, result);
        this.actionType = actionType;
    }

    BindAccountAction(ISelectBindAccountActivity activity, BAAUserPhoneBindStateResult result, BAANbkBank nbkBank, int actionType) {
        this(activity, result, actionType);
        this.nbkBank = nbkBank;
    }

    public BindAccountAction(ISelectBindAccountActivity activity, BAAUserPhoneBindStateResult result, BAABroker broker, int actionType) {
        this(activity, result, actionType);
        this.broker = broker;
    }

    public void execute() {
        if (!BaaSdk.getSdkConfig().isLoggedIn()) {
            // first attempt asks for login and remembers this action; a second one only shows a hint
            if (notPrompted) {
                activity.pendingAction = this;
                notPrompted = false;
                activity.requestLogin();
            } else {
                activity.pendingAction = null;
                activity.showToast(R.string.baa_please_login);
            }
        } else {
            // Logged in, so any parked action is dropped before the type is dispatched.
            activity.pendingAction = null;
            if (actionType == 0) {
                Navigator.openBindAccount(activity);
            } else if (actionType == 4) {
                activity.showBindAccountError();
            } else if (actionType == 2) {
                // broker is null unless the broker constructor was used.
                activity.startBroker(broker);
            } else if (actionType == 3) {
                // The stats event is reported only when a bank was given and the activity's bank
                // login call returns true.
                if (nbkBank != null && activity.loginByNbk(nbkBank)) {
                    new StatsReporter().reportEventLong(12, nbkBank.bankId);
                }
            } else if (actionType == 5) {
                // check the phone binding state before opening the broker
                activity.subscription = activity.getPhoneBindState()
						.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(new LoggingSubscriber<BAAUserPhoneBindStateResult>() {
							@Override
							public void onStart() {
								super.onStart();
								activity.showLoading();
							}
							
							@Override
							public void onError(Throwable e) {
								// An error only hides the loading view: no message is shown and
								// the broker is not started.
								activity.hideLoading();
							}
							
							@Override
							public void onNext(BAAUserPhoneBindStateResult baaUserPhoneBindStateResult) {
								activity.hideLoading();
								// The fresh state replaces the one passed to the constructor, and
								// a null isBind counts as not bound.
								result = baaUserPhoneBindStateResult;
								if (result.isBind != null && result.isBind) {
									activity.startBroker(broker);
								} else {
									activity.showToast(R.string.baa_please_verify_phone);
								}
							}
						});
            }
        }
    }
}
