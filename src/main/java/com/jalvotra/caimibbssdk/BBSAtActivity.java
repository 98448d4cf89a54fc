/*
 * Lets the user pick contacts to mention. On creation it fetches the attention list, derives a
 * display state from the kinds of contacts returned, and shows a two-tab pager, a single list, or
 * nothing. Typing in the search box switches to state -1, which hides all lists and opens the
 * keyboard. Submitting sends a keyword search whose results replace the list area, and clearing
 * the box restores the state computed from the loaded list. choiceList and selectedTab are the
 * shared state: loadChoices fills them, and showForState, the single-list views and the text
 * watcher read them.
 */
package com.jalvotra.caimibbssdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.widget.BBSTabPageIndicator;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.AtContact;
import unnamed.AtListAdapter;
import unnamed.AtListParser;
import unnamed.ApiClient;
import unnamed.BbsUtils;
import unnamed.LoginUser;
import unnamed.MyChoiceAdapter;
import unnamed.MyChoiceFragment;
import unnamed.NetworkErrorHandler;
import unnamed.ResourceIds2;
import unnamed.SearchListParser;
import unnamed.StringValueMap;
import unnamed.TabPagerAdapter;

public class BBSAtActivity extends BBSBaseActivity {
    public static String BBS_AT_NAME_KEY = "bbs_at_name";
    /**
     * Display state last derived by loadChoices, using the codes listed at showForState. It stays
     * -1 until that response arrives, so clearing the search box before then hides every list.
     */
    private int selectedTab = -1;
    /**
     * Pager pages keyed by position 0 and 1, filled in onCreate before the pager adapter is built
     * from them.
     */
    private SparseArray<Fragment> tabFragments = new SparseArray<>();;
    private String[] tabTitles = new String[2];

    private EditText searchEditText;
    private TextView searchButton;
    private ImageView cleanEditButton;

    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private MyChoiceFragment myChoiceFragment;
    private MyChoiceFragment userFragment;

    private RecyclerView searchRecyclerView;
    private RecyclerView atUserRecyclerView;

    private MyChoiceAdapter searchAdapter;
    private AtListAdapter atUserAdapter;

