/*
 * Adds the same action-bar wrapper but builds the view hierarchy only once per fragment instance.
 * The first onCreateView inflates the bar, adds the view from createContent and calls initWidgets.
 * Later calls return the same root after detaching it from any old parent. Changes to the
 * visibility hint are forwarded to onUserVisible and onUserInvisible once the content exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.daidai.R;

/**
 * 默认添加标题栏和懒加载机制的基类
 */
public abstract class LazyFragment extends BaseFragment3 implements ActionBarPresenter.ActionBarListener {

	private ActionBarView2 actionBar;
	/**
	 * Set once the content exists. Visibility hints that arrive earlier are ignored, so
	 * onUserVisible never runs before initWidgets.
	 */
	private boolean created;
	private View content;
	private ViewGroup contentContainer;
	private View actionBarView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (actionBarView == null) {
			actionBarView = inflater.inflate(R.layout.lay_action_bar, container, false);
			contentContainer = (ViewGroup) actionBarView.findViewById(R.id.rlContent);
			content = createContent(inflater, contentContainer, savedInstanceState);
			created = true;
			contentContainer.addView(content);
			initWidgets();
		}

		// The cached root may still be attached to a previous container; adding a view that
		// already has a parent throws, so it is removed first.
		ViewGroup parent = (ViewGroup) actionBarView.getParent();
		if(parent != null) {
			parent.removeView(actionBarView);
		}

		return actionBarView;
	}


	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// A new presenter is created on every view creation, even when the root view is reused.
		actionBar = new ActionBarPresenter(actionBarView, this);

		onViewReady(content, savedInstanceState);
	}

	/** Fragment已创建完成 */
	protected void onViewReady(View content, Bundle savedInstanceState) {

	}

	protected abstract View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initWidgets();

	public ActionBarView2 getActionBar() {
		return actionBar;
	}

	@Override
	public boolean onMenuItemClick(int id) {
		return false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (created){
			if (isVisibleToUser) {
				onUserVisible();
			} else {
				onUserInvisible();
			}
		}
	}

	protected abstract void onUserVisible();

	protected void onUserInvisible(){

	}
}
