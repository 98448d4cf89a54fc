/*
 * Drives the loan tab screen: a top banner carousel, two loan category cards and a grid of service
 * shortcuts. Each part is filled first from a string cached in PrefsCache, then from a network
 * request whose successful response replaces both the view data and the cached string.
 * refreshIfStale is the shared entry for loading; it runs through onUserVisible once the view is
 * ready, on resume while visible, and when a card is tapped with no URL. Categories reload on
 * every call, while banners and services are throttled by their own timestamps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.HelpWebActivity;
import com.jalvotra.kuaidai.app.activity.LoanWebActivity;
import com.jalvotra.kuaidai.app.activity.NormalWebActivity;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseListResult;
import com.jalvotra.kuaidai.ui.view.Banner;
import com.jalvotra.kuaidai.ui.view.MyGridView;
import com.jalvotra.kuaidai.vo.BannerItem;
import com.jalvotra.kuaidai.vo.LoanCategoryInfo;
import com.jalvotra.kuaidai.vo.LoanServiceItemInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoanFragment extends LazyFragment implements View.OnClickListener {
    private MyGridView serviceGrid;
    private ServiceAdapter serviceAdapter;
    /**
     * Same list object the ServiceAdapter holds, so clearing and refilling it in place, then
     * calling notifyDataSetChanged, updates the grid without a new adapter.
     */
    private List<LoanServiceItemInfo> serviceItems;
    private Banner banner;
    /**
     * Hands out a new BannerHolder on every getFactory call; it is passed to Banner.setData with
     * each banner list.
     */
    private FactoryProvider<BannerHolder> bannerPagerAdapter;
    private List<BannerItem> banners;
    private ScrollView scrollView;
    /**
     * Time in milliseconds of the last successful network load of services; stays 0 until one
     * succeeds.
     */
    private long lastRefreshTime;
    /**
     * Time in milliseconds of the last successful network load of banners; stays 0 until one
     * succeeds.
     */
    private long lastBannerRefreshTime;

    private TextView loanTitle1st;
    private TextView loanTitle2nd;
    private TextView loanDesc1st;
    private TextView loanDesc2nd;
    /**
     * URLs of the shown category cards, index 0 for the first card and 1 for the second; its size
     * tells onClick how many cards can open a page.
     */
    private List<String> loanUrls;

    /**
     * Built in bindViews so showCategories can address card i through loanTitles[i] and
     * loanDescs[i].
     */
    private TextView[] loanTitles = null;
    private TextView[] loanDescs = null;
    private static final String LOAN_SERVICE_CACHE_KEY = "loan_service_result";
    private static final String BANNER_CACHE_KEY = "banner_result";
    private static final String LOAN_CATEGORY_CACHE_KEY = "loan_category_result";

    @Override
    protected void initWidgets() {
        bannerPagerAdapter = new FactoryProvider<BannerHolder>() {
            @Override
            public BannerHolder getFactory() {
                return createHolder();
            }

            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        };
    }

    @Override
    protected View createContent(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_loan, container, false);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        serviceGrid = (MyGridView) view.findViewById(R.id.service_grid_view);
        scrollView = (ScrollView) view.findViewById(R.id.scroller);
        loanDesc1st = (TextView) view.findViewById(R.id.tv_loan_desc_1st);
        loanDesc2nd = (TextView) view.findViewById(R.id.tv_loan_desc_2nd);
        loanTitle1st = (TextView) view.findViewById(R.id.tv_loan_title_1st);
        loanTitle2nd = (TextView) view.findViewById(R.id.tv_loan_title_2nd);
        FrameLayout loanItem1st = (FrameLayout) view.findViewById(R.id.fl_loan_1st);
        FrameLayout loanItem2nd = (FrameLayout) view.findViewById(R.id.fl_loan_2nd);
        loanTitles = new TextView[]{loanTitle1st, loanTitle2nd};
        loanDescs = new TextView[]{loanDesc1st, loanDesc2nd};

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen the banner height is (int) (1080 / 2.86) = 377 pixels,
        // because the cast truncates.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (metrics.widthPixels / 2.86));//banner宽高比
        banner.setLayoutParams(params);

        // Both cards share this fragment's onClick, which tells them apart by view id.
        loanItem2nd.setOnClickListener(this);
        loanItem1st.setOnClickListener(this);

    }

    @Override
    protected void onViewReady(View contentView, Bundle savedInstanceState) {
        super.onViewReady(contentView, savedInstanceState);
        setupActionBar();
        PageViewTracker.beginPage(this);
        // Called directly so the scroll reset, banner loop and first load happen as soon as the
        // view is ready.
        onUserVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment whose user-visible hint is set refreshes here, so a tab that is not
        // shown fires no requests on resume.
        if (getUserVisibleHint()) refreshIfStale();
    }

    private void setupActionBar() {
        getActionBar().setTitleWithColor(getString(R.string.kuaidai), R.color.globalTxtBlack);
        getActionBar().setBarBackground(R.color.transparent);
        getActionBar().setLeftItem(R.id.jumpMenu, 0, R.drawable.icon_help);
        getActionBar().setBackgroundResource(R.color.transparent);
        getActionBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
        getActionBar().setBarVisible(true);
    }

    @Override
    protected void onUserVisible() {
        // Returns to the top each time the tab is shown, passes 10000 ms to the banner's auto loop
        // and reloads whatever is stale.
        scrollView.smoothScrollTo(0, 0);
        banner.startAutoLoop(10000L);
        refreshIfStale();
        LogUtil.error("TAG", "onVisible");
    }

    // 分类每次都刷新，banner和服务列表两小时内不重复请求
    private void refreshIfStale() {
        loadCategories();
        // Both timestamps start at 0, so the first call always loads. Each is set only after its
        // own successful network parse, so a failed request is retried on the next call instead of
        // waiting.
        if (System.currentTimeMillis() - this.lastBannerRefreshTime > 7200000L) {
            loadBanners();
        }
        // The comparison is strict: exactly 7200000 ms after the last success does not reload yet,
        // one more millisecond does.
        if (System.currentTimeMillis() - this.lastRefreshTime > 7200000L) {
            loadServices();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume calls only refreshIfStale, so restarting the loop stopped here depends on
        // onUserVisible being called again.
        banner.stopAutoLoop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances PageViewTracker.beginPage in onViewReady.
        PageViewTracker.endPage(this);

    }

    @Override
    public boolean onMenuItemClick(int itemId) {
        // The left action bar item set in setupActionBar opens the help page.
        if (itemId == R.id.jumpMenu) {
            startActivity(new Intent(this.getActivity(), HelpWebActivity.class));
            return false;
        }
        return false;
    }

    private void loadServices() {
        {   //缓存
            // The cached list is shown first so the grid has content before the request returns;
            // when isResultEmpty reports the cached result empty, the grid is left as it is.
            String cachedServiceResult = PrefsCache.getCachedString("S_CO", 0, LOAN_SERVICE_CACHE_KEY);
            BaseListResult serviceListResult = ResponseParser.parseBaseListResult(cachedServiceResult, LoanServiceItemInfo.class);
            if (!PrefsCache.isResultEmpty(serviceListResult)) {
                serviceItems = serviceListResult.data;
                serviceAdapter = new ServiceAdapter(serviceItems);
                serviceGrid.setAdapter(serviceAdapter);
            }
        }
        //网络请求
        AppFacade.getRequestHelper().requestLoanServices(new RequestCallback<String>() {
            // Response bytes are decoded with the platform default charset.
            public String parseBytes(byte[] contents) {
                return new String(contents);
            }

            public void onResponse(boolean isCache, boolean ok, String result, String errorMsg) {
                if (ok) {
                    if (StringValidator.isEmpty(result))
                        return;
                    BaseListResult servicesResult = ResponseParser.parseBaseListResult(result, LoanServiceItemInfo.class);
                    // A response that fails to parse or reports no success is dropped silently,
                    // leaving the current list on screen and lastRefreshTime unchanged, so the
                    // next refreshIfStale retries.
                    if (PrefsCache.isResultNull(servicesResult) || !servicesResult.isSuccess())
                        return;
                    // With items already shown, the list is refilled in place so the existing
                    // adapter, which holds this same list, sees the change; otherwise the response
                    // list becomes the field and gets a new adapter.
                    if(!EmptyChecks.isEmpty(serviceItems))
                    {
                        serviceItems.clear();
                        if (null != servicesResult.data)
                            serviceItems.addAll(servicesResult.data);
                        if(serviceAdapter == null)
                        {
                            serviceAdapter = new ServiceAdapter(serviceItems);
                            serviceGrid.setAdapter(serviceAdapter);
                        }else
                        {
                            serviceAdapter.notifyDataSetChanged();
                        }
                    }else
                    {
                        serviceItems = servicesResult.data;
                        serviceAdapter = new ServiceAdapter(serviceItems);
                        serviceGrid.setAdapter(serviceAdapter);
                    }
                    // The raw response string is cached rather than the parsed list, so the next
                    // loadServices parses it the same way.
                    PrefsCache.putCachedString("S_CO", 0, LOAN_SERVICE_CACHE_KEY, result);
                    lastRefreshTime = System.currentTimeMillis();
                } else {
                    AppFacade.showToast(errorMsg);
                }
            }
        });

    }

    private void loadBanners() {
        {   //缓存
            // Same cache-then-network order as loadServices; the indicator drawables are set again
            // each time data is given to the banner.
            String cachedBanners = PrefsCache.getCachedString("B_CO", 0, BANNER_CACHE_KEY);
            BaseListResult bannerListResult = ResponseParser.parseBaseListResult(cachedBanners, BannerItem.class);
            if (!PrefsCache.isResultEmpty(bannerListResult)) {
                banners = bannerListResult.data;
                banner.setData(bannerPagerAdapter, banners);
                banner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            }
        }
        //网络请求
        AppFacade.getRequestHelper().requestBanners(new RequestCallback<String>() {
            public String parseBytes(byte[] contents) {
                return new String(contents);
            }

            public void onResponse(boolean isCache, boolean ok, String result, String errorMsg) {
                if (ok) {
                    if (StringValidator.isEmpty(result))
                        return;
                    BaseListResult servicesResult = ResponseParser.parseBaseListResult(result, BannerItem.class);
                    if (PrefsCache.isResultNull(servicesResult) || !servicesResult.isSuccess())
                        return;
                    // Refills the existing list in place when it has entries, otherwise adopts the
                    // response list; in both cases the banner receives the list again through
                    // setData.
                    if(!EmptyChecks.isEmpty(banners))
                    {
                        banners.clear();
                        banners.addAll(servicesResult.data);
                    }else
                    {
                        banners = servicesResult.data;
                    }
                    banner.setData(bannerPagerAdapter, banners);
                    banner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                    // Cache and timestamp are written only after the banner has been updated from
                    // a successful response.
                    PrefsCache.putCachedString("B_CO", 0, BANNER_CACHE_KEY, result);
                    lastBannerRefreshTime = System.currentTimeMillis();
                } else {
                    AppFacade.showToast(errorMsg);
                }
            }
        });
    }

    private void loadCategories() {
        // No timestamp applies here: categories are read from cache and requested on every
        // refreshIfStale call.
        String cachedLoans = PrefsCache.getCachedString("C_CO", 0, LOAN_CATEGORY_CACHE_KEY);
        BaseListResult cachedResult = ResponseParser.parseBaseListResult(cachedLoans, LoanCategoryInfo.class);
        if(!PrefsCache.isResultEmpty(cachedResult)) {
            showCategories(cachedResult.data);
        }
        AppFacade.getRequestHelper().requestCategories(new RequestCallback<String>() {
            public String parseBytes(byte[] contents) {
                return new String(contents);
            }

            public void onResponse(boolean isCache, boolean ok, String result, String errorMsg) {
                if (ok) {
                    if (StringValidator.isEmpty(result))
                        return;
                    BaseListResult servicesResult = ResponseParser.parseBaseListResult(result, LoanCategoryInfo.class);
                    if (PrefsCache.isResultNull(servicesResult) || !servicesResult.isSuccess())
                        return;
                    // The network list replaces what the cache put on the cards, and the response
                    // is then cached for the next load.
                    showCategories(servicesResult.data);
                    PrefsCache.putCachedString("C_CO", 0, LOAN_CATEGORY_CACHE_KEY, result);
                } else {
                    AppFacade.showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Fills up to the two cards from the first two entries and stores their URLs in the same
     * order. An empty or null list leaves the cards and URLs unchanged.
     */
    private void showCategories(List<LoanCategoryInfo> loans) {
        if (!EmptyChecks.isEmpty(loans)) {
            // A new list is made when the old one is null or empty, otherwise it is cleared, so
            // loanUrls never keeps URLs from an earlier list.
            if(EmptyChecks.isEmpty(loanUrls)) {
                loanUrls = new ArrayList<String>();
            } else {
                loanUrls.clear();
            }
            // With one entry only card 0 and loanUrls index 0 are set; the second card keeps its
            // earlier text, and onClick treats its missing URL as a reason to reload.
            for (int i = 0; i < Math.min(2, loans.size()); i++) {
                LoanCategoryInfo categoryInfo = loans.get(i);
                TextView titleText = loanTitles[i];
                TextView descText = loanDescs[i];
                titleText.setText(categoryInfo.getLoanName());
                descText.setText(categoryInfo.getIntro());
                loanUrls.add(categoryInfo.getDirectingUrl());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // A card with no URL to open (no category loaded yet, or only one) triggers a reload
        // instead.
        if (EmptyChecks.isEmpty(loanUrls) || (viewId == R.id.fl_loan_2nd && loanUrls.size() < 2)) {
            refreshIfStale();
        }else{
            // Cards are told apart by id: the second card opens loanUrls index 1 and the first
            // index 0, both under the kuai_dai_url extra.
            Intent intent = new Intent(getActivity(), LoanWebActivity.class);
            if(viewId == R.id.fl_loan_2nd) {
                intent.putExtra("kuai_dai_url",loanUrls.get(1));
            } else if (viewId == R.id.fl_loan_1st) {
                intent.putExtra("kuai_dai_url", loanUrls.get(0));

            }
            startActivity(intent);
        }
    }

    /**
     * Grid adapter over a list it shares with the fragment's serviceItems field; a null or empty
     * list yields zero cells.
     */
    class ServiceAdapter extends BaseAdapter {
        private List<LoanServiceItemInfo> items;

        public ServiceAdapter(List<LoanServiceItemInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return EmptyChecks.isEmpty(items) ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceItemHolder holder = null;
            // New cells get a ServiceItemHolder stored as the view tag; recycled cells reuse it,
            // so the holder's listeners stay bound to that cell view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_more_service, parent, false);
                holder = new ServiceItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ServiceItemHolder) convertView.getTag();
            }
            if (null != holder && null != items.get(position)) {
                LoanServiceItemInfo serviceInfo = items.get(position);
                holder.titleText.setText(serviceInfo.getServiceName());
                // The icon URL is built by formatting the icon_url string resource with the native
                // site and the item's icon path.
                ImageLoader.getInstance().displayImage(DeviceInfo2.getFormattedString(R.string.icon_url, AppFacade.getNativeSite(), serviceInfo.getIconUrl()), holder.logoView, ImageOptions.getServiceIconOptions());
                // The holder keeps the item at its current position, so a recycled cell opens the
                // service it now shows, not the one it was created for.
                holder.serviceItem = items.get(position);
            }
            return convertView;
        }

        /**
         * Per-cell holder that also handles the cell's press tint and click routing.
         */
        class ServiceItemHolder implements View.OnClickListener, View.OnTouchListener {
            ImageView logoView;
            TextView titleText;
            LoanServiceItemInfo serviceItem;
            ViewGroup container;

            public ServiceItemHolder(View itemView) {
                container = (ViewGroup) itemView.findViewById(R.id.container);
                titleText = (TextView) itemView.findViewById(R.id.tv_text);
                logoView = (ImageView) itemView.findViewById(R.id.iv_logo);

                container.setOnTouchListener(this);
                container.setOnClickListener(this);
            }


            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (null != view) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Pressing multiplies the icon's colors by the pressed color; release,
                        // cancel or an outside touch multiplies by white, which leaves every
                        // channel unchanged and so restores the plain icon.
                        logoView.getDrawable().setColorFilter(getResources().getColor(R.color.loan_service_pressed_color), PorterDuff.Mode.MULTIPLY);
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        logoView.getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                    }
                }
                // Returning false lets the click listener still receive the tap.
                return false;
            }

            @Override
            public void onClick(View view) {
                // Routes by the service URL: http-type schemes use Settings2.openUrlIntent for bbs
                // URLs and NormalWebActivity otherwise; app schemes with a native host build an
                // intent whose action is the act query parameter; any other URL does nothing.
                Uri uri = Uri.parse(serviceItem.getServiceDirectingUrl());
                String serviceScheme = uri.getScheme();
                String serviceHost = uri.getHost();
                final Intent intent;
                if (UrlRouter.isHttpScheme(serviceScheme)) {
                    if (UrlLauncher.isBbsUrl(uri)) {
                        intent = Settings2.openUrlIntent(getActivity(), uri.toString());
                    } else {
                        intent = new Intent(getActivity(), NormalWebActivity.class);
                        // Before login this writes uid=0 into the URL; loginThenStart rewrites it
                        // once the user has logged in.
                        intent.putExtra("kuai_dai_url", appendUidParam(serviceItem.getServiceDirectingUrl()));
                    }
                } else if (UrlRouter.isAppScheme(serviceScheme)) {
                    if (UrlRouter.isNativeScheme(serviceHost)) {
                        Intent sourceIntent = null;
                        try {
                            String target = uri.getQueryParameter("act");
                            // When getQueryParameter throws, sourceIntent stays null and the tap
                            // is ignored by the null check below.
                            sourceIntent = new Intent();
                            sourceIntent.setAction(target);
                        } catch (Exception e) {
                        }
                        intent = sourceIntent;
                    } else {
                        intent = null;
                    }
                } else {
                    intent = null;
                }
                if (intent == null) {
                    return;
                }
                // Items flagged isNeedLogin wait for a login only when no user is logged in;
                // otherwise the intent starts at once.
                if (serviceItem.isNeedLogin() && !AppFacade.getUserManager().getUserInfoCache().isLoggedIn()) {
                    loginThenStart(intent);
                }else{
                    startActivity(intent);
                }
            }

            private void loginThenStart(final Intent intent) {
                LoginNavigator.startLogin(getActivity(), new LoginResultCallback(getContext()){
                    @Override
                    protected void onLoginSuccess() {
                        try{
                            // Only web intents carry this extra: a uid set to 0 before login, as
                            // in ?uid=0, becomes the new user's uid, as in ?uid=42, before the
                            // page opens.
                            String serviceDirectingUrl = intent.getStringExtra("kuai_dai_url");
                            if(null != serviceDirectingUrl) {
                                String appendUrl = appendUidParam(serviceDirectingUrl);
                                intent.putExtra("kuai_dai_url", appendUrl);
                            }
                        }catch(Exception e) {}
                        startActivity(intent);
                        super.onLoginSuccess();
                    }
                });
            }
        }

    }

    /**
     * 把url中已有的uid参数替换为当前用户的uid，未登录时为0
     */
    private String appendUidParam(String url) {
        String result = url;
        Uri uri = Uri.parse(url);
        try {
            // Returns the input unchanged when there is no uid parameter, when its value is not
            // digits (uid=abc fails the pattern), or when parsing throws. Logged in as 42, a URL
            // containing uid=7&x=1 becomes uid=42&x=1; only the first match is replaced.
            if (null != uri.getQueryParameter("uid")) {
                Pattern pattern = Pattern.compile("uid=\\d+");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    UserInfoCache uic = AppFacade.getUserManager().getUserInfoCache();
                    String currentUid = uic.isLoggedIn() ? String.valueOf(uic.getUid()) : "0";
                    result = matcher.replaceFirst("uid=" + currentUid);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Page view for one banner: createView makes the ImageView and bindView fills it; the item
     * from the latest bindView decides where a tap goes.
     */
    class BannerHolder implements View.OnClickListener, ViewFactory<BannerItem> {
        private ImageView imageView;
        private BannerItem bannerItem;

        @Override
        public View createView(Context context) {
            // FIT_XY stretches the picture to the banner size set in bindViews, ignoring the
            // picture's own aspect ratio.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int pos, BannerItem item) {
            ImageLoader.getInstance().displayImage(item.getAdvPicture(), imageView, ImageOptions.getPlaceholderOptions());
            this.bannerItem = item;
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), LoanWebActivity.class);
            // Banner taps open the item's URL in LoanWebActivity with no login check and no uid
            // rewriting.
            intent.putExtra("kuai_dai_url", bannerItem.getAdvUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
