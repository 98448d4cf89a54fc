/*
 * Shows the account-binding picker: a banner pager on top and one list of bank and broker entries.
 * onCreate reads flags from the intent extra and the SDK data cache, then binds views, builds the
 * action bar and sets up the list. It then starts Rx loads for banners and accounts, each bound to
 * the activity's DESTROY event. AccountListAdapter flattens the loaded data into one typed row
 * list, and the two tab headers follow the scroll position in that list. Row clicks open bind
 * screens through Navigator, and onActivityResult passes a successful bind back to the caller and
 * finishes.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.point.page.PageName;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.sdk.bindacc.app.viewholder.ISelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBankLoginType;
import com.lanrovan.sdk.bindacc.ui.view.BAACirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AddAccountHolder;
import unnamed.StatsReporter;
import unnamed.BankRepository;
import unnamed.BannerInfoLoader;
import unnamed.BindAccountAction;
import unnamed.BindAccountData;
import unnamed.BitmapImageCache;
import unnamed.BrokerIconResolver;
import unnamed.BrokerLebHolder;
import unnamed.BrokerRepository;
import unnamed.CollectionUtils;
import unnamed.DimensionUtils;
import unnamed.EmptyChecks;
import unnamed.EmptyHolder;
import rx.functions.Func1;
import rx.functions.Func2;
import com.trello.rxlifecycle.ActivityEvent;
import unnamed.LinkRouter;
import unnamed.LoadingDialog;
import unnamed.LoggingSubscriber;
import unnamed.MenuManager;
import unnamed.Navigator;
import rx.Observable;
import unnamed.RecyclerHolder;
import unnamed.ResourceIds;
import unnamed.ServiceLocator;
import unnamed.StringValidator;
import unnamed.SubscriptionUtils;
import rx.Subscriber;
import rx.Subscription;
import unnamed.ToastHelper;
import unnamed.ViewUtils;
import unnamed.BaaSdk;
import unnamed.BasePagerAdapter;

@PageName(value = "SelectBindAccountActivity")
public class SelectBindAccountActivity extends ISelectBindAccountActivity {

    /**
     * Holds every row kind: banks, brokers, marker strings and the trailing filler row.
     */
    private RecyclerView accountList;
    private RelativeLayout actionBanner;          // 活动页区域

    private TextView bankTab;                 // 网银标签
    private TextView brokerTab;               // 券商标签
    private View bankChecked;
    private View brokerChecked;

    private ViewPager bannerPager;              // 活动页
    private BAACirclePageIndicator pageIndicator;           // 指示器

    private LoadingDialog loadingDialog;
    private ToastHelper toaster = null;
    private BannerInfoLoader bannerService;
    private BannerPagerAdapter bannerAdapter;
    private AccountListAdapter accountAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the running phone-bind-state query, so that a repeated broker click can unsubscribe it
     * before starting a new one.
     */
    public Subscription pendingRequest;

    /**
     * Set by startPhoneVerify; onResume executes it on every resume while it is non-null.
     */
    public BindAccountAction bindDialog;

    /**
     * Cached result of queryPhoneBindState. Null means the next non-special broker click queries
     * again; startPhoneVerify clears it after reading it.
     */
    private BAAUserPhoneBindStateResult phoneBindState;

    /**
     * -1 means no pending tab. After the accounts load, a value of 2 jumps the list to the broker
     * section when brokers exist, and the value is then reset to -1 so the jump happens only once.
     */
    private int pendingTab = -1;
    /**
     * Controls whether bank screens are opened with a request code and whether onActivityResult
     * copies the returned ids into this activity's own result.
     */
    private boolean returnResult = true;
    private boolean showProvidentFund = false;
    private boolean showEmailBind = false;
    /**
     * bankOnly and brokerOnly decide whether the tab bar, scroll tracking, banner area and each
     * half of the list are used at all.
     */
    private boolean bankOnly = false;
    private boolean brokerOnly = false;
    private String sourceId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layouts.baa_act_select_bind_acc);

        getWindow().setBackgroundDrawable(null);

        // readIntentData must run first, because bindViews and setupList read bankOnly, brokerOnly
        // and showProvidentFund when they decide what to build.
        readIntentData();
        bindViews();
        setupActionBar();
        setupList();
    }

    private void readIntentData() {
        // When the intent or its extra is missing, every flag keeps its field default and the SDK
        // cache is not consulted.
        if (getIntent() != null) {
            final TDChooseBindData data = getIntent().getParcelableExtra("_eKLinkData_");
            if (data != null) {
                // defaultTab and needResult are boxed values, so they are checked for null before
                // unboxing; a null value keeps the field default.
                if (data.defaultTab != null) {
                    pendingTab = data.defaultTab;
                }
                if (data.needResult != null) {
                    returnResult = data.needResult;
                }
                // Email binding and broker-only mode are honoured only when LinkRouter can handle
                // the matching link. bankOnly is taken from the extra without such a check.
                showEmailBind = data.showEmail && LinkRouter.canHandle("lanrovan://bind_email");
                bankOnly = data.onlyBank;
                brokerOnly = data.onlyBroker && LinkRouter.canHandle("lanrovan://bind_broker");
                showProvidentFund = data.showProvidentFund;
                sourceId = data.source;
                // Each non-null value in the SDK data cache replaces the intent value. The cached
                // brokerOnly is applied directly, without the LinkRouter check above.
                if (BaaSdk.getDataCache() != null) {
                    if (BaaSdk.getDataCache().showEmailBind != null) {
                        showEmailBind = BaaSdk.getDataCache().showEmailBind;
                    }
                    if (BaaSdk.getDataCache().bankOnly != null) {
                        bankOnly = BaaSdk.getDataCache().bankOnly;
                    }
                    if (BaaSdk.getDataCache().brokerOnly != null) {
                        brokerOnly = BaaSdk.getDataCache().brokerOnly;
                    }
                    if (BaaSdk.getDataCache().showProvidentFund != null) {
                        showProvidentFund = BaaSdk.getDataCache().showProvidentFund;
                    }
                }
            }
        }
    }

    private void bindViews() {
        bannerService = ServiceLocator.getInstance().get(BannerInfoLoader.class);
        toaster = new ToastHelper(this);
        accountList = (RecyclerView) ViewUtils.findView(this, ResourceIds.Ids.rvAccount);
        actionBanner = (RelativeLayout) ViewUtils.findView(this, ResourceIds.Ids.rlActionBanner);
        bannerPager = (ViewPager) ViewUtils.findView(this, ResourceIds.Ids.vpMarketingBanner);
        pageIndicator = (BAACirclePageIndicator) ViewUtils.findView(this, ResourceIds.Ids.cpiGuidePagerIndicator);
        bankTab = (TextView) ViewUtils.findView(this, ResourceIds.Ids.tvTabBank);
        brokerTab = (TextView) ViewUtils.findView(this, ResourceIds.Ids.tvTabBroker);
        bankChecked = (View) ViewUtils.findView(this, ResourceIds.Ids.vBankChecked);
        brokerChecked = (View) ViewUtils.findView(this, ResourceIds.Ids.vBrokerChecked);
        // In single-type mode the whole tab container is hidden and no click listener is
        // installed.
        if (bankOnly || brokerOnly) {
            ViewUtils.setGone(findViewById(ResourceIds.Ids.baa_TabContainer));
        } else {
            // A single listener serves both tabs and dispatches on the id of the clicked view.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == ResourceIds.Ids.llTabBank) {
                        selectBankTab();
                    } else if (v.getId() == ResourceIds.Ids.llTabBroker) {
                        selectBrokerTab();
                    }
                }
            };
            findViewById(ResourceIds.Ids.llTabBank).setOnClickListener(listener);
            findViewById(ResourceIds.Ids.llTabBroker).setOnClickListener(listener);
        }
    }

    private void setupActionBar() {
        getDelegate().setTitle("关联账户");
        // The security-statement menu item is added only when the router can open its target.
        if (LinkRouter.canHandle("lanrovan://security_statement")) {
            getDelegate().getItemHelper().addItem(this.getResources().getString(ResourceIds.Strings.baa_security_hint), ResourceIds.Ids.baaSecurityMenu).setOnItemClickListener(new MenuManager.ItemClickListener() {
                @Override
                public void onItemClick(MenuManager.MenuItem item) {
                    // The listener is called for any item click, so it compares the item id before
                    // opening the statement.
                    if (ResourceIds.Ids.baaSecurityMenu == item.id) {
                        Navigator.openSecurityStatement(SelectBindAccountActivity.this);
                    }
                }
            });
        }
    }

    private void setupList() {
        accountAdapter = new AccountListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        accountList.setLayoutManager(layoutManager);
        accountList.setAdapter(accountAdapter);
        // Scroll tracking is needed only when both sections can appear, since the tabs are hidden
        // otherwise.
        if (!bankOnly && !brokerOnly) {
            accountList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // countBanks is the index of the first broker row, because the bank section
                    // also contains its marker rows. For example, 3 banks plus "providentFund"
                    // plus "BigDivider" give 5, so when row 5 or later is the first visible row
                    // the broker tab is highlighted.
                    if (layoutManager.findFirstVisibleItemPosition() >= accountAdapter.countBanks()) {
                        showBrokerTab();
                    } else {
                        showBankTab();
                    }
                }
            });
        }

        bannerAdapter = new BannerPagerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);
        pageIndicator.setViewPager(bannerPager);
        // The banner area starts hidden; loadBanners shows it again unless the screen is in
        // broker-only mode.
        ViewUtils.setGone(actionBanner);

        // Both loads start here, after the adapters are attached, so their results always have an
        // adapter to fill.
        loadBanners();
        loadAccounts();
    }

    private void loadBanners() {
        // In broker-only mode no banner is requested and the area stays hidden.
        if (!brokerOnly) {
            ViewUtils.setVisible(actionBanner);
            // Errors are swallowed. On failure the banner area stays visible with an empty pager.
            bannerService.load()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Subscriber<List<BAABannerInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<BAABannerInfo> bannerInfos) {
                            // A null or empty result returns early, so the adapter keeps whatever
                            // items it already had.
                            if (bannerInfos == null || CollectionUtils.isNullOrEmpty(bannerInfos)) {
                                return;
                            }

                            List<BannerItem2> bannerItems = new ArrayList<>();
                            for (BAABannerInfo info : bannerInfos) {
                                bannerItems.add(new BannerItem2(info));
                            }
                            bannerAdapter.setItems(bannerItems);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The close animation is applied after super.onBackPressed has started finishing the
        // activity.
        BaaSdk.getTransitions().applyCloseAnimation(this);
    }


    @Override
    public void onBrokerClick(final BAABroker broker) {
        // A null broker is ignored.
        if (broker != null) {
            // Brokers that isSpecialBroker accepts skip the phone-binding check entirely.
            if (BrokerIconResolver.isSpecialBroker(broker.brokerId)) {
                bindBroker(broker);
                return;
            }

            // With no cached state, the state is queried first and the choice is made in onNext.
            // With a cached state, the same choice is made immediately below.
            if (phoneBindState == null) {
                // Unsubscribing any earlier query keeps two queries from both acting on the same
                // click.
                SubscriptionUtils.unsubscribeQuietly(pendingRequest);
                pendingRequest = queryPhoneBindState()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new LoggingSubscriber<BAAUserPhoneBindStateResult>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                SelectBindAccountActivity.this.showLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                // On failure the loading dialog is hidden and the broker is not
                                // opened; the cached state stays null, so the next click queries
                                // again.
                                if (toaster != null) {
                                    toaster.showToast(ResourceIds.Strings.baa_query_user_phone_bind_status_failed);
                                }
                                SelectBindAccountActivity.this.hideLoading();
                            }

                            @Override
                            public void onNext(BAAUserPhoneBindStateResult result) {
                                SelectBindAccountActivity.this.hideLoading();
                                phoneBindState = result;
                                // Only an explicit false sends the user to phone verification. A
                                // null or true isBind goes straight to bindBroker.
                                if (phoneBindState.isBind != null && !phoneBindState.isBind) {
                                    startPhoneVerify(broker);
                                } else {
                                    bindBroker(broker);
                                }
                            }
                        });
            } else {
                if (phoneBindState.isBind != null && !phoneBindState.isBind) {
                    startPhoneVerify(broker);
                } else {
                    bindBroker(broker);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void startPhoneVerify(BAABroker broker) {
        // The state is copied to a local and the field is cleared, so the next broker click
        // queries the bind state again.
        final BAAUserPhoneBindStateResult state = phoneBindState;
        phoneBindState = null;
        // Stored in bindDialog so that onResume executes it when the user comes back from the
        // verify screen.
        bindDialog = new BindAccountAction(this, phoneBindState, broker, 5);
        final TDVerifyPhoneData data = new TDVerifyPhoneData();
        if (state != null) {
            // verified is true only when isBind is exactly true. With no state the data object
            // keeps its defaults.
            data.verified = state.isBind != null && state.isBind;
            data.phone = state.associatedPhone;
        }
        Navigator.openPhoneVerify(this, data);
    }

    @Override
    public void bindBroker(BAABroker broker) {
        TDBindBrokerData brokerData = new TDBindBrokerData();
        brokerData.needResult = returnResult;
        brokerData.broker = Navigator.resolveBroker(broker);
        if (brokerData.broker == null) {
            toaster.showToast("数据错误，无法跳转");
        } else {
            brokerData.brokerId = brokerData.broker.id;

            // Special brokers report event 110 and open through the overload without a request
            // code. All other brokers record event 103 with the broker id and open with request
            // code 1, which onActivityResult accepts.
            if (BrokerIconResolver.isSpecialBroker(broker.brokerId)) {
                new StatsReporter().reportEvent(110);
                Navigator.openBindBroker(this, brokerData);
            } else {
                new StatsReporter().recordEvent(103, broker.brokerId);
                Navigator.openBindBroker(this, brokerData, 1);
            }
        }
    }

    /**
     * Pager keys are BannerItem2 objects, and each item keeps its own view between instantiate and
     * destroy calls.
     */
    class BannerPagerAdapter extends BasePagerAdapter {

        private final List<BannerItem2> items = new ArrayList<>();

        private final LayoutInflater inflater;

        public BannerPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the contents of the owned list instead of keeping the caller's list. Null
         * clears the pager.
         */
        public void setItems(List<BannerItem2> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Matches by identity, because instantiateItem returns the item and the page shown is
            // that item's view.
            return obj != null && obj instanceof BannerItem2 && view == ((BannerItem2)obj).getItemView();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerItem2 item = items.get(position);
            // inflate and loadImage are guarded by flags on the item, so a page that is
            // instantiated again reuses the same view and does not reload its image.
            item.inflate(inflater, container);
            item.loadImage();
            container.addView(item.getItemView());

            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof BannerItem2) {
                // Only the view is detached; the item keeps it for the next instantiateItem call
                // at this position.
                container.removeView(((BannerItem2) object).getItemView());
            }
        }
    }

    class BannerItem2 implements View.OnClickListener {
        private View itemView;
        private NetworkImageView bannerImage;
        private boolean inflated = false;
        private boolean loaded = false;
        private BAABannerInfo info;

        public BannerItem2(BAABannerInfo info) {
            this.info = info;
        }

        public void inflate(LayoutInflater inflater, ViewGroup container) {
            if (!inflated) {
                inflated = true;
                // The view is inflated with no parent so that instantiateItem can attach it to the
                // pager container itself.
                itemView = inflater.inflate(ResourceIds.Layouts.baa_lay_pager_item_banner, null);
                bannerImage = (NetworkImageView) itemView.findViewById(ResourceIds.Ids.ivBanner);
                bannerImage.setOnClickListener(this);
            }
        }

        public View getItemView() {
            return itemView;
        }

        public void loadImage() {
            if (!loaded) {
                // The flag is set even when the URL is empty, so an empty URL is never retried for
                // this item.
                loaded = true;

                if (!StringValidator.isEmpty(info.imageUrl)) {
                    BitmapImageCache imageCache = BitmapImageCache.getInstance();
                    // Each item builds its own ImageLoader, backed by the shared BitmapImageCache
                    // instance and Volley's default request queue.
                    ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), imageCache);
                    bannerImage.setImageUrl(info.imageUrl, imageLoader);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Banners without a link do nothing on click. Otherwise event 93 is recorded with the
            // URL before the web page opens.
            if (info != null && !StringValidator.isEmpty(info.linkUrl)) {
                new StatsReporter().recordEvent(93, info.linkUrl);
                Navigator.openWebPage(SelectBindAccountActivity.this, info.linkUrl, null);
            }
        }
    }

    class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The last data passed to setData. Each load's onError checks it for null, so the failure
         * toast appears only while nothing has been shown yet.
         */
        private BindAccountData data;

        private final List<Object> brokerItems;
        private final List<Object> bankItems;
        private final List<Object> displayItems;

        final LayoutInflater inflater;
        /**
         * View types. typeDivider also serves as the fallback for null or unrecognised rows.
         */
        public final int typeDivider = 0;
        public final int typeAccount = 1;
        public final int typeFill = 2;
        public final int typeBigDivider = 3;
        public final int typeBrokerLeb = 4;

        public AccountListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            brokerItems = new ArrayList<>();
            bankItems = new ArrayList<>();
            displayItems = new ArrayList<>();
        }

        /**
         * Rebuilds the bank and broker sections from scratch on every call. Any previous rows are
         * cleared first, even when the new data is null.
         */
        public void setData(BindAccountData data) {
            this.data = data;

            bankItems.clear();
            brokerItems.clear();
            if (data != null) {
                if (!brokerOnly && !EmptyChecks.isEmpty(data.banks)) {
                    for (BAANbkBank bank : data.banks) {
                        // A bank is listed only if it is available and has login types.
                        if (bank != null && bank.isAvailable && !EmptyChecks.isEmpty(bank.loginTypes)) {
                            // Removes unavailable or null login types, walking backwards so that
                            // removals do not shift indices still to be visited. This changes the
                            // bank objects passed in. A null isAvailable counts as available.
                            for (int i = bank.loginTypes.size() - 1; i >= 0; i--) {
                                BAANbkBankLoginType type = bank.loginTypes.get(i);
                                if (type == null || (type.isAvailable != null && !type.isAvailable)) {
                                    bank.loginTypes.remove(i);
                                }
                            }
                            // A bank with no login types left after filtering is dropped.
                            if (!EmptyChecks.isEmpty(bank.loginTypes)) {
                                bankItems.add(bank);
                            }
                        }
                    }

                    if (showProvidentFund) {
                        // The marker is inserted after the first bank, or at index 0 if no bank
                        // survived filtering. For example, [A, B] becomes [A, "providentFund", B].
                        // This happens only when data.banks was non-empty.
                        bankItems.add(Math.min(1, bankItems.size()), "providentFund");
                    }
                }

                if (!bankOnly && !EmptyChecks.isEmpty(data.brokers)) {
                    try {
                        // Sorts data.brokers in place by ascending orderNo. Any exception thrown
                        // while sorting is swallowed, and the brokers are then used in the order
                        // they are in.
                        Collections.sort(data.brokers, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareBrokers((BAABroker) o1, (BAABroker) o2);
                            }

                            public int compareBrokers(BAABroker object1, BAABroker object2) {
                                return object1.orderNo - object2.orderNo;
                            }
                        });
                    } catch (Exception ex) {}

                    for (BAABroker broker : data.brokers) {
                        // Only valid, non-hidden brokers are shown.
                        if (broker != null && broker.valid && !broker.isHide) {
                            brokerItems.add(broker);
                        }
                    }

                    // The big divider belongs to the bank section, so countBanks includes it and
                    // it sits directly above the first broker. It is added only when both sections
                    // have rows.
                    if (brokerItems.size() > 0 && bankItems.size() > 0) {
                        bankItems.add("BigDivider");
                    }
                }
            }
            rebuildItems();
        }

        private boolean hasBrokers() {
            return brokerItems.size() > 0;
        }

        /**
         * Display order is the bank section, then brokers, then an optional divider and mail row,
         * then the "fill" row, which is always added, so the list is never empty.
         */
        private void rebuildItems() {
            displayItems.clear();
            if (bankItems.size() > 0) {
                displayItems.addAll(bankItems);
            }
            if (brokerItems.size() > 0) {
                displayItems.addAll(brokerItems);
            }
            // The mail row appears only when email binding is enabled and neither single-type mode
            // is active.
            if (SelectBindAccountActivity.this.showEmailBind && !bankOnly && !brokerOnly) {
                displayItems.add("divider");
                displayItems.add("mail");
            }

            displayItems.add("fill");
            notifyDataSetChanged();
        }

        /**
         * Height for the trailing filler row: screen height minus 120dp, minus 50dp for each
         * broker plus one. For example, on a 1920px screen where 1dp is 3px with 4 brokers: 1920 -
         * 360 - 5 × 150 = 810px. With many brokers the result drops below zero.
         */
        private int computeEmptyHeight() {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels - DimensionUtils.dpToPx(SelectBindAccountActivity.this, 120.0F);
            int leb = brokerItems.size() + 1;
            height -= DimensionUtils.dpToPx(SelectBindAccountActivity.this, 50.0F) * leb;

            return height;
        }

        /**
         * Counts the marker rows in the bank section too, so the value is the position of the
         * first broker row.
         */
        public int countBanks() {
            return bankItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == typeAccount) {
                // The holder receives phoneBindState as it is when the holder is created.
                return new AddAccountHolder(inflater.inflate(ResourceIds.Layouts.baa_list_add_accont, parent, false), SelectBindAccountActivity.this, phoneBindState);
            } else if (viewType == typeFill) {
                // The filler height is computed when its holder is created, not on each bind.
                return new EmptyHolder(inflater.inflate(ResourceIds.Layouts.baa_lay_empty_item, parent, false), computeEmptyHeight());
            } else if (viewType == typeBrokerLeb) {
                return new BrokerLebHolder(inflater.inflate(ResourceIds.Layouts.baa_lay_broker_leb, parent, false));
            }else if (viewType == typeBigDivider) {
                return new RecyclerHolder(inflater.inflate(ResourceIds.Layouts.baa_lay_big_divider, parent, false));
            } else {
                return new RecyclerHolder(inflater.inflate(ResourceIds.Layouts.baa_lay_global_divider, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object item = displayItems.get(position);
            // A label row's trading flag is true only for the exact string "BrokerLebCanTrad".
            if (holder instanceof BrokerLebHolder && item instanceof String) {
                ((BrokerLebHolder) holder).setCanTrade(StringValidator.equals("BrokerLebCanTrad", (String) item));
            } else if (holder instanceof AddAccountHolder) {
                final AddAccountHolder accountHolder = (AddAccountHolder) holder;
                // Of the marker strings, only "mail" and "providentFund" change an account row.
                // Divider holders fall through with no binding.
                if (item instanceof String) {
                    final String str = (String) item;
                    if (StringValidator.equals("mail", str)) {
                        accountHolder.showMailBind();
                    } else if (StringValidator.equals("providentFund", str)) {
                        accountHolder.showProvidentFund();
                    }
                } else if (item instanceof BAANbkBank) {
                    accountHolder.bindBank((BAANbkBank) item);
                } else if (item instanceof BAABroker) {
                    accountHolder.bindBroker((BAABroker) item);
                }
            }
        }

        @Override
        public int getItemCount() {
            return displayItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps each row to its view type. Bank and broker objects and the "mail" and
            // "providentFund" markers all use the account layout, and the "divider" string falls
            // back to typeDivider.
            Object item = displayItems.get(position);
            if (item != null) {
                if (item instanceof String) {
                    String type = item.toString();
                    if (StringValidator.equals(type, "mail")) {
                        return typeAccount;
                    } else if (StringValidator.equals(type, "fill")) {
                        return typeFill;
                    } else if (StringValidator.equals(type, "BigDivider")) {
                        return typeBigDivider;
                    } else if (StringValidator.equals(type, "BrokerLebCanTrad")) {
                        return typeBrokerLeb;
                    } else if (StringValidator.equals(type, "BrokerLebOnlyFlow")) {
                        return typeBrokerLeb;
                    } else if (StringValidator.equals(type, "providentFund")) {
                        return typeAccount;
                    }
                } else if (item instanceof BAANbkBank) {
                    return typeAccount;
                } else if (item instanceof BAABroker) {
                    return typeAccount;
                }
            }
            return typeDivider;
        }
    }

    private void selectBankTab() {
        // Position 0 is always the start of the list.
        layoutManager.scrollToPosition(0);
        showBankTab();
    }

    private void selectBrokerTab() {
        // The offset of 0 puts the first broker row at the top of the list, not just somewhere on
        // screen.
        layoutManager.scrollToPositionWithOffset(accountAdapter.countBanks(), 0);
        showBrokerTab();
    }

    private void showBankTab() {
        // The check does nothing when tabs are shown, since bankOnly is then false, and keeps
        // highlighting off in bank-only mode.
        if (!bankOnly) {
            ViewUtils.setVisible(bankChecked);
            ViewUtils.setInvisible(brokerChecked);
            bankTab.setTextColor(getResources().getColor(ResourceIds.Colors.baaGlobalBgRed));
            brokerTab.setTextColor(getResources().getColor(ResourceIds.Colors.baaGlobalColorBlack1));
        }
    }

    private void showBrokerTab() {
        if (!bankOnly) {
            // Event 102 is reported on every call, and the scroll listener calls this on each
            // scroll callback while a broker row is first visible.
            new StatsReporter().reportEvent(102);
            ViewUtils.setInvisible(bankChecked);
            ViewUtils.setVisible(brokerChecked);
            bankTab.setTextColor(getResources().getColor(ResourceIds.Colors.baaGlobalColorBlack1));
            brokerTab.setTextColor(getResources().getColor(ResourceIds.Colors.baaGlobalBgRed));
        }
    }

    private void loadAccounts() {
        // Single-type modes load only their own list. Otherwise both lists load together.
        if (bankOnly) {
            BankRepository.loadBankList(true)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new LoggingSubscriber<List<BAANbkBank>>() {
                @Override
                public void onStart() {
                    super.onStart();
                    SelectBindAccountActivity.this.showLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // The failure toast is shown only if no data has been displayed yet. The
                    // dialog is hidden either way.
                    if (accountAdapter.data == null && toaster != null) {
                        toaster.showToast(ResourceIds.Strings.query_ebank_data_failed);
                    }
                    SelectBindAccountActivity.this.hideLoading();
                }

                @Override
                public void onNext(List<BAANbkBank> banks) {
                    SelectBindAccountActivity.this.hideLoading();
                    // The brokers argument is null because BindAccountData takes brokers first and
                    // banks second.
                    accountAdapter.setData(new BindAccountData(null, banks));

                    if (pendingTab == 2 && accountAdapter.hasBrokers()) {
                        pendingTab = -1;
                        selectBrokerTab();
                    }
                }
            });
        } else if (brokerOnly) {
            BrokerRepository.getBrokerList(true)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new LoggingSubscriber<List<BAABroker>>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            SelectBindAccountActivity.this.showLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (accountAdapter.data == null && toaster != null) {
                                toaster.showToast(ResourceIds.Strings.query_broker_data_failed);
                            }
                            SelectBindAccountActivity.this.hideLoading();
                        }

                        @Override
                        public void onNext(List<BAABroker> brokers) {
                            SelectBindAccountActivity.this.hideLoading();
                            // Banks are passed as null in broker-only mode.
                            accountAdapter.setData(new BindAccountData(brokers, null));

                            if (pendingTab == 2 && accountAdapter.hasBrokers()) {
                                pendingTab = -1;
                                selectBrokerTab();
                            }
                        }
                    });
        } else {
            // A failing source yields null so the other list can still be shown
            Observable.zip(BankRepository.loadBankList(true)
                            .onErrorReturn(SelectBindAccountActivity.<List<BAANbkBank>>nullOnError()),
                  BrokerRepository.getBrokerList(true)
                            .onErrorReturn(SelectBindAccountActivity.<List<BAABroker>>nullOnError()),
                  combineAccounts())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new LoggingSubscriber<BindAccountData>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            SelectBindAccountActivity.this.showLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (accountAdapter.data == null && toaster != null) {
                                toaster.showToast(ResourceIds.Strings.query_bind_accout_data_failed);
                            }
                            SelectBindAccountActivity.this.hideLoading();
                        }

                        @Override
                        public void onNext(BindAccountData data) {
                            SelectBindAccountActivity.this.hideLoading();
                            accountAdapter.setData(data);

                            if (pendingTab == 2 && accountAdapter.hasBrokers()) {
                                pendingTab = -1;
                                selectBrokerTab();
                            }
                        }
                    });
        }
    }

    /**
     * A generic factory so that each onErrorReturn call gets a fallback typed to its own list.
     */
    private static <T> Func1<Throwable, T> nullOnError() {
        return new Func1<Throwable, T>() {
            @Override
            public T call(Throwable throwable) {
                return null;
            }
        };
    }

    /**
     * The Func2 parameters come banks first, but the constructor takes brokers first, so the order
     * is swapped here.
     */
    private static Func2<List<BAANbkBank>, List<BAABroker>, BindAccountData> combineAccounts() {
        return new Func2<List<BAANbkBank>, List<BAABroker>, BindAccountData>() {
            @Override
            public BindAccountData call(List<BAANbkBank> banks, List<BAABroker> brokers) {
                return new BindAccountData(brokers, banks);
            }
        };
    }

    @Override
    public void openProvidentFund() {
        // The base address depends on whether the SDK is initialised, and the same path and query
        // are appended to both.
        String url = BaaSdk.isInitialized() ?
                "https://www.portal.example" : "http://www.test-portal.example";
        url += "/loan/gjj/requestNew51Gjj.action?lanrovanClientNav=0&need_login=1";
        Navigator.openWebPage(this, url, null);
    }

    @Override
    public boolean onBankClick(BAANbkBank bank) {
        // Returns whether a bind screen was opened; a null bank opens nothing.
        if (bank == null) {
            return false;
        }

        // Bank id 97 goes to a separate bind screen, always with request code 0, whatever
        // returnResult says.
        if (bank.bankId == 97L) {
            TDBindTaoBaoData taoBaoData = new TDBindTaoBaoData();
            taoBaoData.needResult = returnResult;
            taoBaoData.extraInfo = sourceId;
            return Navigator.openBindTaoBao(this, taoBaoData, 0);
        } else {
            final TDBindNbkBankData data = new TDBindNbkBankData();
            data.needResult = returnResult;
            data.bank = Navigator.resolveBank(bank);
            data.extraInfo = sourceId;
            // Request code 0 is used only when a result is wanted. If the bank is null, nothing is
            // opened and false is returned.
            if (returnResult) {
                return data.bank != null && Navigator.openBindNbkBank(this, data, 0);
            } else {
                return data.bank != null && Navigator.openBindNbkBank(this, data);
            }
        }
    }

    @Override
    public void onLoginRequired() {
        // The user is told to log in and the login screen is opened right away.
        toaster.showToast(getString(ResourceIds.Strings.baa_please_login));
        Navigator.openLogin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The field is not cleared here, so each later resume executes the same action again.
        if (bindDialog != null) {
            bindDialog.execute();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the activity stays open.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request codes 0, 1 and 2 are the ones accepted from bind screens; any other code is
        // ignored.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2) {
            if (returnResult) {
                final Intent result = new Intent();
                if (data != null) {
                    // Only a non-empty entry id is copied. The bank id defaults to -1 when it is
                    // absent and is copied only when it is positive, so for example 0 or a missing
                    // extra is left out.
                    final String entryId = data.getStringExtra("ekNbkEntryId");
                    if (!TextUtils.isEmpty(entryId)) {
                        result.putExtra("ekNbkEntryId", entryId);
                    }

                    final long bankId = data.getLongExtra("ekNbkBankId", -1L);
                    if (bankId > 0L) {
                        result.putExtra("ekNbkBankId", bankId);
                    }
                }
                // RESULT_OK is set even when no extras were copied. Both branches finish with the
                // close animation.
                setResult(RESULT_OK, result);
                finish();
                BaaSdk.getTransitions().applyCloseAnimation(this);
            } else {
                finish();
                BaaSdk.getTransitions().applyCloseAnimation(this);
            }
        }
    }

    @Override
    public void showToast(final int stringId) {
        // Guards against a call made before bindViews has created the toaster.
        if (toaster != null) {
            toaster.showToast(stringId);
        }
    }

    @Override
    public Observable<BAAUserPhoneBindStateResult> queryPhoneBindState() {
        // The request goes through the SDK cache store, and each result is then passed to
        // ResultHelper.filterUnSucceed with its status. onBrokerClick receives only what that
        // helper emits.
        return BaaSdk.getCacheStore().fetch(new BAAUserPhoneBindStateRequest())
                .flatMap(new Func1<BAAUserPhoneBindStateResult, Observable<BAAUserPhoneBindStateResult>>() {
                    @Override
                    public Observable<BAAUserPhoneBindStateResult> call(
                            final BAAUserPhoneBindStateResult result) {
                        return ResultHelper.filterUnSucceed(result.status, result);
                    }
                });
    }
}
