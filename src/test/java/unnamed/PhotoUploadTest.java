package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvotra.kuaidai.app.service.UploadPicService;
import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.TakePicParameter;
import com.jalvotra.kuaidai.vo.ValidationParameter;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import stubserver.StubSites;

/**
 * Validation photos go up: each photo taken is shrunk, uploaded with the page's upload token, and
 * its rows (photo and thumbnail) keep the server's answer; an upload the server refuses marks them
 * failed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUploadTest {

    private StubServer server;
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        AppFacade.getEventBus().register(this);
    }

    @After
    public void tearDown() {
        AppFacade.getEventBus().unregister(this);
        server.stop();
    }

    public void onEvent(IndexHolder holder) {
        events.add(holder.getIndex());
    }

    /** Takes a photo into slot index as the camera would: a picture in the file the camera is given. */
    private String takePhoto(Activity activity, int index, int color) throws Exception {
        PhotoManager.getInstance().takePhoto(activity, LoanNavigator.REQUEST_TAKE_PHOTO);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    private void upload(String path, TakePicParameter take, int index) {
        Robolectric.buildService(UploadPicService.class, new Intent().putExtra("file_path", path)
                .putExtra("takeparameter", take).putExtra("pos", index)).create().startCommand(0, index + 1);
    }

    private static int status(String path) {
        DBeanPhotoInfo row = PhotoInfoRepository.getInstance().findByPath(path);
        return row == null ? -1 : row.getStatus();
    }

    @Test
    public void uploadsEachPhotoAndKeepsTheAnswer() throws Exception {
        final ValidationParameter[] page = new ValidationParameter[1];
        AppFacade.getRequestHelper().requestValidationInfo(7, 1, new ValidationCallback("1", "7") {
            @Override
            protected void onResult(boolean isSuccess, ValidationParameter result, String errorMessage) {
                page[0] = result;
            }
        });
        StubSites.await(() -> page[0] != null);
        TakePicParameter take = page[0].getTakeParameter();

        Activity activity = Robolectric.setupActivity(Activity.class);
        PhotoManager photos = PhotoManager.getInstance();
        photos.init("1", "7", page[0].getLimit());
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Photo files are named by the second they are taken in.
            Thread.sleep(i * 1000);
            paths.add(takePhoto(activity, i, i == 0 ? Color.RED : Color.BLUE));
            photos.savePhoto(i, take.getSize() * 1024);
            assertTrue(new File(paths.get(i)).length() <= take.getSize() * 1024);
            upload(paths.get(i), take, i);
        }
        StubSites.await(() -> status(paths.get(0)) == PhotoState.SUCCESSS && status(paths.get(1)) == PhotoState.SUCCESSS);

        List<DBeanPhotoInfo> thumbnails = PhotoInfoRepository.getInstance().queryPhotos("1", "7", true);
        for (int i = 0; i < 2; i++) {
            String token = PhotoInfoRepository.getInstance().findByPath(paths.get(i)).getToken();
            assertTrue(token, token.startsWith(server.siteUrl("KdSite") + "/loan/validation/photo?id="));
            assertEquals(token, thumbnails.get(i).getToken());
            assertEquals(PhotoState.SUCCESSS, thumbnails.get(i).getStatus());
        }
        final List<String> tokens = new ArrayList<>();
        AppFacade.getApiService().queryTokens(7, 1, new TokenCallback() {
            @Override
            public void onResult(boolean success, com.jalvotra.kuaidai.mode.remote.result.TokensResult result, String errorMsg) {
                tokens.addAll(result.getTokens());
            }
        });
        StubSites.await(() -> !tokens.isEmpty());
        assertEquals(2, tokens.size());
        assertEquals(PhotoInfoRepository.getInstance().findByPath(paths.get(1)).getToken(), tokens.get(1));

        // A token the server never issued: the upload is refused and the photo is marked failed.
        Thread.sleep(1000);
        String refused = takePhoto(activity, 2, Color.GREEN);
        photos.savePhoto(2, take.getSize() * 1024);
        upload(refused, new TakePicParameter(Uri.parse("lanrovan://takephoto?token=stale&size=200&mode=2&uploadUrl="
                + Uri.encode(take.getUploadUrl()))), 2);
        StubSites.await(() -> status(refused) == PhotoState.FAILE);
        assertEquals(Integer.valueOf(PhotoState.FAILE), events.get(events.size() - 1));
        assertEquals(Boolean.TRUE, photos.hasFailedUpload("1", "7"));
    }
}
