/*
 * Pager adapter that gives each forum in a filtered, sorted list its own page fragment: URLs
 * containing /m/feed get a WeiboListFragment, and all others get a ThreadListFragment, both
 * receiving the URL and section id as arguments. A position-indexed cache of created fragments
 * lets instantiateItem return an existing page and lets selectPage and reload reach pages by
 * position. Auto-loading is switched on for the selected ThreadListFragment; if that page is not
 * built yet, its position is held as pending until getItem creates it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalvotra.caimibbssdk.BBSMainFragment;

import java.util.ArrayList;
import java.util.Collections;

public class ForumPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<ForumInfo> forums;
    private int pendingPosition = -1;
    private Context context;

    public ForumPagerAdapter(Context context, FragmentManager fm, ArrayList<ForumInfo> forums) {
        super(fm);
        this.context = context;
        this.fragments = new ArrayList();
        // Runs after fragments is created, and stores a filtered copy of the passed list.
        setForums(forums);
    }

    public Fragment getItem(int position) {
        ForumInfo forum = this.forums.get(position);
        String url = forum.url;
        String fid = forum.fid;
        Bundle bundle = new Bundle();
        bundle.putString("from_url", url);
        bundle.putString("arg_page_id", fid);
        Fragment fragment;
        // page_type 5 is set only for feed pages.
        if (url.contains("/m/feed")) {
            bundle.putInt("page_type", 5);
            fragment = Fragment.instantiate(this.context, WeiboListFragment.class.getName(), bundle);
        } else {
            fragment = Fragment.instantiate(this.context, ThreadListFragment.class.getName(), bundle);
            // Consumes the pending selection from selectPage, so only the first fragment built for
            // that position is set to auto-load.
            if (this.pendingPosition == position) {
                this.pendingPosition = -1;
                ((ThreadListFragment) fragment).setAutoLoad(true);
            }
        }
        return fragment;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Returns a cached fragment for this position without asking the base class.
        if (this.fragments.size() > position) {
            Fragment f = this.fragments.get(position);
            if (f != null) {
                return f;
            }
        }
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Pads the cache with nulls so set(position) is in range; with size 2 and position 4,
        // three nulls are added.
        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }
        this.fragments.set(position, fragment);
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages 0 through 7 are never destroyed and stay cached; later pages are released and
        // cleared from the cache, so instantiateItem rebuilds them.
        if (position > 7) {
            super.destroyItem(container, position, object);
            this.fragments.set(position, null);
        }
    }

    public void selectPage(int position) {
        // Negative positions are ignored.
        if (position >= 0) {
            // Turns auto-load off on every cached ThreadListFragment first, so only the selected
            // page ends with it on.
            for (Fragment f : this.fragments) {
                if (f != null && (f instanceof ThreadListFragment)) {
                    ((ThreadListFragment) f).setAutoLoad(false);
                }
            }
            Fragment fragment = getFragment(position);
            if (fragment == null) {
                this.pendingPosition = position;
            } else if (fragment instanceof ThreadListFragment) {
                ((ThreadListFragment) fragment).setAutoLoad(true);
            }
        }
    }

    public Fragment getFragment(int position) {
        if (position >= 0 && this.fragments.size() > position && this.fragments.get(position) != null) {
            return this.fragments.get(position);
        }
        return null;
    }

    public int getCount() {
        if (this.forums == null) {
            return 0;
        }
        return this.forums.size();
    }

    public void setForums(ArrayList<ForumInfo> list) {
        // Clears the old list object in place before replacing it, so any other holder of that
        // list sees it emptied.
        if (this.forums != null) {
            this.forums.clear();
        }
        this.forums = filterForums(list);
    }

    public CharSequence getPageTitle(int position) {
        return this.forums.get(position).name;
    }

    public ArrayList<ForumInfo> getForums() {
        return this.forums;
    }

    private ArrayList<ForumInfo> filterForums(ArrayList<ForumInfo> all) {
        ArrayList<ForumInfo> filtered = new ArrayList();
        int allSize = all.size();
        for (int i = 0; i < allSize; i++) {
            ForumInfo item = all.get(i);
            // Keeps followed forums and any forum not marked moved; only unfollowed moved forums
            // are dropped.
            if (item.isMyBook || !item.isMoved) {
                filtered.add(item);
            }
        }
        // Sorts by displayOrder through ForumInfo.compareTo before BBSMainFragment.partitionForums
        // builds the final list.
        Collections.sort(filtered);
        return BBSMainFragment.partitionForums(filtered);
    }

    public void reload(int position) {
        // Out-of-range positions are ignored, and refreshFragment ignores a null cache slot.
        if (this.fragments.size() > position) {
            refreshFragment(this.fragments.get(position));
        }
    }

    private void refreshFragment(Fragment f) {
        if (f != null) {
            if (f instanceof WeiboListFragment) {
                // Only fragments currently added to an activity are refreshed.
                if (f.isAdded()) {
                    ((WeiboListFragment) f).refresh();
                }
            } else if ((f instanceof WebFragment) && f.isAdded()) {
                WebView webView = ((WebFragment) f).getWebView();
                // Without a network the web view is hidden instead of reloaded; with one it is
                // shown again and reloaded.
                if (BbsUtils.isNetworkAvailable(context)) {
                    webView.setVisibility(View.VISIBLE);
                    ((WebFragment) f).getWebView().reload();
                } else {
                    webView.setVisibility(View.GONE);
                }
            }
        }
    }
}
