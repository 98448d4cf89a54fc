/*
 * Hosts one screen for composing a forum thread, a short status post, a reply to a thread or
 * status, or a share of a status, chosen by the "page_type" intent extra. Page types 1 and 2 are
 * folded into 6, so after parseIntent the screen runs as type 3, 4, 5 or 6, and every later setup,
 * validation and dispatch step branches on that value. In type 6 the title field's visibility is
 * the mode switch: a visible title means a thread in a chosen board, and a hidden one means a
 * status post. Board lists come from local storage or the network, pictures go through the camera,
 * gallery and picture-editor activities with PicturePrefs as the shared store, and mentions go
 * through BBSAtActivity. Every send ends in onPostSucceeded, and finish always wipes the stored
 * pictures and cached files.
 */
package com.jalvotra.caimibbssdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.widget.AtEditView;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.BbsStorage;
import unnamed.BbsUtils;
import unnamed.FileSizeUtil;
import unnamed.ForumInfo;
import unnamed.ForumNavList;
import unnamed.JsonWrapper;
import unnamed.ModuleManager;
import unnamed.NetworkErrorHandler;
import unnamed.PicturePrefs;
import unnamed.ResourceIds2;
import unnamed.SubjectData;
import unnamed.SubjectListParser;

/**
 * All click handling for the top bar, bottom bar and board chooser goes through the onClick
 * override, so each listener registered here is this activity itself.
 */
public class BBSPostActivity extends BBSBaseActivity {

    /**
     * After parseIntent only 3, 4, 5 or 6 is stored; the initial 1 remains only when the extra is
     * rejected.
     */
    private int pageType = 1;
    private TextView postButton;
    private EditText titleEdit;
    private AtEditView contentEdit;

