/*
 * Drives the image picker's activities through the picker entry points against a fake media store.
 * The nested content provider serves the PNG files each test writes to external storage, and the
 * static list it reads is cleared before every test. Each test catches the intent the picker
 * starts, builds that activity from it, and waits on the main looper for the background gallery
 * load. Clicks then stand in for the user, and the results, listener deliveries and finishing
 * state are checked. Storage permissions are granted only in the tests that load the gallery, so
 * the others see the permission request.
 */
package com.dorvinia.cylavik.plugin.imagepicker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.middleware.imagepicker.LizhiImagePicker;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.widget.PreviewViewPager;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.views.ClipImageBorderView;
import com.dorvinia.cylavik.views.ClipImageLayout;
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The image picker's screens as LizhiImagePicker opens them: the grid picker shows the device's
 * pictures and hands the chosen one to the caller's listener, also when the choice is confirmed in
 * its preview, and closes when storage is refused; the preview shows the pictures it is given and
 * pages through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePickerScreensTest {

    /** The device's media store, holding the pictures the test put on the "sd card". */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Shared by the tests and the provider; static because the provider instance is created by
         * the framework, not by the test. It is cleared in setUp so pictures never carry over
         * between tests.
         */
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider ready, so queries are accepted.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its URI, selection or order, returns one row per listed file.
            // Each row has a fixed bucket id and name, the file path, the 40 by 30 size the files
            // really have, and the file's modification time as the date taken.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_TAKEN});
            for (File picture : pictures) {
                cursor.addRow(new Object[]{7, "Camera", picture.getAbsolutePath(), 40, 30, picture.lastModified()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining methods do nothing: the picker only reads from the store.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        // Setting the app contexts here mirrors app start-up; without them the screens' views
        // cannot read their shared context.
        app = RuntimeEnvironment.getApplication();
        // as AppShell does at start (the screens' icon-font views read it)
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        DeviceMediaStore.pictures.clear();
    }

    private static File picture(String name) throws IOException {
        // The file is written under DCIM on external storage, and its absolute path is what the
        // provider reports and what the picker later returns.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        // The 40 by 30 size matches the width and height columns the provider reports and the
        // width checked after decoding in the preview test.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the decoded bitmap keeps its 40-pixel width.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the background load has delivered, or gives up. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, so it waits about five seconds at most. Each round
        // runs the posted main-thread work that delivers the background load. On timeout it simply
        // returns, and the next assertion reports the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void selectorShowsTheGalleryAndReturnsThePick() throws Exception {
        File first = picture("a.png");
        DeviceMediaStore.pictures.addAll(Arrays.asList(first, picture("b.png")));
        // Registering under the media store's authority routes the selector's gallery query to
        // DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        // With both permissions already held, the selector loads at once instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<List<BaseMedia>> picked = new ArrayList<>();
        // Each list the picker hands to the caller is appended, so the size counts deliveries.
        LizhiImagePicker.getInstance().selectMultipleImages(app, new FunctionConfig.Builder().build(), picked::add);
        // The picker's start intent is recorded rather than launched; resolving it confirms which
        // activity it targets.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        ActivityController<ImageSelectorActivity> controller =
                Robolectric.buildActivity(ImageSelectorActivity.class, opened).setup();
        ImageSelectorActivity selector = controller.get();
        RecyclerView grid = selector.findViewById(R.id.rv);
        // Three items are the camera cell followed by the two pictures.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // the camera cell, then the two pictures
        assertEquals(3, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);

        // Position 0 is the camera cell, so position 1 is expected to hold a.png.
        RecyclerView.ViewHolder firstPicture = grid.findViewHolderForAdapterPosition(1);
        assertNotNull(firstPicture);
        firstPicture.itemView.findViewById(R.id.fl_select).performClick();
        TextView done = selector.findViewById(R.id.tv_done);
        assertTrue(done.isEnabled());
        // The preview button's label carries the selected count, here 1.
        assertEquals("Preview (1)", ((TextView) selector.findViewById(R.id.tv_preview)).getText().toString());

        // Done hands the selection to the listener once and closes the picker.
        done.performClick();
        assertEquals(1, picked.size());
        assertEquals(first.getAbsolutePath(), picked.get(0).get(0).originPath);
        assertTrue(selector.isFinishing());
        controller.destroy();
    }

    @Test
    public void cropShowsItsFrameAndReturnsTheFramedSquare() throws Exception {
        File source = picture("c.png");
        // The source file path goes in through the crop screen's path extra.
        ActivityController<ImageCropActivity> controller = Robolectric.buildActivity(ImageCropActivity.class,
                new Intent(app, ImageCropActivity.class).putExtra(ImageCropActivity.EXTRA_PATH, source.getAbsolutePath()))
                .setup();
        ImageCropActivity crop = controller.get();
        // the picture under the crop frame, the rest shaded
        ClipImageLayout clip = crop.findViewById(R.id.crop_image_layout);
        // The child at index 1 is the border view drawn over the picture.
        assertTrue(clip.getChildAt(1) instanceof ClipImageBorderView);
        View root = crop.getWindow().getDecorView();
        // An exact 300 by 500 layout gives the clip view a real size; the cropped output's width
        // is measured against it.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 500);

        crop.findViewById(R.id.crop_done).performClick();
        // The cropped result is a file whose path comes back in the result intent.
        Bitmap framed = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra(ImageCropActivity.OUTPUT_PATH));
        assertEquals(clip.getWidth(), framed.getWidth());
        // The output is square, with its side equal to the clip view's width.
        assertEquals(framed.getWidth(), framed.getHeight());
        controller.destroy();
    }

    @Test
    public void previewPagesThroughTheGivenPictures() throws Exception {
        List<BaseMedia> pictures = new ArrayList<>();
        for (String name : new String[]{"c.png", "d.png"}) {
            BaseMedia media = new BaseMedia();
            media.originPath = picture(name).getAbsolutePath();
            pictures.add(media);
        }
        // Unlike selection, previewing needs no media store: the pictures are passed in directly.
        LizhiImagePicker.getInstance().previewImages(app, new FunctionConfig.Builder().build(), pictures);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        ActivityController<ImagePreviewActivity> controller =
                Robolectric.buildActivity(ImagePreviewActivity.class, opened).setup();
        ImagePreviewActivity preview = controller.get();
        TextView title = preview.findViewById(R.id.title_text);
        // The title shows the current position out of the count, starting at the first picture.
        assertEquals("1/2", title.getText().toString());

        PreviewViewPager pager = preview.findViewById(R.id.preview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // the shown page decodes its picture file into the zoom view
        PPLargeImageView shown = pager.getChildAt(0).findViewById(R.id.preview_image);
        // The decode finishes off the main thread, so the drawable is polled for.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        // A width of 40 means the file was decoded at full size.
        assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        pager.setCurrentItem(1);
        // Idling runs the page-change callback that rewrites the title.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", title.getText().toString());

        preview.findViewById(R.id.ic_back).performClick();
        assertTrue(preview.isFinishing());
        controller.destroy();
    }

    @Test
    public void selectionConfirmedInThePreviewIsReturnedByThePicker() throws Exception {
        File first = picture("e.png");
        // One picture gives a grid of two items: the camera cell and this picture.
        DeviceMediaStore.pictures.add(first);
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<List<BaseMedia>> picked = new ArrayList<>();
        LizhiImagePicker.getInstance().selectMultipleImages(app, new FunctionConfig.Builder().build(), picked::add);
        ActivityController<ImageSelectorActivity> controller =
                Robolectric.buildActivity(ImageSelectorActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ImageSelectorActivity selector = controller.get();
        RecyclerView grid = selector.findViewById(R.id.rv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_select).performClick();

        // "Preview (1)" opens the preview of the selection in select mode
        selector.findViewById(R.id.tv_preview).performClick();
        // The selector starts the preview for a result, so the intent is taken from the for-result
        // record.
        Intent previewIntent = shadowOf(selector).getNextStartedActivityForResult().intent;
        ActivityController<ImagePreviewActivity> previewController =
                Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent).setup();
        ImagePreviewActivity preview = previewController.get();
        // The visible select control shows that the preview opened in select mode.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fl_select).getVisibility());
        preview.findViewById(R.id.tv_done).performClick();
        assertTrue(preview.isFinishing());

        // its result confirms the selection in the picker, which hands it to the caller
        shadowOf(selector).receiveResult(previewIntent, shadowOf(preview).getResultCode(),
                shadowOf(preview).getResultIntent());
        assertEquals(1, picked.size());
        assertEquals(first.getAbsolutePath(), picked.get(0).get(0).originPath);
        assertTrue(selector.isFinishing());
        previewController.destroy();
        controller.destroy();
    }

    @Test
    public void deniedStorageClosesThePicker() {
        // No permissions are granted here, so the selector has to request them.
        LizhiImagePicker.getInstance().selectMultipleImages(app, new FunctionConfig.Builder().build(), media -> { });
        ImageSelectorActivity selector =
                Robolectric.buildActivity(ImageSelectorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // not held: the system is asked, and answers no
        ShadowActivity.PermissionsRequest asked = shadowOf(selector).getLastRequestedPermission();
        // The selector's storage request uses request code 3.
        assertEquals(3, asked.requestCode);
        // Both requested permissions come back denied.
        selector.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(selector.isFinishing());
        // The denial shows the external storage rationale as a toast.
        assertEquals(app.getString(R.string.rationale_external), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interruptedStorageRequestClosesThePicker() {
        LizhiImagePicker.getInstance().selectMultipleImages(app, new FunctionConfig.Builder().build(), media -> { });
        ImageSelectorActivity selector =
                Robolectric.buildActivity(ImageSelectorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the system broke off the request: no permission and no result come back, which grants nothing
        ShadowActivity.PermissionsRequest asked = shadowOf(selector).getLastRequestedPermission();
        // Empty arrays are what the system returns when a request is cancelled; the selector
        // treats this as not granted.
        selector.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);

        assertTrue(selector.isFinishing());
    }
}
