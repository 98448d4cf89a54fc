package com.lanrovan.lib.extension.remote.protocol.msgpack;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StatsArea;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.SiteSettings;
import unnamed.UserActionLog;
import unnamed.UserActionRequest;
import unnamed.UserActionResponse;

/** A msgpack call: the body out, the result back, and a failed status as the stream's error. */
@RunWith(RobolectricTestRunner.class)
public class RemoteClientTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static UserActionLog log(int type) {
        UserActionLog log = new UserActionLog();
        log.type = type;
        log.time = 1000L;
        return log;
    }

    private Object upload(UserActionRequest request) throws Exception {
        final Object[] outcome = new Object[1];
        new RemoteClient().sealMsgPackRx(request, SiteSettings.getSite("MoneySite") + "/upload/useraction",
                UserActionResponse.class)
                .flatMap(response -> ResultHelper.filterUnSucceed(response.status, response))
                .subscribe(response -> outcome[0] = response, e -> outcome[0] = e);
        StubSites.await(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void uploadsOrFailsOnTheAnsweredStatus() throws Exception {
        UserActionRequest request = new UserActionRequest();
        request.logs = Arrays.asList(log(6004), log(6293));
        assertEquals(200, ((UserActionResponse) upload(request)).status.responseCode);
        assertEquals(2, server.store().area(StatsArea.State.class).logs.get("").size());

        request.logs = new ArrayList<>();
        assertEquals("没有可上传的日志", ((VolleyError) upload(request)).getMessage());
    }
}
