/*
 * Shows a list of messages beneath a banner header, with a toolbar whose back and more actions
 * leave the screen or open a popup menu. In onCreate, a MessageStore is built with this fragment
 * as its ViewCallback and set as the handler of the shared EventBus2 instance. MessageManager is
 * obtained with that bus, and its sync call starts once the list is set up. Later changes come
 * back through onDataChanged, which pulls messages and banners from the store and pushes them to
 * the header and adapter. Row taps, swipe deletes and the popup's mark-all-read and clear actions
 * all go to MessageManager by message nid.
 */
package com.lanrovan.android.messagecentersdk;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.NewsInfo;

import java.util.Collections;
import java.util.List;

import unnamed.MessageCenter;
import unnamed.MessageCenterResources;
import unnamed.MessageCenterUrlOpener;
import unnamed.EventBus2;
import unnamed.MarketingBanner;
import unnamed.MessageManager;
import unnamed.MessageStore;
import unnamed.NewsAdapter;
import unnamed.PageViewTracker;
import unnamed.StatsReporter;
import unnamed.StringValidator;
import unnamed.Toolbar;
import unnamed.ViewCallback;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;

public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener, ViewCallback {

    EventBus2 dataManager;
    MessageManager newsController;
    MessageStore dataLoader;

    private View rootView;
    private Toolbar toolBar;
    private SwipeMenuListView messageList;
    private MarketingBanner bannerHeader;
    private View emptyView;
    private View popupAnchor;
    private PopupWindow popupMenu;

    private NewsAdapter newsAdapter;
    /**
     * Set false in onCreate and true in onDestroyView; updateData checks it so data arriving after
     * the views are gone does not touch the banner or adapter.
     */
    private boolean viewDestroyed;

    private Toolbar.ToolbarClickListener toolBarListener = new Toolbar.ToolbarClickListener() {

        @Override
        public boolean onAction(int id) {
            if (id == MessageCenterResources.Id.ivBack) {
                new StatsReporter().reportEvent(6279);
                getActivity().onBackPressed();
            } else if (id == MessageCenterResources.Id.ivMore) {
                showPopupMenu();
            }
            // Both handled ids and any other id return false.
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init global objects
        bannerHeader = new MarketingBanner(getActivity());
        // The store must exist before it is set as the bus handler, and the handler is set before
        // MessageManager is obtained with that bus.
        dataLoader = new MessageStore(this);
        dataManager = EventBus2.getInstance();
        dataManager.setHandler(dataLoader);
        newsController = MessageManager.getInstance(dataManager);
        new StatsReporter().reportEvent(2176);
        viewDestroyed = false;

        // Keys 5 and 6 of the profile store are set to zero every time the fragment is created.
        MessageCenter.getProfileStore().setLong(5, 0L);
        MessageCenter.getProfileStore().setLong(6, 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null, so in this class the branch below inflates
        // the layout on each call.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(MessageCenterResources.Layout.mc_fra_message, container, false);
            toolBar = new Toolbar(inflater, (ViewGroup) rootView.findViewById(MessageCenterResources.Id.rlToolBar));
            popupAnchor = rootView.findViewById(MessageCenterResources.Id.llPopupWindow);
            messageList = (SwipeMenuListView) rootView.findViewById(MessageCenterResources.Id.lvMessage);
            emptyView = rootView.findViewById(MessageCenterResources.Id.llEmptyView);
            // When the adapter reports no rows, the list shows llEmptyView in place of the list.
            messageList.setEmptyView(emptyView);

            toolBar.setTitle(MessageCenterResources.StringRes.mc_sdk_name);
            setHasOptionsMenu(true);
            toolBar.setListener(toolBarListener);
            setupList();
        }
        return rootView;
    }

    private void setupList() {
        // bind header
        messageList.addHeaderView(bannerHeader.getView());

        // bind data adapter
        newsAdapter = new NewsAdapter(getActivity());
        messageList.setAdapter(newsAdapter);

        // setup message swipe function
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(MessageCenterResources.Drawable2.mc_clear_bg);
                deleteItem.setTitle(MessageCenterResources.StringRes.mc_swipe_menu_delete);
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(getResources().getColor(MessageCenterResources.Color2.mc_txt_white));
                deleteItem.setWidth(getResources().getDimensionPixelSize(MessageCenterResources.Dimen.mc_swipe_menu_width));
                menu.addMenuItem(deleteItem);
            }
        };
        // Each row's swipe menu holds one delete item; tapping it removes that row's message by
        // nid, and a null item is ignored.
        messageList.setMenuCreator(menuCreator);
        messageList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                NewsInfo item = newsAdapter.getNewsItem(position);
                if (item != null) {
                    newsController.removeItem(item.nid);
                }
                return true;
            }
        });
        messageList.setOnItemClickListener(this);

        // start to sync data
        newsController.sync();
    }

    /**
     * Banners are set even when null; the message list is sorted in place first, so the caller's
     * list is reordered.
     */
    private void updateData(List<NewsInfo> newsList, List<DaoBannerInfo> bannerList) {
        if (!viewDestroyed) {
            bannerHeader.setBanners(bannerList);
            if (newsList != null) {
                // Uses NewsInfo.compareTo, so the newest createTime comes first, e.g. times 100
                // and 200 end up as 200, 100.
                Collections.sort(newsList);
            }
            // A null newsList reaches the adapter unsorted.
            newsAdapter.setNews(newsList);
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the superclass.
        super.onDestroy();
    }

    /**
     * 展示右上角的菜单
     */
    private void showPopupMenu() {
        // Built once on first use and then reused while the fragment lives.
        if (popupMenu == null) {
            popupMenu = createPopupMenu();
        }
        if (!popupMenu.isShowing()) {
            int headerHeight = toolBar.getHeight();
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Places the menu just below the toolbar: with a status bar top of 72 and a toolbar
            // height of 144, y is 216.
            int y = headerHeight + r.top;
            // TOP|RIGHT makes the margin an offset from the right edge and y an offset from the
            // top.
            popupMenu.showAtLocation(popupAnchor, Gravity.TOP | Gravity.RIGHT, getResources()
                    .getDimensionPixelSize(MessageCenterResources.Dimen.mc_popup_menu_margin), y);
        }
    }

    /**
     * 创建右上角的菜单
     */
    private PopupWindow createPopupMenu() {
        View menuView = getActivity().getLayoutInflater().inflate(MessageCenterResources.Layout.mc_lay_menu, null, false);
        // The last argument makes the popup focusable, so it takes input while shown.
        final PopupWindow pw = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setAnimationStyle(MessageCenterResources.Style.MessageMenuAnim);
        pw.setBackgroundDrawable(getResources().getDrawable(
                MessageCenterResources.Drawable2.mc_transparent));
        menuView.findViewById(MessageCenterResources.Id.llAllRead)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new StatsReporter().reportEvent(6280);
                        newsController.markAllRead();
                        // Each menu action dismisses the popup after its call to MessageManager.
                        pw.dismiss();
                    }
                });
        menuView.findViewById(MessageCenterResources.Id.llClear)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new StatsReporter().reportEvent(6281);
                        newsController.clearAll();
                        pw.dismiss();
                    }
                });

        return pw;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The banner header added in setupList is list position 0, so the adapter index is one
            // less; e.g. tapping position 1 opens adapter item 0.
            NewsInfo item = newsAdapter.getNewsItem(position - 1);
            if (item != null) {
                // The item is marked read before its url is opened and the tap is reported with
                // its nid.
                newsController.markItemRead(item.nid);
                MessageCenterUrlOpener.openUrl(activity, item.url);
                new StatsReporter().reportEventLong(2177, item.nid);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views go away here; the store, bus and manager from onCreate stay.
        viewDestroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with endPage in onPause, so each page-view span covers one resumed period.
        PageViewTracker.beginPage(this);
        new StatsReporter().reportEvent(6284);
    }

    @Override
    public void onPause() {
        super.onPause();

        PageViewTracker.endPage(this);
    }

    /*----------------------------- implement for callback interface -------------------------------*/
    @Override
    public void onDataChanged() {
        // Both lists are read from the store at the moment of the callback.
        updateData(dataLoader.getMessages(), dataLoader.getBanners());
    }

    @Override
    public void onErrorMessage(String msg) {
        FragmentActivity activity = getActivity();
        // No toast if the fragment is detached or the message is empty.
        if (activity != null && !StringValidator.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }
}
