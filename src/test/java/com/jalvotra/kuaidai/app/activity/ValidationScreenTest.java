package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.Screens;
import com.jalvotra.kuaidai.app.service.UploadPicService;
import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.PhotoInfoRepository;

/**
 * The validation screen: it reads its page from the server, takes a photo into each slot with the
 * camera, uploads it, shows the photos full screen, and asks before saving fewer than asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValidationScreenTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The camera answers: a picture in the file it was given. */
    private static void camera(ValidationActivity activity, int color) throws Exception {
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
        Robolectric.buildService(UploadPicService.class, upload).create().startCommand(0, 1);
    }

    private static boolean uploaded(int count) {
        List<DBeanPhotoInfo> rows = PhotoInfoRepository.getInstance().queryPhotos("1", "9", false);
        int done = 0;
        for (DBeanPhotoInfo row : rows) {
            done += row.getStatus() == PhotoState.SUCCESSS ? 1 : 0;
        }
        return done == count;
    }

    @Test
    public void takesUploadsShowsAndSavesPhotos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidationActivity.class)
                .putExtra("type", "1").putExtra("aid", "9");
        ActivityController<ValidationActivity> controller = Robolectric.buildActivity(ValidationActivity.class, intent).setup();
        ValidationActivity activity = controller.get();
        StubSites.await(() -> activity.findViewById(R.id.validation_gridview) != null);
        GridView grid = (GridView) activity.findViewById(R.id.validation_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("身份证正面", ((TextView) cell(grid, 0).findViewById(R.id.item_pic_tip)).getText().toString());

        for (int i = 0; i < 2; i++) {
            // Photo files are named by the second they are taken in.
            Thread.sleep(i * 1000);
            cell(grid, i).findViewById(R.id.item_add_photo).performClick();
            camera(activity, i == 0 ? Color.RED : Color.BLUE);
            final int count = i + 1;
            StubSites.await(() -> uploaded(count));
        }
        shadowOf(Looper.getMainLooper()).idle();
        View first = cell(grid, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_pic_shower).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item_add_photo).getVisibility());
        assertTrue(activity.findViewById(R.id.validation_save_btn).isEnabled());
        Screens.capture(activity, "validation");

        first.findViewById(R.id.item_pic_shower).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.validation_image_vp);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        activity.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());

        activity.findViewById(R.id.validation_save_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("还差1张照片，确定保存吗？", ((TextView) ask.findViewById(R.id.tvContent)).getText().toString());
        ask.findViewById(R.id.tvConfime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
