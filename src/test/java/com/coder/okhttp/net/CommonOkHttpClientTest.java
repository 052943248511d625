/*
 * Runs a real client from CommonOkHttpClient against a local HTTP server. It checks that a header
 * added with addHead reaches the server and that all three timeouts come out at 30 seconds.
 */
package com.coder.okhttp.net;

import static org.junit.Assert.assertEquals;

import com.core.base.application.BaseLibApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class CommonOkHttpClientTest {

    @Test
    public void addHeadReachesTheServerAndTimeoutsAreThirtySeconds() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Echoes the token header as the body; String.valueOf turns a missing header into
            // "null", so the assertion fails visibly.
            byte[] body = String.valueOf(ex.getRequestHeaders().getFirst("token")).getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            OkHttpClient client = new CommonOkHttpClient.Builder()
                    .readTimeout(5, TimeUnit.SECONDS) // overwritten by the defaults, as documented
                    .addHead("token", "abc")
                    .builder().getClient();
            assertEquals(30000, client.connectTimeoutMillis());
            assertEquals(30000, client.readTimeoutMillis());
            assertEquals(30000, client.writeTimeoutMillis());

            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Try-with-resources closes the response and its connection.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals("abc", response.body().string());
            }
        } finally {
            // Stops the server at once, even when an assertion fails.
            server.stop(0);
        }
    }
}
