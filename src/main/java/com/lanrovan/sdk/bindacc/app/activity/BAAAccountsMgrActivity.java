/*
 * Shows the user's bound bank entries and broker accounts in one expandable list and handles each
 * row's auto-sync toggle and delete actions. Each resume reloads the list through BankRepository.
 * Loads, auto-sync closes, entry disables and broker removals all subscribe a callback from
 * createCallback, whose emitted data replaces the adapter's rows until the activity is destroyed.
 * Intent flags can hide either group, and flags set by disable and broker removal decide which
 * broadcasts onDestroy sends.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.sdk.bindacc.app.widget.ActionSlideExpandableListView;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABrokerDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBriefAccount;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AccountChecks;
import unnamed.BankRepository;
import unnamed.BaaSdk;
import unnamed.BroadcastHelper;
import unnamed.BrokerIconResolver;
import unnamed.BrokerRepository;
import unnamed.CloseAutoSyncDialog;
import unnamed.CollectionUtils;
import unnamed.DeleteAccountDialog;
import com.trello.rxlifecycle.ActivityEvent;
import unnamed.LoadingDialog;
import unnamed.LoggingSubscriber;
import unnamed.Navigator;
import unnamed.ResourceIds;
import unnamed.StringValidator;
import rx.Subscriber;
import rx.Subscription;
import unnamed.SubscriptionUtils;
import unnamed.ToastHelper;
import unnamed.ViewUtils;

/**
 * 账号管理界面
 */
public class BAAAccountsMgrActivity extends BaseActionBarActivity implements ActionSlideExpandableListView.OnActionListener {

    // fields
    boolean firstResume = true;
    private AccountAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * The current list load, kept so a new load can cancel the previous one.
     */
    private Subscription loadSubscription;
    /**
     * One dialog shared by bank and broker rows; its text and listener are reset before each show.
     */
    private DeleteAccountDialog deleteDialog;
    private ToastHelper toaster;

    // views
    ActionSlideExpandableListView listView;
    ViewStub emptyView;
    /**
     * Created on first use and reused; each show first sets the row it acts on.
     */
    private CloseAutoSyncDialog autoSyncDialog;
    /** 是否修改过用户 */
    private boolean accountsChanged = false;
    /** 是否删除过用户 */
    private boolean brokerDeleted = false;
    /** 是否隐藏证券 */
    private boolean hideBroker = false;
    /** 是否隐藏网银 */
    private boolean hideNbk = false;

    private void initViews() {
        toaster = new ToastHelper(this);
        listView = (ActionSlideExpandableListView) ViewUtils.findView(this, ResourceIds.Ids.lvAccounts);
        emptyView = (ViewStub) ViewUtils.findView(this, ResourceIds.Ids.empty);
    }

    /**
     * Views must be found before setupActionBarAndList attaches the adapter to listView, and the
     * hide flags must be read before any data arrives from the load started in onResume.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layouts.baa_act_account_mgr);

        // init views
        initViews();

        // read intent args
        readIntentArgs();

        // set up actionBar
        setupActionBarAndList();
    }

    /** 读取意图参数 */
    private void readIntentArgs() {
        // Without the extra, both hide flags stay false and both groups are listed.
        if (getIntent() != null) {
            TDAssetAccMgrData assetAccMgrData = getIntent().getParcelableExtra("_eKLinkData_");
            if (assetAccMgrData != null) {
                hideBroker = assetAccMgrData.hideBroker;
                hideNbk = assetAccMgrData.hideNbk;
            }
        }
    }

    private void setupActionBarAndList() {
        getDelegate().setTitleRes(ResourceIds.Strings.baa_title_account_mgr);
        adapter = new AccountAdapter();
        listView.setAdapter(adapter);
        listView.setActionIds(this, ResourceIds.Ids.ctAutoSync, ResourceIds.Ids.llDelete);
    }

    /**
     * A resource id of 0 or less means no string is looked up, so errorMsg is null.
     */
    private Subscriber<BAANbkDetailedEntryListResult.Data> createResCallback(final int errorRes) {
        String errorMsg = errorRes > 0 ? getString(errorRes) : null;
        return createCallback(errorMsg);
    }

