/*
 * Drives the forum home tabs. The view is built once and cached; initViews sets up the header and
 * pager, then fetches the forum list, which setForums sorts, partitions and turns into a rebuilt
 * pager through resetPager. Header buttons open the post and "more" screens for a result.
 * onActivityResult and the static needReload and needRefresh flags, consumed in onResume, decide
 * whether to reload only the current tab or refetch everything. The arrow opens a
 * ForumManagerFragment; closing it takes the edited list back, rebuilds the pager and uploads the
 * new list with putNav.
 */
package com.jalvotra.caimibbssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.BaseFragment;
import unnamed.BbsStorage;
import unnamed.BbsUtils;
import unnamed.ApiClient;
import unnamed.ChannelInitializer;
import unnamed.ForumInfo;
import unnamed.ForumManagerFragment;
import unnamed.ForumNavList;
import unnamed.ForumPagerAdapter;
import unnamed.ForumUtils;
import unnamed.JsonWrapper;
import unnamed.LegacyLinkLauncher;
import unnamed.NetworkErrorHandler;
import unnamed.R;

/**
 * 论坛频道模块的首页Fragment
 */
public class BBSMainFragment extends BaseFragment {
    /**
     * Static, so another screen can set these before this fragment resumes. BBSMoreActivity sets
     * needRefresh on logout. onResume reads both flags and then clears them.
     */
    private static boolean needReload = false;
    /**
     * When both flags are set, onResume gives needRefresh priority and runs a full loadData.
     */
    private static boolean needRefresh = false;

    // 论坛列表，包括“我的关注”
    private ArrayList<ForumInfo> forums = new ArrayList<ForumInfo>();
    /**
     * Subset of forums (followed or not moved) used to resolve the starting tab from a plate id
     * and to read the current fid in getCurrentFid.
     */
    private ArrayList<ForumInfo> visibleForums = new ArrayList<ForumInfo>();

