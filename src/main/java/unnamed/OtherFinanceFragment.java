/*
 * Shows a pull-to-refresh product list that starts with an auto-scrolling advert banner and
 * continues with grouped product sections, all built from one AdvertProduct response.
 * AdvertLoadTask asks the network API for that response, and both the cached and the fresh copy
 * are passed to ProductAdapter.updateProduct. That method flattens the response into ProductItem
 * rows and starts a countdown for each product that is not yet on sale. getView turns each row
 * into a view by its type code. A pull gesture goes through RefreshController, which runs one
 * AdvertLoadTask and then closes the refresh header. Timers live in countDownTimers, keyed by row
 * position, and are cancelled whenever the rows are rebuilt or the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.AutoScrollViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.activity.LanrovanForumActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.widget.ProportionPieChart;
import com.jalvotra.financessdk.widget.PtrClassicFrameLayoutExt;
import com.jalvotra.financessdk.widget.PullToRefreshHeader;
import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.AppP2pProduct;
import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.idl.service.ResultError;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OtherFinanceFragment extends BaseFragment2 {
    ProductAdapter productAdapter;
    private PtrClassicFrameLayoutExt refreshLayout;
    private AutoScrollViewPager bannerPager;
    /**
     * The same list object that buildBanners clears and refills, so every rebuild replaces its
     * contents in place.
     */
    private List<BannerItem2> banners = new ArrayList<>();;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Serialises pull-to-refresh loads. A second pull while a load is running is ignored.
     */
    private RefreshController refresher =
            new RefreshController();
    private ListView listView;

    /**
     * Running countdowns keyed by the row position of their product, so createProductView can find
     * the timer for the row it draws.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * Last response delivered from cache. onError redraws from it, so after a failed refresh the
     * list falls back to the cached data, or to the empty layout when none was cached.
     */
    private AdvertProduct advertProduct;


    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R2.Layout.fin_sdk_other_finance_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views exist only from this point, so all findView lookups and the first load happen here
        // rather than in onCreate.
        initViews();
    }

    private void initViews() {
        bannerAdapter = new BannerPagerAdapter();
        refreshLayout = (PtrClassicFrameLayoutExt) findView(R2.Id.pull_refresh_scrollview);
        final PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
        // The header is both set as the visible header and registered as a UI handler, so it is
        // drawn and also receives the pull and refresh state changes it animates.
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list content cannot scroll further up, so a
                // downward drag in the middle of the list scrolls it instead of triggering a
                // reload.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refresher.refresh();
            }
        });

        listView = (ListView) findView(R2.Id.pull_refresh_listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only ProductItem rows react. Title, banner and empty rows (types 0, 4 and 5)
                // fall through both branches and do nothing.
                if(parent.getAdapter().getItem(position) instanceof ProductItem) {
                    ProductItem product2 = (ProductItem) parent.getAdapter().getItem(position);
                    // Type 3 rows carry an AppP2pProduct and types 1 and 2 carry an AppFund. Both
                    // paths record the same event code with the product code, then open the detail
                    // page.
                    if(product2.type == 3) {
                        AppP2pProduct product = (AppP2pProduct) product2.data;
                        String productCode2 = DataStatusChecker.safeValue(product.code);
                        FinanceSdk.getPositionHolder().onCodeMessage(5332, productCode2);
                        FinanceSdk.getPositionHolder().onMessageParams("client_market_detail", ParamEncoder.encode(productCode2));
                        openUrl(product.detailUrl);
                    } else if(product2.type == 1 || product2.type == 2) {
                        AppFund product = (AppFund) product2.data;
                        String productCode2 = DataStatusChecker.safeValue(product.code);
                        FinanceSdk.getPositionHolder().onCodeMessage(5332, productCode2);
                        FinanceSdk.getPositionHolder().onMessageParams("client_market_detail", ParamEncoder.encode(productCode2));
                        openUrl(product.detailUrl);
                    }
                }
            }
        });
        // With a null response the adapter already shows a placeholder banner and an empty-state
        // row before any data arrives.
        productAdapter = new ProductAdapter(getActivity(), null);
        listView.setAdapter(productAdapter);

        refresher.setListener(new RefreshCallback() {
            @Override
            public void onRefresh() {
                // The callback can fire after the view is gone, when getActivity() may return
                // null. The check stops it from touching the activity or the refresh layout then.
                if(!isViewActive()) {
                    return;
                }

                // refreshComplete must run on the main thread, and the step runner's callback
                // thread is not fixed here.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                });
            }
        });
        // The first load runs directly and not through RefreshController. Its loading flag stays
        // false, and no header completion follows.
        new AdvertLoadTask().start();
    }



    /**
     * Always yields at least one banner. For a null or empty list it yields a single blank
     * placeholder, which gives the pager one page and shows the default banner image.
     */
    private List<BannerItem2> buildBanners(List<WacbaoAdvert> wacbaoAdverts ){
        banners.clear();
        if (wacbaoAdverts == null || wacbaoAdverts.size() == 0) {
            BannerItem2 bannerItem2 = placeholderBanner(null);
            banners.add(bannerItem2);
        } else {
            int orgSize = wacbaoAdverts.size();
            // A list of 2 or 3 adverts is added twice. For example, adverts A, B become A, B, A,
            // B, and A, B, C becomes six banners. Any other size is added once.
            if(orgSize != 2 && orgSize != 3) {
                addBanners(wacbaoAdverts);
            } else {
                addBanners(wacbaoAdverts);
                addBanners(wacbaoAdverts);
            }
        }

        return  banners;
    }

    /**
     * Copies each advert's fields into an AdvertBanner in list order and appends the wrapped item
     * to the shared banners list.
     */
    private void addBanners(List<WacbaoAdvert> wacbaoAdverts ) {
        for (WacbaoAdvert wacbaoAdvert : wacbaoAdverts) {
            AdvertBanner advertBanner = new AdvertBanner();
            advertBanner.orderNum = wacbaoAdvert.orderNum;
            advertBanner.linkUrl = wacbaoAdvert.advertLinkUrl;
            advertBanner.imageUrl = wacbaoAdvert.advertImgUrl;
            advertBanner.name = wacbaoAdvert.advertName;
            advertBanner.advertId = wacbaoAdvert.advertId;
            banners.add(new BannerItem2(advertBanner));
        }
    }

    /**
     * Reuses the advert of a given item, or makes an empty AdvertBanner whose blank image URL and
     * link keep the default image and disable clicks.
     */
    private BannerItem2 placeholderBanner(final BannerItem2 cached) {
        BannerItem2 bannerItem2;
        if (cached != null && cached.advert != null) {
            bannerItem2 = new BannerItem2(cached.advert);
        } else {
            AdvertBanner wacbaoAdvert = new AdvertBanner();
            bannerItem2 = new BannerItem2(wacbaoAdvert);
        }
        return bannerItem2;
    }


    @Override
    public void onResume() {
        super.onResume();
        // bannerPager is only set once the banner row has been drawn in getView, hence the null
        // check.
        if(bannerPager != null) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
        // Pausing also drops any pending refresh so it cannot complete into a hidden screen.
        // cancel clears the loading flag, so the next pull works again.
        refresher.cancel();
    }

    @Override
    public void onDestroyView() {
        // Stops every countdown before the views go away, so no ticks are left writing into
        // detached TextViews.
        cancelCountDowns();
        super.onDestroyView();
    }

    /**
     * Cancels by iterating over the values and then empties the map, so positions from an old row
     * list cannot be looked up later.
     */
    private void cancelCountDowns() {
        for (int i = 0; i < countDownTimers.size(); i++) {
            countDownTimers.valueAt(i).cancel();
        }
        countDownTimers.clear();
    }

    /**
     * Holds one atomic loading flag, the single listener set in initViews, and one SyncTaskRunner
     * that is reused for every refresh.
     */
    private class RefreshController {
        private AtomicBoolean loading = new AtomicBoolean(false);

        private RefreshCallback listener;

        private SyncTaskRunner taskRunner = new SyncTaskRunner();

        public void setListener(RefreshCallback listener) {
            this.listener = listener;
        }

        public void refresh() {
            // Returns at once while a load is running, so repeated pulls do not queue extra
            // network requests.
            if (loading.get()) {
                return;
            }

            loading.set(true);
            // Each refresh adds a fresh AdvertLoadTask as a step before starting the runner.
            taskRunner.addStep(new AdvertLoadTask());
            taskRunner.start(new SyncTaskRunner.Callback2() {
                @Override
                public void onSuccess() {
                    // The flag is cleared before the listener runs, so a refresh triggered from
                    // inside the listener is not ignored.
                    loading.set(false);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                @Override
                public void onFailure() {
                    // Failure only clears the flag. The listener, which completes the pull header,
                    // is called on success only.
                    loading.set(false);
                }
            });
        }

        /**
         * Cancels the runner's steps and resets the flag, so the controller accepts a new refresh
         * after onPause.
         */
        public void cancel() {
            taskRunner.cancel();
            loading.set(false);
        }
    }

    interface RefreshCallback {
        void onRefresh();
    }

    /**
     * One network load of the AdvertProduct response, run as a step so that RefreshController can
     * start and cancel it.
     */
    private class AdvertLoadTask extends SyncStep {
        private CachedCallback advertCallback;

        @Override
        public void start() {
            // The callback is created per start, and cancel reaches the in-flight request through
            // this field.
            super.start();
            advertCallback = new CachedCallback<AdvertProduct>() {
                @Override
                public void onData(AdvertProduct data) {
                    // Fresh data is ignored once the view is gone. Otherwise the adapter is
                    // rebuilt, and completion is reported with true as the second argument.
                    if (!isViewActive()) {
                        return;
                    }
                    productAdapter.updateProduct(data);
                    AdvertLoadTask.this.onComplete(false, true, null);

                }

                @Override
                public void onCachedData(AdvertProduct data) {
                    // The cached copy is stored before the view check, so it is kept as the error
                    // fallback even when it arrives after the view is gone.
                    advertProduct = data;

                    if (!isViewActive()) {
                        return;
                    }
                    productAdapter.updateProduct(data);
                }


                @Override
                public void onError(ResultError error, Throwable e) {
                    // Reports completion with false as the second argument, where onData passes
                    // true. It then redraws from the last cached response, which may be null and
                    // so show the empty layout.
                    super.onError(error, e);
                    AdvertLoadTask.this.onComplete(false, false, null);
                    productAdapter.updateProduct(advertProduct);
                }
            };
            // Results arrive through advertCallback: onCachedData for stored data, then onData or
            // onError for the network result.
            CacheRegistry.getNetworkApi().loadAdvertProduct(advertCallback);
        }

        @Override
        public void cancel() {
            super.cancel();
            // Cancels the request only when a callback exists, it holds an inner request callback,
            // and that request is not already cancelled.
            if (advertCallback != null && advertCallback.getCallback() != null &&
                    !advertCallback.getCallback().isCancel()) {
                advertCallback.getCallback().cancel();
            }
        }
    }

    /**
     * Feeds the banner ViewPager. Positions run far beyond the banner count and are mapped back
     * with a modulo.
     */
    private class BannerPagerAdapter extends BasePagerAdapter {
        /**
         * A private copy, so the fragment can clear and refill its own banners list without
         * changing pages already handed to the pager.
         */
        private final List<BannerItem2> banners = new ArrayList<BannerItem2>();

        /**
         * Page objects keyed by pager position, so destroyItem can find and remove exactly the
         * view that instantiateItem added.
         */
        private SparseArray<BannerItem2> views = new SparseArray<BannerItem2>();

        public void setBanners(List<BannerItem2> banners) {
            this.banners.clear();
            // A null or empty input leaves the copy empty, and observers are notified either way.
            if (banners != null && banners.size() != 0) {
                this.banners.addAll(banners);
            }
            notifyDataSetChanged();
        }

        // a single banner has one page, otherwise the pages repeat endlessly
        @Override
        public int getCount() {
            return banners.size() != 1 ? Integer.MAX_VALUE : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches when the object is a BannerItem2 whose own inflated view is the given
            // view.
            return object != null && object instanceof BannerItem2 &&
                    view == ((BannerItem2) object).getView();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps an unbounded position onto the list. With 4 banners, position 402 gives index
            // 2. A new BannerItem2 is made per page because one inflated view can belong to only
            // one parent.
            BannerItem2 bannerView =
                    banners.get(position % banners.size());
            BannerItem2 banner = new BannerItem2(bannerView.advert);
            banner.inflate(LayoutInflater.from(getActivity().getApplicationContext()), container);
            banner.loadImage();
            container.addView(banner.getView());
            views.put(position, banner);
            return banner;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages never instantiated through this adapter have no entry and are skipped.
            BannerItem2 bannerView = views.get(position);
            if (bannerView != null) {
                container.removeView(bannerView.getView());
                views.remove(position);
            }
        }
    }

    /**
     * One banner page: it lazily inflates its view, loads its image once, opens the advert's link
     * on click and orders by orderNum.
     */
    class BannerItem2 implements View.OnClickListener, Comparable {
        private View view;

        private ImageView imageView;

        private boolean inflated = false;

        private boolean imageLoaded = false;

        private AdvertBanner advert;

        @Override
        public int compareTo(Object o) {
            return compareOrder((BannerItem2) o);
        }

        public BannerItem2(AdvertBanner advert) {
            this.advert = advert;
        }

        public void inflate(LayoutInflater inflater, ViewGroup container) {
            // Inflation runs at most once per item. Later calls keep the first view.
            if (inflated) {
                return;
            }

            inflated = true;

            this.view = inflater.inflate(R2.Layout.fin_sdk_banner_item, container, false);

            imageView = (ImageView) view.findViewById(R2.Id.ivBanner);
            // The default image shows until loadImage replaces it, and it stays when the advert
            // has no image URL.
            imageView.setImageResource(R2.Drawable.fin_sdk_banner_default);
            imageView.setOnClickListener(this);
        }

        public View getView() {
            return view;
        }

        public void loadImage() {
            // The flag is set before the URL check, so an item with an empty URL is also marked
            // loaded and never retried.
            if (imageLoaded) {
                return;
            }

            imageLoaded = true;

            if (!TextUtils.isEmpty(advert.imageUrl)) {
                BitmapUtils.display(advert.imageUrl, imageView,
                        R2.Drawable.fin_sdk_banner_default);
            }
        }

        @Override
        public void onClick(View v) {
            // Adverts with no link, including the blank placeholder, ignore clicks. Otherwise two
            // events with the advert id are recorded before navigation.
            if (!TextUtils.isEmpty(advert.linkUrl)) {
                FinanceSdk.getPositionHolder().onCodeMessage(5321, String.valueOf(advert.advertId));
                FinanceSdk.getPositionHolder().onMessageParams("client_banner_btn", ParamEncoder.encode(String.valueOf(advert.advertId)));

                Intent intent;
                // Links that UrlLauncher.isBbsUrl accepts open the forum activity. All others open
                // the web activity. Both receive the URL, the advert name as title and the title
                // flag.
                if (UrlLauncher.isBbsUrl(Uri.parse(advert.linkUrl))) {
                    intent = DeviceInfo2.createIntentFor(getActivity(), LanrovanForumActivity.class);
                } else {
                    intent = DeviceInfo2.createIntentFor(getActivity(), WebBaseActivity.class);
                }

                intent.putExtra("form_url", advert.linkUrl);
                intent.putExtra("title", advert.name);
                intent.putExtra("title_show_type", true);

                startActivity(intent);
            }
        }

        public int compareOrder(BannerItem2 o) {
            // Negative when this banner has the lower orderNum. For example, 2 against 5 gives -3,
            // so order 2 sorts first.
            return this.advert.orderNum - o.advert.orderNum;
        }
    }

    /**
     * Opens a product detail page in the web activity with the URL and no title extra.
     */
    private void openUrl(String url) {
        Intent intent = DeviceInfo2.createIntentFor(getActivity(), WebBaseActivity.class);
        intent.putExtra("form_url", url);
        startActivity(intent);
    }
    /**
     * One list row. Type 0 is a section title holding a TypeTitle, 1 and 2 are fund rows holding
     * AppFund, 3 is a product holding AppP2pProduct, 4 is the banner row holding the banner list,
     * and 5 is the empty-state row with no data.
     */
    class ProductItem {
        int type;
        Object data;

        /**
         * When true, the row hides its half divider. rebuildItems sets it on the last row of each
         * section.
         */
        boolean lastInGroup = false;

        public ProductItem(int type, Object data, boolean lastInGroup) {
            this.type = type;
            this.data = data;
            this.lastInGroup = lastInGroup;
        }

        public ProductItem(int type, Object data) {
            this(type, data, isInLayout());
        }

        public void setLastInGroup(boolean lastInGroup) {
            this.lastInGroup = lastInGroup;
        }
    }

    /**
     * Flattens an AdvertProduct into ProductItem rows and draws each row by type. Rebuilding rows
     * also restarts the sale countdowns.
     */
    class ProductAdapter extends BaseAdapter {
        List<ProductItem> items = new ArrayList<>();
        private Context context;
        private AdvertProduct advert;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public ProductAdapter(Context context, AdvertProduct advert) {
            this.context = context;
            this.advert = advert;
            rebuildItems();
        }

        /**
         * Rows are ordered as the banner row at index 0, then for each section its title followed
         * by its products. With no sections, or no response at all, the banner is followed by the
         * empty-state row.
         */
        private void rebuildItems() {
            // Countdowns are keyed by row position, and positions change on rebuild, so the old
            // timers are cancelled before the list is cleared.
            cancelCountDowns();
            items.clear();
            if (advert == null) {
                banners = buildBanners(null);
                items.add(new ProductItem(4, banners, true));
                items.add(new ProductItem(5, null, true));
            } else {
                // The response is present but has no adverts, so the banner row gets the single
                // blank placeholder.
                if(advert.wacbaoAdvertList != null && advert.wacbaoAdvertList.size() != 0) {
                    banners = buildBanners(advert.wacbaoAdvertList);
                } else {
                    banners = buildBanners(null);
                }

                items.add(new ProductItem(4, banners, true));
                if (advert.typeProductList != null && advert.typeProductList.size() != 0) {
                    List<TypeProduct> typeProducts = advert.typeProductList;
                    for (int i = 0; i < typeProducts.size(); i++) {
                        TypeProduct typeProduct = typeProducts.get(i);
                        TypeTitle typeTitle = new TypeTitle();
                        typeTitle.typeName = typeProduct.typeName;
                        typeTitle.typeTags = typeProduct.typeTags;
                        items.add(new ProductItem(0, typeTitle));
                        // A section with products shows only those, even when it also has funds.
                        // Funds with typeId 1 become type 1 rows and all others type 2.
                        if(typeProduct.appP2pProductList != null) {
                            for (AppP2pProduct appP2pProduct : typeProduct.appP2pProductList) {
                                items.add(new ProductItem(3, appP2pProduct));
                                if (appP2pProduct.saleState == 0) {
                                    // The countdown is keyed by the index the product row was just
                                    // added at. For example, a product added right after the
                                    // banner (0) and its title (1) gets key 2.
                                    startCountDown(appP2pProduct, items.size() - 1);
                                }
                            }
                        } else if(typeProduct.appFundList != null) {
                            for (AppFund appFund : typeProduct.appFundList) {
                                if(typeProduct.typeId == 1) {
                                    items.add(new ProductItem(1, appFund));
                                } else {
                                    items.add(new ProductItem(2, appFund));
                                }
                            }
                        }
                        // Marks the section's last row. When the section has no products, that row
                        // is the title itself.
                        items.get(items.size() - 1).setLastInGroup(true);
                    }
                } else {
                    items.add(new ProductItem(5, null, true));
                }
            }
        }

        /**
         * Replaces the response, rebuilds rows and timers, and then tells the ListView to redraw.
         * A null argument produces the placeholder banner and the empty row.
         */
        public void updateProduct(AdvertProduct advert2) {
            this.advert = advert2;
            rebuildItems();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ProductItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * convertView is not reused. Every call builds a new row view through ViewHolder, so no
         * state from an earlier row carries over.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View convertView2;
            if (getItemAt(position).type == 0) {
                TypeTitle typeTitle = (TypeTitle) getItemAt(position).data;
                convertView2 =  new ViewHolder(context, parent, R2.Layout.fin_sdk_product_list_title)
                        .setText(R2.Id.tvTitleName, typeTitle.typeName)
                        .setText(R2.Id.tvDescription, joinTagNames(typeTitle.typeTags))
                        .getItemView();
            } else if (getItemAt(position).type == 1) {
                AppFund appFund = (AppFund) getItemAt(position).data;
                ViewHolder viewHolder = new ViewHolder(context, parent, R2.Layout.fin_sdk_amazing_life_money_fund_item)
                        .setText(R2.Id.tvName, appFund.name)
                        .setText(R2.Id.tvExpectYield, appFund.percentServenDay + "%")
                        .setTextColor(R2.Id.tvExpectYield, colorFor(appFund.percentServenDay))
                        .setText(R2.Id.tvInvestmentHorizon, appFund.incomeTenKWithHorizon)
                        .setText(R2.Id.tvPurchaseNumber, appFund.buyQuantityWithHorizon);
                // Tag labels are added into the row's title layout after the text fields are set.
                LinearLayout llTittle = (LinearLayout) viewHolder.getItemView().findViewById(R2.Id.llTitle);
                addTags(appFund.tags, llTittle);
                viewHolder.findView(R2.Id.halfDivider).setVisibility(getItemAt(position).lastInGroup ? View.GONE : View.VISIBLE);
                convertView2 = viewHolder.getItemView();
            } else if (getItemAt(position).type == 2) {
                AppFund appFund = (AppFund) getItemAt(position).data;
                ViewHolder viewHolder = new ViewHolder(context, parent, R2.Layout.fin_sdk_amazing_life_equity_fund_item)
                        .setText(R2.Id.tvName, appFund.name)
                        .setText(R2.Id.tvExpectYield, appFund.avgYear + "%")
                        .setTextColor(R2.Id.tvExpectYield, colorFor(appFund.avgYear))
                        .setText(R2.Id.tvPurchaseNumber, appFund.buyQuantityWithHorizon);
                // Type 2 rows show increaseRate in the field that type 1 rows use for
                // incomeTenKWithHorizon.
                setIncreaseRate(appFund, viewHolder);
                LinearLayout llTittle = (LinearLayout) viewHolder.getItemView().findViewById(R2.Id.llTitle);
                addTags(appFund.tags, llTittle);
                viewHolder.findView(R2.Id.halfDivider).setVisibility(getItemAt(position).lastInGroup ? View.GONE : View.VISIBLE);
                convertView2 = viewHolder.getItemView();
            } else if (getItemAt(position).type == 3) {
                AppP2pProduct p2pProduct = (AppP2pProduct) getItemAt(position).data;
                convertView2 = createProductView(context, parent, p2pProduct, position);
            } else if (getItemAt(position).type == 4) {
                List<BannerItem2> banners = (List<BannerItem2>) getItemAt(position).data;
                // Binding the banner row resets the shared pager adapter to this list and rebuilds
                // the pager, and the pager field then points at the newest one.
                bannerAdapter.setBanners(banners);

                convertView2 = new ViewHolder(context, parent, R2.Layout.fin_sdk_other_banner).getItemView();

                bannerPager = (AutoScrollViewPager) convertView2.findViewById(R2.Id.vpMarketingBanner);
                // Pages advance every 4000 ms.
                bannerPager.setInterval(4000);
                bannerPager.startAutoScroll();
                bannerPager.setAdapter(bannerAdapter);
                // Starts far from position 0 so the user can also swipe backwards. With 4 banners,
                // position 400 gives 400 % 4 = 0, which is the first banner.
                bannerPager.setCurrentItem(banners.size() * 100);

            } else if (getItemAt(position).type == 5) {
                convertView2 = new ViewHolder(context, parent, R2.Layout.fin_sdk_other_finance_empty).getItemView();
            } else {
                // Only types 0 to 5 are ever created in rebuildItems, so any other type code fails
                // here.
                throw new IllegalArgumentException("have not such type");
            }
            return convertView2;
        }

        private void setIncreaseRate(AppFund appFund, ViewHolder viewHolder) {
            ((TextView) viewHolder.findView(R2.Id.tvInvestmentHorizon)).setText(appFund.increaseRate + "%");
        }

        /**
         * Returns the fin_sdk_titleBg color unless the text starts with a minus sign. For example,
         * "-1.2" gives green, while "3.5", empty or null keep fin_sdk_titleBg.
         */
        private int colorFor(String expectYield) {
            int color = getResources().getColor(R2.Color.fin_sdk_titleBg);
            if(!TextUtils.isEmpty(expectYield) && expectYield.startsWith("-")) {
                color = getResources().getColor(R2.Color.fin_sdk_green);
            }
            return color;
        }

        /**
         * Counts down from beginSaleTime minus nowTime, with both values taken from the product,
         * ticking every 1000 ms. For example, 1,000,000 minus 940,000 gives a 60,000 ms countdown.
         * A result of zero or less finishes at once when started.
         */
        private void startCountDown(final AppP2pProduct appP2pProduct, final int position) {
            long start = DataStatusChecker.safeValue(appP2pProduct.beginSaleTime);
            long end = DataStatusChecker.safeValue(appP2pProduct.nowTime);
            ProductCountDown productCountDown = new ProductCountDown(start - end, 1000) {
                @Override
                public void onFinish() {
                    if(!isViewActive()) {
                        return;
                    }
                    // When the countdown ends, the product is switched to saleState 1 and its row
                    // replaced at the same position, so the redraw shows the on-sale layout.
                    appP2pProduct.saleState = 1;
                    items.set(position, new ProductItem(3, appP2pProduct));
                    productAdapter.notifyDataSetChanged();
                }

            };
            productCountDown.start();
            countDownTimers.put(position, productCountDown);
        }

        /**
         * The layout is chosen by saleState: 0 is the warm-up row with a countdown, 1 is a pie
         * chart when showStep is set and a daily row otherwise, and 2 is a pie chart fixed at 100.
         */
        private View createProductView(Context context, ViewGroup parent, final AppP2pProduct appP2pProduct, int position) {
            ViewHolder viewHolder;
            switch (appP2pProduct.saleState) {
                case 0:
                    viewHolder = new ViewHolder(context, parent, R2.Layout.fin_sdk_amazing_life_warm_up_item, position);
                    TextView tvCountDown = (TextView) viewHolder.findView(R2.Id.tvCountDown);
                    // Each redraw binds the fresh TextView to the existing timer for this
                    // position, so the countdown continues rather than restarting.
                    ProductCountDown countTimer = (ProductCountDown) countDownTimers.get(position);
                    countTimer.bindView(tvCountDown);
                    viewHolder.setText(R2.Id.tvName, appP2pProduct.name)
                            .setText(R2.Id.tvExpectYield, formatRate(appP2pProduct))
                            .setTextColor(R2.Id.tvExpectYield, colorFor(appP2pProduct.minimumRate))
                            .setText(R2.Id.tvInvestmentHorizon, appP2pProduct.investMentWithHorizon);
                    break;
                case 1:
                    if (appP2pProduct.showStep) {
                        viewHolder = new ViewHolder(context, parent, R2.Layout.fin_sdk_amazing_life_limited_sale_item, position);
                        ProportionPieChart proportionPieChart = (ProportionPieChart) viewHolder.findView(R2.Id.proportionPieChart);
                        // The pie shows amountPercent through DataStatusChecker.safeValue, the
                        // helper used for each numeric product field read here.
                        proportionPieChart.setProportionValue(DataStatusChecker.safeValue(appP2pProduct.amountPercent));
                        viewHolder.setText(R2.Id.tvName, appP2pProduct.name)
                                .setText(R2.Id.tvExpectYield, formatRate(appP2pProduct))
                                .setTextColor(R2.Id.tvExpectYield, colorFor(appP2pProduct.minimumRate))
                                .setText(R2.Id.tvInvestmentHorizon, appP2pProduct.investMentWithHorizon);
                    } else {
                        viewHolder = new ViewHolder(context, parent, R2.Layout.fin_sdk_amazing_life_daily_item, position);
                        viewHolder.setText(R2.Id.tvName, appP2pProduct.name)
                                .setText(R2.Id.tvExpectYield, formatRate(appP2pProduct))
                                .setTextColor(R2.Id.tvExpectYield, colorFor(appP2pProduct.minimumRate))
                                .setText(R2.Id.tvInvestmentHorizon, appP2pProduct.investMentWithHorizon)
                                .setText(R2.Id.tvPurchaseNumber, appP2pProduct.buyQuantityWithHorizon);
                    }
                    break;
                case 2:
                    viewHolder = new ViewHolder(context, parent, R2.Layout.fin_sdk_amazing_life_limited_sale_item, position);
                    ProportionPieChart proportionPieChart = (ProportionPieChart) viewHolder.findView(R2.Id.proportionPieChart);
                    proportionPieChart.setProportionValue(100);
                    viewHolder.setText(R2.Id.tvName, appP2pProduct.name)
                            .setText(R2.Id.tvExpectYield, formatRate(appP2pProduct))
                            .setTextColor(R2.Id.tvExpectYield, colorFor(appP2pProduct.minimumRate))
                            .setText(R2.Id.tvInvestmentHorizon, appP2pProduct.investMentWithHorizon);
                    break;
                default:
                    // Only sale states 0, 1 and 2 are drawn. Any other value throws.
                    throw new IllegalArgumentException("have not this type");
            }
            LinearLayout llTittle = (LinearLayout) viewHolder.getItemView().findViewById(R2.Id.llTitle);
            addTags(appP2pProduct.tag, llTittle);
            // The divider is hidden for the last product of a section.
            viewHolder.findView(R2.Id.halfDivider).setVisibility(getItemAt(position).lastInGroup ? View.GONE : View.VISIBLE);
            return viewHolder.getItemView();

        }

        /**
         * Remembers the last remaining time so a newly bound TextView can show it at once, without
         * waiting up to a second for the next tick.
         */
        abstract class ProductCountDown extends  CountDownTimer {
            private TextView tvCountDown;
            private long buf;

            public ProductCountDown(long millisInFuture, long interval) {
                super(millisInFuture, interval);
            }

            public void bindView(TextView tvCountDown) {
                this.tvCountDown = tvCountDown;
                // Renders the stored remaining time immediately into the new view.
                onTick(buf);
            }

            @Override
            public void onTick(long l) {
                // Updates buf even when no view is bound, so bindView always starts from the
                // latest value.
                buf = l;
                if(tvCountDown != null) {
                    tvCountDown.setText(formatRemaining(l));
                }
            }

            private String pad2(long value) {
                // Pads one digit to two. For example, 5 gives "05" and 12 gives "12".
                return value >= 10 ? String.valueOf(value) : "0" + value;
            }

            private String formatRemaining(long startTime) {
                // Splits milliseconds into hours, minutes and seconds. For example, 3,723,000 ms
                // gives "01:02:03". Hours do not wrap, so 90,000,000 ms gives "25:00:00".
                long hour = startTime / 1000 / 60 / 60;
                long minute = startTime / 1000 / 60 % 60;
                long second = startTime / 1000 % 60;
                return pad2(hour) + ":" +pad2(minute) +":"+pad2(second);
            }
        }

        private String formatRate(AppP2pProduct appP2pProduct) {
            StringBuilder sb = new StringBuilder(10);
            // A null product gives an empty string.
            if(appP2pProduct == null) {
                return sb.toString();
            }
            // Appends a percent sign to minimumRate as given. For example, "8.5" gives "8.5%".
            sb.append(appP2pProduct.minimumRate).append("%");
            return sb.toString();
        }

        /**
         * Adds one white, centred label per tag after any views already in the layout. A null or
         * empty list adds nothing.
         */
        private void addTags(List<ProductTag> tags, LinearLayout llTittle) {
            if(tags == null || tags.size() == 0) {
                return;
            }
            for (ProductTag tag : tags) {
                TextView textView = new TextView(OtherFinanceFragment.this.getActivity());
                textView.setText(tag.tagName);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(getResources().getDimensionPixelSize(R2.Dimen.fin_sdk_size6), 0, 0, 0);
                textView.setBackgroundResource(R2.Drawable.fin_sdk_product_list_label);
                textView.setGravity(Gravity.CENTER);
                // getDimensionPixelSize already returns pixels, so the size is applied in pixel
                // units to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R2.Dimen.fin_sdk_txtSize10));
                textView.setTextColor(getResources().getColor(R2.Color.fin_sdk_white));
                textView.setPadding(getResources().getDimensionPixelSize(R2.Dimen.fin_sdk_size4), 0,
                                    getResources().getDimensionPixelSize(R2.Dimen.fin_sdk_size4), 0);
                textView.setLayoutParams(lp);
                llTittle.addView(textView);

            }

        }

        /**
         * Joins tag names with single spaces. For example, ["A", "B"] gives "A B", and a null list
         * gives an empty string.
         */
        private String joinTagNames(List<ProductTag> typeTags) {
            StringBuffer sb = new StringBuffer(10);
            if(typeTags == null) {
                return sb.toString();
            }
            for (int i = 0; i < typeTags.size(); i++) {
                if (i == 0) {
                    sb.append(typeTags.get(i).tagName);
                } else {
                    sb.append(" ").append(typeTags.get(i).tagName);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Section header data copied from a TypeProduct for a type 0 row.
     */
    class TypeTitle {
        String typeName;
        List<ProductTag> typeTags;
    }
}
