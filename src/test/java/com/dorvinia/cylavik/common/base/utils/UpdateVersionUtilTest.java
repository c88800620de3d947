/*
 * The prompt tests call the private onCheckVersionResponse through reflection on an
 * UpdateVersionUtil built over a bare activity, then idle the main looper so the dialog appears.
 * The download tests create DownloadNewVersionActivity from intentFor against the JDK's built-in
 * HTTP server on loopback, or against a port where nothing listens. They then poll the
 * notification manager's shadow for the download notification. The server lives in a field so
 * tearDown can stop it after each test.
 */
package com.dorvinia.cylavik.common.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvinia.cylavik.DebugStartShell;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.sun.net.httpserver.HttpServer;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * The app update as the program runs it: the version check's answer turns into the update prompt
 * whose action opens the new version's page, and the download screen fetches the apk, shows its
 * progress in the notification (in a dialog for a forced update) and hands the finished file to
 * the installer, or tells of a failed
 * download with a notification that starts it again. The app runs as its debug build, where the
 * router answers for the live module, which is not in the build, with its mocker (the finished
 * download asks the live player whether a live is on).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugStartShell.class)
public class UpdateVersionUtilTest {

    /**
     * A BaseActivity with empty view and data hooks, used only as the host the prompt dialog
     * attaches to.
     */
    public static class UpdateScreen extends BaseActivity {
        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * The id awaitNotification reads back; it must match the id under which the download code
     * posts its notification.
     */
    private static final int DOWNLOAD_NOTIFICATION = 12292;

    /**
     * Kept in a field so tearDown stops it even when a test fails partway.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Calls the private handler directly, then idles the main looper so anything it posted, such
     * as showing the prompt, has run before the caller checks.
     */
    private static void answer(UpdateVersionUtil util, ZalneRaBusiness.ResponsePPCheckVersion response) throws Exception {
        // the answer the view model hands to checkVersion's callback
        Method handler = UpdateVersionUtil.class.getDeclaredMethod("onCheckVersionResponse",
                ZalneRaBusiness.ResponsePPCheckVersion.class);
        handler.setAccessible(true);
        handler.invoke(util, response);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every call returns a reply with rcode 0 and an update. The update text becomes the dialog
     * message, and the url inside the action JSON is what the confirm button opens.
     */
    private static ZalneRaBusiness.ResponsePPCheckVersion newerVersion(boolean force) {
        return ZalneRaBusiness.ResponsePPCheckVersion.newBuilder()
                .setRcode(0)
                .setUpdate(ZalneRaBusiness.ppVersionUpdate.newBuilder()
                        .setType(0)
                        .setForce(force)
                        .setUpdateContent("Fixes and a faster start")
                        .setAction("{\"type\":6,\"url\":\"https://download.example/cylavik.apk\"}"))
                .build();
    }

    @Test
    public void newerVersionAnswerShowsThePromptWhoseConfirmOpensTheDownloadPage() throws Exception {
        UpdateScreen screen = Robolectric.buildActivity(UpdateScreen.class).setup().get();
        answer(new UpdateVersionUtil(screen, 16, false, null), newerVersion(false));

        // The dialog shows the update content as its message.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertEquals("Fixes and a faster start",
                ((TextView) prompt.findViewById(R.id.dialog_message)).getText().toString());

        // Confirming starts a view intent for the url from the action JSON; idling lets any posted
        // work run before the started activity is read.
        prompt.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://download.example/cylavik.apk", opened.getDataString());
    }