    // 论坛管理fragment
    private ForumManagerFragment forumManagerFragment;
    // 论坛时间轴fragment adapter
    private ForumPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Runs the delayed tab-bar and arrow updates after the manager fragment transaction.
     */
    private Handler handler = new Handler();
    /**
     * Cached root view. onCreateView returns it again instead of inflating, so initViews and its
     * network load run only once per fragment instance.
     */
    private View rootView2;

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_main_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root means the first creation; later calls reuse the existing view tree and its
        // loaded data.
        if (rootView2 == null) {
            rootView2 = inflater.inflate(getLayoutId(), container, false);
            initViews();
        }
        return rootView2;
    }

    @Override
    public void initViews() {
        setupHeaderViews();
        setupViewPager();
        loadData();
    }

    @Override
    protected View findView(int viewId) {
        // Resolves ids against the cached root, so it only works after onCreateView has inflated
        // it.
        return rootView2.findViewById(viewId);
    }

    protected void setupHeaderViews() {
        // The title bar shows by default; it hides only when the "isNeedShowActionBar" argument is
        // explicitly false.
        boolean isNeedShowActionBar = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            isNeedShowActionBar = bundle.getBoolean("isNeedShowActionBar", true);
        }
        if (!isNeedShowActionBar) {
            findView(R.id.inTitle).setVisibility(View.GONE);
        }

        // Visibility of the back area depends on the host channel setting. Its click goes to
        // onClick, which either closes the forum manager or calls goBack.
        if (!ChannelInitializer.isBackButtonEnabled()) {
            findView(R.id.llBack).setVisibility(View.GONE);
        } else {
            findView(R.id.llBack).setOnClickListener(this);
            findView(R.id.llBack).setVisibility(View.VISIBLE);
        }

        TextView tvTitle = (TextView) findView(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.bbs_txtBBS);

        findView(R.id.tabSwitch).setVisibility(View.GONE);
        findView(R.id.ivMenu0).setVisibility(View.VISIBLE);
        findView(R.id.ivMenu0).setOnClickListener(this);
        findView(R.id.ivMenu1).setVisibility(View.VISIBLE);
        findView(R.id.ivMenu1).setOnClickListener(this);
        findView(R.id.tvMenu0).setVisibility(View.GONE);
        // 显示论坛Tab切换条
        findView(R.id.bbs_fourm_bar_ll).setVisibility(View.VISIBLE);
        findView(R.id.bbs_fourm_arrow_iv).setOnClickListener(this);
        findView(R.id.refreshNetData).setOnClickListener(this);
    }

    private void setupViewPager() {
        // The first adapter is built on the still-empty forums list. resetPager replaces it once
        // data arrives.
        pagerAdapter = new ForumPagerAdapter(getActivity(), getChildFragmentManager(), forums);
        viewPager = (ViewPager) findView(R.id.bbs_fourm_pager);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) findView(R.id.bbs_forum_tabs);
        tabStrip.setViewPager(viewPager);

        tabStrip.setOnSameTabClickListener(new PagerSlidingTabStrip.OnSameTabClickListener() {
            @Override
            public void onSameTabClick(int position) {
                // The offline toast is only a notice; the reload on the next line still runs.
                if (!BbsUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.bbs_offline_error, Toast.LENGTH_SHORT).show();
                }
                // Tapping the tab that is already selected reloads that page instead of switching.
                pagerAdapter.reload(position);
            }
        });

        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!BbsUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.bbs_offline_error, Toast.LENGTH_SHORT).show();
                }
                pagerAdapter.selectPage(position);
            }
        });
    }

    private void loadForumsIfEmpty() {
        // Called when the no-data view is shown, so the tabs fall back to the default forum list
        // instead of staying empty.
        if (forums.size() == 0) {
            setForums(ForumInfo.createDefaultList());
        }
    }

    /**
     * 更新论坛时间轴与论坛管理界面。
     */
    private void setForums(ArrayList<ForumInfo> forums) {
        // A null or empty list is ignored, so the previous forums and pager stay as they are.
        if (forums != null && !forums.isEmpty()) {
            // 更新数据
            this.forums = forums;

            // 刷新时间轴
            visibleForums.clear();
            // A forum is visible if the user follows it (isMyBook) or it is not moved. For
            // example, A(followed, moved), B(not followed, not moved) and C(not followed, moved)
            // give visible [A, B].
            for (int i = 0; i < forums.size(); i++) {
                if (forums.get(i).isMyBook || !forums.get(i).isMoved) {
                    visibleForums.add(forums.get(i));
                }
            }
            // When nothing qualifies, forums fall back to the default list, but the pager is not
            // rebuilt here.
            if (visibleForums.isEmpty()) {
                this.forums = ForumInfo.createDefaultList();
                visibleForums.clear();
            } else {
                // Both lists are sorted by ForumInfo's natural order and then stably partitioned.
                // With the example above, sorted visible [A, B] becomes [B, A], because A is
                // moved.
                Collections.sort(this.forums);
                Collections.sort(visibleForums);
                this.forums = partitionForums(this.forums);
                // partitionForums reorders the list it is given and returns that same list, so
                // this reassignment keeps the same object.
                this.visibleForums = partitionForums(this.visibleForums);

                // 重建PagerAdapter
                int position = getPositionFromArgs(getArguments());
                // The starting tab comes from the fragment arguments and is computed from
                // visibleForums, which has just been rebuilt.
                resetPager(position);
            }
        }
    }

    /**
     * 未移动的论坛排在前面，已移动的排在后面
     */
    public static ArrayList<ForumInfo> partitionForums(ArrayList<ForumInfo> list) {
        // Works in place: items are split by isMoved, the input list is cleared and refilled, and
        // the same list is returned. Relative order within each group is kept, so [X moved, Y, Z
        // moved, W] becomes [Y, W, X, Z].
        ArrayList<ForumInfo> listVisible = new ArrayList<ForumInfo>();
        ArrayList<ForumInfo> listHidden = new ArrayList<ForumInfo>();

        int size = list.size();
        for (int i = 0; i < size; ++i) {
            ForumInfo item = list.get(i);

            if (item.isMoved) {
                listHidden.add(item);
            } else {
                listVisible.add(item);
            }
        }

        list.clear();
        list.addAll(listVisible);
        list.addAll(listHidden);

        return list;
    }

    /**
     * 通过Extras判断应该显示的TAB位置。
     */
    private int getPositionFromArgs(Bundle extras) {
        // Null extras give tab 0.
        int position = 0;
        if (extras != null) {
            // A plate id of -1 (the default when the key is missing) or any negative id means "not
            // given", so the explicit "extra-key-position" is used instead. A non-negative id
            // takes priority and is looked up in visibleForums.
            int plateId = extras.getInt("extra-key-plate-id", -1);
            if (plateId < 0)
                position = extras.getInt("extra-key-position", 0);
            else
                position = findPositionByPlateId(plateId);

            // Catches both an out-of-range explicit position and the -1 returned when no plate id
            // matches, falling back to the first tab.
            if (position < 0 || position >= visibleForums.size()) {
                position = 0;
            }
        }

        return position;
    }

    private int findPositionByPlateId(int plateId) {
        int position = -1;
        // fid is a string, so the numeric plate id is compared in its string form. For example,
        // plate 12 matches fid "12".
        String sPlateId = String.valueOf(plateId);
        for (int i = 0; i < visibleForums.size(); i++) {
            ForumInfo forumInfo = visibleForums.get(i);
            // The first match wins and null entries are skipped. -1 is returned if nothing
            // matches.
            if (forumInfo != null && sPlateId.equals(forumInfo.fid)) {
                position = i;
                break;
            }
        }

        return position;
    }

    private void loadData() {
        // Offline shows the no-data panel, which also fills the tabs with the default list through
        // loadForumsIfEmpty.
        if (!BbsUtils.isNetworkAvailable(getActivity())) {
            BbsUtils.showToast(getActivity(), getString(R.string.bbs_NetUnavailable));
            showNoDataView(true);
        } else {
            showNoDataView(false);

            // Logged-in users get the same nav request as the else branch, plus a user-info
            // request whose result is cached for the "more" screen.
            if (ChannelInitializer.isLoggedIn()) {
                ApiClient.getInstance(getActivity()).getNav(
                        new Response.Listener<ForumNavList>() {
                            @Override
                            public void onResponse(ForumNavList data) {
                                handleForumNav(data);
                            }

                            private void handleForumNav(ForumNavList data) {
                                setForums(data.getForums());
                                hideLoading();
                            }
                        },
                        new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError error) {
                                // On failure the loading indicator goes away and the no-data
                                // panel, with its retry button refreshNetData, takes over.
                                NetworkErrorHandler.handleError(getActivity(), error);
                                hideLoading();
                                showNoDataView(true);
                            }
                        });

                // No error listener is passed, so a failed user-info request leaves the cache
                // untouched.
                ApiClient.getInstance(getActivity()).
                        getUserInfo(new Response.Listener<JsonWrapper>() {
                                        @Override
                                        public void onResponse(JsonWrapper data) {
                                            handleMemberInfo(data);
                                        }

                                        private void handleMemberInfo(JsonWrapper data) {
                                            JSONObject json = data.getJson();
                                            // Only the "member" object is stored under
                                            // "more_data", the key
                                            // BBSMoreActivity.loadCachedUserInfo reads at startup.
                                            JSONObject merberJson = json.optJSONObject("member");
                                            if (merberJson != null) {
                                                BbsStorage.getInstance().putString("more_data", merberJson.toString());
                                            }
                                        }
                                    },
                                null);
            } else {
                ApiClient.getInstance(getActivity()).getNav(
                        new Response.Listener<ForumNavList>() {
                            @Override
                            public void onResponse(ForumNavList data) {
                                handleForumNav(data);
                            }

                            private void handleForumNav(ForumNavList data) {
                                setForums(data.getForums());
                                hideLoading();
                            }
                        },
                        new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError error) {
                                NetworkErrorHandler.handleError(getActivity(), error);
                                hideLoading();
                                showNoDataView(true);
                            }
                        });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive before the pager exists. Every branch below needs the adapter.
        if (pagerAdapter == null) return;

        // A crop result reloads the current tab whatever the result code is.
        if (requestCode == BbsUtils.REQUEST_CROP) {
            pagerAdapter.reload(viewPager.getCurrentItem());
            return;
        }
        // 101 is the post screen started from ivMenu0; clearing
        // needReload here stops onResume, which runs after this callback, from reloading a second
        // time.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                setNeedReload(false);
                pagerAdapter.reload(viewPager.getCurrentItem());
            } else if (requestCode == 102) {
                pagerAdapter.reload(viewPager.getCurrentItem());
            }
        } else {
            //调用登出返回
            if (requestCode == BbsUtils.REQUEST_REFRESH && resultCode == 12) {
                setNeedRefresh(false);
                loadData();
            }
        }
    }

    private void showNoDataView(boolean blNoData) {
        // The no-data panel and the pager swap visibility, so exactly one of them is shown.
        if (blNoData) {
            findView(R.id.ll_no_data).setVisibility(View.VISIBLE);
            findView(R.id.bbs_fourm_pager).setVisibility(View.GONE);
            loadForumsIfEmpty();
        } else {
            findView(R.id.ll_no_data).setVisibility(View.GONE);
            findView(R.id.bbs_fourm_pager).setVisibility(View.VISIBLE);
        }
    }

    public static void openChangeName(Context context) {
        // The host is picked by ForumUtils.isTestServer. The nickname page gets a url parameter
        // that points back to the same host's /m/ path, plus need_zinfo=1, and is added as plain
        // text without encoding.
        String baseUrl = "";
        if (ForumUtils.isTestServer()) {
            baseUrl = "http://www.bbs-cloud.example";
        } else {
            baseUrl = "https://www.bbs-main.example";
        }

        String url = baseUrl + "/user/editNickname.action?"
                + "url=" + baseUrl + "/m/";
        url += "&" + "need_zinfo=1";

        // BBSMoreActivity calls this when the server reports that the nickname still needs
        // setting.
        Intent intent = new Intent(context, BBSChangeNameActivity.class);
        intent.putExtra("from_url", url);
        context.startActivity(intent);
    }

    public static void setNeedReload(boolean need) {
        BBSMainFragment.needReload = need;
    }

    public static void setNeedRefresh(boolean needRefresh) {
        BBSMainFragment.needRefresh = needRefresh;
    }

    @Override
    public void onClick(View v) {
        // Back and refresh work without a login; every other button below requires one.
        if (v.getId() == R.id.llBack) {
            if (forumManagerFragment != null) {
                toggleForumManager();
            } else {
                goBack();
            }
            return;
        } else if (v.getId() == R.id.refreshNetData) {
            loadData();
            return;
        }

        if (!ChannelInitializer.isLoggedIn()) {
            BbsUtils.showToast(getActivity(), getString(R.string.bbs_DoLogin));
            // Opens the login link and marks the login as expired, so the next onResume rebuilds
            // the pager from the arguments.
            LegacyLinkLauncher.launch(getActivity(), "lanrovan://login", null);
            NetworkErrorHandler.loginExpired = true;
            return;
        }

        int id = v.getId();
        if (id == R.id.ivMenu0) {
            // 发帖
            if (BbsUtils.isNetworkAvailable(getActivity())) {
                Intent intent = new Intent(getActivity(), BBSPostActivity.class);
                // Page type 6 and the current tab's fid go to the post screen. Its result comes
                // back under request code 101.
                intent.putExtra("page_type", 6);
                intent.putExtra("plates_id", getCurrentFid());
                startActivityForResult(intent, 101);
            } else {
                BbsUtils.showToast(getActivity(), getString(R.string.bbs_NetUnavailable));
            }
        } else if (id == R.id.ivMenu1) {
            // 跳到更多页面
            if (BbsUtils.isNetworkAvailable(getActivity())) {
                // Started with REQUEST_REFRESH so that a logout there (result 12) triggers a full
                // reload in onActivityResult.
                startActivityForResult(new Intent(getActivity(), BBSMoreActivity.class), BbsUtils.REQUEST_REFRESH);
            } else {
                BbsUtils.showToast(getActivity(), getString(R.string.bbs_NetUnavailable));
            }
        } else if (id == R.id.bbs_fourm_arrow_iv) {
            // While the manager is open and expanded the arrow does nothing. In any other state it
            // toggles, which opens the manager or closes a collapsed one.
            if (forumManagerFragment != null && forumManagerFragment.isExpanded()) return;
            toggleForumManager();
        }
    }

    public String getCurrentFid() {
        // The position is read from the pager but used as an index into visibleForums.
        int position = viewPager.getCurrentItem();

        String fid = "";
        try {
            URI uri = new URI(visibleForums.get(position).url);
            String query = uri.getQuery();

            // The last fid=digits match in the query wins. For example, "mod=forumdisplay&fid=12"
            // gives "12".
            String regex = "fid=(\\d+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(query);

            // A query with no fid leaves the result as "" and does not fall back to the forum's
            // own fid.
            while (m.find()) {
                fid = m.group(1);
            }

        } catch (Exception e) {
            // Reached when the URL does not parse, the query is null or the index is out of range.
            // The size check keeps a bad index from throwing again, so "" is returned.
            if (visibleForums != null && visibleForums.size() > position) {
                fid = visibleForums.get(position).fid;
            }
        }

        return fid;
    }

    /**
     * 点击展开/关闭论坛管理Fragment
     */
    private void toggleForumManager() {
        // Uses the fragment manager this fragment belongs to, not the child manager that holds the
        // pager pages, and animates the manager panel down on add and up on remove.
        final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.page_down, R.anim.page_up);

        final ImageView arrowView = (ImageView) findView(R.id.bbs_fourm_arrow_iv);
        final View managerTabs = findView(R.id.bbs_forum_manager_tabs);

        if (forumManagerFragment != null) {
            fragmentTransaction.remove(forumManagerFragment);
            fragmentTransaction.commit();

            // Takes the manager's edited list before close() and before the reference is cleared.
            final ArrayList<ForumInfo> forums = forumManagerFragment.getForums();
            forumManagerFragment.close();
            forumManagerFragment = null;

            // 更新数据
            if (pagerAdapter != null && forums != null) {
                // 刷新时间轴
                this.forums = forums;
                visibleForums.clear();
                // Unlike setForums, only followed forums (isMyBook) become visible here, whether
                // or not they are moved.
                for (int i = 0; i < forums.size(); i++) {
                    if (forums.get(i).isMyBook) {
                        visibleForums.add(forums.get(i));
                    }
                }
                // The pager is rebuilt on the full list and reopens at the first tab.
                resetPager(0);

                if (BbsUtils.isNetworkAvailable(getActivity())) {
                    ApiClient.getInstance(getActivity()).
                            putNav(pagerAdapter.getForums(), new Response.Listener<JsonWrapper>() {
                                @Override
                                public void onResponse(JsonWrapper data) {
                                    handlePlateSuccess(data);
                                }

                                private void handlePlateSuccess(JsonWrapper data) {
                                    BbsUtils.showToast(getActivity(), getString(R.string.bbs_SendPlateSuccess));
                                }
                            }, new WacErrorListener() {
                                @Override
                                public void onErrorResponse(WacError error) {
                                    NetworkErrorHandler.handleError(getActivity(), error);
                                }
                            });
                }

            }

            // The tab bar is hidden and the arrow reset 200 ms after the transaction is committed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    managerTabs.setVisibility(View.INVISIBLE);
                    arrowView.setImageResource(R.drawable.bbs_ico_forum_arrowdown);
                }
            }, 200);
        } else {
            forumManagerFragment = new ForumManagerFragment();
            // The manager receives the current full list, including forums not shown as tabs.
            forumManagerFragment.setForums(forums);
            fragmentTransaction.add(R.id.bbs_fourm_manager_fl, forumManagerFragment);
            fragmentTransaction.commit();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    managerTabs.setVisibility(View.VISIBLE);
                    arrowView.setImageResource(R.drawable.bbs_ico_forum_arrowup);
                }
            }, 200);
        }
    }

    //拦截返回键事件
    public boolean onBackHandled(){
        // Always returns true, so the hosting activity never runs its default back handling. A
        // back press either closes the manager or calls goBack.
        if (forumManagerFragment != null) {
            toggleForumManager();
        } else {
            goBack();
        }
        return true;
    }


    /**
     * 选择Tab页
     *
     * @param position 位置
     */
    private void resetPager(int position) {
        // Null before the view is created. The adapter is then rebuilt later, when the data
        // arrives.
        if (viewPager != null) {
            // The adapter is replaced, not updated, so the pages are recreated for the new list.
            pagerAdapter = new ForumPagerAdapter(getActivity(), getChildFragmentManager(), forums);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setForums(forums);

            // The position is not bounds-checked here; callers pass 0 or a value
            // getPositionFromArgs has already clamped.
            tabStrip.setCurrentTab(position);
        }
    }

    @Override
    public void onResume() {
        // Both flags are static on NetworkErrorHandler and cleared after one rebuild, so the pager
        // is reset once per event.
        if (NetworkErrorHandler.loginExpired || NetworkErrorHandler.showingMainFragment) {
            resetPager(getPositionFromArgs(getArguments()));
            NetworkErrorHandler.loginExpired = false;
            NetworkErrorHandler.showingMainFragment = false;
        }
        if (needRefresh) {
            loadData();
        } else if (needReload) {//直接界面定位刷新
            // Only the current tab is reloaded; this branch runs only when needRefresh is not set.
            pagerAdapter.reload(viewPager.getCurrentItem());
        }
        // Both flags are cleared every time, so a request made before this resume is used once.
        setNeedRefresh(false);
        setNeedReload(false);
        super.onResume();
    }
}