    private Subscriber<BAANbkDetailedEntryListResult.Data> createCallback(final String errorMsg) {
        return new LoggingSubscriber<BAANbkDetailedEntryListResult.Data>() {
            // On failure the loading dialog is dismissed and, only if no rows are shown yet, the
            // empty view appears; rows from an earlier load stay on screen.
            @Override public void onError(Throwable e) {
                super.onError(e);
                if (toaster != null) {
                    // A VolleyError's own message, when it has one, is shown as it is; any other
                    // failure uses the message passed in.
                    if (e instanceof VolleyError && StringValidator.isNotEmpty(e.getMessage())) {
                        toaster.showToast(e.getMessage());
                    } else {
                        toaster.showToast(errorMsg);
                    }
                }
                hideLoading();
                if (!adapter.hasItems()) {
                    ViewUtils.setVisible(emptyView);
                }
            }

            // Every successful emission, whether from a load or from a row action, rebuilds all
            // rows through setData.
            @Override public void onNext(BAANbkDetailedEntryListResult.Data data) {
                adapter.setData(data);
                hideLoading();
            }

        };
    }

    /**
     * Reloads on every resume so changes made in screens opened from here show up on return; only
     * the first resume also shows the loading dialog.
     */
    @Override protected void onResume() {
        super.onResume();
        loadAccounts();
        if (firstResume) {
            firstResume = false;
            showLoading();
        }
    }

    private void loadAccounts() {
        // Cancels any load still running so only the newest result reaches the adapter;
        // bindUntilEvent ends the subscription when the activity is destroyed.
        SubscriptionUtils.unsubscribeQuietly(loadSubscription);
        loadSubscription = BankRepository.loadEntryDetails(0).compose(bindUntilEvent(ActivityEvent.DESTROY))
                                         .subscribe(createResCallback(ResourceIds.Strings.baa_load_accountlist_failed));
    }

    /**
     * Rows are either bank entries or broker entries; bank rows handle both the auto-sync and
     * delete actions, broker rows only delete.
     */
    @Override public void onItemAction(final View itemView, final View action, final int position) {
        int actionId = action.getId();
        Object object = adapter.getItem(position);
        if (object == null) return;
        if (object instanceof BAANbkDetailedEntry) {
            // nbk
            final BAANbkDetailedEntry entry = (BAANbkDetailedEntry) object;
            if (ResourceIds.Ids.ctAutoSync == actionId) {
                // 自动同步开关
                if (action instanceof CheckedTextView) {
                    // The checked state comes from the entry's hasPwd in bindNbk, so a checked row
                    // asks to close auto-sync, while an unchecked row starts a binding flow.
                    CheckedTextView ctv = (CheckedTextView) action;
                    // 根据原有状态决定开/关其自动同步(同步状态通过CheckedTextView的状态改变来模拟)
                    if (ctv.isChecked()) {
                        // 关闭自动同步
                        if (autoSyncDialog == null) {
                            // The callback receives its entry back from the dialog, so one
                            // instance serves every row.
                            autoSyncDialog = new CloseAutoSyncDialog(this, new CloseAutoSyncDialog.AutoSyncCallback() {
                                @Override public void onEntryChosen(final BAANbkDetailedEntry entry) {
                                    if (entry != null) {
                                        deleteNbkEntry(entry);
                                    }
                                }
                            });
                        }
                        autoSyncDialog.setEntry(entry);
                        autoSyncDialog.show();
                    } else if (entry.entry != null) {
                        // 开启自动同步 => 跳转至绑定网银。
                        if (AccountChecks.isBankSupported(entry.entry) && entry.entry != null && entry.entry.nbkBank != null) {
                            // Reached only for supported banks that have bank data; any other
                            // entry gets the toast below.
                            BAANbkEntry bean = entry.entry;
                            long id = bean.nbkBank.bankId;
                            // Bank id 97 goes to the TDBindTaoBaoData flow with the entry name;
                            // every other bank goes to the bank binding flow with bank and login
                            // data converted by Navigator.
                            if (id == 97) {
                                // Alipay => jump into TaoBao binding
                                TDBindTaoBaoData data = new TDBindTaoBaoData();
                                // Neither branch refreshes the list here; the reload in onResume
                                // picks up any change once this activity resumes.
                                data.needResult = true;
                                data.entryName = bean.entryName;
                                data.c = true;
                                Navigator.startTaoBaoBind(this, data);
                            } else {
                                TDBindNbkBankData data = new TDBindNbkBankData();
                                data.needResult = true;
                                data.bank = Navigator.toBankData(bean.nbkBank);
                                data.loginInfo = Navigator.toEntryData(bean);
                                Navigator.startNbkBankBind(this, data);
                            }
                        } else {
                            new ToastHelper(this).showToast("该网银无法开启");
                        }
                    }
                }
            } else if (ResourceIds.Ids.llDelete == actionId) {
                // 删除 => 打开弹出框
                if (deleteDialog == null) {
                    // Created once and shared with broker rows.
                    deleteDialog = new DeleteAccountDialog(this);
                }
                String tip;
                // With no entry or bank data the id is 0, so the generic tip is used; a missing
                // entry gives an empty name and user.
                long id = entry.entry != null && entry.entry.nbkBank != null ? entry.entry.nbkBank.bankId : 0;
                // Bank id 97 uses its own tip; other banks format the bank name and the masked
                // user name into the generic tip, with empty strings in place of nulls.
                if (id == 97) {
                    tip = getString(ResourceIds.Strings.baa_dig_account_delete_tip_alipay);
                } else {
                    String name = entry.entry != null && entry.entry.nbkBank != null ? entry.entry.nbkBank.bankName : "";
                    String userName = entry.entry != null ? entry.entry.entryName : "";
                    tip = getString(ResourceIds.Strings.baa_dig_account_delete_tip, StringValidator.nullToEmpty(name), StringValidator.nullToEmpty(StringValidator.maskSensitive(userName)));
                }
                deleteDialog.setTradeDescription(tip);
                // The listener is replaced on every show, so confirm acts on the row last tapped.
                deleteDialog.setListener(new DeleteAccountDialog.OnConfirmListener() {
                    @Override public void confirm() {
                        // Confirming a bank delete disables the entry through switchNbkEntry
                        // rather than removing it.
                        switchNbkEntry(entry);
                    }
                });
                deleteDialog.show();
            }
        } else if (object instanceof BAABrokerDetailedEntry) {
            // broker
            final BAABrokerDetailedEntry entry = (BAABrokerDetailedEntry) object;
            if (ResourceIds.Ids.llDelete == actionId) {
                // 真实删除签约证券对应的签约ID => 打开对应的提示框
                if (deleteDialog == null) {
                    deleteDialog = new DeleteAccountDialog(this);
                }
                // Broker deletes show no description.
                deleteDialog.setTradeDescription((String) null);
                deleteDialog.setListener(new DeleteAccountDialog.OnConfirmListener() {
                    @Override public void confirm() {
                        deleteBrokerEntry(entry);
                    }
                });
                deleteDialog.show();
            }
        }
    }

