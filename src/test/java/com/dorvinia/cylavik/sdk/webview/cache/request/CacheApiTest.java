/*
 * Drives CacheApi.requestCacheConfig against a local HTTP server whose reply each test sets, then
 * checks both the request that was sent and which callback the reply reached. The success callback
 * gets an rcode and a CacheInfoData; the error callback gets a code, a sub-code and a message.
 * Each test completes a CompletableFuture from the callback it expects and fails it from the
 * other, so the test thread can wait for the asynchronous answer. The ids in the request body come
 * from LZRushWeb, so it must be set up before the call.
 */
package com.dorvinia.cylavik.sdk.webview.cache.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import standin.LoopbackHttpServer;

/**
 * The cache config request carries the ids set on LZRushWeb and hands back the server's resource
 * groups; a refusing rcode comes back with empty data.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheApiTest {

    @Test
    public void configRequestCarriesTheIdsAndReturnsTheGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The setters chain on LZRushWeb's instance; the values 7, 9 and dev-1 are checked in the
        // sent body below.
        LZRushWeb.getInstance().init(app).setAppId(7).setSubAppId(9).setDeviceId("dev-1");
        OkHttpClient client = new OkHttpClient();
        try (LoopbackHttpServer server = new LoopbackHttpServer()) {
            server.setReply("{\"rcode\":0,\"data\":{\"lastModified\":\"m1\",\"resourceGroups\":[{\"name\":\"home\","
                    + "\"resources\":[{\"url\":\"https://h5.example/a.js\",\"priority\":2}]}]}}");
            CacheApi api = new CacheApi();
            // Points the api at the local server, keeping the config path.
            api.setUrl(server.url() + "/api/resourceGroup/fetch");
            CompletableFuture<Object[]> result = new CompletableFuture<>();
            api.requestCacheConfig(client, (rcode, data) -> {
                result.complete(new Object[]{rcode, data});
                // The callbacks are Kotlin functions returning Unit, so these Java lambdas must
                // return Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            }, (code, sub, msg) -> {
                result.completeExceptionally(new AssertionError(code + " " + msg));
                return kotlin.Unit.INSTANCE;
            });
            // Waits at most ten seconds, so a callback that never fires fails the test instead of
            // hanging it.
            Object[] answer = result.get(10, TimeUnit.SECONDS);
            assertEquals(0, answer[0]);
            ResponseCacheInfoBean.CacheInfoData data = (ResponseCacheInfoBean.CacheInfoData) answer[1];
            assertEquals("m1", data.getLastModified());
            assertEquals("https://h5.example/a.js", data.getResourceGroups().get(0).getResources().get(0).getUrl());

            // The request the server received must be a POST whose JSON body holds appId, subAppId
            // and a bizInfo object with deviceId and platform android.
            LoopbackHttpServer.Request sent = server.take(1000);
            assertEquals("POST", sent.method);
            JsonObject body = JsonParser.parseString(new String(sent.body, StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(7, body.get("appId").getAsInt());
            assertEquals(9, body.get("subAppId").getAsInt());
            assertEquals("dev-1", body.getAsJsonObject("bizInfo").get("deviceId").getAsString());
            assertEquals("android", body.getAsJsonObject("bizInfo").get("platform").getAsString());

            // A reply with rcode 3 and no data still reaches the success callback, as asserted
            // below: it comes back as RCODE_DISABLE_CACHE with empty resource groups.
            server.setReply("{\"rcode\":" + 3 + "}");
            CompletableFuture<Object[]> refused = new CompletableFuture<>();
            api.requestCacheConfig(client, (rcode, d) -> {
                refused.complete(new Object[]{rcode, d});
                return kotlin.Unit.INSTANCE;
            }, (code, sub, msg) -> {
                refused.completeExceptionally(new AssertionError(msg));
                return kotlin.Unit.INSTANCE;
            });
            Object[] disabled = refused.get(10, TimeUnit.SECONDS);
            assertEquals(CacheApiKt.RCODE_DISABLE_CACHE, disabled[0]);
            assertTrue(((ResponseCacheInfoBean.CacheInfoData) disabled[1]).getResourceGroups().isEmpty());
        }
    }

    @Test
    public void anAnswerWithoutDataComesBackAsAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        LZRushWeb.getInstance().init(app).setAppId(7).setSubAppId(9).setDeviceId("dev-1");
        OkHttpClient client = new OkHttpClient();
        try (LoopbackHttpServer server = new LoopbackHttpServer()) {
            server.setReply("{\"rcode\":0}");
            CacheApi api = new CacheApi();
            api.setUrl(server.url() + "/api/resourceGroup/fetch");
            CompletableFuture<Object[]> result = new CompletableFuture<>();
            api.requestCacheConfig(client, (rcode, data) -> {
                result.completeExceptionally(new AssertionError("success " + rcode));
                return kotlin.Unit.INSTANCE;
            }, (code, sub, msg) -> {
                result.complete(new Object[]{code, sub});
                return kotlin.Unit.INSTANCE;
            });
            Object[] error = result.get(10, TimeUnit.SECONDS);
            // An rcode of 0 with the data missing goes to the error callback instead, with 200 as
            // its code and RCODE_UNKNOWN as its sub-code.
            assertEquals(200, error[0]);
            assertEquals(CacheApiKt.RCODE_UNKNOWN, error[1]);
        }
    }
}
