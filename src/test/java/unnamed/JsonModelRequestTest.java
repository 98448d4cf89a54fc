package unnamed;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;

/** A forum request as ApiClient makes it: the {result_code, data} answer, or its code as the error. */
@RunWith(RobolectricTestRunner.class)
public class JsonModelRequestTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object getUserinfo(final String token) throws Exception {
        AppUserInfo user = (AppUserInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppUserInfo.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? (Object) true : token);
        ModuleManager.getInstance().init(RuntimeEnvironment.getApplication(), user, null);
        final Object[] outcome = new Object[1];
        VolleyTools.getDefaultRequestQueue().add(new JsonModelRequest<JsonWrapper>(Request.Method.GET,
                "api/member/getUserinfo", new StringValueMap(), JsonWrapper.class,
                data -> outcome[0] = data, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        outcome[0] = error;
                    }
                }));
        StubSites.await(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void readsTheMemberOrTheLoginExpiredCode() throws Exception {
        Store.User user = server.store().addUser("阿明", "13800138000", null, null);
        String token = server.store().signIn(user);

        JsonWrapper data = (JsonWrapper) getUserinfo(token);
        assertEquals("阿明", data.getJson().optJSONObject("member").optString("username"));

        WacError error = (WacError) getUserinfo("stale");
        assertEquals(5004, error.getErrCode());
    }
}
