/*
 * Wraps a subclass's content view inside a shared action-bar layout. onCreateView inflates the bar
 * layout and places the view from createContent in its content container. onViewCreated then
 * builds the ActionBarPresenter over that layout and passes the content to onViewReady. Both
 * lifecycle methods are final, so subclasses hook in only through createContent and onViewReady.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.daidai.R;

public abstract class ActionBarFragment extends BaseFragment3 implements ActionBarPresenter.ActionBarListener {

	private ActionBarView2 actionBar;
	private View actionBarView;
	private View content;
	private ViewGroup contentContainer;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		actionBarView = inflater.inflate(R.layout.lay_action_bar, container, false);
		contentContainer = (ViewGroup) actionBarView.findViewById(R.id.rlContent);

		content = createContent(inflater, contentContainer, savedInstanceState);
		contentContainer.addView(content);

		return actionBarView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// getActionBar returns null until this line has run, so subclasses should use the bar from
		// onViewReady onward.
		actionBar = new ActionBarPresenter(actionBarView, this);
		onViewReady(content, savedInstanceState);
	}

	protected void onViewReady(View content, Bundle savedInstanceState) {

	}

	protected abstract View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public ActionBarView2 getActionBar() {
		return actionBar;
	}

	@Override
	public boolean onMenuItemClick(int id) {
		return false;
	}
}
