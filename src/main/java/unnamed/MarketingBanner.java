/*
 * Builds a banner header: a paging ViewPager of image pages, a circle page indicator, and a title
 * that shows the selected banner's description. setBanners hides the banner area and title for a
 * null or empty list. Otherwise it wraps each DaoBannerInfo in a BannerItem2, gives the items to
 * the adapter and shows the first description. The adapter creates page views only when the pager
 * asks for them. Each item inflates its view and requests its image at most once, through a Volley
 * ImageLoader backed by the shared BitmapLruCache. A tap on an image reports a stats event with
 * the banner id and opens the banner's url.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.MCSlowViewPager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.widget.CirclePageIndicator;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.ArrayList;
import java.util.List;

public class MarketingBanner {

    private final Activity activity;
    private final LayoutInflater inflater;
    private View rootView;
    private MCSlowViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private TextView titleView;
    private MarketingBanner.BannerAdapter adapter;

    /**
     * 构造方法
     *
     * @param host the host
     */
    public MarketingBanner(Activity host) {
        this.activity = host;
        // This one inflater builds the header here and each banner page later, through
        // item.inflate.
        this.inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must add getView() to its own layout.
        this.rootView = inflater.inflate(R.layout.mc_lay_message_head, null, false);
        this.viewPager = (MCSlowViewPager) rootView.findViewById(R.id.vpMarketingBanner);
        this.pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.cpiGuidePagerIndicator);
        this.titleView = (TextView) rootView.findViewById(R.id.tvPromotionTitle);

        adapter = new MarketingBanner.BannerAdapter();
        viewPager.setAdapter(adapter);
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getBanner returns null for a position at or past the item count, and the title
                // is then cleared.
                DaoBannerInfo info = adapter.getBanner(position);
                if (info != null) {
                    titleView.setText(StringValidator.nullToEmpty(info.description));
                } else {
                    titleView.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, so the pager already has its adapter when the indicator is
        // attached.
        pageIndicator.setViewPager(viewPager);


    }

    public View getView() {
        return rootView;
    }

    public void setBanners(List<DaoBannerInfo> banners) {
        if (banners == null || banners.isEmpty()) {
            rootView.findViewById(R.id.rlActionBanner).setVisibility(View.GONE);
            rootView.findViewById(R.id.tvPromotionTitle).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.rlActionBanner).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvPromotionTitle).setVisibility(View.VISIBLE);

            // Each call builds new BannerItem2 objects, so pages from earlier calls are not
            // reused, and each new page inflates its view and loads its image again.
            List<BannerItem2> items = new ArrayList<>();
            for (DaoBannerInfo info : banners) {
                items.add(new BannerItem2(info));
            }
            adapter.setItems(items);

            // Later title changes come only from the page-selection listener. This line sets the
            // title for the first page, which has no selection event.
            if (items.get(0) != null && items.get(0).info != null) {
                titleView.setText(StringValidator.nullToEmpty(items.get(0).info.description));
            }
        }
    }

    class BannerAdapter extends BasePagerAdapter {
        private final List<BannerItem2> items = new ArrayList<BannerItem2>();

        private BannerAdapter() {
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list do not reach the pager. Null just empties the list.
         */
        public void setItems(List<BannerItem2> items) {
            MarketingBanner.BannerAdapter.this.items.clear();
            if (items != null) {
                MarketingBanner.BannerAdapter.this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page view belongs to a key only when the key is a BannerItem2 whose view is that
            // same view.
            return arg1 != null
                    && (arg1 instanceof BannerItem2 && arg0 == ((BannerItem2) arg1).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The item itself is the page key. Its flags make re-creation after destroyItem reuse
            // the same view with no second image request.
            BannerItem2 item = items.get(position);
            item.inflate(inflater, container);
            item.loadImage();
            container.addView(item.getView());
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            if (o != null && (o instanceof BannerItem2)) {
                // Only detaches the view. The item keeps its view and its flags for the next time
                // the page is created.
                container.removeView(((BannerItem2) o).getView());
            }
        }

        public DaoBannerInfo getBanner(int position) {
            // Only the upper bound is checked. For example, with 3 items, position 3 gives null.
            return position >= getCount() ? null : items.get(position).info;
        }
    }

    class BannerItem2 implements View.OnClickListener {
        private View itemView;
        private NetworkImageView imageView;
        private boolean loaded = false;
        private boolean imageRequested = false;
        private DaoBannerInfo info;

        public BannerItem2(DaoBannerInfo info) {
            this.info = info;
        }

        public void inflate(LayoutInflater inflater, ViewGroup container) {
            // The loaded flag limits inflation to once per item. The view is inflated with no
            // parent so instantiateItem can add it to the container.
            if (!loaded) {
                loaded = true;
                itemView = inflater.inflate(R.layout.mc_lay_banner_item, null);
                imageView = (NetworkImageView) itemView.findViewById(R.id.ivBanner);
                imageView.setOnClickListener(this);
            }
        }

        public View getView() {
            return itemView;
        }

        public void loadImage() {
            // The image is requested at most once per item. An empty iconUrl leaves the image view
            // unset.
            if (!imageRequested) {
                imageRequested = true;
                if (!StringValidator.isEmpty(info.iconUrl)) {
                    BitmapLruCache cache = BitmapLruCache.getInstance();
                    // Each item builds its own ImageLoader, but all of them share the default
                    // request queue and the singleton cache.
                    ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), cache);
                    imageView.setImageUrl(info.iconUrl, imageLoader);
                }
            }
        }

        @Override
        public void onClick(View v) {
            (new StatsReporter()).reportEventLong(6282, info.id);

            // MessageCenterUrlOpener returns false and opens nothing when the url is empty.
            MessageCenterUrlOpener.openUrl(activity, info.url);
        }
    }
}
