/*
 * Lets the user pick one forum from two tiled sections: a frequently used list, and a full list
 * grouped under first-level forums. The pick is returned to the caller. onCreate reads the current
 * forum id and both lists from the launching intent, loadForumData turns them into lists of
 * groups, and initViews renders each group as rows of three item views whose view ids are the
 * numeric forum ids. Tapping an item restyles the old and new selection by walking the view tree,
 * looks the forum up by id and finishes with result 150 carrying it, while back and cancel finish
 * with 151 and 152. The frequently used groups must be built before the full list, because
 * building the full list drops forums that are already in the frequently used list.
 */
package com.jalvotra.caimibbssdk;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.base.BBSBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DisplayUtils;
import unnamed.ResourceIds2;
import unnamed.SubjectData;

public class BBSChoosePostForumActivity extends BBSBaseActivity {

    /**
     * Hosts the frequently used section; its root view is also where the tree walk that clears the
     * old highlight starts.
     */
    private LinearLayout parentLayout1;
    private LinearLayout parentLayout2;

    /**
     * Second-level forums bucketed under their first-level parent, in the order the parents appear
     * in the incoming list.
     */
    private ArrayList<ArrayList<SubjectData>> allGroups;
    /**
     * A single group that wraps the frequently used list as passed in.
     */
    private ArrayList<ArrayList<SubjectData>> bookGroups;
    /**
     * Id of the selected forum; it is empty when none was passed, which also hides the cancel
     * button.
     */
    private String current = "";
    /**
     * Horizontal margin in pixels shared by every item and row; -1 means not yet computed, and the
     * first computeSpacing call fills it.
     */
    private int mSpacing = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.Layout.bbs_choose_post_forum_activity);

        Intent intent = getIntent();
        // A missing id becomes the empty string, so the later isEmpty and equals checks need no
        // null test.
        current = intent.getStringExtra("ExtraForumID") == null ? "" : intent
                .getStringExtra("ExtraForumID");
        // Both lists arrive inside the bundle stored under ExtraBundle; that bundle must be
        // present or this line throws.
        ArrayList<SubjectData> bookData = (ArrayList<SubjectData>) intent.getBundleExtra("ExtraBundle").getSerializable("ExtraBundleBookDatas");
        ArrayList<SubjectData> allData = (ArrayList<SubjectData>) intent.getBundleExtra("ExtraBundle").getSerializable("ExtraBundleAllDatas");
        // Must run before initViews, which reads the groups built here.
        loadForumData(allData,bookData);
        initViews();
    }

    private void initViews() {
        findViewById(ResourceIds2.Id.ivMenu0).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.ivMenu1).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.tvMenu0).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.llBack).setOnClickListener(this);
        findViewById(ResourceIds2.Id.cancel).setOnClickListener(this);
        if (current.isEmpty()) {
            findViewById(ResourceIds2.Id.cancel).setVisibility(View.GONE);
        }
        TextView titleView = (TextView) findViewById(ResourceIds2.Id.tvTitle);
        titleView.setText(getString(ResourceIds2.Strings.bbs_choose_forum_title));

        parentLayout1 = (LinearLayout) this.findViewById(ResourceIds2.Id.ll_parent_1);
        parentLayout2 = (LinearLayout) this.findViewById(ResourceIds2.Id.ll_parent_2);

        // The frequently used section is rendered first, so its first item fixes the spacing used
        // by both sections.
        addForumRows(parentLayout1, bookGroups);
        addForumRows(parentLayout2, allGroups);
        // An empty frequently used list hides its heading and container, while the second section
        // still shows.
        if (bookGroups.get(0).size() == 0) {
            findViewById(ResourceIds2.Id.bookTittle).setVisibility(View.GONE);
            findViewById(ResourceIds2.Id.ll_parent_1).setVisibility(View.GONE);
        }
    }

    /**
     * Renders each group as a vertical block of horizontal rows with three items per row, so a
     * group of seven gives rows of 3, 3 and 1. Each block after the first is separated by a 15dp
     * bottom margin set on the block before it, and every row gets a 12dp bottom margin plus the
     * shared side spacing.
     */
    private void addForumRows(LinearLayout layout, ArrayList<ArrayList<SubjectData>> datas){
        LinearLayout currentTemA = null;
        for (ArrayList<SubjectData> array : datas) {

            // The margin goes on the block added in the previous pass, so the last block gets
            // none.
            if (currentTemA != null) {
                LinearLayout.LayoutParams amp = (LinearLayout.LayoutParams) currentTemA
                        .getLayoutParams();
                amp.bottomMargin = DisplayUtils.dpToPx(getApplicationContext(), 15);
            }

            currentTemA = new LinearLayout(getApplicationContext());
            layout.addView(currentTemA);
            currentTemA.setOrientation(LinearLayout.VERTICAL);

            for (int index = 0; index < array.size(); index += 3) {
                LinearLayout currentTemB = new LinearLayout(getApplicationContext());
                currentTemA.addView(currentTemB);
                currentTemB.setOrientation(LinearLayout.HORIZONTAL);
                for (int s = 0; s < 3; s++) {
                    if (s + index < array.size()) {
                        // Inflating with the row as parent appends the item to that row, so the
                        // new item sits at child index s.
                        View.inflate(getApplicationContext(),
                                ResourceIds2.Layout.bbs_choose_forum_item, currentTemB);
                        SubjectData favor = array.get(index + s);
                        TextView textView = (TextView) currentTemB.getChildAt(s);
                        // The forum id becomes the view id, which onClick and updateSelectedInTree
                        // read back; forum ids must therefore be integer strings, or parseInt
                        // throws.
                        textView.setId(Integer.parseInt(favor.id));
                        textView.setText(favor.name);
                        ((LinearLayout.LayoutParams) textView.getLayoutParams()).rightMargin = computeSpacing(textView);
                        ((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = computeSpacing(textView);
                        // An item starts styled as selected only when its id matches the forum
                        // passed in.
                        applySelectedStyle(textView, current.equals(favor.id));
                        textView.setOnClickListener(this);
                    }
                }
                // Row margins are set after the row's items, so mSpacing has already been computed
                // by them; a row always holds at least one item.
                LinearLayout.LayoutParams amp = (LinearLayout.LayoutParams) currentTemB
                        .getLayoutParams();
                amp.bottomMargin = DisplayUtils.dpToPx(getApplicationContext(), 12);
                amp.leftMargin = getSpacing();
                amp.rightMargin = getSpacing();
            }
        }
    }

    /**
     * Walks the view tree depth first and restyles every leaf TextView whose view id, as a decimal
     * string, equals selectedId; containers are only descended into.
     */
    private void updateSelectedInTree(String selectedId, View root, boolean selected) {
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                updateSelectedInTree(selectedId, viewGroup.getChildAt(i), selected);
            }
        } else if (root instanceof TextView) {
            TextView item = (TextView) root;
            if (String.valueOf(item.getId()).equals(selectedId)) {
                applySelectedStyle(item, selected);
            }
        }
    }

    /**
     * Returns the cached spacing; when it is still unset, it prints a stack trace instead of
     * throwing.
     */
    private int getSpacing() {
        if (mSpacing == -1) {
            try {
                throw new Exception("mSpacing count be " + mSpacing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mSpacing;
    }

    /**
     * Computes the spacing once, from the first item's layout width and the screen width, then
     * reuses it; the item layout must declare a fixed pixel width for this arithmetic to hold.
     */
    private int computeSpacing(TextView textView) {
        if (mSpacing == -1) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int subTotal = textView.getLayoutParams().width * 3;// three items per row
            // For a 1080-pixel screen and 300-pixel items, 1080 - 900 leaves 180, and 180 / 8
            // gives 22 pixels per margin after integer division.
            int rightWidth = dm.widthPixels - subTotal;
            // six item margins plus the row's left and right margins
            mSpacing = rightWidth / 8;
        }
        return getSpacing();
    }

    /**
     * The frequently used groups are built first because buildForumGroups reads them to filter
     * those forums out.
     */
    private void loadForumData(ArrayList<SubjectData> allSubjectDatas, ArrayList<SubjectData> bookSubjectDatas) {
        bookGroups = toGroupList(bookSubjectDatas);
        allGroups = buildForumGroups(allSubjectDatas);
    }

    /**
     * Creates an empty bucket for each first-level forum, removes forums found in the frequently
     * used list, then files each remaining second-level forum under its parent and returns the
     * buckets in parent order. Buckets are created before the removal, so a first-level forum that
     * is itself in the frequently used list still heads a group. Each second-level forum's parent
     * must be a first-level entry of the same list, or the lookup returns null and adding to it
     * throws.
     */
    private ArrayList<ArrayList<SubjectData>> buildForumGroups(ArrayList<SubjectData> datas) {
        HashMap<String, ArrayList<SubjectData>> buffers = new HashMap<String, ArrayList<SubjectData>>();
        ArrayList<ArrayList<SubjectData>> results = new ArrayList<ArrayList<SubjectData>>();
        ArrayList<String> orders = new ArrayList<String>();

        for (SubjectData data : datas) {
            if (data.firstLevel) {
                buffers.put(data.id, new ArrayList<SubjectData>());
                orders.add(data.id);
            }
        }
        //去除已添加在常用版块中的版块
        if (bookGroups.get(0) != null) {
            // Removes entries from the caller's own list; the index steps back after a removal so
            // the element that slid into position i is checked too.
            for (SubjectData data : bookGroups.get(0)) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).id.equals(data.id)) {
                        datas.remove(i);
                        i--;
                    }
                }
            }
        }
        for (SubjectData data : datas) {
            if (data.secondLevel) {
                ArrayList<SubjectData> array = buffers.get(data.parent.id);
                array.add(data);
            }
        }
        for (String key : orders) {
            results.add(buffers.get(key));
        }
        return results;
    }

    private ArrayList<ArrayList<SubjectData>> toGroupList(ArrayList<SubjectData> datas) {
        ArrayList<ArrayList<SubjectData>> results = new ArrayList<ArrayList<SubjectData>>();
        results.add(datas);
        return results;
    }

    /**
     * Any clicked view other than back or cancel is taken to be a forum item.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (ResourceIds2.Id.llBack == id) {
            setResult(151);
            onBackPressed();
        } else if (ResourceIds2.Id.cancel == id) {
            setResult(152);
            finish();
        } else {
            onForumSelected(String.valueOf(v.getId()), (TextView) v);
        }
    }

    /**
     * Clears the old highlight across the whole window but applies the new one only to the tapped
     * view. The forum is looked up in the full groups first and in the frequently used group
     * second; if neither holds the id, null is returned under RequestBundleMid.
     */
    public void onForumSelected(String selectedId, TextView view) {
        updateSelectedInTree(current, parentLayout1.getRootView(), false);
        updateSelectedInTree(selectedId, view, true);
        current = selectedId;

        SubjectData selectedSubjectData = null;

        for (ArrayList<SubjectData> array : allGroups) {
            for (SubjectData data : array) {
                if (data.id.equals(selectedId)) {
                    selectedSubjectData = data;
                    break;
                }
            }
        }
        if (selectedSubjectData == null) {
            for (ArrayList<SubjectData> array : bookGroups) {
                for (SubjectData data : array) {
                    if (data.id.equals(selectedId)) {
                        selectedSubjectData = data;
                        break;
                    }
                }
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RequestBundleMid", selectedSubjectData);
        intent.putExtra("RequestBundle", bundle);
        setResult(150, intent);
        finish();
    }

    /**
     * setBackground needs API 16, hence the annotation. Selected items get the choose-subject
     * drawable and the highlight colour; others get the unselected drawable and the plain text
     * colour.
     */
    @TargetApi(16)
    public void applySelectedStyle(TextView selectedItem, boolean selected) {
        if (selected) {
            selectedItem.setBackground(getResources().getDrawable(ResourceIds2.Drawable.bbs_ico_choose_subject));
            selectedItem.setTextColor(getResources().getColor(
                    ResourceIds2.Color.bbs_choose_forum_item_is_select));
        } else {
            selectedItem.setBackground(getResources().getDrawable(
                    ResourceIds2.Drawable.bbs_post_choose_forum_no_select));
            selectedItem.setTextColor(getResources().getColor(ResourceIds2.Color.bbs_choose_forum_text));
        }
    }
}
