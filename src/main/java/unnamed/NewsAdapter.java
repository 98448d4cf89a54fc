/*
 * Supplies message rows to a list view. setNews copies the given NewsInfo items into the adapter's
 * own list and triggers a redraw. getView reuses row views through a holder kept in each view's
 * tag, and the holder fills title, summary, relative time and icon for one item. Icons load
 * through Volley's ImageLoader over the shared BitmapLruCache, and read items get a grey title
 * while unread ones stay black.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.messagecentersdk.model.NewsInfo;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Owned by the adapter: setNews copies into this list, so later changes to the caller's list
     * do not show until setNews is called again.
     */
    private List<NewsInfo> newsList;

    public NewsAdapter(final Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.newsList = new ArrayList<>();
    }

    /**
     * A null argument leaves the list empty, and the adapter still notifies so the view is redrawn
     * as empty.
     */
    public void setNews(List<NewsInfo> newsList) {
        this.newsList.clear();
        if (newsList != null) {
            this.newsList.addAll(newsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return getNewsItem(i);
    }

    /**
     * Returns null instead of throwing: with 3 items, both -1 and 3 give null.
     */
    public NewsInfo getNewsItem(int i) {
        final int count = getCount();
        if (i >= count || i < 0) {
            return null;
        }
        return newsList.get(i);
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsItemViewHolder holder;
        // Only a new row view gets a holder and its findViewById lookups; a recycled view reuses
        // the holder stored in its tag.
        if (view == null) {
            holder = new NewsItemViewHolder();
            view = holder.createView(context, inflater);
            view.setTag(holder);
        }

        holder = (NewsItemViewHolder) view.getTag();
        // For an index with no item, bind returns early, and a recycled row keeps showing what it
        // held before.
        holder.bind(getNewsItem(i));
        return view;
    }

    public class NewsItemViewHolder {

        private Context context;

        private View itemView;

        private NetworkImageView iconView;

        private TextView titleView;

        private TextView summaryView;

        private TextView timeView;

        /**
         * Inflating with a null parent and attach set to false returns a detached view, which the
         * list adds itself; with no parent, the layout params of the root element are not applied.
         */
        public View createView(final Context context, final LayoutInflater inflater) {
            this.itemView = inflater.inflate(MessageCenterResources.Layout.mc_lay_message_item, null, false);
            this.context = context;
            this.titleView = (TextView) itemView.findViewById(MessageCenterResources.Id.tvTitle);
            this.summaryView = (TextView) itemView.findViewById(MessageCenterResources.Id.tvSummary);
            this.timeView = (TextView) itemView.findViewById(MessageCenterResources.Id.tvCreateTime);
            this.iconView = (NetworkImageView) itemView.findViewById(MessageCenterResources.Id.ivIcon);
            return itemView;
        }

        public void bind(final NewsInfo newsInfo) {
            if (newsInfo == null) {
                return;
            }

            titleView.setText(newsInfo.title);
            summaryView.setText(newsInfo.summary);
            timeView.setText(formatTime(newsInfo.createTime));

            // The default image is set on every bind, so a recycled row with no icon shows the
            // remind icon rather than the previous row's image.
            iconView.setDefaultImageResId(MessageCenterResources.Drawable2.mc_ico_remind);
            if (!StringValidator.isEmpty(newsInfo.icon)) {
                BitmapLruCache cache = BitmapLruCache.getInstance();
                // A new ImageLoader is made on each bind, but all of them share one request queue
                // and one bitmap cache, so an icon already fetched for another row comes from the
                // cache.
                ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), cache);
                iconView.setImageUrl(newsInfo.icon, imageLoader);
            } else {
                // A null URL clears any load left over from the row's previous item, and the
                // default image is shown.
                iconView.setImageUrl(null, null);
            }

            if (newsInfo.isRead) {
                titleView.setTextColor(context.getResources().getColor(MessageCenterResources.Color2.mc_txt_grey_2));
            } else {
                titleView.setTextColor(context.getResources().getColor(MessageCenterResources.Color2.mc_txt_black));
            }
        }

        /**
         * createTime is in seconds, so it is multiplied by 1000 to get milliseconds: a value of
         * 1500 becomes 1,500,000 ms. The absolute day count from daysBetween then picks the text:
         * 0 gives hour and minute, 1 gives "昨天", 2 gives "前天", and 3 or more gives year, month and
         * day. Because of the absolute value, a time one day in the future also shows "昨天".
         */
        private String formatTime(final long time) {
            CalendarTime calendarTime = new CalendarTime(time * 1000);
            final int days = (int) Math.abs(CalendarTime.daysBetween(calendarTime.toMillis(), System.currentTimeMillis()));

            if (days == 0) {
                return context.getString(MessageCenterResources.StringRes.mc_item_create_time,
                        calendarTime.getHour(), calendarTime.getMinute());
            } else if (days == 1) {
                return "昨天";
            } else if (days == 2) {
                return "前天";
            }

            return context.getString(MessageCenterResources.StringRes.mc_item_create_date,
                    calendarTime.getYear(), calendarTime.getMonth(), calendarTime.getDay());
        }
    }
}
