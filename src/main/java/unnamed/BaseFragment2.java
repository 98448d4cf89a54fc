/*
 * Base fragment that keeps the view built by the subclass's createContentView, so that findView
 * and isViewActive work against it until onDestroyView drops it. Callbacks in subclasses such as
 * MyAssetsFragment check isViewActive before touching views. In onDestroy it cancels the callbacks
 * held in tasks. In onDetach it resets the support Fragment's private child fragment manager field
 * by reflection.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment2 extends Fragment {
    private View rootView;
    private List<ApiCallback> tasks = new ArrayList<>();

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = createContentView(inflater, container, savedInstanceState);
        this.rootView = rootView;
        return rootView;
    }

    /**
     * Returns null without a lookup when the view is gone or the id is zero or negative, so
     * callers must handle a null result.
     */
    public View findView(int resId) {
        return rootView == null || resId <= 0 ? null : rootView.findViewById(resId);
    }

    /**
     * clear the root view; also marks the view as inactive
     */
    @Override
    public void onDestroyView() {
        rootView = null;
        onViewDestroyed();
        super.onDestroyView();
    }

    // hook for subclasses, called after the root view is cleared
    public void onViewDestroyed() {

    }

    private void cancelTasks() {
        for (ApiCallback task : tasks) {
            if (task.getCallback() != null && !task.getCallback().isCancel()) task.getCallback().cancel();
        }
    }

    @Override
    public void onDestroy() {
        cancelTasks();
        super.onDestroy();
    }

    /**
     * True only between onCreateView and onDestroyView, while the fragment is attached and not
     * hidden. A hidden fragment counts as inactive even though its view still exists.
     */
    public boolean isViewActive() {
        return rootView != null && isAdded() && !isHidden();
    }



    /**
     * clears the child fragment manager by reflection after detaching
     */
    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // If the support library has no field by this name, the NoSuchFieldException is
            // rethrown as a RuntimeException and the detach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
