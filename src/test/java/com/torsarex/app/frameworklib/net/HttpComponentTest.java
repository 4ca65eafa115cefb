/*
 * Tests HttpComponent.post against the stub server. The post helper turns a success into the
 * response body and a failure into "failure " plus the status code, then pumps the main looper
 * until one of them arrives. Each test registers its handler before starting the server, and then
 * checks the reply, the shared error message or the stored token.
 */
package com.torsarex.app.frameworklib.net;

import android.os.Looper;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.userlib.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.Refused;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpComponentTest {

    /** Posts like the app does and waits for the answer on the main thread. */
    private static String post(String path, String data) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        // The URL is BASE_SERVER, then '/', then the path, so "test/echo" reaches the handler
        // registered as "/test/echo".
        HttpComponent.post(BaseRequestConst.BASE_SERVER + "/" + path, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                result.set(response);
            }

            @Override
            public void onFailure(int statusCode) {
                result.set("failure " + statusCode);
            }
        });
        // This waits at most 250 rounds of 20 ms, about 5 s, and returns null if no callback has
        // run by then.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void encryptedPostReachesTheServerAndComesBack() throws Exception {
        StubServer.register("/test/echo", req -> req.require("name"));
        StubServer.start();
        // flagAES is static, so it is reset in finally and the other tests run with it off.
        HttpComponent.flagAES = true;
        try {
            String reply = post("test/echo", "{\"name\":\"张三\"}");
            assertTrue(reply, reply.contains("\"data\":\"张三\""));
        } finally {
            HttpComponent.flagAES = false;
        }
    }

    @Test
    public void refusalSetsTheMessageAndUnknownPathFails() throws Exception {
        StubServer.register("/test/refuse", req -> {
            throw new Refused("账号不存在");
        });
        StubServer.start();
        // The callback's result is not checked here: only the message left in
        // BaseRequestApi.strErrorMsg is.
        post("test/refuse", "{}");
        assertEquals("账号不存在", BaseRequestApi.strErrorMsg);
        // A path with no registered handler comes back as failure 404.
        assertEquals("failure 404", post("test/none", "{}"));
    }

    @Test
    public void notAuthenticatedLogsOut() throws Exception {
        UserPreferences.saveToken("old");
        StubServer.register("/test/auth", req -> {
            throw new Refused(401, "请登录");
        });
        StubServer.start();
        // A refusal with code 401 reaches the handler as status -100 and clears the token that was
        // saved before.
        assertEquals("failure -100", post("test/auth", "{}"));
        assertNull(UserPreferences.getToken());
    }
}
