/*
 * Checks what HttpClient sends by posting through it to the shared local stub server and reading
 * back the parameters the server recorded. setUp routes test/echo.shtml to answer with the text
 * Server, and the callback stores that reply, or error, in the one-slot answer array. sent waits
 * until answer is filled and then returns the parameters of the server's latest request, so each
 * test must send before it reads.
 */
package com.fenlenix.agriculturalinsurance.common.utils.http;

import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.utils.SignUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private Server server;
    /**
     * A one-slot array so the anonymous callback can write a value the test reads.
     */
    private final String[] answer = new String[1];
    private final StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            answer[0] = "error";
        }

        @Override
        public void onResponse(String response, int id) {
            answer[0] = response;
        }
    };

    @Before
    public void setUp() {
        server = TestServer.get();
        // getSimpleName gives the plain string Server, which the first test expects back as the
        // reply.
        server.route("test/echo.shtml", request -> Server.class.getSimpleName());
    }

    private Map<String, String> sent() {
        TestServer.await(() -> answer[0] != null);
        // Only the most recent request is read, which matches each test sending exactly one.
        return server.requests.get(server.requests.size() - 1).params;
    }

    @Test
    public void signedPostDropsEmptyValuesAndSignsTheRest() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // An empty value must be left out both of the request and of the signature.
        params.put("empty", "");
        HttpClient.post(MyApplication.getInstance(), "/test/echo.shtml", params, callback);

        Map<String, String> sent = sent();
        assertEquals("Server", answer[0]);
        assertFalse(sent.containsKey("empty"));
        // The sign is recomputed over just the non-empty pairs in key order, using the timestamp
        // the client sent, and must equal the sign that was sent.
        Map<String, String> signed = new TreeMap<>();
        signed.put("a", "1");
        signed.put("b", "2");
        assertEquals(SignUtils.sign(signed, sent.get("timestamp")), sent.get("sign"));
        assertEquals("1", sent.get("a"));
    }

    @Test
    public void signedGetCarriesTheStoredAccessToken() {
        // The token stored with SpUtils must ride along on a signed GET as well.
        SpUtils.put("access_token", "token-1");
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        HttpClient.get(MyApplication.getInstance(), "/test/echo.shtml", params, callback);

        Map<String, String> sent = sent();
        assertEquals("token-1", sent.get("access_token"));
        assertEquals("1", sent.get("pageNo"));
    }
}
