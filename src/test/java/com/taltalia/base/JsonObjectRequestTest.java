/*
 * Drives the app's JsonObjectRequest with no network. Each test builds a member-find request,
 * feeds a hand-made 200 reply through parseNetworkResponse, and then calls deliverResponse or
 * deliverError, choosing the way Volley's delivery does. It then checks which callback of a
 * recording listener fired. The listener keeps only the last callback's name, action id and
 * argument, so each test reads one delivery. The three cases are a code of 0, a nonzero code with
 * its message, and a body that is not JSON.
 */
package com.taltalia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A reply reaches the screen's ResponseLinstener by its code: 0 as onSuccess, any other code as
 * onError with the parsed message, a body that is not the envelope as onErrorResponse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonObjectRequestTest {

    /**
     * Any nonzero id works here. Zero would match the default value of Heard.actionId, so the
     * asserts could not tell that the id was passed through to the listener.
     */
    private static final int ACTION = 7;

    /** What the listener heard: which callback, for which action, with what. */
    private static class Heard implements ResponseLinstener {
        /**
         * Null until a callback fires, so an assert on it also fails when nothing was delivered at
         * all.
         */
        String callback;
        int actionId;
        Object obj;

        @Override
        public void onSuccess(int actionId, Object obj) {
            heard("onSuccess", actionId, obj);
        }

        @Override
        public void onError(int actionId, Object obj) {
            heard("onError", actionId, obj);
        }

        @Override
        public void onErrorResponse(int actionId, VolleyError error) {
            heard("onErrorResponse", actionId, error);
        }

        /**
         * Each call overwrites the last record, so a request that delivered twice would show only
         * its second delivery.
         */
        private void heard(String callback, int actionId, Object obj) {
            this.callback = callback;
            this.actionId = actionId;
            this.obj = obj;
        }
    }

    /**
     * Runs one body through parsing and delivery for a GET request with a single memberId
     * parameter, and answers the listener so the test can read what it heard.
     */
    private static Heard deliver(String body) {
        Heard heard = new Heard();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", "m1");
        JsonObjectRequest<BaseResult> request = new JsonObjectRequest<BaseResult>(ACTION, Request.Method.GET,
                BaseResult.class, "http://www.qqcy.example/dataService/api/v1/memberRest/find", params, heard);
        // The data service declares its charset; without it Volley reads the body as ISO-8859-1.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json;charset=UTF-8");
        // Status 200 with notModified false, so only the body decides the outcome; the branch
        // below handles both a successful and a failed parse.
        Response<BaseResult> response = request.parseNetworkResponse(
                new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), headers, false));
        // Success goes to deliverResponse, where the envelope's code chooses onSuccess or onError;
        // a failed parse goes to deliverError and reaches onErrorResponse.
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        return heard;
    }

    @Test
    public void codeZeroGoesToOnSuccess() {
        Heard heard = deliver("{\"code\":0,\"message\":\"ok\"}");
        assertEquals("onSuccess", heard.callback);
        assertEquals(ACTION, heard.actionId);
        // The listener receives the parsed BaseResult itself, not only its code.
        assertEquals(0, ((BaseResult) heard.obj).getCode());
    }

    @Test
    public void otherCodeGoesToOnErrorWithTheMessage() {
        Heard heard = deliver("{\"code\":1,\"message\":\"用户名或密码错误\"}");
        assertEquals("onError", heard.callback);
        assertEquals(ACTION, heard.actionId);
        // The message is compared as UTF-8 text, which needs the charset header set above.
        assertEquals("用户名或密码错误", ((BaseResult) heard.obj).getMessage());
    }

    @Test
    public void unreadableBodyGoesToOnErrorResponse() {
        // A gateway error page is not JSON, so parsing fails before any code is read.
        Heard heard = deliver("<html>502 Bad Gateway</html>");
        assertEquals("onErrorResponse", heard.callback);
        assertEquals(ACTION, heard.actionId);
        // onErrorResponse takes a VolleyError, and the parse failure arrives as its ParseError
        // subtype.
        assertTrue(heard.obj instanceof ParseError);
    }
}
