/*
 * Shows a forum web page and, for feed and thread URLs, adds a native bottom bar with praise,
 * share and reply. handleUrl parses the "from_url" extra into pageType and targetId. For feed and
 * thread pages it fetches the thread details into threadInfo, which updateBottomBar,
 * refreshPraiseView and onClick depend on. Praise is applied locally before the request and undone
 * on error. Post, share and reply open BBSPostActivity, and a successful result reloads the web
 * fragment.
 */
package com.jalvotra.caimibbssdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.wacwebview.WvWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiClient;
import unnamed.BbsUtils;
import unnamed.ForumWebFragment;
import unnamed.JsonWrapper;
import unnamed.LegacyLinkLauncher;
import unnamed.ModuleManager;
import unnamed.NetworkErrorHandler;
import unnamed.ResourceIds2;
import unnamed.ThreadDetail;
import unnamed.WebFragment;

public class BBSBrowseActivity extends WvWebViewActivity implements View.OnClickListener {
    /**
     * Used as the fragment tag, so attachBrowseFragment can find an existing fragment again.
     */
    private static final String TAG = WvWebViewActivity.class.getSimpleName();

    private String fromUrl;
    // 0: other, 1: feed, 2: thread, 3: forum
    private int pageType = 0;
    /**
     * Id parsed from the URL: tid for threads, id for feeds, or the first number in the path for
     * type 3.
     */
    private String targetId;
    /**
     * Null until the getThread response arrives; while it is null, the bottom bar, praise and most
     * click handling do nothing.
     */
    private ThreadDetail threadInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so it is already set if the base class asks for the web
        // fragment during its setup. attachBrowseFragment passes it to
        // ForumWebFragment.newInstance.
        fromUrl = this.getIntent().getStringExtra("from_url");
        super.onCreate(savedInstanceState);