    @Test
    public void forcedUpdateKeepsThePromptOpenAfterConfirm() throws Exception {
        UpdateScreen screen = Robolectric.buildActivity(UpdateScreen.class).setup().get();
        answer(new UpdateVersionUtil(screen, 17, false, null), newerVersion(true));

        // With force set, the prompt stays on screen after confirm, while the download page is
        // still opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isShowing());
        assertEquals("https://download.example/cylavik.apk",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void answerWithoutAnUpdateShowsNothing() throws Exception {
        UpdateScreen screen = Robolectric.buildActivity(UpdateScreen.class).setup().get();
        // A reply with rcode 0 but no update field shows no dialog at all.
        answer(new UpdateVersionUtil(screen, 16, false, null),
                ZalneRaBusiness.ResponsePPCheckVersion.newBuilder().setRcode(0).build());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadScreenFetchesTheApkAndHandsItToTheInstaller() throws Exception {
        byte[] apk = apk();
        String url = serve(apk);

        Application app = RuntimeEnvironment.getApplication();
        // Only create() is run, so the download starts from the activity's creation.
        Robolectric.buildActivity(UpdateVersionUtil.DownloadNewVersionActivity.class,
                UpdateVersionUtil.DownloadNewVersionActivity.intentFor(app, url, 16, "9.9.9", "notes")).create();

        String done = app.getString(R.string.notification_download_complement_msg);
        // Waits until the download notification's text reads the completion message, passing over
        // the earlier progress texts posted under the same id.
        Notification notification = awaitNotification(app, done);
        assertEquals(done, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The file is named from the version in the intent, here CylaVik9.9.9.apk in the download
        // path, and must hold exactly the served bytes.
        File file = new File(FileModel.getInstance().getDownloadPath(), "CylaVik9.9.9.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // The installer gets a view intent typed as an Android package archive.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedDownloadShowsItsProgressDialogAndInstallsWhenDone() throws Exception {
        String url = serve(apk());
        Application app = RuntimeEnvironment.getApplication();
        UpdateVersionUtil.DownloadNewVersionActivity screen = Robolectric.buildActivity(
                UpdateVersionUtil.DownloadNewVersionActivity.class,
                UpdateVersionUtil.DownloadNewVersionActivity.intentFor(app, url, 17, "9.9.11", "notes")).create().get();
        // a forced update keeps its screen for the dialog
        assertFalse(screen.isFinishing());

        // Idles the main looper on each pass so progress updates and the installer start posted
        // from the download can run. It checks every 50 ms for up to 20 seconds.
        Intent install = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (install == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // At the end the progress dialog is still showing at 100. Its ok button is enabled and now
        // labelled for install.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.dialog_progress)).getProgress());
        TextView ok = progress.findViewById(R.id.dialog_ok);
        assertTrue(ok.isEnabled());
        assertEquals(app.getString(R.string.dialog_install), ok.getText().toString());
    }

    @Test
    public void refusedDownloadNotifiesAFailureThatStartsTheDownloadAgain() throws Exception {
        // Binding port 0 gets a free port, and closing it leaves nothing listening there, so the
        // download's connection is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/cylavik.apk";

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UpdateVersionUtil.DownloadNewVersionActivity.class,
                UpdateVersionUtil.DownloadNewVersionActivity.intentFor(app, url, 16, "9.9.10", "notes")).create();

        Notification failed = awaitNotification(app, app.getString(R.string.notification_download_failed_msg));
        // The failure notification's content intent reopens the download activity with the same
        // url and version extras, so a tap starts the download again.
        Intent retry = shadowOf(failed.contentIntent).getSavedIntent();
        assertEquals(UpdateVersionUtil.DownloadNewVersionActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(url, retry.getStringExtra("url"));
        assertEquals("9.9.10", retry.getStringExtra("update_version"));
    }

    /**
     * 20000 bytes whose values change with the index, so a cut-short or shifted copy fails
     * assertArrayEquals.
     */
    private static byte[] apk() {
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        return apk;
    }

    /**
     * Port 0 lets the system choose a free loopback port, and the returned url carries the port
     * actually bound. Each request is answered with 200 and the exact body length.
     */
    private String serve(byte[] apk) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cylavik.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/cylavik.apk";
    }

    /**
     * The download updates a single notification id in place, so this polls that id every 50 ms
     * for up to 20 seconds until its text equals the one wanted. On timeout it fails with the last
     * extras seen.
     */
    private static Notification awaitNotification(Context context, String text) throws InterruptedException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            Notification notification = shadowOf(manager).getNotification(DOWNLOAD_NOTIFICATION);
            if (notification != null) {
                CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (shown != null && text.equals(shown.toString())) {
                    return notification;
                }
            }
            Thread.sleep(50);
        }
        Notification last = shadowOf(manager).getNotification(DOWNLOAD_NOTIFICATION);
        throw new AssertionError("no notification \"" + text + "\" last=" + (last == null ? null : last.extras));
    }
}
