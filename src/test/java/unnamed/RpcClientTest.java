/*
 * Starts a fresh stub server for each test and calls sendCheckCode through ServiceRegistry,
 * waiting until the callback has stored its outcome. A well-formed mobile number should give true
 * and leave a check code in the server's finance state. A malformed one should come back as a
 * ResultError carrying code 400 and its message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrovan.idl.android.MTCallback;
import com.lanrovan.idl.client.DTRequestFilter;
import com.lanrovan.idl.service.ResultError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.FinanceArea;
import stubserver.StubServer;
import stubserver.StubSites;

/** A service call through its ServiceRegistry stub: the pack form out, the answer or its error back. */
@RunWith(RobolectricTestRunner.class)
public class RpcClientTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object sendCheckCode(String mobile) throws Exception {
        // A one-element array lets the anonymous callback hand its outcome back to this method
        // while it waits.
        final Object[] outcome = new Object[1];
        MTCallback<Boolean> callback = new MTCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean ok) {
                outcome[0] = ok;
            }

            @Override
            public void onException(ResultError error, Throwable e) {
                // A ResultError takes precedence; the Throwable becomes the outcome only when no
                // ResultError is given.
                outcome[0] = error != null ? error : e;
            }
        };
        callback.addBeforeFiler(new DTRequestFilter("p"));
        ServiceRegistry.checkCodeService.sendCheckCode(mobile, callback);
        StubSites.await(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void sendsTheCheckCodeOrTakesTheServiceError() throws Exception {
        assertEquals(Boolean.TRUE, sendCheckCode("13800138000"));
        assertTrue(server.store().area(FinanceArea.State.class).checkCodes.containsKey("13800138000"));

        ResultError error = (ResultError) sendCheckCode("12345");
        assertEquals("400", error.code);
        assertEquals("手机号码格式不正确", error.msg);
    }
}