    /**
     * Empty until setForumList has preselected the board from "plates_id", which keeps that
     * preselection to a single run.
     */
    private String forumId = "";
    private String title = "";
    private String content = "";
    /**
     * Board chosen for a new thread, sent together with selectedForumExtra; hasForumSelected
     * treats the board as chosen if either one is non-empty.
     */
    private String selectedForumId = "";
    private String selectedForumExtra = "";
    /**
     * Null until the board data is loaded; it is filled through setForumList, together with
     * forumMap, which indexes the same entries by id.
     */
    private ArrayList<SubjectData> forumList;
    private HashMap<String, SubjectData> forumMap;
    /**
     * Stays null until the navigation request returns a non-empty list, and that null is what
     * makes setupHints and the chooser click request it again.
     */
    private ArrayList<SubjectData> bookForumList;
    private File photoFile;
    /**
     * Kept across recreation by onSaveInstanceState, because the camera result is matched to its
     * file by this name alone.
     */
    private String photoFileName;
    /**
     * Picture paths read back from PicturePrefs after the picture editor returns; a non-empty list
     * makes the photo bar reopen the editor rather than the source dialog.
     */
    private ArrayList<String> photoPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.Layout.bbs_posting_activity);

        // The page type has to be settled before initViews, since every setup step branches on it.
        parseIntent();
        initViews();
    }

    public void parseIntent(){
        int intExtra = getIntent().getIntExtra("page_type", -1);
        // Any value outside 1 to 6, including the -1 default for a missing extra, gets a failure
        // toast and closes the screen.
        if(intExtra != 1 && intExtra != 2 && intExtra != 3 && intExtra != 4 && intExtra != 5 && intExtra != 6){
            BbsUtils.showToast(getApplicationContext(), getString(ResourceIds2.Strings.bbs_failure));
            finish();
        }else{
            pageType = intExtra;
            // Type 2 hides the board chooser before it becomes type 6, so from then on it differs
            // from type 1 only in that missing row.
            if(pageType == 2){
                findViewById(ResourceIds2.Id.llForumChoose).setVisibility(View.GONE);
            }
            if(pageType == 1 || pageType == 2){
                pageType = 6;
            }
        }
    }

    private void initViews() {
        // The order matters: setupTopBar assigns postButton, which updatePostButton then needs,
        // and setupEditors reads the intent extras for mentions and the preselected board.
        setupTopBar();
        setupBottomBar();
        setupEditors();
    }

    /**
     * 初始化顶部按钮和标题
     */
    private void setupTopBar() {
        // back view
        View backView = findViewById(ResourceIds2.Id.llBack);
        backView.setVisibility(View.VISIBLE);
        // The back row and the text menu both route to onClick, where the back id is the one
        // branch that skips the network check.
        backView.setOnClickListener(this);

        // image only menu 0
        findViewById(ResourceIds2.Id.ivMenu0).setVisibility(View.GONE);

        // image only menu 1
        findViewById(ResourceIds2.Id.ivMenu1).setVisibility(View.GONE);

        // text menu 0
        postButton = (TextView) findViewById(ResourceIds2.Id.tvMenu0);
        postButton.setVisibility(View.VISIBLE);
        postButton.setOnClickListener(this);

        // topic title
        if (pageType == 6) {
            findViewById(ResourceIds2.Id.etTitle).setVisibility(View.GONE);
            TextView postLabel = (TextView) findViewById(ResourceIds2.Id.tvTitle);
            postLabel.setVisibility(View.VISIBLE);
            postLabel.setText(getString(ResourceIds2.Strings.bbs_txtPostDiscuss));
            // no title
        } else if (pageType == 4 || pageType == 3) {
            findViewById(ResourceIds2.Id.tabSwitch).setVisibility(View.GONE);
            TextView replyLabel = (TextView) findViewById(ResourceIds2.Id.tvTitle);
            replyLabel.setVisibility(View.VISIBLE);
            replyLabel.setText(getString(ResourceIds2.Strings.bbs_txtReplay));
        } else if (pageType == 5) {
            findViewById(ResourceIds2.Id.tabSwitch).setVisibility(View.GONE);
            TextView postLabel = (TextView) findViewById(ResourceIds2.Id.tvTitle);
            postLabel.setVisibility(View.VISIBLE);
            postLabel.setText(getString(ResourceIds2.Strings.bbs_txtShare));
        }

        // Sets the post button's first enabled state from the still-empty title and content.
        updatePostButton();
    }

    /**
     * 初始化底部按钮：照片，关注用户
     */
    private void setupBottomBar() {
        // Type 6 makes the photo bar and the mention icon clickable; the icon itself stays hidden
        // until the content field gains focus.
        if (pageType == 6) {
            // 底部照片按钮
            findViewById(ResourceIds2.Id.llPhotoBottomBar).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.divider).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.ivAt).setOnClickListener(this);
            findViewById(ResourceIds2.Id.llPhotoBottomBar).setOnClickListener(this);
        } else {
            // 隐藏底部照片按钮
            findViewById(ResourceIds2.Id.llPhotoBottomBar).setVisibility(View.GONE);
            findViewById(ResourceIds2.Id.ivAt).setVisibility(View.GONE);
            findViewById(ResourceIds2.Id.divider).setVisibility(View.GONE);

        }

        // This second branch overrides parts of the first: type 3 shows the photo bar and mention
        // icon again after the else above hid them, and types 4 and 5 show the combined share and
        // reply checkbox row.
        if (pageType == 4) {
            //显示“同时说说”
            findViewById(ResourceIds2.Id.ivAt1).setOnClickListener(this);
            findViewById(ResourceIds2.Id.llShareAndReply).setVisibility(View.VISIBLE);
            TextView sharAndReply = (TextView) findViewById(ResourceIds2.Id.tvShareAndReply);
            sharAndReply.setText(getString(ResourceIds2.Strings.bbs_txtReplyAndShare));
            findViewById(ResourceIds2.Id.divider).setVisibility(View.VISIBLE);
        } else if (pageType == 5) {
            findViewById(ResourceIds2.Id.ivAt1).setOnClickListener(this);
            findViewById(ResourceIds2.Id.llShareAndReply).setVisibility(View.VISIBLE);
            TextView sharAndReply = (TextView) findViewById(ResourceIds2.Id.tvShareAndReply);
            sharAndReply.setText(getString(ResourceIds2.Strings.bbs_txtShareAndReply));
            findViewById(ResourceIds2.Id.divider).setVisibility(View.VISIBLE);
        } else if (pageType == 3 ) {
            findViewById(ResourceIds2.Id.llShareAndReply).setVisibility(View.GONE);

            findViewById(ResourceIds2.Id.divider).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.llPhotoBottomBar).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.llPhotoBottomBar).setOnClickListener(this);
            findViewById(ResourceIds2.Id.ivAt).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.ivAt).setOnClickListener(this);
        } else {
            findViewById(ResourceIds2.Id.ivAt).setVisibility(View.GONE);
            // 隐藏“同时说说”
            findViewById(ResourceIds2.Id.llShareAndReply).setVisibility(View.GONE);
        }

    }

    /**
     * 设置各类编辑按钮
     */
    private void setupEditors() {
        // title edit
        titleEdit = (EditText) findViewById(ResourceIds2.Id.etTitle);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than the callback text, and leaves the title
                // untrimmed, so spaces count toward the 18-character limit in isValidTitle.
                title = titleEdit.getText().toString();
                updatePostButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Skipped while the title is hidden, so the photo icon and divider are only
                // swapped out while a visible title has focus.
                if(titleEdit.getVisibility() == View.GONE)
                    return;
                if (hasFocus) {
                    findViewById(ResourceIds2.Id.ivPhoto).setVisibility(View.GONE);
                    findViewById(ResourceIds2.Id.divider).setVisibility(View.GONE);
                } else {
                    findViewById(ResourceIds2.Id.ivPhoto).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds2.Id.divider).setVisibility(View.VISIBLE);
                }
            }
        });

        // weibo content edit
        contentEdit = (AtEditView) findViewById(ResourceIds2.Id.etContent);
        // A mention passed in "auto_at" is inserted exactly as given.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("auto_at"))){
            contentEdit.insertAt(getIntent().getStringExtra("auto_at"),true);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("at_name"))){
            String atname = getIntent().getStringExtra("at_name");
            String code = getIntent().getStringExtra("at_code");
            // The name and code become one mention token, with spaces removed and a trailing space
            // added: name "a b" with code "7" becomes "ab[7] ".
            atname = atname.replace(" ", "");
            atname = atname+"["+code+"]"+" ";
            contentEdit.insertAt(atname,true);
        }
        contentEdit.setmAtListener(new AtEditView.AtListener() {
            @Override
            public void onAtTyped() {
                // Typing the mention trigger opens the user picker under REQUEST_SAVE, while the
                // icon button uses REQUEST_PREVIEW; onActivityResult inserts the result with a
                // different insertAt flag for each.
                Intent intent = new Intent(BBSPostActivity.this,BBSAtActivity.class);
                startActivityForResult(intent, BbsUtils.REQUEST_SAVE);
            }
        });

        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only thread or status posts (type 6) and thread replies (type 3) show the
                // mention icon and photo count while the content field has focus.
                if(hasFocus && (pageType == 6 || pageType == 3)){
                    findViewById(ResourceIds2.Id.ivAt).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds2.Id.divider).setVisibility(View.VISIBLE);
                    updatePhotoCountVisibility();
                }else {
                    findViewById(ResourceIds2.Id.ivAt).setVisibility(View.GONE);
                    findViewById(ResourceIds2.Id.tvPhotoNum).setVisibility(View.GONE);
                }

            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The content is trimmed, so whitespace alone leaves it empty and counts toward
                // neither the 10-character minimum nor hasText.
                content = contentEdit.getText().toString().trim();
                updatePostButton();
                // Typing in type 6 keeps the mention icon tied to focus, in case focus changed
                // without a focus callback in between.
                if (pageType == 6){
                    if (contentEdit.isFocused()){
                        findViewById(ResourceIds2.Id.ivAt).setVisibility(View.VISIBLE);
                        findViewById(ResourceIds2.Id.divider).setVisibility(View.VISIBLE);
                    }else {
                        findViewById(ResourceIds2.Id.ivAt).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setupHints();
    }

    private void setupHints() {
        if (pageType == 6) {
            // Board data is requested only when it is missing; loadForumData may fill it at once
            // from storage, and loadBookForums always fills it later, from the network.
            if (forumMap == null || forumMap.isEmpty()) {
                loadForumData();
            }
            if (bookForumList == null) {
                loadBookForums();
            }
            if(TextUtils.isEmpty(getIntent().getStringExtra("plates_id"))){
                selectedForumId = getIntent().getStringExtra("plates_id");
            }
            findViewById(ResourceIds2.Id.llPostThread).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.llPostWeibo).setVisibility(View.GONE);
            // Only type 6 makes the board row clickable, and type 2 has already hidden that row in
            // parseIntent.
            findViewById(ResourceIds2.Id.llForumChoose).setOnClickListener(this);
            contentEdit.setHint(ResourceIds2.Strings.bbs_txtPostContentHint);
        } else if (pageType == 3 || pageType == 4) {
            findViewById(ResourceIds2.Id.llPostThread).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.llPostWeibo).setVisibility(View.GONE);
            // Replies and shares have no board row, so the title section is hidden for them.
            findViewById(ResourceIds2.Id.llForumTitle).setVisibility(View.GONE);
            contentEdit.setHint(ResourceIds2.Strings.bbs_txtReplyHint);
        } else if (pageType == 5) {
            findViewById(ResourceIds2.Id.llPostThread).setVisibility(View.VISIBLE);
            findViewById(ResourceIds2.Id.llPostWeibo).setVisibility(View.GONE);
            findViewById(ResourceIds2.Id.llForumTitle).setVisibility(View.GONE);
            contentEdit.setHint(ResourceIds2.Strings.bbs_txtPostWeiboContentHint);
        }


    }

    private void updatePhotoCountVisibility() {
        TextView photoCountView = (TextView) findViewById(ResourceIds2.Id.tvPhotoNum);

        if (photoCountView != null) {
            // Goes by the badge's current text, so a badge never set keeps whatever text the
            // layout gave it.
            if (photoCountView.getText().toString().equals("0")) {
                photoCountView.setVisibility(View.GONE);
            } else {
                photoCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setPhotoCount(int photoCount) {
        TextView photoCountView = (TextView) findViewById(ResourceIds2.Id.tvPhotoNum);

        if (photoCountView != null) {
            // A count of zero or less hides the badge but leaves its old text in place.
            if (photoCount > 0) {
                photoCountView.setText(String.valueOf(photoCount));
                photoCountView.setVisibility(View.VISIBLE);
            } else {
                photoCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back works offline; every other click needs checkNetwork to pass, and only then is it
        // passed on to the base class.
        if (id == ResourceIds2.Id.llBack) {
            hideSoftInput();
            onBackPressed();
        } else if (checkNetwork(getApplicationContext())) {
            if (id == ResourceIds2.Id.llPhotoBottomBar) {
                hideSoftInput();
                // Once pictures are attached, the photo bar opens the editor on the existing set
                // (extra-new-add false) rather than asking for a new source.
                if (photoPaths != null && photoPaths.size() > 0) {
                    Intent intent = BbsUtils.createIntent(this, BBSEditPictureActivity.class);
                    intent.putExtra("extra-new-add", false);
                    startActivityForResult(intent, BbsUtils.REQUEST_PICK_FILE);
                } else {
                    showPhotoSourceDialog();
                }
            } else if (id == ResourceIds2.Id.llForumChoose) {
                hideSoftInput();

                // openForumChooser opens only when both lists are already present; loadForumData
                // can fill forumList at once from storage, but the navigation request fills
                // bookForumList later, so a tap before it returns does nothing.
                if (forumList == null || forumList.isEmpty()) {
                    loadForumData();
                }
                if (bookForumList == null) {
                    loadBookForums();
                }

                openForumChooser();
            } else if (id == ResourceIds2.Id.tvMenu0) {
                hideSoftInput();
                tryPost();
            }else if (id == ResourceIds2.Id.ivAt || id == ResourceIds2.Id.ivAt1){
                Intent intent = new Intent(BBSPostActivity.this,BBSAtActivity.class);
                startActivityForResult(intent, BbsUtils.REQUEST_PREVIEW);
            }
            super.onClick(v);
        }
    }

    private void showPhotoSourceDialog() {
        BbsUtils.showPicTypeDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Choice 0 is the camera: it needs mounted storage, names a new file, and captures
                // under REQUEST_PICK_IMAGE; every other choice picks from the gallery under
                // REQUEST_CAPTURE_IMAGE.
                if (which == 0) {
                    if(!BbsUtils.isSdCardMounted(getApplicationContext())){
                        return;
                    }
                    photoFileName = BbsUtils.createImageFileName();
                    photoFile = BbsUtils.getImageFile(BBSPostActivity.this, photoFileName);
                    BbsUtils.captureImage(BBSPostActivity.this, photoFile, BbsUtils.REQUEST_PICK_IMAGE);
                } else {
                    BbsUtils.pickImageFromGallery(BBSPostActivity.this, BbsUtils.REQUEST_CAPTURE_IMAGE);
                }
                dialogInterface.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The mention picker answers with result code 332, and the board chooser with 150 or 152,
        // so those results are handled here alongside a cancelled camera.
        if (resultCode != RESULT_OK) {
            if (requestCode == BbsUtils.REQUEST_PICK_IMAGE) {
                // camera cancelled: drop the prepared photo file
                PicturePrefs.getInstance(this).clear();
                if (!TextUtils.isEmpty(photoFileName)) {
                    photoFile = BbsUtils.getImageFile(this, photoFileName);
                    // Reports the failure through the module's error handler when the prepared
                    // file exists but cannot be deleted.
                    if (photoFile != null && photoFile.exists() && !photoFile.delete()) {
                        ModuleManager.getInstance().getErrorHandler().onException(
                                new RuntimeException("BBSPostActivity delete photo file error!"));
                    }
                }
            }
            else if (requestCode == BbsUtils.REQUEST_SAVE){
                if (resultCode == 332){
                    final String atname = data.getStringExtra(BBSAtActivity.BBS_AT_NAME_KEY);
                    // The keyboard is reopened 400 ms later on a separate thread, so the picker's
                    // own closing does not cancel it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(400);
                                showSoftInput();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    if (!TextUtils.isEmpty(atname)){
                        // A picked mention is inserted only if the content field still has focus,
                        // otherwise it is dropped.
                        if(contentEdit.isFocused()){
                            contentEdit.insertAt(atname,false);
                        }
                    }
                }
            }
            else if (requestCode == BbsUtils.REQUEST_PREVIEW){
                if (resultCode == 332){

                    final String atname = data.getStringExtra(BBSAtActivity.BBS_AT_NAME_KEY);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(400);
                                showSoftInput();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    if (!TextUtils.isEmpty(atname)){
                        if(contentEdit.isFocused()){
                            // Same as the REQUEST_SAVE case, except the mention is inserted with
                            // the flag set to true.
                            contentEdit.insertAt(atname,true);
                        }
                    }
                }
            }
            else if (requestCode == BbsUtils.REQUEST_UPLOAD) {

                switch (resultCode) {
                    // 150 carries the chosen board in the "RequestBundle" bundle under
                    // "RequestBundleMid".
                    case 150:
                        Bundle bundle = data.getBundleExtra("RequestBundle");
                        SubjectData fm = (SubjectData) bundle.getSerializable("RequestBundleMid");
                        // A board that is second-level only is sent as its default type id, plus
                        // its own id when it has a parent; any other board is sent by id with a
                        // null extra.
                        if(fm.isSecondLevelOnly()){
                            if(fm.parent != null){
                                selectedForumId = fm.id;
                            }else{
                                selectedForumId = "";
                            }
                            selectedForumExtra = fm.defaultTypeId;
                        }else{
                            selectedForumId = fm.id;
                            selectedForumExtra = null;
                        }
                        ((TextView)findViewById(ResourceIds2.Id.tvForumName)).setText(fm.getName());
                        // Choosing a board turns the post into a thread, by showing the title and
                        // focusing it.
                        if(findViewById(ResourceIds2.Id.etTitle).getVisibility()!= View.VISIBLE){
                            findViewById(ResourceIds2.Id.etTitle).setVisibility(View.VISIBLE);
                            findViewById(ResourceIds2.Id.etTitle).requestFocus();
                        }
                        updatePostButton();
                        break;
                    // 152 clears the board, hides the title and focuses the content, which turns
                    // the post back into a status post for doPost and updatePostButton.
                    case 152:
                        selectedForumId = "";
                        selectedForumExtra = "";
                        TextView forumNameView = (TextView) findViewById(ResourceIds2.Id.tvForumName);
                        forumNameView.setText("");
                        findViewById(ResourceIds2.Id.etContent).requestFocus();
                        findViewById(ResourceIds2.Id.etTitle).setVisibility(View.GONE);
                        updatePostButton();
                        break;

                }
            }
        } else {
            PicturePrefs prefs = PicturePrefs.getInstance(this);
            // Gallery result: the picked image is copied into a new file, recorded as the single
            // stored picture with the "-1" marker, and opened in the editor only when the copy
            // succeeds.
            if (requestCode == BbsUtils.REQUEST_CAPTURE_IMAGE) {
                photoFileName = BbsUtils.createImageFileName();
                photoFile = BbsUtils.getImageFile(this, photoFileName);

                prefs.clear();
                prefs.savePicture("0", photoFileName, "-1");
                prefs.setCount(1);
                if(BbsUtils.copyUriToFile(this, data.getData(), photoFileName)){
                    Intent intent = BbsUtils.createIntent(this, BBSEditPictureActivity.class);
                    intent.putExtra("extra-new-add", true);
                    startActivityForResult(intent, BbsUtils.REQUEST_PICK_FILE);
                }
            } else if (requestCode == BbsUtils.REQUEST_PICK_IMAGE) {
                prefs.clear();
                prefs.savePicture("0", photoFileName, "1");
                prefs.setCount(1);

                File file = BbsUtils.getImageFile(this, photoFileName);
                if(file.exists() && file.isFile()){
                    FileSizeUtil.prepareImage(file.getAbsolutePath());
                    Intent intent = BbsUtils.createIntent(this, BBSEditPictureActivity.class);
                    intent.putExtra("extra-new-add", true);
                    startActivityForResult(intent, BbsUtils.REQUEST_PICK_FILE);
                }else{
                    BbsUtils.showToast(getApplicationContext(),
                            getString(ResourceIds2.Strings.bbs_callCameraFaild));
                }
            } else if (requestCode == BbsUtils.REQUEST_PICK_FILE) {
                // The editor result is read from PicturePrefs rather than the intent; a null list
                // shows as a zero count.
                photoPaths = prefs.getPicPaths();
                setPhotoCount(photoPaths != null ? photoPaths.size() : 0);
            }
        }
    }

    private void updatePostButton() {
        boolean postable = true;
        // Type 6 always needs 10 to 29,999 characters of trimmed content; with the title visible
        // it also needs a title of 1 to 18 characters and a chosen board. A 5-character status
        // post stays disabled, and a 50-character thread with an empty title also stays disabled.
        if (pageType == 6) {
            postable = isValidContent(content);
            if(findViewById(ResourceIds2.Id.etTitle).getVisibility() != View.GONE){
                postable &= isValidTitle(title);
                postable &= hasForumSelected();
            }
        } else {
            // Replies and shares need only some non-blank content.
            postable = hasText(content);
        }

        if (postable) {
            postButton.setTextColor(getResources().getColor(ResourceIds2.Color.bbs_white));
            postButton.setEnabled(true);
        } else {
            // Disabling the button also dims its text, so the colour always matches whether it can
            // be tapped.
            postButton.setTextColor(getResources().getColor(ResourceIds2.Color.bbs_lightTitleBar));
            postButton.setEnabled(false);
        }

    }

    private boolean isValidTitle(String title) {
        return !TextUtils.isEmpty(title) && title.length()<=18;
    }

    private boolean isValidContent(String content) {
        return !TextUtils.isEmpty(content) && content.length() >= 10 && content.length() < 30000;
    }

    private boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    private boolean hasForumSelected() {
        return !TextUtils.isEmpty(selectedForumId) || !TextUtils.isEmpty(selectedForumExtra);
    }

    private void tryPost() {
        // Checked again here because the post button can be tapped before the text watchers first
        // run; types 3 to 5 with blank content stop here.
        if ((pageType == 1 && !isValidContent(content))
                || (pageType == 2 && !isValidContent(content) && !isValidTitle(title))
                || ((pageType == 3 || pageType == 4 || pageType == 5) && !hasText(content))) {
            return;
        }
        doPost();
    }

    private void doPost() {
        // Sends nothing when offline, and each branch sends exactly one request.
        if (checkNetwork(this)) {
            if (pageType == 6) {
                // The title's visibility decides whether a type 6 post goes out as a status post
                // or as a thread.
                if(findViewById(ResourceIds2.Id.etTitle).getVisibility() == View.GONE){
                    postNewWeibo();
                }else{
                    postNewThread();
                }
            } else if (pageType == 3) {
                replyThread();
            } else if(pageType == 4){
                // For reply and share, the same checkbox decides whether the text also goes out as
                // the other action, as the row label set in setupBottomBar shows.
                CheckBox checkb = (CheckBox)(findViewById(ResourceIds2.Id.cbShareAndReply));
                replyWeibo(checkb.isChecked());
            } else if (pageType == 5){
                CheckBox checkb = (CheckBox)(findViewById(ResourceIds2.Id.cbShareAndReply));
                shareWeibo(checkb.isChecked());
            }
        }
    }

    private void shareWeibo( boolean forwardToThread){
        // The id of the status being shared comes from the "thread_weibo_id" extra, which the
        // reply methods read too.
        String blogid =  getIntent().getStringExtra("thread_weibo_id");
        ApiClient.getInstance(this).forwardWeibo(blogid,content, forwardToThread,new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JsonWrapper) response);
            }


            private void handleResponse(JsonWrapper response) {
                onPostSucceeded();
            }
            }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                // A failed send hides the loading indicator and hands the error to the shared
                // handler, leaving the screen open with the draft intact.
                dismissLoading();
                NetworkErrorHandler.handleError(BBSPostActivity.this, e);
            }
        });
    }

    private void replyWeibo(boolean forwardToThread) {
        String blogid =  getIntent().getStringExtra("thread_weibo_id");
        // Sends the reply text for the status given by "thread_weibo_id", together with the
        // checkbox flag.
        ApiClient.getInstance(this).replyWeibo(blogid, content, forwardToThread,new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JsonWrapper) response);
            }


            private void handleResponse(JsonWrapper response) {
                onPostSucceeded();
            }
            }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                dismissLoading();
                NetworkErrorHandler.handleError(BBSPostActivity.this, e);
            }
        });
    }

    private void replyThread() {
        String threadid =  getIntent().getStringExtra("thread_weibo_id");
        // "thread_repquote_id" is the post being quoted, and the attached pictures are read from
        // PicturePrefs when the request is built.
        String postid = getIntent().getStringExtra("thread_repquote_id");
        PicturePrefs prefs = PicturePrefs.getInstance(this);
        ApiClient.getInstance(this).replyThreadWithImages(
                threadid,
                content,
                postid,
                prefs.getPicPaths(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JsonWrapper) response);
                    }

                    private void handleResponse(JsonWrapper response) {
                        onPostSucceeded();
                    }
                }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                dismissLoading();
                NetworkErrorHandler.handleError(BBSPostActivity.this, e);
            }
        });
    }

    private void postNewWeibo() {
        PicturePrefs prefs = PicturePrefs.getInstance(this);
        // Sends the trimmed content and every picture stored in PicturePrefs.
        ApiClient.getInstance(this).createWeiboWithImages(content, prefs.getPicPaths(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JsonWrapper) response);
            }

            private void handleResponse(JsonWrapper response) {
                onPostSucceeded();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                dismissLoading();
                NetworkErrorHandler.handleError(BBSPostActivity.this, e);
            }
        });

    }

    private void postNewThread() {
        PicturePrefs prefs = PicturePrefs.getInstance(this);

        // The thread request carries the untrimmed title, the chosen board id and extra, the
        // content and the stored pictures.
        ApiClient.getInstance(this).replyThreadWithQuoteAndImages(title, selectedForumId, selectedForumExtra, content, prefs.getPicPaths(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JsonWrapper) response);
            }

            private void handleResponse(JsonWrapper response) {
                onPostSucceeded();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                dismissLoading();
                NetworkErrorHandler.handleError(BBSPostActivity.this, e);
            }
        });
    }

    private void loadBookForums(){
        // Uses the application context, so the request and its error handling do not keep a
        // reference to this activity.
        ApiClient.getInstance(getApplicationContext()).getNav(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ForumNavList) response);
            }

            private void handleResponse(ForumNavList response) {
                buildBookForumList(response.getForums());
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError e) {
                NetworkErrorHandler.handleError(getApplicationContext(), e);
            }
        });
    }

    private void buildBookForumList(ArrayList<ForumInfo> list){
        // On a null or empty result bookForumList stays null, so the board chooser stays blocked
        // and a later tap asks again.
        if(list == null || list.isEmpty())
            return;
        //排序
        Collections.sort(list);
        // Sorting comes first, and partitionForums then reorders the sorted list, so the
        // bookmarked boards keep that order.
        list = BBSMainFragment.partitionForums(list);

        bookForumList = new ArrayList<>();
        for (ForumInfo fi: list ) {
            // Keeps only entries marked isMyBook that have a real id, skipping an empty id and
            // "0".
            if (fi.isMyBook && !TextUtils.isEmpty(fi.forumId)&& !fi.forumId.equals("0")){
                SubjectData sd = new SubjectData(fi.forumId, fi.name, false, false, false);
                bookForumList.add(sd);
            }
        }
    }

    /**加载论坛板块数据*/
    private void loadForumData() {
        // The cached board list, stored as a JSON array under "subject_data", is tried first so
        // the chooser can open without a request.
        String result = BbsStorage.getInstance().getString("subject_data", "");
        boolean parsed = false;
        if (!TextUtils.isEmpty(result)) {
            ArrayList<SubjectData> subjectDatas = null;
            try {
                subjectDatas = SubjectData.parseSubjects(new JSONArray(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON error leaves subjectDatas null, so a corrupt cache falls through to the
            // network just like an empty one.
            if (subjectDatas != null) {
                onForumsLoaded(subjectDatas);
                parsed = true;
            }
        }

        // With no network and no usable cache, forumList stays null and the chooser will not open.
        if (!parsed && checkNetwork(this)) {
            ApiClient.getInstance(this).getForum(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((SubjectListParser) response);
                }
                
                private void handleResponse(SubjectListParser response) {
                    dismissLoading();
                    onForumsLoaded(response.getSubjects());
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError e) {
                    dismissLoading();
                    NetworkErrorHandler.handleError(BBSPostActivity.this, e);
                }
            });
        }
    }

    private void setForumList(ArrayList<SubjectData> forumList) {
        this.forumList = forumList;
        // forumMap is rebuilt from each new list, so lookups always match the current forumList.
        forumMap = SubjectData.indexById(forumList);

        // 第一次启动时根据plates_id显示板块名称
        if(TextUtils.isEmpty(forumId)){
            forumId = getIntent().getStringExtra("plates_id");
            TextView forumNameView = (TextView)findViewById(ResourceIds2.Id.tvForumName);
            // A known board id shows the title and preselects that board, using the same
            // second-level rules as the chooser's 150 result, except that a parentless
            // second-level board leaves selectedForumId as it was.
            if(forumMap.get(forumId)!=null){
                findViewById(ResourceIds2.Id.etTitle).setVisibility(View.VISIBLE);
                SubjectData sd = forumMap.get(forumId);
                forumNameView.setText(sd.getName());
                if(sd.isSecondLevelOnly()){
                    if(sd.parent != null){
                        selectedForumId = sd.id;
                    }
                    selectedForumExtra = sd.defaultTypeId;
                }else{
                    selectedForumId = sd.id;
                    selectedForumExtra = null;
                }
                updatePostButton();
            }else{
                findViewById(ResourceIds2.Id.etTitle).setVisibility(View.GONE);
                selectedForumExtra = "";
                selectedForumId = "";
            }
        }
    }

    private void onForumsLoaded(final ArrayList<SubjectData> forumList) {
        setForumList(forumList);
    }

    private void openForumChooser() {
        ArrayList<SubjectData> forumList = new ArrayList<SubjectData>();
        // Only first- and second-level boards are offered, and nothing opens until both the board
        // list and the bookmarked list are loaded.
        if(this.forumList!=null && !this.forumList.isEmpty() && bookForumList != null){
            for(SubjectData sd : this.forumList){
                if(sd.firstLevel || sd.secondLevel){
                    forumList.add(sd);
                }
            }

            Intent subForumIntent = new Intent(this, BBSChoosePostForumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ExtraBundleAllDatas", forumList);
            bundle.putSerializable("ExtraBundleBookDatas", bookForumList);
            subForumIntent.putExtra("ExtraBundle", bundle);
            // The current board is passed in for highlighting only when a thread is being written,
            // meaning the title is visible.
            if(findViewById(ResourceIds2.Id.etTitle).getVisibility() != View.GONE)
                subForumIntent.putExtra("ExtraForumID", selectedForumId);
            // The answer comes back under REQUEST_UPLOAD as result 150 or 152.
            startActivityForResult(subForumIntent, BbsUtils.REQUEST_UPLOAD);

        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the lists when the screen is destroyed; the stored pictures are cleared
        // separately in finish.
        if(forumList!=null){
            forumList.clear();
            forumList = null;
        }
        if(photoPaths!=null){
            photoPaths.clear();
            photoPaths=null;
        }
    }

    private void onPostSucceeded(){
        dismissLoading();
        BbsUtils.showToast(this, getString(ResourceIds2.Strings.bbs_SendSucceed));
        // Sets RESULT_OK for the caller and marks the main list for reload before closing.
        setResult(RESULT_OK);
        BBSMainFragment.setNeedReload(true);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the camera file name in case the activity is recreated while the camera is open.
        outState.putString("file_name", photoFileName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts the name back so a camera result arriving after recreation still finds its file.
        photoFileName = savedInstanceState.getString("file_name");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close, including after a send and after a rejected page type, so pictures
        // never carry over to the next screen.
        PicturePrefs.getInstance(this).clear();
        BbsUtils.deleteCachedFiles(this);
    }

}
