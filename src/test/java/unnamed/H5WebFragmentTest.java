/*
 * Attaches H5WebFragment to a bare host activity and checks the loaded URL. It then feeds the
 * fragment's WebChromeClient a prompt whose message is a JSON jumpToLogin command, as a page's
 * prompt() call would. It expects the login activity to start and the host to finish.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A login page in H5WebFragment calls the app through its prompt. */
@RunWith(RobolectricTestRunner.class)
public class H5WebFragmentTest {

    @Test
    public void pageAsksToLogInAgain() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        H5WebFragment page = H5WebFragment.newInstance("https://user.site.example/change_pwd_h5");
        // commitNow runs the transaction at once, so the fragment's views exist before getWebView
        // is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WebView webView = page.getWebView();
        assertEquals("https://user.site.example/change_pwd_h5", shadowOf(webView).getLastLoadedUrl());

        JsPromptResult answer = new JsPromptResult(result -> { });
        // onJsPrompt is called directly with the command as its message. A true result means the
        // client handled the prompt itself rather than showing a dialog.
        assertTrue(shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(),
                "{\"method\":\"jumpToLogin\",\"params\":{}}", "", answer));
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LrLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
