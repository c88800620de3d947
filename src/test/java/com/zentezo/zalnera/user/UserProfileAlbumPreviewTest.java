/*
 * Drives the album preview pieces directly rather than through a full screen: a bare
 * FragmentActivity hosts them, pictures are real PNG files written to the app's cache dir, and
 * downloads come from a JDK HttpServer bound to a free local port. Loading is asynchronous, so the
 * tests poll with waitFor, which sleeps and drains the paused main looper until a condition holds
 * or about eight seconds pass. setUp initialises ApplicationContext and reports mounted external
 * storage with free space before the host activity is built.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.LoadingImageListener;
import com.dorvinia.cylavik.plugin.imagepicker.listener.ImageDownLoadCallBack;
import com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.BlockImageLoader;
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView;
import com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.factory.FileBitmapDecoderFactory;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.views.ClipZoomImageView;
import com.sun.net.httpserver.HttpServer;
import com.zentezo.zalnera.user.profile.adapter.UserProfileAlbumPreviewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The profile's album preview: a picture page shows the user's picture and hands a tap on to the
 * preview; GlideImageLoader loads a picture into the large image view, saves a picture (the
 * preview's save), and downloads one telling its read progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileAlbumPreviewTest {

    /**
     * Host for the views and Glide requests of the current test; setUp builds a fresh one for each
     * test.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        // The storage state is set before the free-space stats below: 100000 available blocks at
        // 4096 bytes each come to 409,600,000 bytes, about 390 MB.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100000 free blocks of 4 KB: the picker's 60 MB free-space check passes
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Built after the storage shadows are set, so anything the activity reads during setup()
        // already sees them.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Encodes a solid red w by h ARGB_8888 bitmap as PNG; the quality value 100 has no effect on
     * lossless PNG. The same bytes serve as picture files and as the HTTP body, so their length is
     * what the download test compares against.
     */
    private static byte[] png(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the PNG under the given name in the cache dir, replacing any earlier file of that
     * name; try-with-resources closes the stream before the path is handed to a loader.
     */
    private File pictureFile(String name, int w, int h) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(png(w, h));
        }
        return file;
    }

    /**
     * Lets waitFor take lambdas that read AtomicReference or view state.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Polls at most 400 times with a 20 ms sleep, about 8 s in all, idling the paused main looper
     * each round so callbacks posted from loader threads can run. The condition is checked before
     * the first sleep, and a timeout returns silently, leaving the asserts that follow to fail.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.met(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pictureLoadsIntoTheLargeImageView() throws Exception {
        File file = pictureFile("album_user_picture.png", 40, 30);
        // The view gets a fixed 400 by 300 size inside a root set as the content view, so the
        // loader has target dimensions to decode to.
        final PPLargeImageView view = new PPLargeImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);
        final AtomicReference<Drawable> loaded = new AtomicReference<>();
        // Each callback hands its drawable to the view, so the view shows the latest state; only
        // success records the drawable that waitFor watches. On failure, loaded stays null and the
        // instanceof assert fails once the wait times out.
        GlideImageLoader.getInstance().loadBitmap(activity, file.getAbsolutePath(), view, new LoadingImageListener() {
            @Override
            public void onLoadStart(Drawable placeholder) {
                view.setImage(placeholder);
            }

            @Override
            public void onLoadSuccess(Drawable drawable) {
                loaded.set(drawable);
                view.setImage(drawable);
            }

            @Override
            public void onLoadFailure(Drawable errorDrawable) {
                view.setImage(errorDrawable);
            }
        });
        waitFor(() -> loaded.get() != null);
        assertTrue(loaded.get() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) loaded.get()).getBitmap();
        // Glide fits the 40x30 picture to the 400x300 view
        assertEquals(400, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        // Checks that the view still holds the exact drawable from onLoadSuccess rather than a
        // placeholder or error drawable.
        assertEquals(loaded.get(), view.getDrawable());
    }

    @Test
    public void albumPicturePageShowsThePictureAndTellsATap() throws Exception {
        File file = pictureFile("album_page_picture.png", 20, 20);
        CommonMediaInfo info = new CommonMediaInfo();
        // Type 0 is the value this file uses for a picture page, while the next test uses 1 for a
        // video; the url is a local file path.
        info.setType(0);
        info.setUrl(file.getAbsolutePath());
        // Copied into an ArrayList so the adapter receives a mutable list, unlike the list from
        // Collections.singletonList.
        List<CommonMediaInfo> list = new ArrayList<>(Collections.singletonList(info));
        UserProfileAlbumPreviewPagerAdapter adapter = new UserProfileAlbumPreviewPagerAdapter(list);
        final int[] taps = {0};
        // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE; the
        // one-element array lets the lambda count taps.
        adapter.setOnImageClickListener(() -> {
            taps[0]++;
            return kotlin.Unit.INSTANCE;
        });
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The parent check shows that instantiateItem adds the page to the container itself.
        View page = (View) adapter.instantiateItem(container, 0);
        assertEquals(container, page.getParent());
        final ClipZoomImageView image = page.findViewById(R.id.ivAlbum);
        assertNotNull(image);
        // The picture loads asynchronously, so the test waits until the ClipZoomImageView has a
        // drawable before touching it.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap; idling the looper for 500
        // ms then runs messages posted with delays up to that long, so any delayed tap handling
        // fires before the count is read.
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(1, taps[0]);
    }

    @Test
    public void aPageThatNowHoldsAPictureShowsThePictureNotTheEarlierVideo() throws Exception {
        CommonMediaInfo video = new CommonMediaInfo();
        video.setType(1);
        video.setUrl(pictureFile("album_page_video_cover.png", 20, 20).getAbsolutePath());
        UserProfileAlbumPreviewPagerAdapter adapter =
                new UserProfileAlbumPreviewPagerAdapter(new ArrayList<>(Collections.singletonList(video)));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The page is instantiated and destroyed as a video page first, so the adapter keeps
        // whatever state that page left behind before its data is replaced.
        View videoPage = (View) adapter.instantiateItem(container, 0);
        adapter.destroyItem(container, 0, videoPage);

        File file = pictureFile("album_page_after_video.png", 20, 20);
        CommonMediaInfo picture = new CommonMediaInfo();
        picture.setType(0);
        picture.setUrl(file.getAbsolutePath());
        // After the swap, position 0 holds a picture; the child-count check below shows that the
        // destroyed video page is gone and only the new page is in the container.
        adapter.setData(new ArrayList<>(Collections.singletonList(picture)), 0);
        View page = (View) adapter.instantiateItem(container, 0);
        assertEquals(1, container.getChildCount());
        assertEquals(container, page.getParent());
        final ClipZoomImageView image = page.findViewById(R.id.ivAlbum);
        assertNotNull(image);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void downloadWithProgressTellsTheBytesReadAndHandsOverTheFile() throws Exception {
        final byte[] body = png(64, 64);
        // Port 0 lets the OS choose a free port, read back through getAddress().getPort(); a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/album/pic_1.png", exchange -> {
            // The exact body length is sent as Content-Length, so the client knows the full size;
            // closing the exchange ends the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/album/pic_1.png";
            final AtomicLong total = new AtomicLong();
            final AtomicReference<File> done = new AtomicReference<>();
            // An array and atomics carry results out of the callbacks, which may run on a loader
            // thread or on the main looper during waitFor's idles.
            final boolean[] started = {false};
            // 7 is passed straight through; the progress lambda keeps only the latest bytes-read
            // value, so once the download completes total should equal the whole body length.
            GlideImageLoader.getInstance().loadImageWithProgress(activity, url, 7, new ImageDownLoadCallBack() {
                @Override
                public void onDownLoadStart() {
                    started[0] = true;
                }

                @Override
                public void onDownLoadFailed() {
                }

                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {
                }

                @Override
                public void onDownLoadSuccess(File file) {
                    done.set(file);
                }
            }, (largest, soFar) -> total.set(soFar));
            waitFor(() -> done.get() != null);
            assertTrue(started[0]);
            assertNotNull(done.get());
            // The saved file is named after the url's last path segment, and its size equals the
            // served body's byte count.
            assertEquals("pic_1.png", done.get().getName());
            assertEquals(body.length, done.get().length());
            assertEquals(body.length, total.get());
        } finally {
            // stop(0) shuts the server down without a grace period; it sits in finally so a failed
            // assert does not leave the port bound.
            server.stop(0);
        }
    }
}
