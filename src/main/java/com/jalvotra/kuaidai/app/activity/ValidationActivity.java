/*
 * Shows a two-tab validation screen with a full-screen pager for previewing saved photos. Startup
 * reads "aid" and "type" from the launching intent, loads any cached validation info, then
 * requests fresh info. Tab titles, event-bus registration, pager touch handling and the first tab
 * are set up only in the success callback of that request. The photo fragment calls back here to
 * open the pager at a tapped photo, drop a removed photo, and show or hide the shared progress
 * dialog. Photo paths and their image views sit in two collections indexed by pager position.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.ValidationParameter;
import com.jalvotra.kuaidai.vo.ValidationTab;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppFacade;
import unnamed.BasePagerAdapter;
import unnamed.IndexHolder;
import unnamed.LoadingDialog4;
import unnamed.LoanNavigator;
import unnamed.EmptyChecks;
import unnamed.PhotoInfoRepository;
import unnamed.PhotoManager;
import unnamed.StringValidator;
import unnamed.TaobaoBindFragment;
import unnamed.ValidationCallback;
import unnamed.ValidationPhotoFragment;
import unnamed.ViewUtils;
import unnamed.FileSizeUtil;

/**
 * 页面认证界面
 * 
 */
public class ValidationActivity extends BaseFragmentActivity implements View.OnClickListener, ValidationPhotoFragment.ValidationPhotoCallback {
    /**
     * Parsed validation info. It is filled from the cache in loadFromIntent, or from the network
     * result only while it is still null.
     */
    private ValidationParameter validationParameter;
    private TextView            tab1View;
    private TextView            tab2View;
    private ValidationPhotoFragment firstTabFragment;
    private TaobaoBindFragment secondTabFragment = null;
    private ViewPager      imagePager;
    private View           tabLayout;
    private PhotoPagerAdapter pagerAdapter;
    private PhotoManager photoStore;
    private GestureDetector gestureDetector;
    /**
     * Image views created by the pager adapter, keyed by page position. Entries are removed
     * together with the same index of imagePaths in onPhotoRemoved.
     */
    private SparseArray<ImageView> imageViews = new SparseArray<ImageView>();
    /**
     * Paths of the stored photos, refilled from the repository in reloadPhotos. Its size is the
     * pager's page count.
     */
    private List<String> imagePaths = new ArrayList<String>();
    private TextView errorTipText;
    private View divider;
    private LoadingDialog4 progressDialog;
    /**
     * The handler and task close the progress dialog 20 seconds after it is shown. This keeps a
     * stalled load from leaving it spinning; onDestroy removes the pending task.
     */
    private Handler handler = new Handler();
    private DismissProgressTask dismissTask = new DismissProgressTask();
    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation);
        initViews();
    }

    private void initViews() {
        errorTipText = (TextView) findView(R.id.validation_error_tip_tv);
        tab1View = (TextView) findView(R.id.validation_tab1);
        tab2View = (TextView) findView(R.id.validation_tab2);
        imagePager = (ViewPager) findView(R.id.validation_image_vp);
        // Keeps up to three pages on each side of the current one alive.
        imagePager.setOffscreenPageLimit(3);
        tabLayout = findView(R.id.validation_tab_layout);
        divider = findView(R.id.divider);
        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        loadFromIntent(getIntent());
        setupTitleBar();
    }

    /**
     * Both come from intent extras and key the cache lookup, the info request and every photo
     * repository query.
     */
    private String aid = null;
    private String validationType = null;

    //加载详情
    public void loadFromIntent(Intent intent) {
        if (intent != null) {

            //种子id该页面需要的  aid
            aid = intent.getStringExtra("aid");
            validationType = intent.getStringExtra("type");
            JSONObject object;//页面认证信息
            try {
                // The cache key joins type and aid, so type "1" with aid "25" gives
                // "Validation_125".
                if(getNavigator().getString("Validation_"+validationType + aid, null) != null){//获取缓存
                    object = new JSONObject(getNavigator().getString("Validation_" + validationType + aid, ""));
                    validationParameter = ResponseParser.parseValidationInfo(object);//解析
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The spinner appears only when nothing was cached, so a cached page shows at once
            // while the refresh runs.
            if(validationParameter == null){
                showProgress();
            }
            // The request needs both extras as numeric strings. If either is empty, no request is
            // made and the tabs are never bound.
            if(!(StringValidator.isEmpty(aid) || StringValidator.isEmpty(validationType))){
                getRequestHelper().requestValidationInfo(Integer.valueOf(aid), Integer.valueOf(validationType), new ValidationCallback(validationType,aid){
                    @Override
                    protected void onResult(boolean isSuccess, ValidationParameter result, String errorMessage) {
                        hideProgress();
                        if (isSuccess) {
                            // A cached copy wins over the network result. The result fills in only
                            // when nothing was cached, and the title is then redrawn with it.
                            if(validationParameter == null) {
                                validationParameter = result;
                                setupTitleBar();
                            }
                            // Runs on every successful response, including when the cached copy
                            // was kept.
                            bindTabsAndPager();
                        } else {
                            AppFacade.showToast(errorMessage);
                        }
                    }
                });
            }
        }
    }
    // title textView
    private void setupTitleBar() {
        // The title stays as it is unless the info carries a non-empty page title.
        String title = null;
        if (validationParameter != null) {
            title = validationParameter.getPageTitle();
        }
        if (!StringValidator.isEmpty(title)) {
            getTitleBar().setTitleWithColor(title, R.color.globalTxtBlack);
        }
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTextColor(R.color.white);
        getTitleBar().setBarBackground(R.color.white);
        // This second setTextColor call replaces the white set two lines above with the blue
        // indicator drawable.
        getTitleBar().setTextColor(R.drawable.action_bar_txt_blue_indicator);
    }

    // 显示标题
    private void bindTabsAndPager() {
        // Registering here means IndexHolder events arrive only after info has loaded. The guard
        // prevents a second registration when this runs again.
        if (!AppFacade.getEventBus().isRegistered(this))
            AppFacade.getEventBus().register(this);
        if (EmptyChecks.isEmpty(validationParameter.getTabs())) {
            ViewUtils.setGone(tabLayout);
        } else {
            ViewUtils.setVisible(tabLayout);
            for (ValidationTab tab : validationParameter.getTabs()) {
                // A tab of type "2" titles the second tab and type "1" the first. Other types are
                // ignored, and a later tab of the same type overwrites an earlier title.
                if ("2".equals(tab.getType())) {
                    tab2View.setText(tab.getTitle());
                } else if ("1".equals(tab.getType())) {
                    tab1View.setText(tab.getTitle());
                }
            }
        }
        photoStore = PhotoManager.getInstance();
        gestureDetector = new GestureDetector(this, new SingleTapListener());
        // Returning false leaves swipes to the pager. The detector only watches for a confirmed
        // single tap, which hides the pager.
        imagePager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        showTab1();

    }
    /**
     * Shows the first fragment and hides the second one. The first fragment is created on first
     * use; later calls re-attach or un-hide it.
     */
    private void showTab1() {
        tab2View.setSelected(false);
        tab1View.setSelected(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (secondTabFragment != null) {
            ft.hide(secondTabFragment);
        }

        if (firstTabFragment == null) {
            firstTabFragment = new ValidationPhotoFragment();
            if (getIntent() != null) {
                // The info is put into the intent before its extras are copied, so the fragment
                // receives aid, type and the info as one bundle.
                getIntent().putExtra("validation_type", validationParameter);
                firstTabFragment.setArguments(getIntent().getExtras());
            }
            ft.add(R.id.fragment_layout, firstTabFragment);
        } else if (firstTabFragment != null) {
            if (firstTabFragment.isDetached() || !firstTabFragment.isAdded()) {
                ft.attach(firstTabFragment);
            } else if (firstTabFragment.isHidden()) {
                ft.show(firstTabFragment);
            }
        }
        // Allowing state loss lets this run from the network callback even after the activity has
        // saved its state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Mirrors showTab1 with the roles of the two fragments swapped.
     */
    private void showTab2() {
        tab2View.setSelected(true);
        tab1View.setSelected(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (firstTabFragment != null) {
            ft.hide(firstTabFragment);
        }
        if (secondTabFragment == null) {
            secondTabFragment = new TaobaoBindFragment();
            if (getIntent() != null) {
                getIntent().putExtra("validation_type", validationParameter);
                secondTabFragment.setArguments(getIntent().getExtras());
            }
            ft.add(R.id.fragment_layout, secondTabFragment);
        } else if (secondTabFragment != null) {
            if (secondTabFragment.isDetached() || !secondTabFragment.isAdded()) {
                ft.attach(secondTabFragment);
            } else if (secondTabFragment.isHidden()) {
                ft.show(secondTabFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onPhotoClick(int position) {
        reloadPhotos(position);

    }

    @Override
    public void onPhotoRemoved(int position) {//当界面中的照片被删除的时候更新大图位置
        // Only positions below the number of created views are handled; larger ones are ignored.
        if (imageViews != null && position < imageViews.size()) {
            if(!PhotoManager.getInstance().isCompact()){
                int deletePosition = position;
                // When placeholders are not compacted, the fragment's positions include the empty
                // slots. Subtracting the empty-slot count (max minus stored photos) maps to a
                // pager index: max 6, 4 stored, position 3 gives 3 - 2 = 1. A negative result
                // keeps the original position.
                deletePosition = deletePosition - (PhotoManager.getInstance().getMaxCount() - PhotoInfoRepository.getInstance().queryPhotos(validationType, aid,false).size()) ;
                if(deletePosition >= 0){
                    position = deletePosition;
                }
            }
            ImageView view = imageViews.get(position);
            if (view != null) {
                view.setDrawingCacheEnabled(true);
                Bitmap bitmap = view.getDrawingCache();

                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                view.setDrawingCacheEnabled(false);

                // The same index is dropped from both collections, so the page count falls by one
                // before the adapter is notified.
                imageViews.remove(position);
                imagePaths.remove(position);
            }
            if(pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPhotoPrepare() {
        showProgress();
    }

    @Override
    public void onPhotoReady() {
        hideProgress();

    }

    @Override
    public void onSubmit() {
        onBackPressed();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.validation_tab1) {
            onTab1Clicked();
        } else if (id == R.id.validation_tab2) {
            onTab2Clicked();
        }
    }

    /**
     * 预览名表界面
     *
     * @param position
     */
    private void reloadPhotos(int position) {
        // Rebuilds the path list from the repository, then opens the pager at the page matching
        // the tapped position.
        imagePaths.clear();
        List<DBeanPhotoInfo> photoInfoList = PhotoInfoRepository.getInstance().queryPhotos(validationType, aid,false);
        for (DBeanPhotoInfo photoInfo : photoInfoList) {
            imagePaths.add(photoInfo.getPath());
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            // Setting the adapter again makes the pager rebuild every page from the refreshed
            // paths.
            imagePager.setAdapter(pagerAdapter);
        }
        ViewUtils.setVisible(imagePager);
        if (pagerAdapter == null) {
            pagerAdapter = new PhotoPagerAdapter(this);
            imagePager.setAdapter(pagerAdapter);
        }
        if(!EmptyChecks.isEmpty(imagePaths)) {
            if(!PhotoManager.getInstance().isCompact()){//placeholder不算在列表上，大图对应原图位置需要依据photo这个list减去移动占位图个数
                int temp = 0;
                // Same mapping as in onPhotoRemoved. For example, max 9 with 3 photos and tapped
                // position 7 gives 7 - 6 = 1.
                temp = position - (PhotoManager.getInstance().getMaxCount() - photoInfoList.size());
                if(temp >= 0){//有新拍的照片的时候，position需要调整
                    position = temp;
                }
            }
            // Jumps straight to the page without a scroll animation.
            imagePager.setCurrentItem(position,false);
        }
    }

    @Override
    public boolean onMenuItemClick(int itemId) {
        if (itemId == R.id.backMenu)
            onBackPressed();
        return super.onMenuItemClick(itemId);
    }

    /**
     * Handles event-bus events on the main thread. FAILE shows the error tip and divider, and
     * SUCCESSS hides them. DOWNLOADING shows the spinner, and either download end state hides it.
     * Every non-null event refreshes the first fragment's save button.
     */
    public void onEventMainThread(IndexHolder indexHolder) {
        if (indexHolder != null) {
            if (indexHolder.getIndex() == PhotoState.FAILE) {
                ViewUtils.setVisible(errorTipText);
                ViewUtils.setVisible(divider);
            } else if (indexHolder.getIndex() == PhotoState.SUCCESSS) {
                ViewUtils.setGone(errorTipText);
                ViewUtils.setGone(divider);
            }

            if (indexHolder.getIndex() == PhotoState.DOWNLOADING)
                showProgress();
            else if (indexHolder.getIndex() == PhotoState.DOWNLOAD_FINISH
                    || indexHolder.getIndex() == PhotoState.DOWNLOAD_FAILE) {
                hideProgress();
            }
            if(firstTabFragment != null){
                firstTabFragment.refreshSaveButton();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 假如拍照结束，照片质量没问题
        if (resultCode == RESULT_OK && requestCode == LoanNavigator.REQUEST_CODE) {
            if (firstTabFragment != null) {
                firstTabFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == 1003) {
            if (secondTabFragment != null) {
                secondTabFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open photo preview. Next, each fragment may consume it, and only
        // then does the activity handle it.
        if (imagePager != null && imagePager.getVisibility() == View.VISIBLE) {
            ViewUtils.setGone(imagePager);
            return;
        }
        if(firstTabFragment != null && firstTabFragment.onBackPressed())
            return;
        if(secondTabFragment !=null && secondTabFragment.onBackPressed())
            return;
        super.onBackPressed();
    }

    public void onTab1Clicked() {
        showTab1();
    }

    public void onTab2Clicked() {
        showTab2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, cancels the pending dismiss task and closes any open dialog.
        if (AppFacade.getEventBus().isRegistered(this))
            AppFacade.getEventBus().unregister(this);
        handler.removeCallbacks(dismissTask);
        hideProgress();
    }

    private void showProgress() {
        try {
            // While finishing, no dialog is created and the reference is cleared.
            if (isFinishing()) {
                progressDialog = null;
                return;
            }
            if (progressDialog == null) {
                progressDialog = new LoadingDialog4(getContext());
                progressDialog.setSpinning(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_colorful_anim));
            }

            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                // The timer restarts on each show, so the 20-second limit counts from the latest
                // show.
                handler.removeCallbacks(dismissTask);
                handler.postDelayed(dismissTask, 20000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgress() {
        try {
            // While finishing, the dialog is closed and the reference dropped, so a later show
            // cannot reuse it.
            if (isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                return;
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages are plain ImageViews built from imagePaths. Each new view is recorded in imageViews
     * under its position.
     */
    class PhotoPagerAdapter extends BasePagerAdapter {
        private Context context;

        PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imagePaths != null ? imagePaths.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (imagePaths == null
                    || imagePaths.size() == 0) {
                // With no paths, page creation falls back to the base adapter.
                return super.instantiateItem(container, position);

            } else {
                ImageView imageView = new ImageView(context);
                // The bitmap is loaded through FileSizeUtil with a limit argument of 100 * 1024 =
                // 102400.
                imageView.setImageBitmap(FileSizeUtil.loadBitmapLimited(imagePaths.get(position), (double) 100 * 1024));//设置影像
                container.addView(imageView, 0);

                imageViews.put(position, imageView);
                return imageView;
            }
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views leave the container only when more than three paths exist; otherwise every
            // created page view stays attached.
            if (!EmptyChecks.isEmpty(imagePaths) && imagePaths.size()>3) {
                container.removeView(imageViews.get(position));
            }
        }
    }
    class DismissProgressTask implements Runnable {

        private DismissProgressTask() {
        }

        @Override
        public void run() {
            hideProgress();
        }
    }

    /**
     * A confirmed single tap on the pager hides it, which closes the preview.
     */
    class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            ViewUtils.setGone(imagePager);
            return true;
        }
    }
}
