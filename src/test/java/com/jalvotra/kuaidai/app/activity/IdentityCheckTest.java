package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.Screens;
import com.jalvotra.kuaidai.app.service.UploadPicService;
import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;
import com.oliveapp.liveness.sample.liveness.SampleLivenessActivity;
import com.oliveapp.liveness.sample.register.SampleImageCaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.IdentArea;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.PhotoInfoRepository;

/**
 * The identity check from a loan's page: the page asks for it, the server names the check (face
 * liveness, or a photo of the ID card), a pass goes on to the validation screen, whose photos go
 * up (one refused by the server), whose shopping-account tab binds an account to the loan, and
 * whose save ends the check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        MeSession.logIn(server);
    }

    @After
    public void tearDown() {
        MeSession.logOut(server);
    }

    /** A face-like picture: half dark, half light, the sides swapped when turned. */
    private String picture(String name, boolean turned) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(turned ? Color.BLACK : Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(turned ? Color.WHITE : Color.BLACK);
        canvas.drawRect(0, 0, 32, 48, paint);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The loan page's link to its loan's identity check, and the preview it opens. */
    private static OCRPreviewActiviy preview(LoanWebActivity loan) throws Exception {
        WebView page = (WebView) loan.findViewById(R.id.kuaidai_webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, StubSites.link(StubSites.page(page), "身份认证"));
        assertEquals(1012, shadowOf(loan).getNextStartedActivityForResult().requestCode);
        return AppStart.opened(loan);
    }

    private static ShadowActivity.IntentForResult start(OCRPreviewActiviy preview) throws Exception {
        shadowOf(preview).clearNextStartedActivities();
        preview.findViewById(R.id.ocrpre_start_btn).performClick();
        StubSites.await(() -> shadowOf(preview).peekNextStartedActivityForResult() != null);
        return shadowOf(preview).getNextStartedActivityForResult();
    }

    /** Runs the face check that the preview started, on a face-like pair of pictures, to its end. */
    private SampleLivenessActivity passLiveness(ShadowActivity.IntentForResult liveness) throws Exception {
        liveness.intent.putExtra("pictures", new String[]{picture("front.png", false), picture("turned.png", true)});
        ActivityController<SampleLivenessActivity> running = Robolectric.buildActivity(SampleLivenessActivity.class, liveness.intent).setup();
        try {
            StubSites.await(running.get()::isFinishing);
        } finally {
            running.destroy();
        }
        return running.get();
    }

    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Takes the photo of a slot: the camera answers with a picture in the file it was given, which goes up. */
    private static void takePhoto(ValidationActivity activity, GridView grid, int slot, int color) throws Exception {
        // Photo files are named by the second they are taken in.
        Thread.sleep(1000);
        cell(grid, slot).findViewById(R.id.item_add_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadPicService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadPicService.class, upload).create().startCommand(0, slot + 1);
    }

    private static boolean photos(int state, int count) {
        int found = 0;
        for (DBeanPhotoInfo row : PhotoInfoRepository.getInstance().queryPhotos("1", "1", false)) {
            found += row.getStatus() == state ? 1 : 0;
        }
        return found == count;
    }

    @Test
    public void checkRunsFromTheLoanPageToValidationUploadAndBind() throws Exception {
        LoanWebActivity loan = WebPagesTest.loanPage();

        OCRPreviewActiviy preview = preview(loan);
        assertTrue(Screens.capture(preview, "ocr_preview").contains("开始认证"));
        ShadowActivity.IntentForResult liveness = start(preview);
        assertEquals(SampleLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        assertEquals(1012, liveness.requestCode);

        SampleLivenessActivity check = passLiveness(liveness);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        ValidationActivity validation = AppStart.opened(check);
        assertEquals(1012, shadowOf(check).getNextStartedActivityForResult().requestCode);
        assertEquals("1", validation.getIntent().getStringExtra("type"));
        assertEquals("1", validation.getIntent().getStringExtra("aid"));

        StubSites.await(() -> validation.findViewById(R.id.validation_gridview) != null);
        GridView grid = (GridView) validation.findViewById(R.id.validation_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("身份证正面", ((TextView) cell(grid, 0).findViewById(R.id.item_pic_tip)).getText().toString());
        takePhoto(validation, grid, 0, Color.RED);
        StubSites.await(() -> photos(PhotoState.SUCCESSS, 1));
        // The server has since issued the validation a new upload token: the next photo is refused.
        server.store().area(IdentArea.State.class).uploadTokens.put("1/1", "renewed");
        takePhoto(validation, grid, 1, Color.BLUE);
        StubSites.await(() -> photos(PhotoState.FAILE, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, validation.findViewById(R.id.validation_error_tip_tv).getVisibility());
        View first = cell(grid, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_pic_shower).getVisibility());
        Screens.capture(validation, "validation");

        first.findViewById(R.id.item_pic_shower).performClick();
        ViewPager pager = (ViewPager) validation.findViewById(R.id.validation_image_vp);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        validation.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());

        // The shopping-account tab: its page asks for the account's login, whose entry is bound to the loan.
        validation.findViewById(R.id.validation_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView bindPage = (WebView) validation.findViewById(R.id.base_web_webview);
        assertEquals(server.siteUrl("KdSite") + "/loan/validation/taobao?aid=1", shadowOf(bindPage).getLastLoadedUrl());
        shadowOf(bindPage).getWebViewClient().shouldOverrideUrlLoading(bindPage, StubSites.link(StubSites.page(bindPage), "绑定购物账号"));
        ShadowActivity.IntentForResult login = shadowOf(validation).getNextStartedActivityForResult();
        assertEquals(1003, login.requestCode);
        shadowOf(validation).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("ekNbkEntryId", "4001"));
        StubSites.await(() -> shadowOf(bindPage).getLastLoadedUrl().contains("onActionFinish('taobaoLogon',true"));
        assertEquals(List.of("4001"), server.store().area(IdentArea.State.class).boundAccounts.get("1"));

        validation.findViewById(R.id.validation_tab1).performClick();
        validation.findViewById(R.id.validation_save_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("还差1张照片，确定保存吗？", ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        ask.findViewById(R.id.tvConfime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(validation.isFinishing());

        // The check's end closes the preview.
        shadowOf(preview).receiveResult(liveness.intent, Activity.RESULT_OK, null);
        assertTrue(preview.isFinishing());

        // When the server asks the loan for a photo of the front of the ID card, the check opens the capture screen.
        server.store().area(IdentArea.State.class).modes.put("1", "0");
        ShadowActivity.IntentForResult capture = start(preview(loan));
        assertEquals(SampleImageCaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(0, capture.intent.getIntExtra("capture_mode", -1));
    }

    @Test
    public void shoppingAccountPageTakesAPhoneLinkAndHearsAFailedBind() throws Exception {
        ValidationActivity validation = AppStart.opened(passLiveness(start(preview(WebPagesTest.loanPage()))));
        StubSites.await(() -> validation.findViewById(R.id.validation_gridview) != null);
        validation.findViewById(R.id.validation_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView bindPage = (WebView) validation.findViewById(R.id.base_web_webview);
        String bind = StubSites.link(StubSites.page(bindPage), "绑定购物账号");
        // A phone link is no hierarchical address: the page's client takes it without a crash.
        assertTrue(shadowOf(bindPage).getWebViewClient().shouldOverrideUrlLoading(bindPage, "tel:4001234567"));

        // The server is gone, so the bind fails: the page hears it, as it hears a cancel.
        server.stop();
        shadowOf(bindPage).getWebViewClient().shouldOverrideUrlLoading(bindPage, bind);
        ShadowActivity.IntentForResult login = shadowOf(validation).getNextStartedActivityForResult();
        shadowOf(validation).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("ekNbkEntryId", "4001"));
        StubSites.await(() -> shadowOf(bindPage).getLastLoadedUrl().contains("onActionFinish('taobaoLogon',false"));
    }
}
