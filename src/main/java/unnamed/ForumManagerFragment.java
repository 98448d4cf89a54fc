package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalvotra.caimibbssdk.BBSMainFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The forum manager over the forum home: the forums shown as tabs above (fixed ones first, they
 * stay), the others below. A tap on a forum above that may go moves it below, a tap below moves
 * it up to the end of the tabs.
 */
public class ForumManagerFragment extends Fragment {

    private ArrayList<ForumInfo> booked = new ArrayList<ForumInfo>();
    private ArrayList<ForumInfo> others = new ArrayList<ForumInfo>();
    private ForumEditAdapter bookedAdapter;
    private ForumListAdapter othersAdapter;
    private boolean expanded;

    /**
     * Shown forums: the followed ones and those that can't be moved, in their order.
     */
    public void setForums(ArrayList<ForumInfo> forums) {
        booked.clear();
        others.clear();
        for (ForumInfo forum : forums) {
            (forum.isMyBook || !forum.isMoved ? booked : others).add(forum);
        }
        Collections.sort(booked);
        BBSMainFragment.partitionForums(booked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds2.Layout.bbs_forum_manager_fragment, container, false);
        GridView bookedGrid = (GridView) root.findViewById(ResourceIds2.Id.bbs_forum_manager_drag_gv);
        GridView othersGrid = (GridView) root.findViewById(ResourceIds2.Id.bbs_forum_manager_other_gv);
        bookedAdapter = new ForumEditAdapter(getActivity(), booked);
        othersAdapter = new ForumListAdapter(getActivity(), others);
        bookedGrid.setAdapter(bookedAdapter);
        othersGrid.setAdapter(othersAdapter);
        bookedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumInfo forum = bookedAdapter.getForum(position);
                if (forum.isMoved) {
                    bookedAdapter.setSelectedPosition(position);
                    bookedAdapter.removeSelectedItem();
                    othersAdapter.addItem(forum);
                }
            }
        });
        othersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumInfo forum = othersAdapter.getForum(position);
                othersAdapter.setSelectedPosition(position);
                othersAdapter.removeSelectedItem();
                bookedAdapter.addItem(forum);
            }
        });
        expanded = true;
        return root;
    }

    /**
     * Every forum, the shown ones followed and numbered in their order, then the others.
     */
    public ArrayList<ForumInfo> getForums() {
        ArrayList<ForumInfo> forums = new ArrayList<ForumInfo>();
        for (ForumInfo forum : booked) {
            forum.isMyBook = true;
            forum.displayOrder = forums.size() + 1;
            forums.add(forum);
        }
        for (ForumInfo forum : others) {
            forum.isMyBook = false;
            forum.displayOrder = forums.size() + 1;
            forums.add(forum);
        }
        return forums;
    }

    public void close() {
        expanded = false;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
