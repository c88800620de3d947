package com.dorvinia.cylavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zentezo.component.auth.authsdk.sdk.network.HttpUtils;

import standin.LoopbackHttpServer;

/**
 * The README start command: starts the app the way Android does, under Robolectric. The Application
 * named in the manifest boots first, in a process named after the package as on a device
 * ({@link StartShell}: AppShell itself, with the process name that Robolectric lacks); then the activity
 * that answers the launcher intent is started, and each activity it starts in turn is followed.
 * Prints the screens reached and saves a screenshot of the last one to target/start-screen.png.
 * With -Dstart.answers=FOLDER the app's servers are the stand-in (standin.LoopbackHttpServer), answering
 * from the files of FOLDER (see LoopbackHttpServer.answerFrom); the requests it got are printed at the end.
 * With -Dstart.signIn=PHONE,CODE as well, it signs in through the login screens first (privacy agreed, the
 * phone's code asked for, the code typed), as PhoneSignInTest does, and follows the screens from there.
 *
 * Not part of the test suite (the name matches no surefire pattern); run it, on a tree the test command
 * has built, with {@code mvn -B -ntp -q surefire:test -Dtest=AppStartRun}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartRun {

    private static final int MAX_SCREENS = 8;
    private static final long SETTLE_MS = Long.getLong("start.settleMs", 3000L);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName() + " booted");
        LoopbackHttpServer server = null;
        String answers = System.getProperty("start.answers");
        if (answers != null) {
            server = LoopbackHttpServer.app();
            HttpUtils.HOST = server.url();
            server.mushroomKey("YOUR_APP_SECRET"); // the sign key the boot hands MushRoom (BootAuthorizeTask)
            System.out.println("[start] server stand-in " + server.url() + " with "
                    + server.answerFrom(Paths.get(answers)) + " answers from " + answers);
        }
        settle();

        Intent intent = launcherIntent(app);
        System.out.println("[start] launcher intent -> " + intent.getComponent().getClassName());
        Activity last = null;
        String signIn = System.getProperty("start.signIn");
        if (server != null && signIn != null) {
            // as a user would: privacy agreed, the phone's code asked for, the code typed (PhoneSignInTest)
            String[] phoneAndCode = signIn.split(",", 2);
            PhoneSignInTest.bindItnetService();
            ActivityController<LoginAndRegisterActivity> login = PhoneSignInTest.openCodeScreen(server, phoneAndCode[0]);
            System.out.println("[start] code screen of " + login.get().getClass().getName() + " for " + phoneAndCode[0]);
            PhoneSignInTest.typeCode(login.get(), phoneAndCode[1]);
            PhoneSignInTest.settle(3000);
            last = login.get();
            intent = nextStarted(app, last);
            if (intent != null) {
                System.out.println("[start]   starts " + describe(intent));
            }
        }
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Activity activity = launch(intent);
            settle();
            System.out.println("[start] screen " + screen + ": " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            last = activity;
            intent = nextStarted(app, activity);
            if (intent != null) {
                System.out.println("[start]   starts " + describe(intent));
            }
        }
        if (last != null) {
            File png = screenshot(last);
            System.out.println("[start] screenshot of " + last.getClass().getSimpleName() + ": " + png);
        }
        if (server != null) {
            for (LoopbackHttpServer.Request r : server.requests()) {
                System.out.println("[start] server got " + r.method + " " + r.path);
            }
        }
    }

    /** What a launcher sends: ACTION_MAIN + CATEGORY_LAUNCHER, resolved against the manifest. */
    static Intent launcherIntent(Application app) {
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(query, 0);
        if (info == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return new Intent(query).setPackage(null)
                .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** The next activity started by the given one (or by the app), as the system would receive it. */
    static Intent nextStarted(Application app, Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null && next.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info != null) {
                next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        return next != null && next.getComponent() != null ? next : null;
    }

    /** Runs the main looper while the boot tasks finish on their worker threads. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String describe(Intent intent) {
        return intent.getComponent().getClassName()
                + (intent.getExtras() != null ? " " + new java.util.TreeSet<>(intent.getExtras().keySet()) : "");
    }

    static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
