/*
 * Shows the user's trade history as a paged list grouped under day titles. loadTrades requests the
 * page held in pageIndex, and the load-more container's handler posts further calls to the main
 * thread. Each successful reply adds rows through TradeAdapter, advances pageIndex and tells the
 * container whether more pages exist. Cached data, when the callback supplies it, replaces the
 * list, and an empty first result shows a single placeholder row.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.widget.loadmore.LoadMoreListViewContainer;
import com.lanrovan.finance.positiontrades.models.PositionTrade;
import com.lanrovan.finance.positiontrades.models.TradeItem;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.idl.service.ResultError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CacheRegistry;
import unnamed.CachedCallback;
import unnamed.FinanceSdk;
import unnamed.R2;
import unnamed.ViewHolder;
import unnamed.LoadMoreContainer;
import unnamed.LoadMoreHandler;

public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private TradeAdapter adapter;
    /**
     * Next page to request, starting at 1. It rises only after a reply that reports another page,
     * so a failed load retries the same page.
     */
    private int pageIndex = 1;
    private LoadMoreListViewContainer loadMoreContainer;

    /**
     * Copied from each reply and read back at once to pick the container state.
     */
    private AtomicBoolean hasNextPage = new AtomicBoolean(true);

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.fin_sdk_transaction_record_activity);

        initList();
        loadTrades();
    }

    private void initList() {
        loadMoreContainer = findViewById(R2.Id.loadMorelistviewContainer);
        loadMoreContainer.setupFooter();

        // Created with null so the adapter starts with the empty placeholder row until the first
        // reply arrives.
        adapter = new TradeAdapter(this, null);
        listView = findViewById(R2.Id.listview);
        listView.setAdapter(adapter);

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
                // Posting runs loadTrades on a later main-looper turn instead of inside the
                // container's callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadTrades();
                    }
                });
            }
        });
    }

    private void loadTrades() {
        CachedCallback<TradesListInfo> listener = new CachedCallback<TradesListInfo>() {
            @Override
            public void onCachedData(TradesListInfo data) {
                // Cached rows always clear the list, whatever page is being requested.
                if (!isFinishing()) {
                    adapter.updateRows(data, true);
                }
            }

            @Override
            public void onData(TradesListInfo data) {
                if (!isFinishing()) {
                    hasNextPage.set(data.hasNextPage);

                    // Page 1 replaces the rows and later pages append: after page 1, pageIndex is
                    // 2, so page 2's rows are added below the existing ones.
                    adapter.updateRows(data, pageIndex == 1);

                    if (!hasNextPage.get()) {
                        // The no-more-data toast is skipped when the whole history fits in page 1.
                        if (pageIndex != 1) {
                            FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_txtHaveNoMoreData));
                        }

                        // The second argument to loadMoreFinish follows hasNextPage, and the first
                        // is false in both branches.
                        loadMoreContainer.loadMoreFinish(false, false);
                    } else {
                        pageIndex++;
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                }
            }

            @Override
            public void onError(ResultError error, Throwable e) {
                if (!isFinishing()) {
                    super.onError(error, e);

                    // The container gets error code -1 and an empty message, and pageIndex is left
                    // unchanged.
                    loadMoreContainer.loadMoreError(-1, "");
                }
            }
        };
        CacheRegistry.getNetworkApi().loadTradesList(pageIndex, listener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R2.Id.vLeft) {
            finish();
        }
    }

    /**
     * One list row. It is either a day header (rowType 0, title set), a trade (rowType 1, or 2
     * when it is the last in its day, trade set) or the empty placeholder (rowType 3, neither
     * set).
     */
    class TradeRow {
        String title;
        int rowType;
        TradeItem trade;
    }

    class TradeAdapter extends BaseAdapter {
        private List<TradeRow> rows = new ArrayList<>();
        private Context context;

        public TradeAdapter(Context context, TradesListInfo tradesResult) {
            this.context = context;
            updateRows(tradesResult, true);
        }

        /**
         * Flattens each day into an optional header followed by its trades; a titled day with
         * three trades adds rows of type 0, 1, 1 and 2. An empty or null result adds the
         * placeholder only when no rows remain, so an empty later page leaves the existing rows as
         * they are.
         */
        public void updateRows(TradesListInfo tradesResult, boolean clear) {
            if (clear) {
                rows.clear();
            }

            if (tradesResult != null && tradesResult.positionTrades != null && tradesResult.positionTrades.size() != 0) {
                for (PositionTrade dayTrade : tradesResult.positionTrades) {
                    if (!TextUtils.isEmpty(dayTrade.title)) {
                        TradeRow header = new TradeRow();
                        header.title = dayTrade.title;
                        header.rowType = 0;
                        rows.add(header);
                    }

                    if (dayTrade.trades != null) {
                        int len = dayTrade.trades.size();
                        for (int i = 0; i < len; i++) {
                            TradeRow item = new TradeRow();
                            item.trade = dayTrade.trades.get(i);
                            item.rowType = i == dayTrade.trades.size() - 1 ? 2 : 1;
                            rows.add(item);
                        }
                    }
                }

                notifyDataSetChanged();
            } else if (rows.size() == 0) {
                TradeRow item = new TradeRow();
                item.rowType = 3;
                rows.add(item);

                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Picks a layout by rowType. Trade rows get status text colored with Color.parseColor of
         * trade.color, an icon left of the description chosen by getIconResource, and a half
         * divider only for rowType 1, so the last trade of a day has none.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TradeRow row = rows.get(position);

            ViewHolder holder;
            if (row.rowType == 0) {
                holder = new ViewHolder(context, parent, R2.Layout.fin_sdk_product_list_title, position)
                        .setText(R2.Id.tvTitleName, row.title);
            } else if (row.rowType == 3) {
                holder = new ViewHolder(context, parent, R2.Layout.fin_sdk_transaction_record_empty_position, position);
            } else {
                final TradeItem trade = row.trade;
                holder = new ViewHolder(
                        context,
                        parent,
                        R2.Layout.fin_sdk_transaction_record_listview_item,
                        position)
                        .setText(R2.Id.tvProductName, trade.productName)
                        .setText(R2.Id.amountValue, trade.amountValue)
                        .setText(R2.Id.operationDesc, trade.operationDesc)
                        .setText(R2.Id.operationStatus, trade.operationStatus)
                        .setTextColor(R2.Id.operationStatus, Color.parseColor((trade.color)));

                TextView tvOperationDesc = (TextView) holder.findView(R2.Id.operationDesc);
                tvOperationDesc.setCompoundDrawablesWithIntrinsicBounds(getIconResource(trade), 0, 0, 0);

                holder.findView(R2.Id.halfDivider).setVisibility(row.rowType == 1 ? View.VISIBLE : View.GONE);
            }

            return holder.getItemView();
        }
    }

    /**
     * Maps icon codes 0, 1 and 2 to the bonus, buy and redeem drawables; any other code gets the
     * default icon.
     */
    private int getIconResource(TradeItem tradeItem) {
        int icon;

        switch (tradeItem.icon) {
            case 0:
                icon = R2.Drawable.fin_sdk_icon_bonus;
                break;
            case 1:
                icon = R2.Drawable.fin_sdk_icon_buy;
                break;
            case 2:
                icon = R2.Drawable.fin_sdk_icon_redeem;
                break;
            default:
                icon = R2.Drawable.fin_sdk_icon_default;
        }

        return icon;
    }
}
