package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.TakePicParameter;
import com.jalvotra.kuaidai.vo.ValidationParameter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;
import unnamed.ValidationCallback;

/**
 * A web page's photo upload (lanrovan://takephoto): a picture picked from the gallery is shrunk to
 * the page's size, uploaded with the page's token, and the page gets the stored photo's URL.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPhotoUploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        // On Wi-Fi, as a device is: the page's user agent names the network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadsThePickedPicture() throws Exception {
        final ValidationParameter[] page = new ValidationParameter[1];
        AppFacade.getRequestHelper().requestValidationInfo(21, 1, new ValidationCallback("1", "21") {
            @Override
            protected void onResult(boolean isSuccess, ValidationParameter result, String errorMessage) {
                page[0] = result;
            }
        });
        StubSites.await(() -> page[0] != null);
        TakePicParameter take = page[0].getTakeParameter();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalWebActivity.class)
                .putExtra("kuai_dai_url", server.siteUrl("KdSite") + "/loan/validation/taobao?aid=21");
        NormalWebActivity activity = Robolectric.buildActivity(NormalWebActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.kuaidai_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lanrovan://takephoto?mode=1&size=50&tips=" + Uri.encode("请选择证件照片") + "&token="
                + take.getToken() + "&uploadUrl=" + Uri.encode(take.getUploadUrl()));
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1011, gallery.requestCode);

        File picked = folder.newFile("picked.jpg");
        Bitmap picture = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StubSites.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:refreshImage"));
        String url = shadowOf(web).getLastLoadedUrl().replaceAll("^javascript:refreshImage\\(\"(.*)\"\\);$", "$1");
        byte[] stored = new java.net.URL(url).openStream().readAllBytes();
        assertEquals(true, stored.length > 0 && stored.length <= 50 * 1024);
    }
}
