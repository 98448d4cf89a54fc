/*
 * Shows the user's login track as a list grouped by day, newest first, inside an expandable list
 * whose groups always stay open. loadCachedTracks first emits the cached BAALoginTrackCollection,
 * if one exists, and then asks the server for records after the cached lastUpdateTime. It merges
 * the stored and fetched records, keeps at most 200 of them, saves the result back to the cache
 * and emits it. loadData groups each emitted collection by calendar day into a SparseArray keyed
 * year*10000+month*100+day and hands it to TrackListAdapter. It also switches between the loading,
 * empty and list views as the stream progresses. The adapter orders the day keys descending, and
 * two view holders render the day headers and the per-login rows.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserLogonTraceRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserLogonTraceResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAALoginTrackCollection;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action0;
import unnamed.BaaSdk;
import unnamed.CacheStore;
import unnamed.CollectionUtils;
import unnamed.DateParts;
import unnamed.EmptyChecks;
import rx.functions.Func1;
import unnamed.Navigator;
import unnamed.ObjectResult;
import rx.Observable;
import unnamed.ResourceIds.Ids;
import unnamed.ResourceIds.Layouts;
import unnamed.ResourceIds.Strings;
import unnamed.SimpleToastErrorSubscriber;
import unnamed.StringValidator;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;
import unnamed.ViewUtils;

/**
 * Screen listing login records under day headers; onCreate inflates the layout, binds views and
 * then runs setup, which starts the load.
 */
@PageName(value = "NbkLoginTrackActivity")
public class NbkLoginTrackActivity extends BaseActionBarActivity {
    /**
     * Fetched from the system service in setup and shared by both view holders through the
     * adapter, so setup must run before any row is drawn.
     */
    private LayoutInflater inflater;
    private ExpandableListView recordListView;
    private View emptyView;
    private View loadingView;
    /**
     * Created once in setup; its group count is what loadData checks to decide between the list
     * and the empty view.
     */
    private TrackListAdapter adapter;

    /**
     * Looks up the list, the empty placeholder and the progress indicator; these must be bound
     * before setup and loadData touch them.
     */
    private void bindViews() {
        recordListView = (ExpandableListView) ViewUtils.findView(this, Ids.elvRecordView);
        emptyView = (View) ViewUtils.findView(this, Ids.llNullData);
        loadingView = (View) ViewUtils.findView(this, Ids.pbLoading);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the SDK's close animation after the default back handling.
        BaaSdk.getTransitions().applyCloseAnimation(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.baa_act_nbk_login_track);
        bindViews();
        // setup comes after bindViews because it attaches the adapter to recordListView and starts
        // loading immediately.
        setup();
    }

    private void setup() {
        getDelegate().setTitle(getString(Strings.baa_nbk_imp_record_title));

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new TrackListAdapter();
        recordListView.setAdapter(adapter);
        // Returning true consumes every group click, so the user cannot collapse a day; groups are
        // instead expanded in code after each data update.
        recordListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
        // Loading starts only once the adapter is attached, because the subscriber writes into it.
        loadData();
    }