    /**
     * Close the entry.
     *
     * @param entry entry to close
     */
    private void deleteNbkEntry(BAANbkDetailedEntry entry) {
        // Without the inner entry there is no mId to send, so nothing happens.
        if (entry == null || entry.entry == null) return;
        // Passing 0 gives a null error message; a successful result refreshes the list through the
        // shared callback.
        BankRepository.closeAutoSync(entry.entry.mId)
                      .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(createResCallback(0));
    }

    private void switchNbkEntry(BAANbkDetailedEntry entry) {
        if (entry == null || entry.entry == null) return;
        // Set as soon as the request is issued; onDestroy reads it to send the user-changed
        // broadcast.
        accountsChanged = true;
        BankRepository.disableEntry(entry.entry.mId)
                      .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(createResCallback(0));
    }

    private void deleteBrokerEntry(BAABrokerDetailedEntry entry) {
        if (entry == null) return;
        // Set as soon as the request is issued; onDestroy reads it to send the user-deleted
        // broadcast.
        brokerDeleted = true;
        BrokerRepository.removeBrokerAccountAndReload(entry.accountId)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(createResCallback(0));
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // The close animation is applied after the base class has handled back.
        BaaSdk.getTransitions().applyCloseAnimation(this);
    }

    @Override protected void onDestroy() {
        // Broadcasts are sent before the base class tears the activity down, while it still serves
        // as the Context.
        if (accountsChanged) {
            BroadcastHelper.send(this, "com.lanrovan.sdk.bindacc.userchanged");
        }
        if (brokerDeleted) {
            BroadcastHelper.send(this, "com.lanrovan.sdk.bindacc.userdeleted");
        }
        super.onDestroy();
    }

