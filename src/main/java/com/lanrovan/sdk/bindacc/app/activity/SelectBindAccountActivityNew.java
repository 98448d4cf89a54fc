/*
 * Shows a list of accounts the user can bind: network platforms (type 1), banks (type 2) or
 * brokers (any other type), chosen by the "type" intent extra. onCreate reads the extras, sets the
 * title, builds the RecyclerView and starts one load; banks come from BankRepository filtered by
 * bank id, brokers from BrokerRepository. Each result goes to AccountListAdapter.setData, which
 * flattens it into a mixed item list of divider rows, header strings and bank or broker objects
 * that getItemViewType maps to holders. Selecting a broker may first query the phone bind state,
 * which is cached in bindState and cleared after phone verification. Every subscription ends at
 * ActivityEvent.DESTROY.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.sdk.bindacc.app.viewholder.ISelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBankLoginType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AccountData;
import unnamed.AddAccountHolder;
import unnamed.StatsReporter;
import unnamed.BankRepository;
import unnamed.BaaSdk;
import unnamed.BindAccountAction;
import unnamed.BrokerIconResolver;
import unnamed.BrokerLebHolder;
import unnamed.BrokerRepository;
import unnamed.DimenUtils;
import unnamed.EmptyChecks;
import unnamed.EmptyHolder;
import rx.functions.Func1;
import com.trello.rxlifecycle.ActivityEvent;
import unnamed.LoadingDialog;
import unnamed.LoggingSubscriber;
import unnamed.Navigator;
import rx.Observable;
import unnamed.R;
import unnamed.RecyclerHolder;
import unnamed.StringValidator;
import unnamed.SubscriptionUtils;
import unnamed.ToastHelper;

public class SelectBindAccountActivityNew extends ISelectBindAccountActivity {
    private RecyclerView rvAccount;
    private AccountListAdapter adapter;
    private LoadingDialog pd;
    /**
     * Passed as needResult to the Taobao and broker bind screens; it is private and never
     * reassigned here, so it stays true.
     */
    private boolean verifyFlag = true;
    /**
     * Null when the intent has no such extra; forwarded unchanged as extraInfo to the Taobao and
     * net-bank bind flows.
     */
    private String additionalRequestKey = null;
    /**
     * Selects the title, the loader in loadData and the branch in setData; defaults to 1 when the
     * extra is absent.
     */
    private int accountType = 1;
    private LinearLayoutManager layoutManager;
    private ToastHelper messageHelper = null;
    /**
     * Adapter positions of the last row of each section; AddAccountHolder rows at these positions
     * hide their divider. setData appends to it.
     */
    private ArrayList<Integer> sectionEndPositions = new ArrayList<Integer>();

    /**
     * Used for type 2: keeps ids below 1000 except 97, so 5 is kept while 97 and 1200 are dropped.
     */
    private Func1<BAANbkBank, Boolean> domesticBankFilter = new Func1<BAANbkBank, Boolean>() {
        @Override
        public Boolean call(BAANbkBank baanbkBank) {
            return baanbkBank.bankId != 97L &&
                    baanbkBank.bankId < 1000L;
        }
    };

    /**
     * Used for type 1: keeps id 97 and ids above 1000, so 97 and 1200 are kept while 5 is dropped.
     */
    private Func1<BAANbkBank, Boolean> overseasBankFilter = new Func1<BAANbkBank, Boolean>() {
        @Override
        public Boolean call(BAANbkBank baanbkBank) {
            return baanbkBank.bankId == 97L ||
                    baanbkBank.bankId > 1000L;
        }
    };

    /**
     * Null means not yet queried; onBrokerSelected fills it and verifyPhoneBind resets it.
     */
    private BAAUserPhoneBindStateResult bindState = null;  //判断用户手机是否绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_select_bind_acc_new);
        messageHelper = new ToastHelper(SelectBindAccountActivityNew.this);

        // Must run before setupTitle and loadData, since both branch on accountType.
        readIntentExtras();
        setupTitle();
        setupRecyclerView();

        loadData();
    }

    private void readIntentExtras() {
        accountType = getIntent().getIntExtra("type", 1);
        additionalRequestKey = getIntent().getStringExtra("additionalRequestKey");
    }

    private void setupTitle() {
        final String title = accountType == 1 ?
                getString(R.string.baa_network_platform) : accountType == 2 ?
                getString(R.string.baa_bank) : getString(R.string.baa_broker);

        getDelegate().setTitle(title);
    }

    private void setupRecyclerView() {
        rvAccount = (RecyclerView) findViewById(R.id.rvAccount);
        adapter = new AccountListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        rvAccount.setLayoutManager(layoutManager);
        rvAccount.setAdapter(adapter);
    }

    @Override
    public void showLoginRequired() {
        messageHelper.showToast(getString(R.string.baa_please_login));
        Navigator.openLogin(this);
    }

    @Override
    public void showMessageRes(int resId) {
        if (messageHelper != null) {
            messageHelper.showToast(resId);
        }
    }

    /**
     * Picks one of two base addresses by BaaSdk.isInitialized() and appends the same fixed request
     * path.
     */
    @Override
    public void openProvidentFundPage() {
        String url = BaaSdk.isInitialized() ? "https://www.portal.example" : "http://www.staging-portal.example";
        Navigator.openWebPage(this, url + "/loan/gjj/requestNew51Gjj.action?lanrovanClientNav=0&need_login=1", null);
    }

    @Override
    public void onBrokerSelected(BAABroker broker) {
        if (broker == null) {
            return;
        }

        // Special brokers skip the phone check entirely and go straight to bindBroker.
        if (BrokerIconResolver.isSpecialBroker(broker.brokerId)) {
            bindBroker(broker);
        } else if (bindState == null) {
            // Cancels any query still in flight, so repeated taps do not start two bind flows.
            SubscriptionUtils.unsubscribeQuietly(bindStateSubscription);
            bindStateSubscription = queryBindState().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new LoggingSubscriber<BAAUserPhoneBindStateResult>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    if (messageHelper != null) {
                        messageHelper.showToast(R.string.baa_query_user_phone_bind_status_failed);
                    }
                    hideLoading();
                }

                @Override
                public void onNext(BAAUserPhoneBindStateResult bx) {
                    hideLoading();
                    bindState = bx;
                    // Only an explicit false routes to phone verification; a null isBind is
                    // treated as bound.
                    if (bindState.isBind != null && !bindState.isBind) {
                        verifyPhoneBind(broker);
                    } else {
                        bindBroker(broker);
                    }
                }
            });
        } else {
            // Reuses the cached state without a network call.
            if (bindState.isBind != null && !bindState.isBind) {
                verifyPhoneBind(broker);
            } else {
                bindBroker(broker);
            }
        }

    }

    @Override
    public boolean onBankSelected(BAANbkBank bank) {
        // Returns true only when a bind screen was opened; false for a null bank, a failed
        // conversion to a link bank, or a navigator that declines.
        boolean r = false;
        if (bank != null) {
            // bank id 97 is bound through the Taobao flow
            if (bank.bankId == 97L) {
                final TDBindTaoBaoData data = new TDBindTaoBaoData();
                data.needResult = verifyFlag;
                data.extraInfo = additionalRequestKey;
                r = Navigator.openBindTaoBao(this, data, 0);
            } else {
                final TDBindNbkBankData data = new TDBindNbkBankData();
                // Net-bank binding always passes needResult false, while the Taobao flow uses
                // verifyFlag.
                data.needResult = false;
                data.bank = Navigator.toLinkBank(bank);
                data.extraInfo = additionalRequestKey;
                if (data.bank != null && Navigator.openBindNbkBank(this, data)) {
                    r = true;
                }
            }
        }

        return r;
    }

    @Override
    public Observable<BAAUserPhoneBindStateResult> queryBindState() {
        BAAUserPhoneBindStateRequest request = new BAAUserPhoneBindStateRequest();
        return BaaSdk.getCacheStore().send(request).flatMap(new Func1<BAAUserPhoneBindStateResult, Observable<BAAUserPhoneBindStateResult>>() {
            @Override
            public Observable<BAAUserPhoneBindStateResult> call(BAAUserPhoneBindStateResult bx) {
                return ResultHelper.filterUnSucceed(bx.status, bx);
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused for every later load.
        if (pd == null) {
            pd = new LoadingDialog(SelectBindAccountActivityNew.this, false);
        }
        pd.show();
    }

    @Override
    public void hideLoading() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void loadData() {
        // Type 2 uses the domestic filter and type 1 the overseas filter; every other value,
        // including 3, loads brokers.
        if (accountType == 2) { // bank

            loadBanks(domesticBankFilter);

        } else if (accountType == 1) { // network platform

            loadBanks(overseasBankFilter);

        } else { // broker

            loadBrokers();

        }
    }

    private void loadBrokers() {
        BrokerRepository.getBrokerList(true).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new LoggingSubscriber<List<BAABroker>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Shows the toast only if the adapter has never received data, so an error after
                // an earlier list keeps that list without a message.
                if (adapter.pendingData == null && messageHelper != null) {
                    messageHelper.showToast(R.string.query_broker_data_failed);
                }

                hideLoading();
            }

            @Override
            public void onNext(List<BAABroker> baaBrokers) {
                hideLoading();
                adapter.setData(new AccountData(baaBrokers, null));
            }
        });
    }

    /**
     * Turns the whole list into one filtered list: toList emits a single list of the banks that
     * pass, which is empty when none pass.
     */
    private Func1<List<BAANbkBank>, Observable<List<BAANbkBank>>> filterBanks(final Func1<BAANbkBank, Boolean> filter) {
        return new Func1<List<BAANbkBank>, Observable<List<BAANbkBank>>>() {
            @Override
            public Observable<List<BAANbkBank>> call(List<BAANbkBank> baaNbkBanks) {
                return Observable.from(baaNbkBanks)
                        .filter(filter)
                        .toList();
            }
        };
    }

    private void loadBanks(Func1<BAANbkBank, Boolean> filter) {
        // The lifecycle binding is applied after filtering, so the whole chain stops when the
        // activity is destroyed.
        BankRepository.loadBankList(true).flatMap(filterBanks(filter)).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new LoggingSubscriber<List<BAANbkBank>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (adapter.pendingData == null && messageHelper != null) {
                            messageHelper.showToast(R.string.query_ebank_data_failed);
                        }

                        hideLoading();
                    }

                    @Override
                    public void onNext(List<BAANbkBank> baaNbkBanks) {
                        hideLoading();
                        adapter.setData(new AccountData(null, baaNbkBanks));
                    }
                });
    }

    @Override
    public void bindBroker(BAABroker broker) {
        TDBindBrokerData data = new TDBindBrokerData();
        data.needResult = verifyFlag;
        data.broker = Navigator.toLinkBroker(broker);
        // A broker that cannot be converted to its link form shows an error toast instead of
        // navigating.
        if (data.broker == null) {
            messageHelper.showToast("数据错误，无法跳转");
        } else {
            data.brokerId = data.broker.id;
            // Special brokers report event 110 and open the bind screen without a result; others
            // record event 103 with their id and open it for a result with request code 1.
            if (BrokerIconResolver.isSpecialBroker(broker.brokerId)) {
                new StatsReporter().reportEvent(110);
                Navigator.openBindBroker(this, data);
            } else {
                new StatsReporter().recordEvent(103, broker.brokerId);
                Navigator.openBindBrokerForResult(this, data, 1);
            }
        }
    }

    private void verifyPhoneBind(BAABroker broker) {
        // The action is built from bindState before it is cleared below, so it holds the state
        // that led here.
        bindAction = new BindAccountAction(this, bindState, broker, 5);
        TDVerifyPhoneData data = new TDVerifyPhoneData();
        if (bindState != null) {
            // A null isBind is passed as not verified.
            data.verified = bindState.isBind == null ? false : bindState.isBind;
            data.phone = bindState.associatedPhone;
        }
        bindState = null;// 每次都重新请求
        Navigator.openVerifyPhone(this, data);
    }

    /**
     * items holds mixed entries: null for the leading divider row of the bank list, String header
     * markers, BAANbkBank and BAABroker; getItemViewType and onBindViewHolder both dispatch on the
     * entry's runtime type.
     */
    class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final LayoutInflater inflater;
        public final int viewTypeDefault = 0;
        public final int viewTypeAddAccount = 1;
        public final int viewTypeEmpty = 2;
        public final int viewTypeBigDivider = 3;
        public final int viewTypeBroker = 4;
        private final List<Object> items;
        /**
         * The last AccountData given to setData; the load error handlers check it for null to
         * decide whether to toast.
         */
        private AccountData pendingData;

        public AccountListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            items = new ArrayList<Object>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == viewTypeAddAccount) {
                // bindState is captured when the holder is created, so a holder built before the
                // query completes gets null.
                return new AddAccountHolder(inflater.inflate(R.layout.baa_list_add_accont, viewGroup, false), SelectBindAccountActivityNew.this, bindState);
            } else if (viewType == viewTypeEmpty) {
                return new EmptyHolder(inflater.inflate(R.layout.baa_lay_empty_item, viewGroup, false), calculateFillHeight());
            } else if (viewType == viewTypeBroker) {
                return new BrokerLebHolder(inflater.inflate(R.layout.baa_lay_broker_leb, viewGroup, false));
            } else if (viewType == viewTypeBigDivider) {
                return new RecyclerHolder(inflater.inflate(R.layout.baa_lay_big_divider, viewGroup, false));
            }
            // Any type not matched above, including viewTypeDefault for null entries and unknown
            // strings, gets the plain divider layout.
            return new RecyclerHolder(inflater.inflate(R.layout.baa_lay_global_divider, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
            Object o = items.get(position);
            // The header shows the tradable state for "BrokerLebCanTrad" and the other state for
            // "BrokerLebOnlyFlow".
            if (recyclerHolder instanceof BrokerLebHolder && o instanceof String) {
                ((BrokerLebHolder) recyclerHolder).setCanTrade(StringValidator.equals("BrokerLebCanTrad", (String) o));
            } else if (recyclerHolder instanceof AddAccountHolder) {
                final AddAccountHolder holder = (AddAccountHolder) recyclerHolder;
                if (o instanceof String) {
                    String s = (String) o;
                    if (StringValidator.equals("mail", s)) {
                        holder.bindMail();
                    } else if (StringValidator.equals("providentFund", s)) {
                        holder.bindProvidentFund();
                    }
                } else if (o instanceof BAANbkBank) {
                    holder.bindBank((BAANbkBank) o);
                } else if (o instanceof BAABroker) {
                    holder.bindBroker((BAABroker) o);
                }
                // Hiding the divider on the last row of a section keeps it from running into the
                // next header or the list end.
                if (sectionEndPositions.contains(Integer.valueOf(position))) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Screen height minus 120dp and minus 50dp for each item plus one; at 1920px high with
         * dpToPx giving 360 and 150 px, four items give 1920 - 360 - 750 = 810. Large lists make
         * the result negative.
         */
        private int calculateFillHeight() {
            DisplayMetrics dm = new DisplayMetrics();
            SelectBindAccountActivityNew.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels
                    - DimenUtils.dpToPx(SelectBindAccountActivityNew.this, 120f) - DimenUtils.dpToPx(SelectBindAccountActivityNew.this, 50f) * (items.size() + 1);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setData(AccountData accountData) {
            // Kept even for the broker branch, so the load error handlers know data has arrived.
            pendingData = accountData;
            items.clear();
            if ((accountType == 2 || accountType == 1) && accountData.banks != null) {
                // The null entry becomes a default divider row at position 0.
                items.add(null);
                for (BAANbkBank bank : accountData.banks) {
                    if(bank != null && bank.isAvailable) {
                        if (!EmptyChecks.isEmpty(bank.loginTypes)) {
                            // Walks backwards so remove(i) cannot shift entries not yet visited;
                            // it drops null login types and those with isAvailable explicitly
                            // false, keeping a null isAvailable, and it mutates the bank's own
                            // list.
                            for (int i = bank.loginTypes.size() - 1; i >= 0; i--) {
                                BAANbkBankLoginType type = bank.loginTypes.get(i);
                                if (type == null || type.isAvailable != null && !type.isAvailable) {
                                    bank.loginTypes.remove(i);
                                }
                            }

                            // A bank whose login types were all removed is left out of the list.
                            if (!EmptyChecks.isEmpty(bank.loginTypes)) {
                                items.add(bank);
                            }
                        }
                    }
                }
                // If no bank qualifies this records 0, the divider row.
                sectionEndPositions.add(items.size() - 1);
            } else if (accountType == 3 && accountData.brokers != null) {
                try {
                    // Sorts by orderNo ascending in place; if the comparison throws, for example
                    // on a null entry, the exception is swallowed and the list keeps its prior
                    // order.
                    Collections.sort(accountData.brokers, new Comparator<BAABroker>() {
                        @Override
                        public int compare(BAABroker lhs, BAABroker rhs) {
                            return lhs.orderNo - rhs.orderNo;
                        }
                    });
                } catch (Exception ignore) {
                }

                // The flags make each header appear once, and only when its section has at least
                // one broker.
                boolean b1 = false, b2 = false;
                for (BAABroker broker : accountData.brokers) {
                    if (broker == null) {
                        continue;
                    }
                    // The first pass takes valid tradable brokers, the second valid non-tradable
                    // ones, so invalid brokers are never shown. For A (valid, tradable), B (valid,
                    // not tradable) and C (invalid), items become [CanTrad, A, OnlyFlow, B] and
                    // sectionEndPositions gets 1 and then 3.
                    if (broker.valid && broker.tradEnable) {
                        if (!b1) {
                            b1 = true;
                            items.add("BrokerLebCanTrad");
                        }
                        items.add(broker);
                    }
                }

                for (BAABroker broker : accountData.brokers) {
                    if (broker == null) {
                        continue;
                    }
                    if (broker.valid && !broker.tradEnable)
                    {
                        if (!b2) {
                            b2 = true;
                            // 添加报头前需将上一个 section 的结束位置添加到 sectionEndPositions 中
                            sectionEndPositions.add(items.size() - 1);
	                        items.add("BrokerLebOnlyFlow");
                        }
                        items.add(broker);
                    }
                }

                // With no non-tradable section this is the only end recorded; with no shown
                // brokers at all it records -1.
                sectionEndPositions.add(items.size() - 1);
            }
            notifyDataSetChanged();
        }

        @Override
	    public int getItemViewType(int position) {
            int l = viewTypeDefault;
            final Object o = items.get(position);
            if (o != null) {
                if (o instanceof String) {
                    if (StringValidator.equals(o.toString(), "mail")) {
                        l = viewTypeAddAccount;
                    } else if (StringValidator.equals(o.toString(), "fill")) {
                        l = viewTypeEmpty;
                    } else if (StringValidator.equals(o.toString(), "BigDivider")) {
                        l = viewTypeBigDivider;
                    } else if (StringValidator.equals(o.toString(), "BrokerLebCanTrad")) {
                        l = viewTypeBroker;
                    } else if (StringValidator.equals(o.toString(), "BrokerLebOnlyFlow")) {
                        l = viewTypeBroker;
                    } else if (StringValidator.equals(o.toString(), "providentFund")) {
                        l = viewTypeAddAccount;
                    }
                } else if (o instanceof BAANbkBank) {
                    l = viewTypeAddAccount;
                } else if (o instanceof BAABroker) {
                    l = viewTypeAddAccount;
                }
            }

            return l;
        }
    }
}
