/*
 * Tests the RoboGuice-injected ServerApi and response parser against the test hospital server,
 * reset from its seed before each test. One test logs in through the API, then logs the same
 * account in again with a raw HTTP POST, so the API's session is replaced. The next API call must
 * then fail with the conflict message, and the last broadcast must be the login-timeout action
 * carrying that same message. The other test feeds the parser JSON replies and reads the count
 * from "flag", not "code".
 */
package com.talvetor.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.api.ServerResponseParser;
import com.talvetor.server.config.PasswordCipher;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.exception.OperationFailedException;

import hospitalserver.HospitalServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

/** The injected ServerApi against the hospital server replacement: a lost session; counts sent in "flag". */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private HospitalServer server;
    private ServerApi api;

    @Before
    public void setUp() {
        server = TestHospital.start();
        api = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ServerApi.class);
    }

    @Test
    public void loginElsewhereEndsTheSessionWithABroadcast() throws Exception {
        api.login("13800000001", "123456");
        // The second login goes straight over HTTP, so the API's stored session stays as it was;
        // the password is encoded with PasswordCipher, as the login body expects.
        post("/user/account/login.json", "{\"loginId\":\"13800000001\",\"password\":\""
                + PasswordCipher.encodePassword("123456") + "\"}");
        try {
            api.getCurrentUser();
            fail("a replaced session was accepted");
        } catch (OperationFailedException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_failed_conflict), e.getMessage());
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is taken, so any sent earlier in the test do not affect the
        // check.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("broadcast_login_timeout", last.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_failed_conflict),
                last.getStringExtra("message"));
    }

    @Test
    public void smsRepliesGiveTheirFlagAsTheResult() throws Exception {
        ServerResponseParser parser = RoboGuice.getInjector(RuntimeEnvironment.getApplication())
                .getInstance(ServerResponseParser.class);
        // With code 0 and flag 2, parseStatusCode yields 2: the flag, not the code.
        assertEquals(2, parser.parseStatusCode(new JSONObject("{\"code\":0,\"flag\":2}")));
        assertEquals(Integer.valueOf(1), parser.parseCount(new JSONObject("{\"code\":0,\"flag\":1}")));
    }

    private void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // A refused second login fails the test here, so it cannot pass for a session conflict by
        // accident.
        assertEquals(200, c.getResponseCode());
        // Opening the reply stream and closing it reads off and releases the response.
        c.getInputStream().close();
    }
}
