/*
 * Crops a picture to a square: onCreate decodes the file named by the "path" extra into a zoomable
 * view, and "done" draws the view as it is shown. The centred square of the view's shorter side is
 * then written as a JPEG into ImageUtils.cacheDir, and that file's path is returned as the result.
 */
package com.dorvinia.cylavik.plugin.imagepicker.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvinia.cylavik.plugin.imagepicker.BaseActivity;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ImageUtils;
import com.dorvinia.cylavik.views.ClipImageLayout;
import com.dorvinia.cylavik.views.ClipZoomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Square crop of one picture: the picture is moved and zoomed (ClipImageLayout) under its
 * square crop frame, as wide as the view, the rest shaded; and "done" returns the framed part as a JPEG file (extra "outputPath", request 69).
 */
public class ImageCropActivity extends BaseActivity {
    /**
     * Request code that startCrop uses, and that callers match in onActivityResult.
     */
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_PATH = "path";
    public static final String OUTPUT_PATH = "outputPath";

    private ClipZoomImageView clipView;

    public static void startCrop(Activity activity, String path) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        ClipImageLayout clipLayout = findViewById(R.id.crop_image_layout);
        clipView = clipLayout.getClipZoomImageView();
        // The whole file is decoded at full size, with no sampling.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH));
        // An unreadable or missing file finishes the screen without setting a result, so the
        // caller gets RESULT_CANCELED.
        if (bitmap == null) {
            Toast.makeText(this, R.string.origin_image_not_exist, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        clipView.setImageBitmap(bitmap);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> finishWithCrop());
    }

    private void finishWithCrop() {
        // Done does nothing until the view has been laid out with a non-zero size.
        int side = Math.min(clipView.getWidth(), clipView.getHeight());
        if (side <= 0) {
            return;
        }
        // The crop comes from what the view draws, zoom and shading included, not from the
        // original pixels.
        Bitmap shown = Bitmap.createBitmap(clipView.getWidth(), clipView.getHeight(), Bitmap.Config.ARGB_8888);
        clipView.draw(new Canvas(shown));
        // The square is centred in the view. For example, a 1080×1920 view gives side 1080 at x 0,
        // y 420.
        Bitmap cropped = Bitmap.createBitmap(shown, (clipView.getWidth() - side) / 2,
                (clipView.getHeight() - side) / 2, side, side);
        File dir = new File(ImageUtils.cacheDir);
        dir.mkdirs();
        // A timestamp in the name keeps each crop from overwriting an earlier one.
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            Toast.makeText(this, R.string.down_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, out.getAbsolutePath()));
        finish();
    }
}
