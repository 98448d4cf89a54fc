/*
 * Builds its title bar and content fragment in onCreate. The title text follows the activity
 * title, since setTitle leads to onTitleChanged. The WebFragment comes from createWebFragment,
 * which a subclass may override, and getWebFragment returns the one kept.
 */
package com.lanrovan.wacwebview;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceIds2;
import unnamed.WebFragment;

/**
 * A web page screen: a title bar (back, the title, a menu button) over the page's WebFragment,
 * which shows the "from_url" extra. The menu button's action is the subclass's (onClick).
 */
public class WvWebViewActivity extends FragmentActivity implements View.OnClickListener {

    private WebFragment webFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.Layout.wv_web_view);
        findViewById(ResourceIds2.Id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This activity handles the menu button's clicks; onClick here does nothing.
        findViewById(ResourceIds2.Id.ivMenu0).setOnClickListener(this);
        // Must run after setContentView, because the default factory puts the fragment into
        // wv_content.
        webFragment = createWebFragment();
    }

    protected WebFragment createWebFragment() {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        // The URL is passed through the fragment's arguments under the same key as the intent
        // extra. When the extra is missing, the stored value is null.
        args.putString("from_url", getIntent().getStringExtra("from_url"));
        fragment.setArguments(args);
        // The replace is committed, not run at once, so the fragment's view may not exist yet when
        // onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds2.Id.wv_content, fragment).commit();
        return fragment;
    }

    public WebFragment getWebFragment() {
        return webFragment;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // The title bar's TextView is updated from the new title; the color argument is not used
        // here.
        super.onTitleChanged(title, color);
        ((TextView) findViewById(ResourceIds2.Id.tvTitle)).setText(title);
    }

    @Override
    public void onClick(View v) {
    }
}