        if (!TextUtils.isEmpty(fromUrl)) {
            handleUrl(fromUrl);
        }
    }

    /**
     * Returns the first child of the window's content view, or null if the lookup throws; it is
     * used as the parent for the inflated bottom bar.
     */
    private static ViewGroup findContentGroup(Activity activity) {
        ViewGroup groupContent = null;
        try {
            ViewGroup androidContent = (ViewGroup) activity.findViewById(android.R.id.content);
            groupContent = (ViewGroup) androidContent.getChildAt(0);
        } catch (Exception ex) {
        }
        return groupContent;
    }

    @Override
    protected WebFragment createWebFragment() {
        return attachBrowseFragment();
    }

    protected ForumWebFragment attachBrowseFragment() {
        ForumWebFragment fragment = null;
        // Reuses a fragment already registered under TAG, as after recreation, instead of adding a
        // second one; otherwise it builds one for fromUrl.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragmentByTag != null && fragmentByTag instanceof ForumWebFragment) {
            fragment = (ForumWebFragment) fragmentByTag;
        } else {
            fragment = ForumWebFragment.newInstance(fromUrl);
        }
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        ts.replace(ResourceIds2.Id.wv_content, fragment, TAG);
        ts.commit();

        return fragment;
    }

    public void handleUrl(String fromUrl) {
        Uri srcUri = Uri.parse(fromUrl);
        String path = srcUri.getPath();
        // Only the URL path is matched. A path matching none of these cases keeps the current
        // pageType (0 at start) and targetId.
        if (path.endsWith("thread")) {
            this.targetId = srcUri.getQueryParameter("tid");
            this.pageType = 2;
        } else if (path.endsWith("viewFeed")) {
            this.targetId = srcUri.getQueryParameter("id");
            this.pageType = 1;
        } else if (path.startsWith("/forum-") || path.startsWith("/user")) {
            Pattern pattern = Pattern.compile("-(\\d+)-\\d+\\.html");
            Matcher m = pattern.matcher(path);
            String match = "";
            // Keeps the group of the last match. Example: "/forum-12-3.html" matches "-12-3.html",
            // giving "12"; a path with no match gives "".
            while (m.find()) {
                match = m.group(1);
            }
            this.targetId = match;
            this.pageType = 3;
        }
        // Pages other than feed and thread fetch nothing, and updateBottomBar returns at once
        // unless threadInfo was already set.
        if(this.pageType != 2 && this.pageType != 1){
            updateBottomBar();
            return;
        }

        // Without network nothing is requested, so threadInfo stays null and no bottom bar
        // appears.
        if(BBSBaseActivity.isNetworkAvailable(getApplicationContext())){
            // The boolean tells getThread whether the id belongs to a thread (type 2) rather than
            // a feed.
            ApiClient.getInstance(this).getThread(targetId, this.pageType == 2, new Response.Listener<ThreadDetail>() {
                @Override
                public void onResponse(ThreadDetail response) {
                    onThreadLoaded(response);
                }

                void onThreadLoaded(ThreadDetail threadDetail) {
                    threadInfo = threadDetail;
                    updateBottomBar();
                }

            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    NetworkErrorHandler.handleError(BBSBrowseActivity.this, error);
                }
            });
        }
    }

    private void updateBottomBar() {
        if (threadInfo == null) {
            return;
        }
        // The bar is inflated into the content group the first time; later calls find it by id.
        View bottomBar = findViewById(ResourceIds2.Id.llBrowseBottomBar);
        if (bottomBar == null) {
            ViewGroup groupContent = findContentGroup(this);
            bottomBar = this.getLayoutInflater().inflate(ResourceIds2.Layout.bbs_bottom_bar, groupContent);
        }
        if (pageType == 1) {
            bottomBar.setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.llPraise).setOnClickListener(this);
            findViewById(ResourceIds2.Id.llShare).setOnClickListener(this);
            findViewById(ResourceIds2.Id.llReplay).setOnClickListener(this);
            refreshPraiseView();
        } else if (pageType == 2) {
            bottomBar.setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.llPraise).setOnClickListener(this);
            findViewById(ResourceIds2.Id.llReplay).setOnClickListener(this);
            // Thread pages get no share action, so that button is hidden.
            findViewById(ResourceIds2.Id.llShare).setVisibility(View.GONE);
            refreshPraiseView();
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void togglePraise() {
        // Flips the liked flag and moves the count by one. Example: 5 likes while liked → 4 and
        // not liked. Calling it again restores 5, which is how a failed request is undone.
        int like = threadInfo.getLikeNum();
        boolean bLike = threadInfo.isLiked();
        if (bLike) {
            threadInfo.setLikeNum(like - 1);

        } else {
            threadInfo.setLikeNum(like + 1);
        }
        threadInfo.setLiked(!bLike);
        refreshPraiseView();
    }

    private void refreshPraiseView() {
        ImageView ivPraise = (ImageView) findViewById(ResourceIds2.Id.ivPraise);
        TextView tvPraise = (TextView) findViewById(ResourceIds2.Id.tvPraise);
        if (threadInfo.isLiked()) {
            ivPraise.setImageResource(ResourceIds2.Drawable.bbs_ico_praise_red);
        } else {
            ivPraise.setImageResource(ResourceIds2.Drawable.bbs_ico_praise);
        }
        if (threadInfo != null) {
            int like = threadInfo.getLikeNum();
            // Negative counts are clamped to zero, and a zero count shows the praise label instead
            // of a number.
            if (like <= 0) {
                like = 0;
            }
            if (like > 0) {
                tvPraise.setText(String.valueOf(like));
            } else {
                tvPraise.setText(getString(ResourceIds2.Strings.bbs_txtPraise));
            }
        } else {
            tvPraise.setText(getString(ResourceIds2.Strings.bbs_txtPraise));
        }
    }


    @Override
    public void onClick(View v) {
        boolean isThread = true;
        // Only forum pages (type 3) post from this menu button, passing the forum id as plates_id;
        // request code 101 triggers a reload on success.
        if (v.getId() == ResourceIds2.Id.ivMenu0 && pageType == 3) {
            Intent iPost = new Intent(this, BBSPostActivity.class);
            iPost.putExtra("page_type", 1);
            iPost.putExtra("plates_id", targetId);
            startActivityForResult(iPost, 101);
        } else if (threadInfo != null) {
            int id = v.getId();

            // Every action below needs a logged-in user; otherwise a toast and the login link are
            // shown and nothing is sent.
            if (!ModuleManager.getInstance().getUserInfo().isLoggedIn()) {
                BbsUtils.showToast(this, getString(ResourceIds2.Strings.bbs_DoLogin));
                LegacyLinkLauncher.launch(this, "lanrovan://login", null);
                return;
            }

            if (id == ResourceIds2.Id.llPraise && (pageType == 2 || pageType == 1)) {

                // Without network the tap is ignored and the local count is left untouched.
                if(!BBSBaseActivity.isNetworkAvailable(getApplicationContext()))
                    return;

                // The view changes before the response arrives, and the error listener calls
                // togglePraise again to revert it.
                togglePraise();
                // isThread is always true here, so the flag sent equals pageType == 2.
                ApiClient.getInstance(this).likeWeibo(targetId, (pageType == 2) ? isThread : false, new Response.Listener<JsonWrapper>() {
                    @Override
                    public void onResponse(JsonWrapper response) {
                        handlePraiseResponse(response);
                    }

                    void handlePraiseResponse(JsonWrapper jsonData) {

                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        NetworkErrorHandler.handleError(BBSBrowseActivity.this, error);
                        togglePraise();
                    }
                });
            } else if (id == ResourceIds2.Id.llShare) {
                Intent iPost = new Intent(this, BBSPostActivity.class);
                iPost.putExtra("page_type", 5);
                iPost.putExtra("thread_weibo_id", targetId);
                startActivityForResult(iPost, 102);
            } else if (id == ResourceIds2.Id.llReplay) {
                Intent iPost = new Intent(this, BBSPostActivity.class);
                // page_type is 3 on thread pages and 4 on feed pages; updateBottomBar registers
                // the reply listener only for those two types.
                if (pageType == 2)
                    iPost.putExtra("page_type", 3);
                else if (pageType == 1)
                    iPost.putExtra("page_type", 4);
                iPost.putExtra("thread_weibo_id", targetId);
                startActivityForResult(iPost, 102);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes, 101 from the forum menu and 102 from share or reply, reload the web
        // page after a successful result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102 || requestCode == 101) {
                getWebFragment().reload();
            }
        }

    }

}
