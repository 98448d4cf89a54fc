/*
 * Runs the photo step of a validation flow: a tip, an HTML guide in a WebView, a grid of photo
 * slots and a save button, all driven by the ValidationParameter in the host activity's intent.
 * onViewCreated reads the parameter, and setupContent then fills the views, initialises the shared
 * PhotoManager for the intent's type and aid, and once per fragment reconciles local records with
 * the disk and the server before restarting unfinished uploads. A tap on a grid slot takes a
 * photo, deletes one through the API, or passes the click to the host. onActivityResult saves a
 * taken photo and starts UploadPicService. The host activity must implement
 * ValidationPhotoCallback, because onAttach casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.service.DownloadPicService;
import com.jalvotra.kuaidai.app.service.UploadPicService;
import com.jalvotra.kuaidai.mode.remote.result.TokensResult;
import com.jalvotra.kuaidai.vo.PhotoShowerUI;
import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.ValidationParameter;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class ValidationPhotoFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Implemented by the host activity. onPhotoPrepare and onPhotoReady bracket a delete request,
     * onPhotoRemoved follows each removal of a slot, and onSubmit is the go-ahead to submit.
     */
    public interface ValidationPhotoCallback {

        void onPhotoPrepare();

        void onPhotoReady();

        void onPhotoClick(int index);

        void onSubmit();

        void onPhotoRemoved(int index);
    }

    /**
     * Shows the current thumbnails plus one trailing slot for adding a photo, until the cap is
     * reached.
     */
    class PhotoAdapter extends BaseAdapter {

        private Context context;
        private final int maxCount;

        public PhotoAdapter(Context ctx, int size) {
            context = ctx;
            maxCount = size;
        }

        @Override
        public int getCount() {
            // With a cap of 4: no list gives 1 slot; 2 thumbnails give 3 slots, two photos and an
            // add slot; 4 or more give 4 slots and no add slot.
            return photoManager.getThumbnails() == null ? 1 : (photoManager.getThumbnails().size() >= maxCount ? maxCount : photoManager.getThumbnails().size() + 1);
        }

        @Override
        public Object getItem(int i) {
            // Positions past the last thumbnail, such as the trailing add slot, return null.
            return photoManager.getThumbnails() == null || i >= photoManager.getThumbnails().size() ? null : photoManager.getThumbnails().get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (null == validationParameter) return null;
            String thumbNail = (String) getItem(position);
            PhotoShowerUI ui = new PhotoShowerUI(context, thumbNail, getPhotoName(position));
            ui.setOnClickListener(new PhotoShowerUI.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.item_close_pic:
                            deletePhoto(position);
                            break;
                        case R.id.item_add_photo:
                            // The slot position is kept here because the camera result brings no
                            // position back, and onActivityResult needs it to place the photo.
                            pendingPosition = position;
                            photoManager.takePhoto(getActivity(), LoanNavigator.REQUEST_TAKE_PHOTO);
                            break;
                        case R.id.item_pic_shower:
                            callback.onPhotoClick(position);
                            break;
                        default:
                            break;
                    }
                }
            });

            View view = ui.getView(convertView);

            return view;
        }
    }

    /**
     * The slot cap used when the parameter's limit is -1.
     */
    private final int maxPhotos = 50;
    private ValidationParameter validationParameter;
    /**
     * The photo grid. refreshSaveButton sets the adapter on it again after each change.
     */
    GridView loadArguments;
    TextView errorTipView;
    TextView tipText;
    WebView guideWebView;
    ScrollView scrollView;
    /**
     * The HTML body for the guide, wrapped by buildHtml before loading.
     */
    String photoContent = null;
    View saveButton;
    private ValidationPhotoCallback callback;
    private PhotoAdapter adapter;
    private PhotoManager photoManager;
    private int pendingPosition;
    /**
     * Makes loadPhotos reconcile only once per fragment instance, even though setupContent runs
     * each time the view is created.
     */
    private boolean dataLoaded = false;

    public ValidationPhotoFragment() {

    }

    public void readValidationParameter() {
        // The parameter comes from the host activity's intent, not from the fragment arguments. A
        // missing extra leaves it null, and setupContent then does nothing.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            validationParameter = (ValidationParameter) intent.getSerializableExtra("validation_type");
        }
        setupContent();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View container2 = inflater.inflate(R.layout.fragment_take_pic, container, false);
        // The views are bound here, before onViewCreated reads the parameter and fills them.
        bindViews(container2);
        return container2;
    }


    private void bindViews(View v) {
        loadArguments = (GridView) v.findViewById(R.id.validation_gridview);
        errorTipView = (TextView) v.findViewById(R.id.validation_error_tip_tv);
        tipText = (TextView) v.findViewById(R.id.validation_tip1_tv);
        guideWebView = (WebView) v.findViewById(R.id.validation_guide_webview);
        scrollView = (ScrollView) v.findViewById(R.id.validation_sv);
        saveButton = v.findViewById(R.id.validation_save_btn);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readValidationParameter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupContent() {
        // Both the parameter and an attached activity are needed; otherwise the views stay
        // unfilled.
        if (null == validationParameter || getActivity() == null) return;

        Intent intent = getActivity().getIntent();
        String type = intent.getStringExtra("type");
        String aid = intent.getStringExtra("aid");
        photoContent = validationParameter.getPhotoContent();
        if (!StringValidator.isEmpty(validationParameter.getDesc())) {
            ViewUtils.setVisible(tipText);
            tipText.setText(validationParameter.getDesc());
        } else {
            ViewUtils.setGone(tipText);
        }

        guideWebView.post(new Runnable() {
            @Override
            public void run() {
                guideWebView.loadDataWithBaseURL("file:///android_asset/", buildHtml(photoContent), "text/html", "utf-8", null);
            }
        });
        // After the page loads, the width is reset to MATCH_PARENT and the height to WRAP_CONTENT,
        // so the WebView is measured again to the height of the loaded content.
        guideWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewGroup.LayoutParams layoutParams = guideWebView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                guideWebView.setLayoutParams(layoutParams);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // remove unsafe api to make webview more safe
            guideWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            guideWebView.removeJavascriptInterface("accessibility");
            guideWebView.removeJavascriptInterface("accessibilityTraversal");
        }

        guideWebView.loadDataWithBaseURL("file:///android_asset/", buildHtml(photoContent), "text/html", "utf-8", null);
        // Gives the ScrollView focus and shows its top.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        scrollView.scrollTo(0, 0);

        photoManager = PhotoManager.getInstance();

        // Compact mode is on when the parameter has no photo names. downloadTokens later passes
        // this flag to the download service as "sortable".
        photoManager.setCompact(validationParameter.getPhotoNames() == null);
        photoManager.init(type, aid, validationParameter.getLimit());

        // A limit of -1 caps the grid at maxPhotos, which is 50; any other limit is used as the
        // cap directly.
        adapter = new PhotoAdapter(getActivity(), validationParameter.getLimit() == -1 ? maxPhotos : validationParameter.getLimit());
        if (null != loadArguments) {
            loadArguments.setAdapter(adapter);
            loadArguments.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        refreshSaveButton();

        // A null result posts nothing. true posts FAILE and false posts SUCCESSS on the event bus.
        Boolean failedUpload = photoManager.hasFailedUpload(type, aid);

        if (null != failedUpload && failedUpload) {
            AppFacade.getEventBus().post(new IndexHolder(PhotoState.FAILE));
        } else if (null != failedUpload) {
            AppFacade.getEventBus().post(new IndexHolder(PhotoState.SUCCESSS));
        }

        loadPhotos(type, aid);
    }

    private void loadPhotos(String type, String aid) {
        // The order matters. First, records whose files are gone are dropped. Then server tokens
        // are checked against what remains. Finally, pending uploads restart.
        if (!dataLoaded) {
            // make sure all saved data exists
            removeMissingPhotos(type, aid);

            //load backend data
            downloadTokens(type, aid);

            resumePendingUploads(type, aid);
        }
        dataLoaded = true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.validation_save_btn:
                submitPhotos();
                break;
            default:
                break;
        }
    }

    private String buildHtml(String content) {
        String head = "<html><head>" + "<meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=0,minimal-ui\">" + "<link href=\"guide.css\" rel=\"stylesheet\" type=\"text/css\"/>";

        String bottom = "</html>";

        return head + content + bottom;
    }

    /**
     * Finds the local record by the photo's path and deletes it on the server by its token. The
     * slot is removed on success, or on failure when the record has no token. Without a record,
     * nothing is deleted and the host is only told it is ready again.
     */
    private void deletePhoto(final int position) {
        if (null != callback) {
            callback.onPhotoPrepare();
        }
        if (null != photoManager) {
            String photo = photoManager.getPhotos().get(position);
            final DBeanPhotoInfo info = PhotoInfoRepository.getInstance().findByPath(photo);

            if (null != info) {
                AppFacade.getApiService().deletePhoto(info.getToken(), new BaseResponseTask() {
                    @Override
                    public void onComplete(boolean success, String errorMsg) {
                        if (null != callback) {
                            callback.onPhotoReady();
                        }
                        if (success) {
                            //delete successful
                            photoManager.removePhoto(position);
                            if (null != callback) {
                                callback.onPhotoRemoved(position);
                            }
                            refreshSaveButton();
                        } else {
                            //delete failed; a photo without token only exists locally
                            if (StringValidator.isEmpty(info.getToken())) {
                                //do local delete
                                photoManager.removePhoto(position);
                                if (null != callback) {
                                    callback.onPhotoRemoved(position);
                                }
                                refreshSaveButton();
                            } else {
                                AppFacade.showToast(errorMsg);
                            }
                        }
                    }
                });
            } else if (null != callback) {
                callback.onPhotoReady();
            }
        }
    }


    /**
     * First refreshes the grid by notifying the adapter and setting it again on the GridView. Then
     * it enables the button from the count of non-empty paths.
     */
    public void refreshSaveButton() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
            loadArguments.setAdapter(adapter);
        }

        if (validationParameter != null) {
            //refresh button
            int size = 0;
            for (int i = 0; i < photoManager.getPhotos().size(); i++) {
                String path = photoManager.getPhotos().get(i, "");
                if (!StringValidator.isEmpty(path)) {
                    size++;
                }
            }
            // With a limit, the button is enabled for 1 up to limit photos. For limit 3: 0 photos
            // disables it, 2 enables it, and 4 disables it. With limit -1, this method only ever
            // enables the button and never disables it.
            if (validationParameter.getLimit() != -1) {
                if (size > 0 && size <= validationParameter.getLimit()) {
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setEnabled(false);
                }
            } else {
                if (size > 0) {
                    saveButton.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result with a known output path is handled, and the photo goes
        // to the slot saved in pendingPosition.
        if (resultCode == Activity.RESULT_OK && requestCode == LoanNavigator.REQUEST_TAKE_PHOTO && !StringValidator.isEmpty(photoManager.getPhotoPath())) {
            if (validationParameter != null) {
                if (validationParameter.getTakeParameter() != null) {
                    // Saving at the take parameter's size (in KB) happens only when one is given. The
                    // upload runs either way.
                    photoManager.savePhoto(pendingPosition, validationParameter.getTakeParameter().getSize() * 1024);
                }
                uploadPhoto(pendingPosition, photoManager.getPhotoPath());
            }
            refreshSaveButton();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadPhoto(int position, String path) {
        // A missing file starts no upload and shows no message. Otherwise the service receives the
        // path, the take parameter and the slot position as extras.
        if (FileUtil2.fileExists(path)) {
            Intent service = new Intent(getActivity(), UploadPicService.class);
            service.putExtra("file_path", path);
            service.putExtra("takeparameter", validationParameter.getTakeParameter());
            service.putExtra("pos", position);
            getActivity().startService(service);
        }

    }

    /**
     * Returns the name for the slot, or null when names are absent or the position is past the end
     * of the list.
     */
    private String getPhotoName(int position) {
        if (null != validationParameter) {
            List<String> names = validationParameter.getPhotoNames();
            if (names != null && position < names.size()) {
                return names.get(position);
            }
        }
        return null;
    }


    @Override
    public boolean onBackPressed() {
        if (photoManager != null) {
            // Persists the PhotoManager state before the back press is handled.
            photoManager.persist();
        }
        return super.onBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ValidationPhotoCallback.
        callback = (ValidationPhotoCallback) getActivity();
    }

    /**
     * With photo names, fewer photos than the limit asks for confirmation and shows the missing
     * count. For example, limit 4 with 3 photos shows 1. Exactly the limit, or any photo with
     * limit -1, submits at once, and zero photos does nothing. Without names, it always submits.
     */
    public void submitPhotos() {
        if (null != validationParameter) {
            int size = 0;
            // Only slots with a non-empty path count as photos.
            for (int i = 0; i < photoManager.getPhotos().size(); i++) {
                String path = photoManager.getPhotos().get(i, "");
                if (!StringValidator.isEmpty(path)) {
                    size++;
                }
            }

            if (validationParameter.getPhotoNames() != null) {
                // With limit -1, size < limit is false for any positive size, so the case falls to
                // the branch below. More photos than a positive limit matches neither branch and
                // does nothing.
                if (size > 0 && size < validationParameter.getLimit()) {
                    // The message shows the missing count, limit minus size. Cancel does nothing
                    // and confirm submits.
                    ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity()).setContent(getString(R.string.dialog_validation_content, validationParameter.getLimit() - size)).build();
                    dialog.setCancelText(getString(R.string.dialog_validation_cancel));
                    dialog.setConfirmText(getString(R.string.confirm));
                    dialog.setListener(new ConfirmDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            if (callback != null) {
                                callback.onSubmit();
                            }
                        }
                    });
                    dialog.show();
                } else if (size == validationParameter.getLimit() || (validationParameter.getLimit() == -1 && size > 0)) {
                    if (null != callback) {
                        callback.onSubmit();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onSubmit();
                }
            }
        }

    }

    //find out those photos that exists in db but not in local disk
    private boolean removeMissingPhotos(String type, String aid) {
        // Returns true when type is empty or every file exists, and false when there are no rows
        // or some file is missing. loadPhotos ignores the value.
        if (StringValidator.isEmpty(type))
            return true;
        List<DBeanPhotoInfo> rows = PhotoInfoRepository.getInstance().queryByTypeAndAid(type, aid);
        if (rows == null || rows.size() == 0)
            return false;
        for (DBeanPhotoInfo info : rows) {
            // One missing file discards the whole set. Every file of the rows is deleted and all
            // records for the type and aid are removed, so downloadTokens, which runs next, counts
            // none of them as downloaded.
            if (!FileUtil2.fileExists(info.getPath())) {
                //delete all
                for(DBeanPhotoInfo pic : rows){
                    FileUtil2.deleteFileNamed(pic.getPath());
                }
                PhotoInfoRepository.getInstance().deleteByTypeAndAid(info.getType(), aid);
                return false;
            }
        }
        return true;
    }

    private void downloadTokens(final String type, final String aid) {
        // Both ids are needed because they are sent to the server as integers.
        if (StringValidator.isEmpty(aid) || StringValidator.isEmpty(type))
            return;
        AppFacade.getApiService().queryTokens(Integer.valueOf(aid), Integer.valueOf(type), new TokenCallback() {
            @Override
            public void onResult(boolean success, TokensResult result, String errorMsg) {
                if (!success || result == null || result.getTokens() == null) {
                    return;
                }
                //make sure all tokens of aid and type have corresponding data in db
                int downloaded = 0;
                for (String token : result.getTokens()) {
                    // stop while a local photo is still waiting for or in upload
                    List<DBeanPhotoInfo> locals = PhotoInfoRepository.getInstance().queryByTypeAndAid(type, aid);
                    for (DBeanPhotoInfo photo : locals) {
                        if (photo.getStatus() == PhotoState.UPLOADING || photo.getStatus() == PhotoState.UNSTART)
                            return;
                    }

                    List<DBeanPhotoInfo> photos = PhotoInfoRepository.getInstance().findByToken(token);
                    if (photos != null && photos.size() == 2) {
                        //local db has both thumbnail and original size photo,it means they are downloaded
                        downloaded++;
                    }
                }
                //if local db does not have all the photos, do download
                if (downloaded != result.getTokens().size()) {
                    // The activity is needed to start the service, so a detached fragment skips
                    // the download.
                    if (getActivity() == null) return;
                    //clear first
                    PhotoInfoRepository.getInstance().deleteByTypeAndAid(type, aid);
                    Intent intent = new Intent(getActivity(), DownloadPicService.class);
                    intent.putExtra("type", type);
                    intent.putStringArrayListExtra("tokens", (ArrayList) result.getTokens());
                    intent.putExtra("aid", aid);
                    intent.putExtra("sortable", photoManager.isCompact());
                    getActivity().startService(intent);
                } else {
                    AppFacade.showToast(errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (guideWebView != null) {
            // The WebView is destroyed and the field cleared along with the fragment.
            guideWebView.destroy();
            guideWebView = null;
        }
    }

    /**
     * Restarts uploads for records that were never started or that failed, each at its saved slot
     * position. uploadPhoto skips any whose file no longer exists.
     */
    private void resumePendingUploads(String type, String aid) {
        if (StringValidator.isEmpty(type))
            return;
        List<DBeanPhotoInfo> rows = PhotoInfoRepository.getInstance().queryPhotos(type, aid, false);
        for (DBeanPhotoInfo row : rows) {
            if (row.getStatus() == PhotoState.UNSTART || row.getStatus() == PhotoState.FAILE) {
                uploadPhoto(row.getPosition(), row.getPath());
            }
        }
    }
}
