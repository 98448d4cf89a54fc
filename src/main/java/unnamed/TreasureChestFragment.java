/*
 * Shows a grid of active function items and an auto-rotating banner pager, switching among
 * loading, empty and content states. Data arrives in two steps. startCarousel asks TreasureLoader
 * to refresh treasures and banners, passing it ChestHandler, whose codes 10000 to 10002 either
 * settle the visible state or restart loader 1. That loader then builds a ChestData of
 * ServiceItemViews from the cached lists on a background thread, and onLoadFinished binds it to
 * the grid and the pager. The same handler drives the carousel: message 0 advances one page and
 * reschedules itself every 5000 ms, and touch handling cancels and re-arms that timer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.jalvotra.point.page.PageName;
import com.lanrovan.treasuresdk.widget.CirclePageIndicator;
import com.lanrovan.treasuresdk.widget.LineGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@PageName(value = "TreasureChestFragment")
public class TreasureChestFragment extends ServiceWindowFragment implements
        LoaderManager.LoaderCallbacks, View.OnClickListener {

    private ViewStub emptyViewStub;

    private View contentContainer;

    /**
     * Lays the items out in rows of three and pads the last row with blank cells; setItems must be
     * called before the grid asks for its count.
     */
    class FunctionGridAdapter extends BaseAdapter {

        private ArrayList<ServiceItemView> items;

        private Activity activity;

        public ArrayList<ServiceItemView> getItems() {
            return items;
        }

        public FunctionGridAdapter(Activity activity) {
            this.activity = activity;
        }

        public void setItems(ArrayList<ServiceItemView> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Rounds the count up to a multiple of 3, e.g. 7 items give 7 + 3 - 1 = 9 cells, 6
            // give 6 and 0 give 0; getItem returns null for the padding positions.
            return items.size() == 0 ? 0 : (items.size() % 3 == 0 ? items
                    .size() : items.size() + 3 - (items.size() % 3));
        }

        @Override
        public Object getItem(int position) {
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Padding cells inflate the common item layout and hide its content and status icon,
            // so the row keeps its shape without showing an item.
            if (getItem(position) == null) {
                view = LayoutInflater.from(activity).inflate(
                        ResIds.Layout.sw_item_treasure_chest_common_function, null);
                view.findViewById(ResIds.Id.llView).setVisibility(View.INVISIBLE);
                view.findViewById(ResIds.Id.sw_ivStatus).setVisibility(View.INVISIBLE);
            } else {
                // getItemId returns the position, so the item taken is the one at this position,
                // and its view is built anew on each call.
                if (((ServiceItemView) getItem(position)).isFunctionItem()) {
                    view = items.get((int) getItemId(position)).createItemView(0);
                }
            }

            return view;
        }
    }

    /**
     * The loader's result: ServiceItemViews for the active treasures and banners, filled in by
     * buildChestData.
     */
    static final class ChestData {

        ArrayList<ServiceItemView> functionItems;

        ArrayList<ServiceItemView> bannerItems;

        private ChestData() {
        }
    }

    private LineGridView gridView;

    /**
     * Set when the user drags the pager while not on the last page, and cleared in onPageSelected,
     * where the 5000 ms advance is re-armed.
     */
    private boolean touching = false;

    /**
     * Created together with the fragment and passed to TreasureLoader; it holds the fragment only
     * weakly.
     */
    private Handler handler = new ChestHandler(this);

    private BannerAdapter bannerAdapter;

    /**
     * Uses each page View as its own key, so isViewFromObject is an identity check; a null page
     * list gives a count of 0.
     */
    class BannerAdapter extends BasePagerAdapter {

        private List<View> pages;

        public BannerAdapter(List<View> imageIdList) {
            this.pages = imageIdList;
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (pages == null) {
                return;
            }
            // The modulo maps a position onto the page list; since getCount equals the list size,
            // in-range positions stay unchanged, e.g. position 2 of 3 pages stays 2.
            container.removeView(pages.get(position % pages.size()));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            if (pages == null) {
                return null;
            }
            ((ViewPager) container).addView(pages.get(position % pages.size()), 0);
            return pages.get(position % pages.size());
        }
    }

    private ViewPager viewPager;
    private View divider;
    private View bannerView;
    private FunctionGridAdapter gridAdapter;
    private CirclePageIndicator indicator;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    /**
     * Readies the fragment for a host with its own title bar: hides the fragment's title, as the
     * service tab does (hide) before adding it.
     */
    public void setup() {
        hide();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The left title comes from the intent extra lefttitle and falls back to the resource
        // string when the extra is missing or empty.
        String firstTitle = getActivity().getIntent().getStringExtra(
                "lefttitle");
        if (TextUtils.isEmpty(firstTitle)) {
            firstTitle = getResources().getString(ResIds.String.lefttitle);
        }
        setLeftTitle(firstTitle);

        long lastUid = PrefsStore.getLong("uid", -1L);
        long currentUid = ModuleManager.getInstance().getUserInfo().getUserId();

        // When the stored uid differs from the signed-in user, the cached treasure and banner
        // lists are cleared and the new uid is stored, so the next check for this user matches.
        if (currentUid != lastUid) {
            // 如果之前的用户和最新的不同，清空本地的栏目信息
            ((ServiceItem.TreasureItem) null).clearTreasures();
            ((ServiceItem.BannerItem) null).clearBanners();

            PrefsStore.putLong("uid",
                    currentUid);
        }

        // With no cached data, the spinner stays up until the handler hears back from the refresh;
        // with any cache, loader 1 shows it at once while startCarousel refreshes it.
        if(!((ServiceItem.TreasureItem) null).hasCache()
                && !((ServiceItem.BannerItem) null).hasCache()){
            showLoading();
        } else {
            getLoaderManager().initLoader(
                    1,
                    null, this);
        }
        startCarousel();
    }

    /**
     * 更新栏目序列
     */
    private void startCarousel() {
        TreasureLoader.loadTreasures(handler);
        TreasureLoader.loadBanners(handler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        gridView = (LineGridView) view.findViewById(ResIds.Id.sw_gridView);

        bannerView = view.findViewById(ResIds.Id.sw_rlBanner);
        bannerView.setVisibility(View.GONE);

        progressBar = (ProgressBar) view.findViewById(ResIds.Id.sw_ivWaitAnim);

        // The stub inflates on its first setVisibility(VISIBLE) in showEmpty, and this listener
        // then wires its reload button to this fragment's onClick.
        emptyViewStub = (ViewStub)view.findViewById(ResIds.Id.sw_empty_vs);
        if(emptyViewStub != null){
            emptyViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    if(stub != null && inflated != null){
                        View btn = inflated.findViewById(ResIds.Id.reload_btn);
                        if(btn != null){
                            btn.setOnClickListener(TreasureChestFragment.this);
                        }
                    }
                }
            });
        }

        contentContainer = view.findViewById(ResIds.Id.sw_content_container);
        divider = view.findViewById(ResIds.Id.sw_divider);
        viewPager = (ViewPager) view.findViewById(ResIds.Id.sw_viewPager);



        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 如果第一个图片一直显示，手指滑动时，会接着显示第二个图片
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Dragging on the last page leaves the pending advance in place; on any other
                    // page, the pending message 0 is removed so the auto-advance does not move the
                    // page under the finger.
                    if (bannerAdapter.getCount() != (viewPager
                            .getCurrentItem() + 1)) {
                        touching = true;
                        handler.removeMessages(0);
                    }
                }
                // Returning false lets the ViewPager still handle the touch itself.
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Only a page change that followed a drag re-arms the advance, because the
                // auto-advance already reschedules itself in ChestHandler.
                if (touching) {
                    touching = false;
                    handler.sendEmptyMessageDelayed(0, 5000L);
                }
            }
        });

        // 实例化小圆点功能
        indicator = (CirclePageIndicator) view.findViewById(ResIds.Id.sw_indicator);
        return view;
    }

    @Override
    protected int getContentLayoutId() {
        return ResIds.Layout.sw_servicewindow_center;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code other than 100 names an item id once the 0x200 bit is cleared, e.g. 0x205
        // matches the item with id 5, whose click is then replayed; this expects onLoadFinished to
        // have set gridAdapter.
        if (resultCode == Activity.RESULT_OK && requestCode != 100) {
            for (ServiceItemView item : gridAdapter.getItems()) {
                if((requestCode & ~0x200) == item.getItemId()){
                    item.onClick(null);
                    break;
                }
            }
        }
    }

    private void nextBannerPage() {
        // Wraps from the last page back to the first, e.g. with 3 pages item 2 goes to 0, and
        // otherwise steps one page on.
        if (bannerAdapter.getCount() == (viewPager.getCurrentItem() + 1)) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * showLoading, showEmpty and showContent each leave exactly one of the spinner, the empty view
     * and the content visible.
     */
    private void showLoading(){
        progressBar.setVisibility(View.VISIBLE);
        emptyViewStub.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    private void showEmpty(){
        progressBar.setVisibility(View.GONE);
        emptyViewStub.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    private void showContent(){
        progressBar.setVisibility(View.GONE);
        emptyViewStub.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Handles the reload button: offline it only shows a toast; otherwise it returns to the
        // spinner and asks TreasureLoader again.
        if(!NetworkUtils2.isNetworkAvailable()){
            BridgeHelper.showToast(ResIds.String.sw_error_no_network);
        } else {
            showLoading();
            startCarousel();
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle data) {
        final Activity activity = getActivity();
        if (activity == null) {
            return null;
        } else {
            return new AsyncTaskLoader(activity) {
                @Override
                public Object loadInBackground() {
                    return buildChestData();
                }

                @Override
                protected void onStartLoading() {
                    // Calling forceLoad on every start makes the loader rebuild from the cache
                    // each time instead of reusing an earlier result.
                    forceLoad();
                }

                // Runs on the loader thread and keeps only active entries, wrapping each one in a
                // ServiceItemView; a null list from the cache gives an empty list rather than
                // null.
                public ChestData buildChestData() {
                    ChestData data = new ChestData();

                    ArrayList<ServiceItemView> functionItems = new ArrayList<ServiceItemView>();
                    List<ServiceItem.TreasureItem> treasures = ((ServiceItem.TreasureItem) null).loadTreasures();
                    if (treasures != null) {
                        for (Iterator<ServiceItem.TreasureItem> it = treasures
                                .iterator(); it.hasNext(); ) {
                            ServiceItem.TreasureItem treasure = it.next();
                            if (treasure.isActive()) {
                                functionItems.add(ServiceItemView.create(
                                        activity, treasure));
                            }
                        }
                    }

                    ArrayList<ServiceItemView> bannerItems = new ArrayList<ServiceItemView>();
                    List<ServiceItem.BannerItem> banners = ((ServiceItem.BannerItem) null).loadBanners();
                    if (banners != null) {
                        for (Iterator<ServiceItem.BannerItem> it = banners
                                .iterator(); it.hasNext(); ) {
                            ServiceItem.BannerItem banner = it.next();
                            if (banner.isActive()) {
                                bannerItems.add(ServiceItemView.create(activity,
                                        banner));
                            }
                        }
                    }

                    data.functionItems = functionItems;
                    data.bannerItems = bannerItems;

                    return data;
                }
            };
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object _data) {
        FragmentActivity activity = getActivity();
        // A null result or a detached fragment falls back to the empty state; otherwise the empty
        // state is shown only when both lists are empty.
        if(_data == null || activity == null){
            showEmpty();
            return;
        }
        ChestData data = (ChestData) _data;

        if(data.functionItems.size() <= 0 && data.bannerItems.size() <= 0){
            showEmpty();
        } else {
            showContent();
        }

        if (data.functionItems != null) {
            // A new adapter replaces the old one on every load, which also replaces the items that
            // onActivityResult searches.
            gridAdapter = new FunctionGridAdapter(activity);
            gridAdapter.setItems(data.functionItems);
            gridView.setAdapter(gridAdapter);
        }

        if (data.bannerItems != null) {
            List<View> list = new ArrayList<View>();

            // Banner views are built only while online, so offline the list stays empty and the
            // banner area is hidden.
            if(NetworkUtils2.isNetworkAvailable()) {
                for (Iterator<ServiceItemView> itView = data.bannerItems
                        .iterator(); itView.hasNext(); ) {
                    ServiceItemView entry = itView.next();
                    list.add(entry
                            .createItemView(2));
                }
            }

            bannerAdapter = new BannerAdapter(list);

            if (bannerAdapter.getCount() == 0 || !NetworkUtils2.isNetworkAvailable()) {
                bannerView.setVisibility(View.GONE);
            } else {
                viewPager.setAdapter(bannerAdapter);

                indicator.setViewPager(viewPager);
                indicator.setSnap(true);

                bannerView.setVisibility(View.VISIBLE);

                // Removing any pending message 0 before posting keeps a single advance timer even
                // when loads repeat.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5000L);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader arg0) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page tracking begins here and ends in onStop, so each visible period is reported between
        // the two.
        PageViewTracker.beginPage(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        PageViewTracker.endPage(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(viewPager != null){
            // Drops the page-change listener that re-arms the advance timer.
            viewPager.clearOnPageChangeListeners();
        }
    }

    /**
     * Holds the fragment through a WeakReference so delayed carousel messages do not keep it
     * alive; every message is ignored once the fragment is gone, detached or its activity is
     * finishing.
     */
    static class ChestHandler extends Handler{

        private WeakReference<TreasureChestFragment> activityRef;

        private ChestHandler(TreasureChestFragment _this){
            this.activityRef = new WeakReference<TreasureChestFragment>(_this);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activityRef.get() == null
                    || activityRef.get().getActivity() == null
                    || activityRef.get().getActivity().isFinishing()){
                return;
            }

            switch (msg.what){
                case 10000:
                // Codes 10000 and 10002 end the refresh: content is shown, unless neither cache
                // has data, in which case the empty view replaces it.
                case 10002:
                    activityRef.get().showContent();
                    // 首次下载 loader 为空, 展示错误view
                    if(!((ServiceItem.TreasureItem) null).hasCache()
                            && !((ServiceItem.BannerItem) null).hasCache()){
                        activityRef.get().showEmpty();
                    }
                    break;
                // Code 10001 restarts loader 1 so the grid and banners are rebuilt from the cache.
                case 10001:
                    activityRef.get().getLoaderManager().restartLoader(1,
                            null, activityRef.get());
                    break;
                default:
                    // Message 0 is the carousel tick: it advances one page and posts itself again
                    // after 5000 ms, and the loop stops when there are no banner pages.
                    if (activityRef.get().viewPager != null && activityRef.get().bannerAdapter != null
                            && activityRef.get().bannerAdapter.getCount() != 0) {
                        activityRef.get().nextBannerPage();
                        sendEmptyMessageDelayed(0, 5000L);
                    }
            }
        }
    }
}
