/*
 * Shows the user's asset positions in a pull-to-refresh list. Each onResume or pull calls
 * refreshPositions, which shows cached data first and then fresh data. On success it starts
 * checkSyncStatus, which polls syncPositions through handler and refreshRunnable every 2000 ms
 * until the sync succeeds, the view becomes inactive or onPause removes the queued run.
 * PositionAdapter flattens a UserPositions result into a header, a balance row and either a title
 * with grouped position rows or a tips row, and builds each row's view by its item type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.activity.TransactionRecordActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.widget.PullToRefreshHeader;
import com.lanrovan.finance.position.models.Position;
import com.lanrovan.finance.position.models.TypePosition;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.idl.service.ResultError;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产
 */
public class MyAssetsFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Created in initViews on the current thread's looper, so delayed sync checks run on the
     * thread that built the view. onViewCreated runs before onPause, so it exists when onPause
     * uses it.
     */
    private Handler handler;
    private PtrClassicFrameLayout refreshLayout; //下拉刷新
    private ListView listView;
    private PositionAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fragment_my_assets, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    // polls until the positions are synced, retrying every 2 seconds
    private void checkSyncStatus() {

        CacheRegistry.getNetworkApi().syncPositions(new ApiCallback<UserPositions>() {
            @Override
            public void onData(UserPositions userPositions) {
                // A response that arrives after the view is gone is dropped, which also ends the
                // polling because nothing is posted again.
                if (isViewActive()) {
                    if (DataStatusChecker.isSuccess(userPositions.syncStatus)) {
                        // Removes any retry still queued, so a success leaves no extra check
                        // pending.
                        handler.removeCallbacks(refreshRunnable);
                        if (DataStatusChecker.isSuccess(userPositions.dataStatus)) {
                            showPositions(userPositions);
                        }
                    } else {
                        // Not synced yet, so refreshRunnable calls checkSyncStatus again after
                        // 2000 ms. For example, three unsynced replies in a row put the fourth
                        // request about six seconds after the first reply.
                        handler.postDelayed(refreshRunnable, 2000);
                    }
                }
            }
        });
    }

    private void showPositions(UserPositions result) {
        // A null result leaves the current rows unchanged; passing it to bindPositions would clear
        // them to an empty list.
        if (result != null) {
            adapter.bindPositions(result);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {

        handler = new Handler(Looper.myLooper());
        refreshRunnable = new RefreshRunnable();

        refreshLayout = (PtrClassicFrameLayout) findView(R.id.pull_refresh_view_frame);

        // Starts empty, because a null UserPositions makes bindPositions add no rows until data
        // arrives.
        adapter = new PositionAdapter(getActivity(), null);
        listView = (ListView) findView(R.id.pull_refresh_listview);
        listView.setAdapter(adapter);

        /**
         * 下拉刷新处理
         */
        PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(getActivity());
        // The header serves both as the pull header view and as a UI handler, so it receives the
        // pull and refresh state changes it draws.
        refreshLayout.setHeaderView(pullToRefreshHeader);
        refreshLayout.addPtrUIHandler(pullToRefreshHeader);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content can be pulled down, which for a list means
                // it is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshPositions();
            }
        });
    }

    private void refreshPositions() {
        CacheRegistry.getNetworkApi().loadPositions(new CachedCallback<UserPositions>() {
            @Override
            public void onCachedData(UserPositions cachedData) {
                // Each callback stops early once the view is inactive, because refreshLayout and
                // the adapter belong to the destroyed view.
                if (!isViewActive()) return;
                showPositions(cachedData);
            }

            @Override
            public void onData(UserPositions result) {
                if (!isViewActive()) return;

                // Fresh data with a failed data status keeps whatever cached rows are shown and
                // starts no sync polling.
                if (DataStatusChecker.isSuccess(result.dataStatus)) {
                    showPositions(result);
                    checkSyncStatus();
                }
                // Ends the pull animation whatever the data status, so the header does not keep
                // spinning after a reply reaches an active view.
                refreshLayout.refreshComplete();
            }

            @Override
            public void onError(ResultError resultError, Throwable throwable) {
                if (!isViewActive()) return;
                // The error goes to the base CachedCallback handling first; then the pull
                // animation is ended, as in onData.
                super.onError(resultError, throwable);
                refreshLayout.refreshComplete();
            }
        });

    }


    private RefreshRunnable refreshRunnable;

    @Override
    public void onClick(View view) {
        // Both ids are wired in getView through ViewHolder.setOnClickListener, which passes this
        // fragment as the listener.
        int id = view.getId();
        if (id == R.id.tvTransactionRecord) {
            FinanceSdk.getPositionHolder().onCode(5362);
            FinanceSdk.getPositionHolder().onMessage("client_transaction_record");
            startActivity(DeviceInfo2.createIntentFor(getActivity(), TransactionRecordActivity.class));
        } else if (id == R.id.llBalance) {
            FinanceSdk.getPositionHolder().onCode(5361);
            FinanceSdk.getPositionHolder().onMessage("client_account_balance");
            FinanceSdk.openBalancePage(getActivity());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from a detail or transaction
        // screen reloads the positions.
        refreshPositions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a queued sync retry while paused; the next onResume starts a new refresh.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Each run sends one syncPositions request; the callback in checkSyncStatus decides whether
     * another one follows.
     */
    class RefreshRunnable implements Runnable {
        private RefreshRunnable() {
        }

        @Override
        public void run() {
            checkSyncStatus();
        }
    }

    class HeaderItem {
        public String totalAsset; //总资产
        public String totalIncome; //总收益
    }

    class BalanceItem {
        public String balance;
    }

    class TitleItem {

    }

    class TipsItem {
        public String tips;
    }

    /**
     * Row for one product. itemType gives its place within its type group and decides which type
     * label and divider getView shows.
     */
    class PositionItem {
        /**
         * The value STATUS_BEGINNING + 1, which has no constant of its own, marks the first row of
         * a group with more than one row; STATUS_BEGINNING alone is used only for a group of
         * exactly one row.
         */
        public static final int STATUS_BEGINNING = 0; //每组只有一个节点
        public static final int STATUS_MIDDLE = 2; //每组的中间节点
        public static final int STATUS_END = 3; //每组的结束节点

        public Position position;
        public int itemType;
        public String typeName; //每组的名称
    }

    class PositionAdapter extends BaseAdapter {
        /**
         * Holds mixed row objects. getView picks the layout with instanceof checks, so any object
         * that is not one of the other four item classes falls through to the PositionItem cast.
         */
        private List<Object> items = new ArrayList<>();
        private Context context;

        public PositionAdapter(Context context, UserPositions userPositions) {
            this.context = context;
            bindPositions(userPositions);
        }

        /**
         * Rebuilds all rows from scratch, and a null argument leaves the list empty. The order is
         * header, balance, then either a title followed by the position rows when typePositions is
         * non-empty, or a single tips row. For example, group A with 3 positions and group B with
         * 1 give header, balance, title, A's rows typed 1, 2 and 3, and B's row typed 0: seven
         * rows in all.
         */
        public void bindPositions(UserPositions userPositions) {
            items.clear();
            if (userPositions != null) {
                HeaderItem headerItem = new HeaderItem();
                headerItem.totalAsset = userPositions.totalAsset;
                headerItem.totalIncome = userPositions.totalIncome;
                items.add(headerItem);

                BalanceItem balanceItem = new BalanceItem();
                balanceItem.balance = userPositions.amountBalance;
                items.add(balanceItem);

                // If every group's position list is null or empty, only header, balance and title
                // are added, with no tips row.
                if (userPositions.typePositions != null && userPositions.typePositions.size() != 0) {
                    TitleItem titleItem = new TitleItem();
                    items.add(titleItem);


                    for (TypePosition typePosition : userPositions.typePositions) {
                        List<Position> positionList = typePosition.positions;
                        if (positionList != null && positionList.size() != 0) {
                            for (int i = 0; i < positionList.size(); i++) {
                                PositionItem positionItem = new PositionItem();
                                positionItem.position = positionList.get(i);
                                positionItem.typeName = typePosition.typeName;

                                if (i == 0) {
                                    if (positionList.size() == 1) {
                                        positionItem.itemType = PositionItem.STATUS_BEGINNING;
                                    } else {
                                        positionItem.itemType = PositionItem.STATUS_BEGINNING + 1;
                                    }

                                } else if (i == positionList.size() - 1) {
                                    positionItem.itemType = PositionItem.STATUS_END;
                                } else {
                                    positionItem.itemType = PositionItem.STATUS_MIDDLE;

                                }

                                items.add(positionItem);
                            }
                        }
                    }
                } else {
                    TipsItem tipsItem = new TipsItem();
                    tipsItem.tips = userPositions.tips;
                    items.add(tipsItem);
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just row indexes, so they change whenever bindPositions rebuilds the rows in
            // a different order.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row gets a newly built ViewHolder view, so tags added by addTags never pile up
            // across rebinds.
            View view;
            if (items.get(position) instanceof HeaderItem) {
                HeaderItem headerItem = (HeaderItem) items.get(position);
                // The header links its transaction-record text to the fragment's onClick.
                view = new ViewHolder(context, parent, R.layout.fin_sdk_my_assets_header).
                        setText(R.id.tvPositionGains, headerItem.totalIncome).
                        setText(R.id.tvTotalAssets, headerItem.totalAsset).
                        setOnClickListener(R.id.tvTransactionRecord, MyAssetsFragment.this).getItemView();

            } else if (items.get(position) instanceof BalanceItem) {
                BalanceItem balanceItem = (BalanceItem) items.get(position);
                // A click on the balance row reaches the fragment's onClick under R.id.llBalance,
                // which opens the balance page.
                view = new ViewHolder(context, parent, R.layout.fin_sdk_my_assets_balance).
                        setText(R.id.tvBalance, balanceItem.balance).
                        setOnClickListener(R.id.llBalance, MyAssetsFragment.this).getItemView();

            } else if (items.get(position) instanceof TipsItem) {

                TipsItem tipsItem = (TipsItem) items.get(position);
                view = new ViewHolder(context, parent, R.layout.fin_sdk_my_assets_empty_position).
                        setText(R.id.tvTips, tipsItem.tips).getItemView();
            } else if (items.get(position) instanceof TitleItem) {

                view = new ViewHolder(context, parent, R.layout.fin_sdk_my_assets_item_title).getItemView();

            } else {
                final PositionItem item = (PositionItem) getItem(position);

                // Both text colors come from the position's color strings through
                // Color.parseColor, which throws IllegalArgumentException for a value it cannot
                // parse.
                ViewHolder viewHolder = new ViewHolder(context, parent, R.layout.fin_sdk_position_listview_item, position).
                        setText(R.id.tvProductName, item.position.productName).
                        setText(R.id.tvProInfoDesc, item.position.proInfoDesc).
                        setText(R.id.tvProInfoValue, item.position.proInfoValue).
                        setTextColor(R.id.tvProInfoValue, Color.parseColor(item.position.proInfoColor)).
                        setText(R.id.tvMarketValue, item.position.marketValue).
                        setText(R.id.tvIncomeDesc, item.position.incomeDesc).
                        setText(R.id.tvIncomeValue, item.position.incomeValue).
                        setTextColor(R.id.tvIncomeValue, Color.parseColor(item.position.incomeColor));


                addTags(item.position.tags, (LinearLayout) viewHolder.findView(R.id.llTitle));

                TextView tvTypeName = (TextView) viewHolder.findView(R.id.tvTypeName);
                // The group name is stacked one character per line; for example, Fund becomes F,
                // u, n and d on four lines.
                tvTypeName.setText(toVerticalText(item.typeName));
                View fullDivider = viewHolder.findView(R.id.fullDivider);
                View halfDivider = viewHolder.findView(R.id.halfDivider);

                // First of several rows: name shown, halfDivider below. Single row: name shown,
                // fullDivider. Last row: name made invisible but still taking its space,
                // fullDivider. Middle row: name invisible, halfDivider. A group thus reads as one
                // labelled block closed by a full divider.
                if (item.itemType == PositionItem.STATUS_BEGINNING + 1) {
                    ViewUtils.setVisible(tvTypeName);
                    ViewUtils.setGone(fullDivider);
                    ViewUtils.setVisible(halfDivider);

                } else if (item.itemType == PositionItem.STATUS_BEGINNING) {
                    ViewUtils.setVisible(tvTypeName);
                    ViewUtils.setVisible(fullDivider);
                    ViewUtils.setGone(halfDivider);
                } else if (item.itemType == PositionItem.STATUS_END) {
                    ViewUtils.setInvisible(tvTypeName);
                    ViewUtils.setVisible(fullDivider);
                    ViewUtils.setGone(halfDivider);

                } else if (item.itemType == PositionItem.STATUS_MIDDLE) {
                    ViewUtils.setInvisible(tvTypeName);

                    ViewUtils.setVisible(halfDivider);
                    ViewUtils.setGone(fullDivider);
                }


                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the product as typeId and productCode joined by a semicolon, so
                        // typeId 2 and code F01 give 2;F01. It then opens WebBaseActivity on the
                        // position's detailUrl under the form_url extra.
                        int typeId = item.position.typeId;
                        String productCode = item.position.productCode;
                        FinanceSdk.getPositionHolder().onCodeMessage(5363, typeId + ";" + productCode);
                        FinanceSdk.getPositionHolder().onMessageParams("client_my_assets_position", ParamEncoder.encodeParams(String.valueOf(typeId), productCode));

                        Intent intent = DeviceInfo2.createIntentFor(getActivity(), WebBaseActivity.class);
                        intent.putExtra("form_url", item.position.detailUrl);
                        startActivity(intent);
                    }
                });
                view = viewHolder.getItemView();
            }

            return view;
        }


        /**
         * Puts a newline between characters but not after the last one; null or empty input gives
         * an empty string.
         */
        private String toVerticalText(String type) {
            StringBuilder builder = new StringBuilder();
            if (TextUtils.isEmpty(type))
                return builder.toString();

            char[] data = type.toCharArray();
            final int length = data.length;
            for (int i = 0; i < length; ++i) {
                if (i != 0) {
                    builder.append("\n");
                }
                char c = data[i];
                builder.append(c);
            }
            return builder.toString();
        }

        private void addTags(List<ProductTag> tags, LinearLayout llTitle) {

            // Each tag becomes a centered white-text label with a background drawable, a left
            // margin of fin_sdk_size6 and horizontal padding of fin_sdk_size4, appended after the
            // views already in llTitle.
            if (tags != null && tags.size() != 0) {
                for (ProductTag tag : tags) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(tag.tagName);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.setMargins(getResources().getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);
                    textView.setBackgroundResource(R.drawable.fin_sdk_product_list_label);
                    textView.setGravity(Gravity.CENTER);
                    // The dimension is already in pixels, so it is set with COMPLEX_UNIT_PX and is
                    // not scaled a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fin_sdk_txtSize10));
                    textView.setTextColor(getResources().getColor(R.color.fin_sdk_white));

                    textView.setPadding(getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0, getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);

                    textView.setLayoutParams(layout);

                    llTitle.addView(textView);
                }
            }

        }

    }
}
