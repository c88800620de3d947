package com.dorvinia.cylavik.lzlogan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.dianping.logan.Logan;
import com.dianping.logan.util.LoganUtil;
import com.dorvinia.cylavik.lzlogan.upload.HttpPostUrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.LoopbackHttpServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogzTest {

    /** Logging: a tagged, formatted line lands in the day's log file; upload sends that file. */
    @Test
    public void loggedLineIsWrittenAndUploadedToTheLogServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LoopbackHttpServer server = new LoopbackHttpServer()) {
            server.setReply("{\"rcode\":0}");
            HttpPostUrlBuilder.INSTANCE.setBaseUrl(server.url());
            // Logz starts once per class loader; a test that booted the app before this one may have
            // started it on that test's (deleted) files dir, so this test starts it afresh on its own
            java.lang.reflect.Field started = Logz.class.getDeclaredField("debug");
            started.setAccessible(true);
            started.setBoolean(null, false);
            Logz.init(app, "10919088", "device-1", "channel");
            Logz.tag("LogzTest").i("hello %s", "world");
            Logan.f();

            File day = new File(app.getFilesDir(), "logz/" + LoganUtil.formatDateUs(System.currentTimeMillis()) + ".log");
            String text = new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("LogzTest: hello world"));

            Logz.send(System.currentTimeMillis(), 16, true, false);
            LoopbackHttpServer.Request upload = server.take(15_000);
            assertNotNull("no upload reached the log server", upload);
            assertEquals("POST", upload.method);
            assertTrue(upload.path, upload.path.startsWith("/log_upload?deviceId=device-1"));
            assertTrue(new String(upload.body, StandardCharsets.UTF_8).contains("LogzTest: hello world"));
        }
    }
}