    /**
     * Handed to the pager adapter in onCreate; loadChoices clears and refills this same list
     * object rather than assigning a new one.
     */
    private ArrayList<AtContact> choiceList = new ArrayList<>();
    /**
     * Backing list for the search adapter; only a non-empty search response replaces its contents.
     */
    private ArrayList<LoginUser> searchResults = new ArrayList<>();
    /**
     * One Volley queue per activity, shared with the list adapters and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(ResourceIds2.Layout.bbs_at_choice);
        requestQueue = Volley.newRequestQueue(this);
        initViews();

        // On every creation, including recreation, so the pager always gets an adapter here.
        myChoiceFragment = new MyChoiceFragment();
        userFragment = new MyChoiceFragment();
        tabFragments.put(0, myChoiceFragment);
        tabFragments.put(1, userFragment);
        tabTitles[0] = getResources().getString(ResourceIds2.Strings.bbs_myChoice);
        tabTitles[1] = getResources().getString(ResourceIds2.Strings.bbs_user);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles, choiceList);
        viewPager.setAdapter(pagerAdapter);

        BBSTabPageIndicator mTabPageIndicator = (BBSTabPageIndicator)findViewById(ResourceIds2.Id.indicator);
        mTabPageIndicator.setViewPager(viewPager);
        // Requested last, after the pager has its adapter, because the response writes into
        // choiceList and switches the visible views.
        loadChoices();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps pending requests from being dispatched after the activity is
        // gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void initViews() {
        this.setupTitleBar();
        this.initSearchBar();
        this.viewPager = (ViewPager) findViewById(ResourceIds2.Id.vPager);
        this.atUserRecyclerView = (RecyclerView)findViewById(ResourceIds2.Id.atUserRecyclerView);
        this.searchRecyclerView = (RecyclerView)findViewById(ResourceIds2.Id.searchRecyclerView);
        // Each RecyclerView gets its own layout manager, since one instance cannot be attached to
        // two views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.searchRecyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager atUserReView = new LinearLayoutManager(this);
        this.atUserRecyclerView.setLayoutManager(atUserReView);
    }

    private void searchUsers(String keyword) {
        try {
            // The encoded keyword is what goes into the request; if encoding throws, the raw text
            // is sent unchanged.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
        }

        StringValueMap params = new StringValueMap();
        params.put("keyword", keyword);

        ApiClient.getInstance(this).searchAttention(params
                , new Response.Listener<SearchListParser>() {
                    @Override
                    public void onResponse(SearchListParser response) {
                        handleSearchResult(response);
                    }

                    void handleSearchResult(SearchListParser parseBean) {
                        hideLoading();
                        // An empty result only shows a toast; the previous results and the visible
                        // views stay as they were.
                        if (parseBean.getSearchList().size() == 0) {
                            BbsUtils.showToast(BBSAtActivity.this, getResources().getString(ResourceIds2.Strings.bbs_SearchNoResult));
                        } else {
                            // Refilled in place because searchResults is the list the new adapter
                            // in showSearchResults reads.
                            searchResults.clear();
                            searchResults.addAll(parseBean.getSearchList());
                            showSearchResults();
                        }
                    }
                }
                , new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // Clears the loading indicator that the search trigger showed before
                        // sending the request.
                        hideLoading();
                        NetworkErrorHandler.handleError(BBSAtActivity.this, error);
                    }
                });
    }

    private void loadChoices() {
        StringValueMap params = new StringValueMap();
        ApiClient.getInstance(this).getAttentionList(params
                , new Response.Listener<AtListParser>() {
                    @Override
                    public void onResponse(AtListParser response) {
                        handleChoicesResponse(response);
                    }

                    void handleChoicesResponse(AtListParser parseBean) {
                        // The whole list is replaced on each response, so a repeated load does not
                        // duplicate contacts.
                        choiceList.clear();
                        choiceList.addAll(parseBean.getAtList());

                        if (choiceList.size() != 0) {
                            // Any kind-2 contact gives 4; then any kind-1 contact gives 1 if no
                            // kind 2 was found, else 3. Example: kinds [1,2] → first loop 4,
                            // second loop finds kind 1 with state 4 → 3. Kinds [1,1] → 1, kinds
                            // [2] → 4. Contacts of other kinds alone leave -1, and state 2 is
                            // never produced here.
                            selectedTab = -1;
                            for (int i = 0; i < choiceList.size(); i++) {
                                if (choiceList.get(i).getKind() == 2) {
                                    selectedTab = 4;
                                    break;
                                }
                            }
                            for (int i = 0; i < choiceList.size(); i++) {
                                if (choiceList.get(i).getKind() == 1) {
                                    if (selectedTab == -1) {
                                        selectedTab = 1;
                                    } else {
                                        selectedTab = 3;
                                    }
                                    break;
                                }
                            }
                        } else {
                            selectedTab = -1;
                        }
                        showForState(selectedTab);
                    }
                }
                , new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // No state is applied on failure, so selectedTab keeps its previous value
                        // (-1 on the first load).
                        NetworkErrorHandler.handleError(BBSAtActivity.this, error);
                    }
                });
    }

    public void setupTitleBar() {
        TextView txtTitle = (TextView) findViewById(ResourceIds2.Id.tvTitle);
        txtTitle.setText(getResources().getString(ResourceIds2.Strings.bbs_Choose));
        txtTitle.setVisibility(View.VISIBLE);

        findViewById(ResourceIds2.Id.ivMenu0).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.ivMenu1).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.tvMenu0).setVisibility(View.GONE);

        findViewById(ResourceIds2.Id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Replaces the listener set just above, because a view keeps only one click listener; back
        // therefore hides the keyboard before going back.
        findViewById(ResourceIds2.Id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackPressed();
            }
        });
    }

    // state: -1 nothing, 1 user tab only, 2 search results, 3 both tabs, 4 my choice tab only
    private void showForState(final int state){
        // State -1 hides the tab strip, the pager and both lists, while rlMyTab keeps its current
        // visibility.
        if (state == -1) {
            findViewById(ResourceIds2.Id.indicator).setVisibility(View.GONE);
            findViewById(ResourceIds2.Id.vPager).setVisibility(View.GONE);
            findViewById(ResourceIds2.Id.atUserRecyclerView).setVisibility(View.GONE);
            findViewById(ResourceIds2.Id.searchRecyclerView).setVisibility(View.GONE);

        } else {
            // Codes other than -1 to 4 change no views but still run the keyboard step below.
            if (state == 1) {
                showUserTab();
            } else if (state == 2) {
                showSearchResults();

            } else if (state == 3) {
                showPager();

            } else if (state == 4) {
                showMyChoiceTab();
            }
        }
        
        // Delayed on a background thread. For state -1, after 300 ms the search box takes focus
        // (on the UI thread, which alone may touch views) and the keyboard opens. For any other
        // state, the keyboard is hidden after 400 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(state == -1){
                        Thread.sleep(300);
                        searchEditText.post(new Runnable() {
                            @Override
                            public void run() {
                                searchEditText.requestFocus();
                            }
                        });
                        showSoftInput();
                    }else{
                        Thread.sleep(400);
                        hideSoftInput();
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }).start();

    }

    private void showSearchResults() {
        findViewById(ResourceIds2.Id.indicator).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.vPager).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.atUserRecyclerView).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.rlMyTab).setVisibility(View.GONE);

        // A new adapter is built on every call over the same searchResults list, so the recycler
        // shows the latest response.
        searchAdapter = new MyChoiceAdapter(BBSAtActivity.this, searchResults, requestQueue);

        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setVisibility(View.VISIBLE);

        searchRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (view != null && view.getChildCount() > 0 && view.getChildAt(0).getTop() >= 0) {
                }
            }
        });
    }

    private void showUserTab() {
        findViewById(ResourceIds2.Id.indicator).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.vPager).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.searchRecyclerView).setVisibility(View.GONE);
        ((TextView) findViewById(ResourceIds2.Id.tvMyTab)).setText(getString(ResourceIds2.Strings.bbs_user));
        findViewById(ResourceIds2.Id.rlMyTab).setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        atUserRecyclerView.setLayoutManager(layoutManager);

        // Kind-1 contacts are split by subType: subType 1 goes in the first list and subType 2 in
        // the second. A contact with any other subType appears in neither.
        atUserAdapter = new AtListAdapter(this, filterByKindOne(choiceList, 1), filterByKindTwo(choiceList, 1), requestQueue);
        atUserRecyclerView.setAdapter(atUserAdapter);
        atUserRecyclerView.setVisibility(View.VISIBLE);
    }


    private void showMyChoiceTab() {
        findViewById(ResourceIds2.Id.indicator).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.vPager).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.searchRecyclerView).setVisibility(View.GONE);
        ((TextView) findViewById(ResourceIds2.Id.tvMyTab)).setText(getString(ResourceIds2.Strings.bbs_myChoice));
        findViewById(ResourceIds2.Id.rlMyTab).setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        atUserRecyclerView.setLayoutManager(layoutManager);

        // The same subType split as showUserTab, applied to kind-2 contacts.
        atUserAdapter = new AtListAdapter(this, filterByKindOne(choiceList, 2), filterByKindTwo(choiceList, 2), requestQueue);
        atUserRecyclerView.setAdapter(atUserAdapter);
        atUserRecyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Shows only the tab strip and the pager built in onCreate, hiding the single-list and search
     * views.
     */
    private void showPager() {
        findViewById(ResourceIds2.Id.atUserRecyclerView).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.searchRecyclerView).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.rlMyTab).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.indicator).setVisibility(View.VISIBLE);
        findViewById(ResourceIds2.Id.vPager).setVisibility(View.VISIBLE);
    }

    /**
     * Returns, in their original order, the contacts with the given kind and subType 2; an empty
     * input gives an empty list.
     */
    private ArrayList<AtContact> filterByKindTwo(ArrayList<AtContact> choiceList, int kind) {
        ArrayList<AtContact> filterList = new ArrayList<>();
        for (AtContact atContact : choiceList) {
            if ((atContact.getKind() == kind) && (atContact.getSubType() == 2)) {
                filterList.add(atContact);
            }
        }
        return filterList;
    }

    /**
     * Returns, in their original order, the contacts with the given kind and subType 1; an empty
     * input gives an empty list.
     */
    private ArrayList<AtContact> filterByKindOne(ArrayList<AtContact> choiceList, int kind) {
        ArrayList<AtContact> filterList = new ArrayList<>();
        for (AtContact atContact : choiceList) {
            if ((atContact.getKind() == kind) && (atContact.getSubType() == 1)) {
                filterList.add(atContact);
            }
        }
        return filterList;
    }

    private void initSearchBar() {
        this.searchEditText = (EditText) findViewById(ResourceIds2.Id.etSearchContent);
        this.searchButton = (TextView) findViewById(ResourceIds2.Id.btn_search);
        this.cleanEditButton = (ImageView) findViewById(ResourceIds2.Id.btnCleanEdit);

        // The clear button starts hidden; the text watcher shows it once the box has text.
        this.cleanEditButton.setVisibility(View.GONE);
        this.cleanEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged below, which hides both buttons and
                // restores the view for selectedTab.
                searchEditText.setText("");
            }
        });

        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box does nothing but still returns true, so the editor action counts as
                // handled.
                if (!TextUtils.isEmpty(searchEditText.getText())) {
                    showLoading(BBSAtActivity.this);
                    searchUsers(searchEditText.getText().toString());
                }
                return true;
            }
        });

        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no emptiness check here; the text watcher keeps this button hidden
                // while the box is empty.
                showLoading(BBSAtActivity.this);
                searchUsers(searchEditText.getText().toString());
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, for example after the clear button, restores the state from the
                // loaded list. Any text switches to -1, hiding all lists and opening the keyboard
                // until a search is sent.
                if (TextUtils.isEmpty(s)) {
                    searchButton.setVisibility(View.GONE);
                    cleanEditButton.setVisibility(View.GONE);
                    showForState(selectedTab);
                } else {
                    searchButton.setVisibility(View.VISIBLE);
                    cleanEditButton.setVisibility(View.VISIBLE);
                    showForState(-1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

}