    private void loadData() {
        // The cache-then-network stream can call onNext twice: once with the cached collection and
        // once with the merged one. Each call replaces the adapter contents.
        bindToLifecycle(loadCachedTracks())
                .subscribe(new SimpleToastErrorSubscriber<BAALoginTrackCollection>(
                        getString(Strings.query_assets_acount_logintrack_failed)) {
                    @Override
                    public void onStart() {
                        // The progress indicator shows when the subscription starts and stays
                        // until showList or showEmpty hides it.
                        super.onStart();
                        ViewUtils.setVisible(loadingView);
                    }

                    @Override
                    public void onCompleted() {
                        // onNext only ever switches to the list, so the empty view is chosen here,
                        // when no groups were produced at all.
                        if (adapter.getGroupCount() > 0) {
                            showList();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handles the failure report using the message given to its
                        // constructor. If cached data was already shown, the list stays visible
                        // rather than being replaced by the empty view.
                        super.onError(e);
                        if (adapter.getGroupCount() > 0) {
                            showList();
                        } else {
                            showEmpty();
                        }
                    }

                    // Loading, empty and list views are kept mutually exclusive: each helper hides
                    // two of them and shows one.
                    private void showList() {
                        ViewUtils.setGone(loadingView);
                        ViewUtils.setGone(emptyView);
                        ViewUtils.setVisible(recordListView);
                    }

                    private void showEmpty() {
                        ViewUtils.setGone(loadingView);
                        ViewUtils.setVisible(emptyView);
                        ViewUtils.setGone(recordListView);
                    }

                    // Buckets records by their local day. A null collection, an empty list or null
                    // records yield empty or smaller groups rather than an error. Within a group
                    // the records keep the order of the input list, which mergeTraces sorts newest
                    // first.
                    private SparseArray<List<BAAUserLogonRecord>> groupByDate(
                            BAALoginTrackCollection tracks) {
                        SparseArray<List<BAAUserLogonRecord>> groups =
                                new SparseArray<List<BAAUserLogonRecord>>();
                        if (tracks != null && !EmptyChecks.isEmpty(tracks.loginTracks)) {
                            for (BAAUserLogonRecord record : tracks.loginTracks) {
                                if (record != null) {
                                    // logonTime is multiplied by 1000 before being handed to
                                    // DateParts, so it is treated as a count of seconds.
                                    DateParts datePart = new DateParts(record.logonTime * 1000L);
                                    // Packs the day into one sortable int. For example, month 7
                                    // and day 5 give year*10000 + 705, so a descending integer
                                    // sort also orders days newest first.
                                    int key =
                                            datePart.getYear() * 10000 + datePart.getMonth() * 100
                                                    + datePart.getDay();
                                    List<BAAUserLogonRecord> group = groups.get(key);
                                    if (group == null) {
                                        group = new ArrayList<BAAUserLogonRecord>();
                                        groups.put(key, group);
                                    }
                                    group.add(record);
                                }
                            }
                        }
                        return groups;
                    }

                    // Receives either the cached collection or the merged one after a fetch; both
                    // go through the same grouping path.
                    @Override public void onNext(BAALoginTrackCollection result) {
                        if (result != null) {
                            // Publishes the collection's lastUpdateTime through the navigator
                            // action so other listeners can see it; skipped when the result is
                            // null.
                            Navigator.dispatch(NbkLoginTrackActivity.this, "action://last_up_time",
                                    new ObjectResult(result.lastUpdateTime));
                        }
                        // A null result produces an empty SparseArray, which clears the adapter to
                        // zero groups.
                        adapter.setData(groupByDate(result));
                        int count = adapter.getGroupCount();
                        // Each setData call rebuilds the groups, so every group is expanded again
                        // here; this is the only way they open, because group clicks are consumed.
                        for (int i = 0; i < count; i++) {
                            /* 组点击已被拦截, 所以此处手动展开 */
                            recordListView.expandGroup(i);
                        }
                        // An empty update leaves the current views alone; onCompleted or onError
                        // later chooses the empty view.
                        if (count > 0) {
                            showList();
                        }
                    }
                });
    }

    /**
     * Builds a forward query for records after lastUpdateTime, with 0 used when nothing is cached.
     * The flatMap passes each response and its status to ResultHelper.filterUnSucceed, which
     * decides what reaches the merge step.
     */
    private static Observable<BAAUserLogonTraceResult> fetchLogonTrace(long lastUpdateTime) {
        BAAUserLogonTraceRequest request = new BAAUserLogonTraceRequest();
        request.forward = true;
        request.lastUpdateTime = lastUpdateTime;
        // The page size of 200 matches the cap that mergeTraces applies, so a full page is taken
        // as covering the newest history.
        request.count = 200L;
        return BaaSdk.getCacheStore().execute(request)
                .flatMap(
                        new Func1<BAAUserLogonTraceResult, Observable<BAAUserLogonTraceResult>>() {
                            @Override
                            public Observable<BAAUserLogonTraceResult> call(
                                    final BAAUserLogonTraceResult result) {
                                return ResultHelper.filterUnSucceed(result.status, result);
                            }
                        });
    }

    /**
     * Chains the cache read into a hand-built Observable that emits the cached value, then the
     * merged value, then completes. A failed fetch ends the stream with onError after any cached
     * emission.
     */
    private static Observable<BAALoginTrackCollection> loadCachedTracks() {
        return CacheStore.loadCache(BAALoginTrackCollection.class, "BAALoginTrackCollection")
                .flatMap(new Func1<BAALoginTrackCollection, Observable<BAALoginTrackCollection>>() {
                    @Override public Observable<BAALoginTrackCollection> call(
                            final BAALoginTrackCollection cached) {
                        return Observable.create(new Observable.OnSubscribe<BAALoginTrackCollection>() {
                            @Override public void call(
                                    final Subscriber<? super BAALoginTrackCollection> subscriber) {
                                // The cached copy is emitted before the network call so the list
                                // can appear without waiting for the server.
                                if (cached != null) {
                                    subscriber.onNext(cached);
                                }
                                // The cached lastUpdateTime becomes the server cursor. With no
                                // cache the cursor is 0 and the full page is requested.
                                Subscription fetchSubscription =
                                        fetchLogonTrace(cached == null ? 0L : cached.lastUpdateTime)
                                                .subscribe(
                                                        new Subscriber<BAAUserLogonTraceResult>() {
                                                            @Override public void onCompleted() {
                                                            }

                                                            // Fetch errors are forwarded to the outer
                                                            // subscriber. Any cached data already emitted stays
                                                            // on screen, because loadData's onError keeps the
                                                            // list when groups exist.
                                                            @Override
                                                            public void onError(Throwable e) {
                                                                subscriber.onError(e);
                                                            }

                                                            // Combines the stored and fetched records into a new
                                                            // collection. When stored has records, the new
                                                            // collection reuses the stored list object itself,
                                                            // so the additions, removals and sorting below also
                                                            // change that list.
                                                            private BAALoginTrackCollection mergeTraces(
                                                                    BAALoginTrackCollection stored,
                                                                    BAAUserLogonTraceResult fetched) {
                                                                BAALoginTrackCollection merged =
                                                                        new BAALoginTrackCollection();
                                                                if (stored != null
                                                                        && !EmptyChecks.isEmpty(stored.loginTracks)) {
                                                                    merged.loginTracks =
                                                                            stored.loginTracks;
                                                                }
                                                                if (fetched != null
                                                                        && !EmptyChecks.isEmpty(fetched.records)) {
                                                                    // A full page of 200 or more fetched records
                                                                    // replaces the stored list entirely, so older stored
                                                                    // records are dropped.
                                                                    if (fetched.records.size() >= 200) {
                                                                        // 列表达到阈值上限, 使用服务返回,
                                                                        // 丢弃部分历史数据
                                                                        merged.loginTracks =
                                                                                fetched.records;
                                                                    } else {
                                                                        // 还未达到阈值上限,
                                                                        // 合并数据并排序
                                                                        if (merged.loginTracks == null) {
                                                                            merged.loginTracks =
                                                                                    new ArrayList<BAAUserLogonRecord>();
                                                                        }

                                                                        // Each fetched record first removes any stored
                                                                        // record equal to it and is then appended. Example:
                                                                        // stored [300,200,100] and fetched [400,300] give
                                                                        // [200,100,400,300] before sorting, and
                                                                        // [400,300,200,100] after.
                                                                        for (BAAUserLogonRecord remoteRecord : fetched.records) {
                                                                            if (remoteRecord != null) {
                                                                                // 因为equals的影响, 删除远数据中存在的本地数据, 并追加到列表中
                                                                                merged.loginTracks
                                                                                        .remove(remoteRecord);
                                                                                merged.loginTracks
                                                                                        .add(remoteRecord);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // The list stays null only when both sides were
                                                                // empty. Then nothing is sorted and lastUpdateTime
                                                                // keeps the default of a new collection.
                                                                if (merged.loginTracks != null) {
                                                                    Collections
                                                                            .sort(merged.loginTracks,
                                                                                    new Comparator<BAAUserLogonRecord>() {
                                                                                        @Override
                                                                                        public int compare(
                                                                                                BAAUserLogonRecord lhs,
                                                                                                BAAUserLogonRecord rhs) {
                                                                                            // Sorts by logonTime descending, so index 0 is the
                                                                                            // newest login; the long difference is cast to int
                                                                                            // for the result.
                                                                                            return (int) (rhs.logonTime - lhs.logonTime);
                                                                                        }
                                                                                    });

                                                                    // Keeps only the newest 200 records. subList returns
                                                                    // a view backed by the sorted list.
                                                                    if (merged.loginTracks.size() > 200) {
                                                                        merged.loginTracks = merged.loginTracks
                                                                                .subList(0, 200);
                                                                    }
                                                                    // The newest logonTime becomes the cursor for the
                                                                    // next fetch, so later requests ask only for logins
                                                                    // after it.
                                                                    if (merged.loginTracks.size() > 0) {
                                                                        merged.lastUpdateTime =
                                                                                merged.loginTracks
                                                                                        .get(0).logonTime;
                                                                    }
                                                                }
                                                                return merged;
                                                            }

                                                            @Override
                                                            public void onNext(
                                                                    BAAUserLogonTraceResult envelope) {
                                                                // Merges against the cached value captured when the
                                                                // outer stream emitted, not against any later cache
                                                                // contents.
                                                                BAALoginTrackCollection merged =
                                                                        mergeTraces(cached,
                                                                                envelope);
                                                                if (merged != null) {
                                                                    CacheStore
                                                                            .saveCache(merged,
                                                                                    "BAALoginTrackCollection");
                                                                }
                                                                // The merged value replaces the cached one on
                                                                // screen, and completion lets loadData's onCompleted
                                                                // settle the final view.
                                                                subscriber.onNext(merged);
                                                                subscriber.onCompleted();
                                                            }
                                                        });
                                // Ties the network subscription to the outer subscriber, so
                                // unsubscribing from the displayed stream also cancels the pending
                                // fetch.
                                subscriber
                                        .add(Subscriptions.create(new Action0() {
                                            @Override
                                            public void call() {
                                                fetchSubscription.unsubscribe();
                                            }
                                        }));
                            }
                        });
                    }
                });
    }

    /**
     * 组分类视图持有者
     */
    class GroupViewHolder {
        /**
         * Taken from the parent in createView and needed by bind to format strings, so createView
         * must run before bind.
         */
        private Context context;

        private GroupViewHolder() {
        }

        private TextView dateView;

        /**
         * Inflates one day header and keeps its date text view; getGroupView calls this only when
         * no recycled view is offered.
         */
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            context = parent.getContext();
            View convertView =
                    inflater.inflate(Layouts.baa_lay_item_nbk_login_track_group, null);
            dateView = (TextView) convertView.findViewById(Ids.tvDate);
            return convertView;
        }

        /**
         * Decodes the year*10000+month*100+day key back into month and day; the year is not shown.
         * Example: a key ending in 705 gives month 7 and day 5. A null key leaves the old text in
         * place.
         */
        private void bind(Integer group) {
            if (group != null) {
                int day = group % 100;
                int month = (group / 100) % 100;
                dateView
                        .setText(context.getString(Strings.baa_nbk_imp_record_md, month, day));
            }
        }
    }

    /**
     * Holds the views of one login row and is stored as the row's tag so recycled rows skip the
     * lookups.
     */
    class ChildViewHolder {
        private Context context;

        private ChildViewHolder() {
        }

        private TextView dateView;
        private TextView nameView;

        /**
         * Captures the parent context and finds the time, name and divider views that bind writes
         * to.
         */
        public View createView(LayoutInflater inflater,
                ViewGroup parent) {
            context = parent.getContext();
            View convertView =
                    inflater.inflate(Layouts.baa_lay_item_nbk_login_track_child, null);
            dateView = (TextView) convertView.findViewById(Ids.tvImpDate);
            nameView = (TextView) convertView.findViewById(Ids.tvImpNbkName);
            dividerView = convertView.findViewById(Ids.vBarDivider);
            return convertView;
        }

        private View dividerView;

        /**
         * Fills one login row; isLastChildInGroup controls the divider shown below the final row
         * of each day.
         */
        private void bind(BAAUserLogonRecord record,
                boolean isLastChildInGroup) {
            // The divider is explicitly shown or hidden on every bind, because a recycled row may
            // carry the other state.
            if (isLastChildInGroup) {
                ViewUtils.setVisible(dividerView);
            } else {
                ViewUtils.setGone(dividerView);
            }
            if (record != null) {
                // Same seconds-to-DateParts conversion as groupByDate; only the hour and minute
                // appear, since the day is in the header.
                DateParts datePart = new DateParts(record.logonTime * 1000L);
                dateView.setText(context.getString(Strings.baa_nbk_imp_record_impdate,
                        datePart.getHour(),
                        datePart.getMinute()));
                // The local named bankName holds record.name after StringValidator.maskSensitive.
                // The text shows record.bankName followed by that masked value, with nulls turned
                // into empty strings.
                String bankName = record.name;
                bankName = StringValidator.maskSensitive(bankName);
                nameView.setText(context.getString(Strings.baa_nbk_imp_record_impnbkname,
                        StringValidator.nullToEmpty(record.bankName)
                                + StringValidator.nullToEmpty(bankName)));
            }
        }
    }

    /**
     * Exposes the day groups to the list. groups are addressed through groupKeys, which are
     * sorted, while records holds the lists keyed by day.
     */
    class TrackListAdapter extends BaseExpandableListAdapter {
        private TrackListAdapter() {
        }

        private SparseArray<List<BAAUserLogonRecord>> records;
        /**
         * Day keys in display order, newest first; its size is the group count, and setData
         * rebuilds it from scratch on every call.
         */
        private final List<Integer> groupKeys = new ArrayList<Integer>();
        /**
         * Orders keys from largest to smallest, which for the packed day keys means most recent
         * day first.
         */
        private Comparator<Integer> keyComparator = new Comparator<Integer>() {
            @Override public int compare(Integer lhs, Integer rhs) {
                return rhs - lhs;
            }
        };

        @Override public Object getChild(int groupPosition, int childPosition) {
            return getRecord(groupPosition, childPosition);
        }

        @Override public Object getGroup(int groupPosition) {
            return getGroupKey(groupPosition);
        }

        /**
         * Replaces all data and rebuilds the key order. A null or empty SparseArray leaves zero
         * groups. notifyDataSetChanged runs in every case so the list redraws.
         */
        public void setData(SparseArray<List<BAAUserLogonRecord>> values) {
            groupKeys.clear();
            this.records = values;

            if (this.records != null && this.records.size() > 0) {
                for (int i = 0; i < this.records.size(); i++) {
                    groupKeys.add(this.records.keyAt(i));
                }
                // SparseArray key order is ascending, so the sort reverses it to newest first.
                Collections.sort(groupKeys, keyComparator);
            }
            notifyDataSetChanged();
        }

        @Override public int getGroupCount() {
            return groupKeys.size();
        }

        /**
         * Returns 0 for a position without a key, or when no data has been set, instead of
         * failing.
         */
        @Override public int getChildrenCount(int groupPosition) {
            int count = 0;
            Integer group = getGroupKey(groupPosition);
            if (group != null && records != null) {
                List<BAAUserLogonRecord> trades = records.get(group);
                count = trades == null ? 0 : trades.size();
            }
            return count;
        }

        /**
         * Translates a list position into a day key through CollectionUtils.getOrNull; callers
         * treat a null result as no group.
         */
        public Integer getGroupKey(int groupPosition) {
            return CollectionUtils.getOrNull(groupKeys, groupPosition);
        }

        /**
         * Finds the record through the day key and then the child index. Each missing step yields
         * null, which ChildViewHolder.bind handles by leaving the row text unchanged.
         */
        public BAAUserLogonRecord getRecord(int groupPosition, int childPosition) {
            BAAUserLogonRecord record = null;
            Integer group = getGroupKey(groupPosition);
            if (group != null && records != null) {
                record =
                        CollectionUtils.getOrNull(records.get(group), childPosition);
            }
            return record;
        }

        /**
         * Every group and child reports id 0, which goes with hasStableIds returning false.
         */
        @Override public long getGroupId(int groupPosition) {
            long id = 0L;
            /* 该Id暂时用不着 */
            return id;
        }

        @Override public long getChildId(int groupPosition, int childPosition) {
            long id = 0L;
            /* 该Id暂时用不着 */
            return id;
        }

        @Override public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses the recycled header view and its tagged holder when one is offered, so inflation
         * happens only for new views.
         */
        @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            GroupViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new GroupViewHolder();
                convertView = viewHolder.createView(inflater, parent);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }
            viewHolder.bind(getGroupKey(groupPosition));
            return convertView;
        }

        /**
         * Same recycling pattern as group views; isLastChild from the list is forwarded so the
         * holder can toggle the divider.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            ChildViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ChildViewHolder();
                convertView =
                        viewHolder.createView(inflater, parent);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }
            BAAUserLogonRecord record = getRecord(groupPosition, childPosition);
            viewHolder.bind(record, isLastChild);
            return convertView;
        }

        /**
         * Rows are display-only, so no login record can be selected.
         */
        @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
