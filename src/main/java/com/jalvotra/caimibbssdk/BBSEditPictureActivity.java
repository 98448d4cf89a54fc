/*
 * Lets the user review, add and delete the pictures attached to a post, using a zoomable gallery
 * above a strip of five thumbnail slots. Pictures come from PicturePrefs as BBSAttachment objects.
 * A parallel ImgState list records which files are shown and whether each was saved before this
 * session (kept 1) or added now (kept 0). New pictures, which can be added only through an empty
 * slot, are written to the store at once; a deleted saved picture leaves only the list until OK
 * commits, and leaving with changes asks before discarding additions. The store keeps numbered
 * entries 0 to count-1, and removeImage keeps them contiguous by shifting later entries down.
 */
package com.jalvotra.caimibbssdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.data.BBSAttachment;
import com.jalvotra.caimibbssdk.widget.ZoomGallery;

import java.io.File;
import java.util.ArrayList;

import unnamed.BbsUtils;
import unnamed.DialogUtils;
import unnamed.PicturePrefs;
import unnamed.ResourceIds2;

public class BBSEditPictureActivity extends BBSBaseActivity implements ZoomGallery.OnSelectedChangeListener {
    /**
     * Placeholder shown with an empty-picture background when there are no pictures.
     */
    private LinearLayout picView;
    private View zoomLayout;
    private View zoomOut;
    private View zoomIn;
    private ZoomGallery gallery;
    private View imgThumbnails;
    /**
     * Persistent picture store; its count and numbered entries are what list_BBSAttachment is
     * reloaded from.
     */
    private PicturePrefs mAttachmentStore;
    /**
     * Snapshot of the store count, saved across recreation together with fileName so that a camera
     * result can still be stored under the right key.
     */
    private int mCount;
    /**
     * Name of the file most recently created for a capture or pick, read back when the result
     * arrives.
     */
    private String fileName;
    /**
     * For each thumbnail slot, the view whose background shows the thumbnail and the radio button
     * that selects it.
     */
    private int[][] takenIds = {
            {ResourceIds2.Id.layoutTake1, ResourceIds2.Id.btnTake1},
            {ResourceIds2.Id.layoutTake2, ResourceIds2.Id.btnTake2},
            {ResourceIds2.Id.layoutTake3, ResourceIds2.Id.btnTake3},
            {ResourceIds2.Id.layoutTake4, ResourceIds2.Id.btnTake4},
            {ResourceIds2.Id.layoutTake5, ResourceIds2.Id.btnTake5}};
    private ArrayList<BBSAttachment> list_BBSAttachment = new ArrayList<BBSAttachment>();
    /**
     * Copy of the state list taken in onCreate; onBackPressed compares against it element by
     * element through ImgState.equals to detect edits.
     */
    private ArrayList<ImgState> test_list_imgState = new ArrayList<ImgState>();
    /**
     * Pictures currently shown, in gallery order; entries are matched to attachments by filePath,
     * not by position.
     */
    private ArrayList<ImgState> list_imgState = new ArrayList<ImgState>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.Layout.bbs_edit_picture);
        initTopBar();
        zoomLayout = findViewById(ResourceIds2.Id.zoomLayout);
        zoomIn = findViewById(ResourceIds2.Id.zoomin);
        zoomIn.setOnClickListener(this);
        zoomOut = findViewById(ResourceIds2.Id.zoomout);
        zoomOut.setOnClickListener(this);
        imgThumbnails = findViewById(ResourceIds2.Id.imgThumbnails);
        findViewById(ResourceIds2.Id.btnDelete).setOnClickListener(this);

        gallery = (ZoomGallery) findViewById(ResourceIds2.Id.gallery);
        gallery.setSelectedChangeListener(this);
        gallery.setOnClickListener(this);

        picView = (LinearLayout) findViewById(ResourceIds2.Id.viewPic);

        mAttachmentStore = PicturePrefs.getInstance(this);
        mAttachmentStore.loadAttachments(list_BBSAttachment);
        // The state list starts empty here, so this creates one entry with kept 0 for each loaded
        // attachment.
        ImgState.syncImgStates(list_imgState, list_BBSAttachment);
        // Unless the activity was launched for a new addition, every existing picture counts as
        // saved and is copied into the snapshot. In new-add mode the snapshot stays empty and kept
        // stays 0, so leaving with any picture prompts, and discarding removes those pictures from
        // the store.
        boolean isNewAdd = this.getIntent().getBooleanExtra("extra-new-add", false);
        if (!isNewAdd && list_imgState != null && !list_imgState.isEmpty()) {
            for (ImgState imgState : list_imgState) {
                imgState.kept = 1;
                test_list_imgState.add(new ImgState(imgState));
            }
        }
        refreshGallery(0);
    }

    /**
     * A negative index, as after deleting the first picture, is clamped to 0. With no pictures,
     * the placeholder shows and the gallery and zoom buttons hide. Otherwise a provider resolves
     * each position to the attachment with the same file path, falling back to the empty-picture
     * bitmap when none matches or the bitmap has no height.
     */
    private void refreshGallery(int select) {
        if (select < 0) {
            select = 0;
        }
        if (list_imgState.size() <= 0) { //显示空图片
            picView.setVisibility(View.VISIBLE);
            BitmapDrawable bd = new BitmapDrawable(getResources(), BbsUtils.loadBitmap(ResourceIds2.Drawable.bbs_empty_pic));
            picView.setBackgroundDrawable(bd);
            gallery.setVisibility(View.GONE);
            zoomIn.setVisibility(View.GONE);
            zoomOut.setVisibility(View.GONE);
        } else { //显示图集
            picView.setBackgroundDrawable(null);
            picView.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);
            zoomIn.setVisibility(View.VISIBLE);
            zoomOut.setVisibility(View.VISIBLE);
            ZoomGallery.ImageProvider imageProvider = new ZoomGallery.ImageProvider() {

                @Override
                public Bitmap getBitmap(int index) {
                    Bitmap bm = null;
                    for (BBSAttachment attachment : list_BBSAttachment) {
                        if (list_imgState.get(index).filePath.equals(attachment.getFilePath())) {
                            bm = attachment.getBitmap();
                            break;
                        }
                    }
                    if (bm == null || bm.getHeight() <= 0)
                        bm = BbsUtils.loadBitmap(ResourceIds2.Drawable.bbs_empty_pic);
                    return bm;
                }

                @Override
                public int getCount() {
                    return list_imgState.size();
                }
            };
            gallery.setAdapter(imageProvider);
            gallery.setSelectIndex(select);
        }
        refreshThumbnails();
    }

    /**
     * Clears every slot and reattaches its click listener, then fills slot i with picture i's
     * thumbnail and checks the slot that matches the gallery selection. Slots map one to one onto
     * pictures, so the list must not exceed five entries, or takenIds is indexed past its end.
     */
    private void refreshThumbnails() {
        for (int[] ids : takenIds) {
            imgThumbnails.findViewById(ids[0]).setBackgroundDrawable(null);
            ((RadioButton) imgThumbnails.findViewById(ids[1])).setOnClickListener(this);
        }
        final int picCount = list_imgState.size();
        for (int index = 0, takenIndex = 0; index < picCount; index++, takenIndex++) {
            View ll = imgThumbnails.findViewById(takenIds[takenIndex][0]);
            String filePath = list_imgState.get(index).filePath;
            for (BBSAttachment attachment : list_BBSAttachment) {
                if (filePath.equals(attachment.getFilePath())) {
                    Bitmap image = attachment.getThumbnail();
                    if (image == null || image.getHeight() <= 0) {
                        image = BbsUtils.loadBitmap(ResourceIds2.Drawable.bbs_empty_pic);
                    }
                    BitmapDrawable rap = new BitmapDrawable(image);
                    ll.setBackgroundDrawable(rap);
                    break;
                }
            }
            RadioButton mSelector = ((RadioButton) imgThumbnails.findViewById(takenIds[takenIndex][1]));
            mSelector.setChecked(gallery.getSelectIndex() == index);
        }
    }

    /**
     * Gallery position captured before a delete or a camera launch.
     */
    private int selectedIndex;

    @Override
    public void onSelectedChanged(ZoomGallery view, int index) {
        refreshThumbnails();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ivMenu1 is the OK button set up in initTopBar.
        if (id == ResourceIds2.Id.ivMenu1) {
            confirmEdits();
        } else if (id == ResourceIds2.Id.gallery) {
            toggleGalleryVisibility();
        } else if (id == ResourceIds2.Id.btnDelete) {
            if (list_imgState == null || list_imgState.isEmpty()) {
                return;
            }

            selectedIndex = gallery.getSelectIndex();
            //如果是未保存的删除文件
            ImgState removed = list_imgState.remove(selectedIndex);
            // Only pictures added this session are removed from the store and the disk at once;
            // saved ones stay stored until confirmEdits, so leaving without confirming keeps them.
            if (removed.kept == 0) {
                for (int j = 0; j < list_BBSAttachment.size(); j++) {
                    if (removed.filePath.equals(list_BBSAttachment.get(j).getFilePath())) {
                        removeImage(j);
                        break;
                    }
                }
            }
            // Selects the picture before the removed one; removing position 0 gives -1, which
            // refreshGallery clamps to 0.
            refreshGallery(selectedIndex - 1);

        } else if (id == ResourceIds2.Id.zoomin) {
            if (gallery != null) gallery.zoomIn();
        } else if (id == ResourceIds2.Id.zoomout) {
            if (gallery != null) gallery.zoomOut();
        } else if (id == ResourceIds2.Id.btnTake1 || id == ResourceIds2.Id.btnTake2 || id == ResourceIds2.Id.btnTake3
                || id == ResourceIds2.Id.btnTake4 || id == ResourceIds2.Id.btnTake5) {
            // Maps the tapped radio button back to its slot position.
            int selecedIndex = 0;
            for (int index = 0; index < takenIds.length; index++) {
                if (v.getId() == takenIds[index][1]) {
                    selecedIndex = index;
                    break;
                }
            }
            // A filled slot switches the gallery to its picture, while an empty slot opens the
            // camera-or-gallery chooser.
            if (selecedIndex < list_imgState.size()) {
                if (selecedIndex != gallery.getSelectIndex()
                        && BbsUtils.isSdCardMounted(getApplicationContext())) {
                    Bitmap small = list_BBSAttachment.get(selecedIndex).getBitmap();
                    if (small == null || small.getHeight() <= 0) {
                    }
                    gallery.setSelectIndex(selecedIndex);
                }
            } else {
                showPictureSourceDialog();
            }
            // A radio button checks itself when tapped, so the strip is redrawn from the gallery
            // selection before returning.
            refreshThumbnails();
            return;
        } else {
            super.onClick(v);
        }
    }

    /**
     * Shows or hides the zoom controls and the thumbnail strip, flipping each one independently.
     */
    private void toggleGalleryVisibility() {
        if (zoomLayout.getVisibility() == View.GONE) {
            zoomLayout.setVisibility(View.VISIBLE);
        } else {
            zoomLayout.setVisibility(View.GONE);
        }
        if (imgThumbnails.getVisibility() == View.GONE) {
            imgThumbnails.setVisibility(View.VISIBLE);
        } else {
            imgThumbnails.setVisibility(View.GONE);
        }
    }

    /**
     * Choice 0 checks storage, remembers the selection, count and a new file name, then launches
     * the camera into that file; any other choice opens the system picker. The camera uses
     * REQUEST_PICK_IMAGE and the picker uses REQUEST_CAPTURE_IMAGE, and onActivityResult pairs
     * them the same way, so both places must change together.
     */
    private void showPictureSourceDialog() {
        BbsUtils.showPicTypeDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (!BbsUtils.isSdCardMounted(getApplicationContext())) {
                                return;
                            }
                            selectedIndex = gallery.getSelectIndex();
                            mCount = mAttachmentStore.getCount();
                            fileName = BbsUtils.createImageFileName();
                            File target = BbsUtils.getImageFile(BBSEditPictureActivity.this,
                                    fileName);
                            BbsUtils.captureImage(BBSEditPictureActivity.this, target,
                                    BbsUtils.REQUEST_PICK_IMAGE);
                        } else {
                            BbsUtils.pickImageFromGallery(BBSEditPictureActivity.this,
                                    BbsUtils.REQUEST_CAPTURE_IMAGE);
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == BbsUtils.REQUEST_PICK_IMAGE) {
                handleCameraCapture();
            } else if (requestCode == BbsUtils.REQUEST_CAPTURE_IMAGE) {
                handlePickedImage(intent);
            }
        }
    }

    /**
     * Stores the captured file under key mCount and bumps the count, so with two stored pictures
     * the new one goes under key 2 and the count becomes 3. The attachments are then reloaded and
     * a new entry with kept 0 is appended, so discarding would remove it.
     */
    private void handleCameraCapture() {
        File file = BbsUtils.getImageFile(this, fileName);
        if (file == null || !file.exists() || !file.isFile()) {
            BbsUtils.showToast(getApplicationContext(),
                    getString(ResourceIds2.Strings.bbs_callCameraFaild));
            return;
        }

        mAttachmentStore.savePicture(String.valueOf(mCount), fileName, String.valueOf(mCount));
        mAttachmentStore.setCount(mCount + 1);

        mAttachmentStore.loadAttachments(list_BBSAttachment);
        ImgState imgState = new ImgState();
        imgState.filePath = fileName;
        list_imgState.add(imgState);

        // Selects the new picture, which is the last displayed entry.
        refreshGallery(list_imgState.size() - 1);
    }


    /**
     * Follows the same storing steps as a capture, but the file is first copied from the returned
     * content URI and the count is read only after the copy succeeds; a null intent or a failed
     * copy changes nothing.
     */
    private void handlePickedImage(Intent intent) {
        if (intent != null) {
            fileName = BbsUtils.createImageFileName();
            boolean result = BbsUtils.copyUriToFile(this, intent.getData(), fileName);
            if (result) {
                mCount = mAttachmentStore.getCount();
                mAttachmentStore.savePicture(String.valueOf(mCount), fileName, String.valueOf(mCount));
                mAttachmentStore.setCount(mCount + 1);

                mAttachmentStore.loadAttachments(list_BBSAttachment);
                ImgState imgState = new ImgState();
                imgState.filePath = fileName;
                list_imgState.add(imgState);

                refreshGallery(list_imgState.size() - 1);
            }
        }
    }


    /**
     * 删除从sd获得的图片
     */
    private void removeImage(int index) {
        // index addresses both the in-memory attachment list and the store key, so the two must
        // stay in the same order. After the file is deleted, later store entries shift down by
        // one: with a count of 4 and index 1, keys 2 and 3 move to 1 and 2, key 3 is removed and
        // the count becomes 3. An out-of-range index does nothing.
        if (list_BBSAttachment.size() > 0 && index >= 0 && index < list_BBSAttachment.size()) {
            list_BBSAttachment.remove(index);

            //获取图片文件
            File cacheimg = BbsUtils.getImageFile(this, mAttachmentStore.getPicName(String.valueOf(index)));
            if (cacheimg != null && cacheimg.exists() && cacheimg.isFile())
                cacheimg.delete();

            mCount = mAttachmentStore.getCount();
            for (int i = index; i < mCount - 1; i++) {
                String imageFile = mAttachmentStore.getPicName(String.valueOf(i + 1));
                String image = mAttachmentStore.getPicId(String.valueOf(i + 1));
                mAttachmentStore.savePicture(String.valueOf(i), imageFile, image);
            }
            mAttachmentStore.removePicture(String.valueOf(mCount - 1));
            mCount = mCount - 1;
            mAttachmentStore.setCount(mCount);
        }
    }

    @Override
    public void finish() {
        // Reports RESULT_OK with the launching intent whenever finish runs, including after OK or
        // discard.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Any difference from the onCreate snapshot opens a confirm dialog, where only the
        // positive button discards; matching lists leave directly.
        if (!test_list_imgState.equals(list_imgState)) {
            DialogUtils.showDialog(this,
                    ResourceIds2.Strings.bbs_txtAlertTitleInfo,
                    ResourceIds2.Strings.bbs_dimissPic,
                    ResourceIds2.Strings.bbs_txtOK,
                    ResourceIds2.Strings.bbs_txtCancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    discardChanges();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Commits deletions by removing from the store and disk every attachment no longer listed. The
     * loop runs from the end because removeImage shifts later entries down, which would otherwise
     * skip the entry after each removal.
     */
    private void confirmEdits() {
        //暂时图片移除
        for (int j = list_BBSAttachment.size() - 1; j >= 0; j--) {
            boolean isKept = false;
            for (ImgState imgState : list_imgState) {
                if (imgState.filePath.equals(list_BBSAttachment.get(j).getFilePath())) {
                    isKept = true;
                    break;
                }
            }
            if (!isKept) {
                removeImage(j);
            }
        }
        finish();
    }

    /**
     * Undoes additions by removing attachments still listed with a kept value other than 1. Saved
     * pictures deleted this session are absent from the list, so they are left stored.
     */
    private void discardChanges() {
        for (int j = list_BBSAttachment.size() - 1; j >= 0; j--) {
            boolean isNeedRemove = false;
            for (ImgState imgState : list_imgState) {
                if (imgState.filePath.equals(list_BBSAttachment.get(j).getFilePath())) {
                    if (imgState.kept != 1) {
                        isNeedRemove = true;
                    }
                    break;
                }
            }
            if (isNeedRemove) {
                removeImage(j);
            }
        }
        finish();
    }


    private void initTopBar() {
        View btnBack = findViewById(ResourceIds2.Id.llBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);

        TextView tvTitle = (TextView) this.findViewById(ResourceIds2.Id.tvTitle);
        tvTitle.setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.tabSwitch).setVisibility(View.GONE);

        findViewById(ResourceIds2.Id.ivMenu0).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.tvMenu0).setVisibility(View.GONE);

        // The right-hand menu image serves as the OK button that commits edits.
        ImageView ivSearch = (ImageView) findViewById(ResourceIds2.Id.ivMenu1);
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setImageResource(ResourceIds2.Drawable.bbs_ok_btn);
        ivSearch.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving fileName and mCount lets a capture result that arrives after recreation still
        // find its file and store key.
        outState.putString("file_name", fileName);
        outState.putInt("file_count", mCount);
        outState.putParcelableArrayList("list_BBSAttachment", list_BBSAttachment);
        outState.putParcelableArrayList("list_imgstate", list_imgState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Replaces the lists that onCreate rebuilt from the store with the saved ones, then
        // redraws starting from the first picture.
        super.onRestoreInstanceState(savedInstanceState);
        fileName = savedInstanceState.getString("file_name", "");
        mCount = savedInstanceState.getInt("file_count", 0);
        list_BBSAttachment = savedInstanceState.getParcelableArrayList("list_BBSAttachment");
        list_imgState = savedInstanceState.getParcelableArrayList("list_imgstate");
        refreshGallery(0);
    }

    static class ImgState implements Parcelable {

        /**
         * 图片路径
         */
        String filePath;

        /**
         * 是否未保存(0)图片或已保存(1)图片
         */
        int kept;

        public ImgState() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        private ImgState(Parcel parcel) {
            filePath = parcel.readString();
            kept = parcel.readInt();

        }

        public ImgState(ImgState imgState) {
            filePath = imgState.filePath;
            kept = imgState.kept;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(filePath);
            dest.writeInt(kept);
        }

        /**
         * Two states match when their kept and filePath values are equal; object must be an
         * ImgState and filePath must be non-null, or this throws. The ArrayList.equals call in
         * onBackPressed relies on this.
         */
        @Override
        public boolean equals(Object object) {
            boolean result = false;
            if (object != null) {
                if (((ImgState) object).kept == this.kept && this.filePath.equals(((ImgState) object).filePath)) {
                    result = true;
                }
            }
            return result;
        }

        /**
         * Appends an entry with kept 0 for each attachment past the current list length and leaves
         * existing entries untouched; with three attachments and one state, entries for
         * attachments 1 and 2 are added.
         */
        public static void syncImgStates(ArrayList<ImgState> list_imgState, ArrayList<BBSAttachment> list_BBSAttachment) {
            if (list_imgState != null && list_BBSAttachment != null) {
                int size_BBSAttachment = list_BBSAttachment.size();
                int size_imgState = list_imgState.size();
                for (int i = 0; i < size_BBSAttachment; i++) {
                    if (i >= size_imgState) {
                        ImgState imgState = new ImgState();
                        imgState.filePath = list_BBSAttachment.get(i).getFilePath();
                        list_imgState.add(imgState);
                    }
                }
            }
        }

        /**
         * Lets getParcelableArrayList rebuild the state list saved in onSaveInstanceState.
         */
        public static final Parcelable.Creator<ImgState> CREATOR = new Parcelable.Creator<ImgState>() {
            @Override
            public ImgState createFromParcel(Parcel in) {
                return new ImgState(in);
            }

            @Override
            public ImgState[] newArray(int size) {
                return new ImgState[size];
            }
        };
    }
}
