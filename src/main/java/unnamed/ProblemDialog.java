/*
 * Shows a FAQ as an expandable list of questions and answers, chosen for bank-login or broker
 * flows by isNbk. The constructor loads the group titles from one string array and each group's
 * answers from arrays named by index. It then wires an adapter whose rows keep small holder
 * objects in their view tags. Only one group stays open at a time. Answers that mention passwords
 * or feedback open the matching screen. A footer row and a button lead to feedback, but both are
 * hidden when the feedback link has no handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProblemDialog extends WhiteDialog implements
                                               View.OnClickListener,
                                               ExpandableListView.OnChildClickListener,
                                               ExpandableListView.OnGroupExpandListener
{
    private Activity activity;
    private ToastHelper helper;
    /**
     * Fixed at construction; loadProblems uses it to choose between the nbk and broker resource
     * arrays.
     */
    private final boolean isNbk;

    /**
     * Holds the views of one group row; it is created once per new row and stored in the row's
     * tag.
     */
    class GroupViewHolder implements ViewHolderFactory {
        private Context context;
        private View view;
        private TextView titleView;
        private ImageView tagView;
        private View topLine;
        private View bottomLine;

        private GroupViewHolder() {}

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            context = parent.getContext();
            view = inflater.inflate(R.layout.baa_lay_list_item_problem_group, null);
            titleView = (TextView) view.findViewById(R.id.tvPromptContent);
            tagView = (ImageView) view.findViewById(R.id.ivPromptTag);
            topLine = view.findViewById(R.id.vPromptLineTop);
            bottomLine = view.findViewById(R.id.vPromptLineBottom);
            return view;
        }

        public void bind(String title, boolean expanded, int groupPosition) {
            titleView.setText(title);
            // The first group has no divider above it; bind leaves the bottom divider as inflated.
            if (groupPosition == 0) {
                ViewUtils.setGone(topLine);
            } else {
                ViewUtils.setVisible(topLine);
            }
            // The arrow points down for an open group and right for a closed one.
            if (expanded) {
                tagView.setBackgroundResource(R.drawable.baa_icon_arrow_down);
            } else {
                tagView.setBackgroundResource(R.drawable.baa_icon_arrow_right);
            }
        }
    }

    /**
     * Lets the adapter create either holder type the same way before storing it as the row's tag.
     */
    interface ViewHolderFactory{
        View createView(LayoutInflater inflater, ViewGroup parent);
    }

    class ChildViewHolder implements ViewHolderFactory {
        private Context context;
        private View view;
        private TextView textView;

        private ChildViewHolder() {}

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            context = parent.getContext();
            view = inflater.inflate(R.layout.baa_lay_list_item_problem_child, null);
            textView = (TextView) view.findViewById(R.id.tvExplain);
            return view;
        }

        public void bind(String text) {
            // Answer strings may carry HTML markup, which is rendered.
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Reads straight from problemGroups and problemChildren, so loadProblems must run before the
     * adapter is used.
     */
    class ProblemAdapter extends BaseExpandableListAdapter {
        private ProblemAdapter() {}

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildText(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupTitle(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return problemGroups.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly as many children as its answer array holds.
            return problemChildren.get(groupPosition).length;
        }

        public String getGroupTitle(int groupPosition) {
            return problemGroups[groupPosition];
        }

        public String getChildText(int groupPosition, int childPosition) {
            return problemChildren.get(groupPosition)[childPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0 and hasStableIds is false, so rows are identified only by position.
            return 0L;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0L;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder in its tag; only a new row is inflated.
            if (convertView == null) {
                ViewHolderFactory viewHolderFactory = new GroupViewHolder();
                convertView = viewHolderFactory.createView(getLayoutInflater(), parent);
                convertView.setTag(viewHolderFactory);
            }
            GroupViewHolder viewHolder = (GroupViewHolder) convertView.getTag();
            viewHolder.bind(getGroupTitle(groupPosition), isExpanded, groupPosition);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHolderFactory viewHolderFactory = new ChildViewHolder();
                convertView = viewHolderFactory.createView(getLayoutInflater(), parent);
                convertView.setTag(viewHolderFactory);
            }
            ChildViewHolder viewHolder = (ChildViewHolder)convertView.getTag();
            viewHolder.bind(getChildText(groupPosition, childPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    private ExpandableListView listView;
    private ProblemAdapter adapter;
    private String[] problemGroups;
    private List<String[]> problemChildren;

    public ProblemDialog(Context context, Activity activity, boolean isNbk) {
        super(context);
        helper = new ToastHelper(context);
        this.isNbk = isNbk;
        this.activity = activity;
        listView = (ExpandableListView) findViewById(R.id.elvProblem);
        // Data is loaded before the adapter is created and set, so the first group count already
        // sees the full arrays.
        loadProblems();
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        // The footer is added before setAdapter, since older list versions accept footers only
        // before an adapter is set.
        addFooter(listView);
        adapter = new ProblemAdapter();
        listView.setAdapter(adapter);
        // The feedback button is hidden when no handler exists for the feedback link, and gets a
        // click listener only otherwise.
        if (!LinkRouter.canHandle("lanrovan://feedback")) {
            findViewById(R.id.tvProblemKf).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tvProblemKf).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The base dialog's click handling runs first.
        super.onClick(v);
        if (v.getId() == R.id.tvProblemKf) {
            Navigator.openFeedback(activity);
        }
    }

    /**
     * Group i's answers come from the array whose name ends in i, so the lists stay index-aligned
     * with problemGroups. For example, the third nbk group reads baa_explain_2, and the third
     * broker group reads baa_explain_broker_2.
     */
    private void loadProblems() {
        problemChildren = new ArrayList<>();
        if (isNbk) {
            problemGroups = getContext().getResources().getStringArray(R.array.baa_problem_nbk);
            for (int i = 0; i < problemGroups.length; i++) {
                String[] temp = getContext().getResources().getStringArray(
                        getNbkProblemResId(i));
                problemChildren.add(temp);
            }
        } else {
            problemGroups = getContext().getResources().getStringArray(R.array.baa_problem_broker);
            for (int i = 0; i < problemGroups.length; i++) {
                String[] temp = getContext().getResources().getStringArray(
                        getBrokerProblemResId(i));
                problemChildren.add(temp);
            }
        }
    }

    private int getNbkProblemResId(long id) {
        String arrayName = "baa_explain_" + id;
        // getIdentifier returns 0 when no array has that name, and getStringArray then throws, so
        // every group needs its own array.
        return getContext().getResources().getIdentifier(arrayName, "array",
                getContext().getPackageName());
    }

    private int getBrokerProblemResId(long id) {
        String arrayName = "baa_explain_broker_" + id;
        return getContext().getResources().getIdentifier(arrayName, "array",
                getContext().getPackageName());
    }

    private void addFooter(ExpandableListView listView) {
        if (listView != null) {
            // The footer reuses the group row layout, with its bottom divider shown, as an extra
            // "other problem" row that opens feedback.
            View footer = getLayoutInflater().inflate(R.layout.baa_lay_list_item_problem_group, null);
            TextView t = (TextView) footer.findViewById(R.id.tvPromptContent);
            View vPromptLineBottom = footer.findViewById(R.id.vPromptLineBottom);
            ViewUtils.setVisible(vPromptLineBottom);
            t.setText(R.string.baa_problem_dig_other);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openFeedback(activity);
                }
            });
            listView.addFooterView(footer);
            // The footer is added even when feedback is unsupported, but it is then hidden.
            if (!LinkRouter.canHandle("lanrovan://feedback")) {
                ViewUtils.setGone(footer);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.baa_dig_problem;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // The same position-based lookup the adapter uses in getChildText.
        String name = problemChildren.get(groupPosition)[childPosition];
        if (!StringValidator.isEmpty(name)) {
            // The password phrase is checked first; an answer that contains both phrases only
            // opens the password guide.
            if (name.indexOf(getContext().getString(R.string.baa_problem_txt_pwd)) > 0) {
                Navigator.openPasswordGuide(activity);
            } else if (name.indexOf(getContext().getString(R.string.baa_problem_txt_feedback)) > 0) {
                Navigator.openFeedback(activity);
            }
        }
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapsing every other group keeps at most one open: expanding group 2 collapses groups
        // 0, 1, 3 and so on.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
           if (groupPosition != i) {
               listView.collapseGroup(i);
           }
        }
    }
}
