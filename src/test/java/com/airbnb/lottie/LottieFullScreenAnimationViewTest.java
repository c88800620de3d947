package com.airbnb.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/** A downloaded full-screen animation file is loaded, set on the player and laid out as it asks. */
@RunWith(RobolectricTestRunner.class)
public class LottieFullScreenAnimationViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Executor executor;

    @Before
    public void runTasksInline() {
        executor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void restore() {
        LottieTask.EXECUTOR = executor;
    }

    private File animation(String extra) throws Exception {
        String json = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":200,\"h\":100,"
                + "\"layers\":[],\"assets\":[]" + extra + "}";
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static LottieAnimationExView player(LottieFullScreenAnimationView view) {
        return (LottieAnimationExView) view.getChildAt(0);
    }

    @Test
    public void localFileFillsTheScreenWidthAtTheAskedAlignment() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LottieFullScreenAnimationView view = new LottieFullScreenAnimationView(context);
        view.setLocalAnimation(animation(",\"contentFitMode\":0,\"contentPosition\":2").getPath());
        shadowOf(Looper.getMainLooper()).idle();

        LottieAnimationExView player = player(view);
        assertNotNull(player.getComposition());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, params.width);
        assertEquals(Math.min(screenWidth / 2, context.getResources().getDisplayMetrics().heightPixels), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
    }

    @Test
    public void otherFitModeFillsTheParent() throws Exception {
        LottieFullScreenAnimationView view = new LottieFullScreenAnimationView(RuntimeEnvironment.getApplication());
        view.setLocalAnimation(animation(",\"contentFitMode\":1,\"contentPosition\":4").getPath());
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player(view).getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.RIGHT, params.gravity);
    }

    @Test
    public void missingOrBrokenFileSetsNothing() throws Exception {
        LottieFullScreenAnimationView view = new LottieFullScreenAnimationView(RuntimeEnvironment.getApplication());
        view.setLocalAnimation(new File(folder.getRoot(), "absent.json").getPath());
        File broken = folder.newFile();
        view.setLocalAnimation(broken.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player(view).getComposition());
    }
}
