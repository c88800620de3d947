/*
 * Checks that the offline-package downloader asks the loopback HTTP server on the offline-package
 * op and keeps the packages in its answer. The test registers an encoded answer for that op first.
 * It then calls requestPackageData and waits for the server to record the request. Last, it pumps
 * the paused main looper until the package list fills or the wait runs out. The server is shared
 * across the process, so resetServer clears it after each test.
 */
package com.dorvinia.cylavik.common.offlinepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.ZalneRaBusiness;

import standin.LoopbackHttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The offline packages' config (what the boot's BootOfflinePackageTask asks for): the downloader asks
 * the server on the offline-package op and keeps the packages it answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OffLinePackageDownloaderTest {

    @Test
    public void theAnsweredPackagesAreKeptForDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // The answer is a protobuf-encoded response with rcode 0 and a single package, registered
        // before the downloader asks so the request finds it waiting.
        server.answerOp(OffLinePackageRepository.OP_OFFLINE_PACKAGE_DATA, ZalneRaBusiness.ResponsePPOfflinePackageData.newBuilder()
                .setRcode(0).addPackages(ZalneRaBusiness.structPPOfflinePackage.newBuilder()
                        .setName("rank").setUrl("https://h5.example/rank").setMd5("abc").setVersion("3"))
                .build().toByteArray());

        OffLinePackageDownloader downloader = new OffLinePackageDownloader();
        downloader.requestPackageData();

        assertNotNull("the config request never reached the server",
                server.opRequest(OffLinePackageRepository.OP_OFFLINE_PACKAGE_DATA, 10_000));
        // With the looper paused, work posted to the main thread runs only when idle() is called;
        // 100 rounds of idle plus a 20 ms sleep allow about two seconds before the size check
        // fails.
        for (int i = 0; i < 100 && downloader.getPackages().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, downloader.getPackages().size());
        assertEquals("https://h5.example/rank", downloader.getPackages().get(0).getUrl());
    }

    @After
    public void resetServer() throws Exception {
        LoopbackHttpServer.app().reset();
    }
}