    private void showLoading() {
        // Created lazily and reused across resumes.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        // Does nothing if the dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** 账户数据适配器 */
    class AccountAdapter extends BaseAdapter {

        /**
         * Holds bank entries followed by broker entries; list positions index this list directly.
         */
        private final List<Object> items = new ArrayList<>();
        private final LayoutInflater inflater;

        public AccountAdapter() {
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public boolean hasItems() {
            return getCount() > 0;
        }

        /**
         * A hidden group is treated as absent and each shown group is sorted before both are
         * merged; null data clears the list.
         */
        private void setData(BAANbkDetailedEntryListResult.Data data) {
            if (data != null) {
                List<BAANbkDetailedEntry> nentries;
                List<BAABrokerDetailedEntry> bentries;
                nentries = hideNbk ? null : data.entries;
                bentries = hideBroker ? null : data.brokerDetailedEntries;
                if (nentries != null) {
                    // 网银排序
                    try {
                        // Any exception from sorting is swallowed so the entries are still listed.
                        Collections.sort(nentries, new NbkComparator());
                    } catch (Throwable ignored) {
                    }
                }
                if (bentries != null) {
                    // 证券排序
                    try {
                        Collections.sort(bentries, new BrokerComparator());
                    } catch (Throwable ignored) {
                    }
                }

                // refreshItems runs through the activity's adapter field, which holds this same
                // instance.
                adapter.refreshItems(nentries, bentries);
                listView.refreshActions();
            } else {
                adapter.refreshItems(null, null);
                listView.refreshActions();
            }
        }

        /**
         * Bank rows come first, then broker rows; for example 2 banks and 1 broker give positions
         * 0 and 1 to the banks and 2 to the broker.
         */
        private void refreshItems(List<BAANbkDetailedEntry> nentries, List<BAABrokerDetailedEntry> bentries) {
            items.clear();
            if (!CollectionUtils.isNullOrEmpty(nentries)) {
                items.addAll(nentries);
            }
            if (!CollectionUtils.isNullOrEmpty(bentries)) {
                items.addAll(bentries);
            }

            // Switches between the empty view and the list so only one of them shows.
            if (items.isEmpty()) {
                ViewUtils.setVisible(emptyView);
                ViewUtils.setGone(listView);
            } else {
                ViewUtils.setGone(emptyView);
                ViewUtils.setVisible(listView);
            }
            notifyDataSetChanged();
        }

        @Override public int getCount() {
            return items.size();
        }

        @Override public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Ids are just positions, so they change whenever rows are reordered.
         */
        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, final ViewGroup parent) {
            EntryViewHolder holder;
            // New rows inflate views and cache a holder in the tag; recycled rows reuse theirs,
            // and bind then overwrites the fields.
            if (convertView == null) {
                holder = new EntryViewHolder();
                convertView = holder.inflateView(inflater);
                convertView.setTag(holder);
            } else {
                holder = (EntryViewHolder) convertView.getTag();
            }
            Object object = getItem(position);
            holder.bind(object);

            return convertView;
        }
    }

    class NbkComparator implements Comparator {
        private NbkComparator() {
        }

        @Override
        public int compare(Object e1, Object e2) {
            return compareNbk((BAANbkDetailedEntry) e1, (BAANbkDetailedEntry) e2);
        }

        /** 网银账户比较 -- 按照网银ID排序 */
        public int compareNbk(BAANbkDetailedEntry e1, BAANbkDetailedEntry e2) {
            // Entries lacking bank data sort first and compare equal to each other; for example a
            // missing e2 with a complete e1 returns 1, placing e1 after.
            if (e2 == null || e2.entry == null || e2.entry.nbkBank == null) {
                return (e1 == null || e1.entry == null || e1.entry.nbkBank == null) ? 0 : 1;
            } else if (e1 == null || e1.entry == null || e1.entry.nbkBank == null) {
                return -1;
            } else {
                long id1 = e1.entry.nbkBank.bankId;
                long id2 = e2.entry.nbkBank.bankId;
                // Compares instead of subtracting, so large ids cannot overflow an int result; for
                // example ids 3 and 12 give -1.
                return id1 < id2 ? -1 : (id1 == id2 ? 0 : 1);
            }
        }

    }

    class BrokerComparator implements Comparator {
        private BrokerComparator() {
        }

        @Override
        public int compare(Object e1, Object e2) {
            return compareBroker((BAABrokerDetailedEntry) e1, (BAABrokerDetailedEntry) e2);
        }

        /** 证券账户比较 -- 按照证券ID排序 */
        public int compareBroker(BAABrokerDetailedEntry e1, BAABrokerDetailedEntry e2) {
            // Entries with no brokerId sort first, as with bank entries.
            if (e2 == null || StringValidator.isEmpty(e2.brokerId)) {
                return (e1 == null || StringValidator.isEmpty(e1.brokerId)) ? 0 : 1;
            } else if (e1 == null || StringValidator.isEmpty(e1.brokerId)) {
                return -1;
            } else {
                // Ids are compared as numbers through parseLongOr with 0 passed as fallback, so
                // "3" sorts before "12".
                long id1 = CollectionUtils.parseLongOr(e1.brokerId, 0);
                long id2 = CollectionUtils.parseLongOr(e2.brokerId, 0);
                return id1 < id2 ? -1 : (id1 == id2 ? 0 : 1);
            }
        }

    }

    /**
     * 布局条目ViewHolder
     */
    class EntryViewHolder {
        private TextView nameText, infoText;
        private ImageView icon;
        private CheckedTextView autoSyncCheck;
        private View autoSyncLayout;

        private EntryViewHolder() {
        }

        public View inflateView(final LayoutInflater inflater) {
            // Inflated without a parent, so the layout params of the row's root from XML are not
            // applied.
            View view = inflater.inflate(ResourceIds.Layouts.baa_lay_list_item_accountmgr, null);
            nameText = (TextView) view.findViewById(ResourceIds.Ids.tvAccountName);
            infoText = (TextView) view.findViewById(ResourceIds.Ids.tvAccountInfo);
            icon = (ImageView) view.findViewById(ResourceIds.Ids.ivAccountIcon);
            autoSyncCheck = (CheckedTextView) view.findViewById(ResourceIds.Ids.ctAutoSync);
            autoSyncLayout = view.findViewById(ResourceIds.Ids.llAutoSync);
            return view;
        }

        public void bind(final Object item) {
            // Null items and unknown item types leave the row as it was.
            if (item == null) return;
            if (item instanceof BAANbkDetailedEntry) {
                bindNbk((BAANbkDetailedEntry) item);
            } else if (item instanceof BAABrokerDetailedEntry) {
                bindBroker((BAABrokerDetailedEntry) item);
            }
        }

        private void bindNbk(final BAANbkDetailedEntry entry) {
            BAANbkEntry nbkEntry = entry.entry;
            List<BAANbkBriefAccount> briefAccounts = entry.briefAccounts;
            String userName = "";
            String cardNos = "";
            // Takes the first non-empty account holder as user name and joins all non-empty card
            // numbers with commas; for example cards "1234" and "5678" give "1234,5678".
            if (!CollectionUtils.isNullOrEmpty(briefAccounts)) {
                for (BAANbkBriefAccount nbkAccount : briefAccounts) {
                    if (StringValidator.isEmpty(userName)) {
                        userName = StringValidator.nullToEmpty(nbkAccount.acountHolder);
                    }
                    if (StringValidator.isNotEmpty(nbkAccount.cardNos)) {
                        if (StringValidator.isNotEmpty(cardNos)) {
                            cardNos += ",";
                        }
                        cardNos += nbkAccount.cardNos;
                    }
                }
            }
            // Without an inner entry nothing is set, so a recycled row keeps its old content.
            if (nbkEntry != null) {
                // Falls back to the masked entry name only when no account holder was found.
                if (StringValidator.isEmpty(userName)) {
                    userName = StringValidator.maskSensitive(nbkEntry.entryName);
                }
                icon.setImageResource(BrokerIconResolver.getBankIconRes(nbkEntry.nbkBank != null ? nbkEntry.nbkBank.bankId : 0));
                // Shows the bank name (empty without bank data), a space, then the card numbers.
                nameText.setText((nbkEntry.nbkBank != null ? nbkEntry.nbkBank.bankName : "") + " " + StringValidator.nullToEmpty(cardNos));
                infoText.setText(StringValidator.nullToEmpty(userName));

                // The check mirrors hasPwd, which onItemAction reads to choose between closing and
                // binding; the auto-sync area is made visible because broker rows hide it on
                // recycled views.
                autoSyncCheck.setChecked(nbkEntry.hasPwd);
                ViewUtils.setVisible(autoSyncLayout);
            }
        }

        private void bindBroker(final BAABrokerDetailedEntry entry) {
            if (entry != null) {
                icon.setImageResource(BrokerIconResolver.getBrokerIconRes(entry.brokerId));
                nameText.setText(entry.brokerName);
                infoText.setText(StringValidator.nullToEmpty(entry.accountHolder));

                // Broker rows have no auto-sync, so the area is hidden.
                ViewUtils.setGone(autoSyncLayout);
            }
        }
    }

}
