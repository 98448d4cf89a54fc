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
     * The bind step waiting for login, which BindAccountAction keeps here.
     */
    public BindAccountAction pendingAction;
    public Subscription subscription;
    protected Subscription bindStateSubscription;
    /**
     * The bind step left after phone verification opened; run from onResume on each return to
     * this screen.
     */
    public BindAccountAction bindAction;

    @Override
    protected void onResume() {
        super.onResume();
        if (bindAction != null) {
            bindAction.execute();
        }
    }

    /*
     * The two choosers name their steps differently: SelectBindAccountActivity implements the
     * first name of each pair below, SelectBindAccountActivityNew the second. Each name hands on
     * to the other, so a caller may use either; a screen implements one of each pair.
     */

    public void onBrokerClick(BAABroker broker) {
        onBrokerSelected(broker);
    }

    public void onBrokerSelected(BAABroker broker) {
        onBrokerClick(broker);
    }

    /**
     * Opens the bank's login; false when nothing opened.
     */
    public boolean onBankClick(BAANbkBank bank) {
        return onBankSelected(bank);
    }

    public boolean onBankSelected(BAANbkBank bank) {
        return onBankClick(bank);
    }

    public abstract void bindBroker(BAABroker broker);

    public void openProvidentFund() {
        openProvidentFundPage();
    }

    public void openProvidentFundPage() {
        openProvidentFund();
    }

    public void onLoginRequired() {
        showLoginRequired();
    }

    public void showLoginRequired() {
        onLoginRequired();
    }

    public Observable<BAAUserPhoneBindStateResult> queryPhoneBindState() {
        return queryBindState();
    }

    public Observable<BAAUserPhoneBindStateResult> queryBindState() {
        return queryPhoneBindState();
    }

    public void showToast(int stringId) {
        showMessageRes(stringId);
    }

    public void showMessageRes(int stringId) {
        showToast(stringId);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    /**
     * The names BindAccountAction calls these steps by.
     */
    public void requestLogin() {
        onLoginRequired();
    }

    public void startBroker(BAABroker broker) {
        bindBroker(broker);
    }

    public boolean loginByNbk(BAANbkBank bank) {
        return onBankClick(bank);
    }

    public Observable<BAAUserPhoneBindStateResult> getPhoneBindState() {
        return queryPhoneBindState();
    }

    public void showBindAccountError() {
        showToast(ResourceIds.Strings.baa_add_account_error);
    }
}
