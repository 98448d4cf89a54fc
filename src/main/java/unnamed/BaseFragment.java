/*
 * Abstract support-library Fragment base that inflates the layout id a subclass returns and then
 * calls the initViews hook before returning the root view, so findView works from initViews
 * onward. It also acts as a click listener that closes the host activity when the llBack view is
 * tapped. It keeps one lazily created loading dialog, which showLoading reuses and hideLoading
 * dismisses and drops.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    /**
     * Set in onCreateView, and findView dereferences it, so findView must not be called before the
     * view is created.
     */
    private View rootView;//Fragment布局视图
    private LoadingDialog2 loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view itself.
        rootView = inflater.inflate(getLayoutId(),container,false);//布局文件
        initViews();//初始化布局视图
        return rootView;
    }

    /**
     * Empty hook run from onCreateView after rootView is set, so overrides can already use
     * findView.
     */
    public void initViews() {}

    /**
     * 布局文件Id
     */
    protected abstract int getLayoutId();

    /**
     * 根据id寻找布局中的控件
     */
    protected View findView(int viewId){
        return rootView.findViewById(viewId);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ResourceIds2.Id.llBack){
            //返回
            goBack();
        }
    }

    /**
     * 关闭Fragment所在的Activity
     */
    public void goBack(){
        FragmentActivity ac = getActivity();
        // Does nothing when the fragment has no activity or the activity is already finishing.
        if(ac!=null && !ac.isFinishing()){
            ac.finish();
        }
    }

    /**
     * 显示loading框
     */
    public void showLoading(Activity activity){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog2(activity);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading框
     */
    public void hideLoading(){
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            // Cleared after dismissing, so the next showLoading builds a new dialog for whatever
            // activity it is given.
            loadingDialog = null;
        }
    }


}
