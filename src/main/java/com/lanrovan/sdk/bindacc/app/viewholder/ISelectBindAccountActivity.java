package com.lanrovan.sdk.bindacc.app.viewholder;

import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

import rx.Observable;
import rx.Subscription;
import unnamed.BindAccountAction;
import unnamed.ResourceIds;

/**
 * A screen that lists banks and brokers to bind: what its rows and its BindAccountAction call.
 */
public abstract class ISelectBindAccountActivity extends BaseActionBarActivity {

    /**
     * The bind step left waiting for phone verification or login; it runs once when this screen
     * comes back.
     */
    public BindAccountAction pendingAction;
    public Subscription subscription;
    protected Subscription bindStateSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        BindAccountAction action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.execute();
        }
    }

    public abstract void onBrokerClick(BAABroker broker);

    /**
     * Opens the bank's login; false when nothing opened.
     */
    public abstract boolean onBankClick(BAANbkBank bank);

    public abstract void bindBroker(BAABroker broker);

    public abstract void openProvidentFund();

    public abstract void onLoginRequired();

    public abstract Observable<BAAUserPhoneBindStateResult> queryPhoneBindState();

    public abstract void showToast(int stringId);

    public abstract void showLoading();

    public abstract void hideLoading();

    public void showBindAccountError() {
        showToast(ResourceIds.Strings.baa_add_account_error);
    }
}
