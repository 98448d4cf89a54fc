/*
 * Builds a screen's root view from lay_action_bar, lets the screen fill its rlContent area, and
 * reaches the title bar and peepMask. init must run first, since every other method reads
 * rootView, content or actionBar, which stay null until then.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.daidai.R;

/**
 * A screen's root view: the title bar above the screen's content, and the mask that hides the
 * content while the gesture lock is asked for.
 */
public class ActionBarContainer {

    private final Activity activity;
    private final ActionBarPresenter.ActionBarListener listener;
    private View rootView;
    private ViewGroup content;
    private ActionBarView2 actionBar;

    public ActionBarContainer(Activity activity, ActionBarPresenter.ActionBarListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void init() {
        // Inflated with no parent, so the layout root's own layout params are not applied here.
        rootView = LayoutInflater.from(activity).inflate(R.layout.lay_action_bar, null);
        content = (ViewGroup) rootView.findViewById(R.id.rlContent);
        actionBar = new ActionBarPresenter(rootView, listener);
    }

    public View getRootView() {
        return rootView;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void setContentView(int layoutResId) {
        // Inflating into content attaches the new views to it, so repeated calls stack layouts
        // rather than replace them.
        LayoutInflater.from(activity).inflate(layoutResId, content);
    }

    public void addContentView(View view) {
        content.addView(view);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        content.addView(view, params);
    }

    public ActionBarView2 getActionBar() {
        return actionBar;
    }

    public View getPeepMask() {
        return rootView.findViewById(R.id.peepMask);
    }
}
