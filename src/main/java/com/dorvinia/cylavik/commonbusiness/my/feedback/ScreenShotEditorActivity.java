/*
 * Shows a screenshot read from the file path passed in the launching intent, and lets the user
 * draw lines or mosaic over it or undo strokes before saving the edited image and opening the
 * feedback type screen. onCreate binds the views, turns on line drawing and loads the image; after
 * the next layout pass the view is resized to the image's scaled size. Tapping the header's right
 * button runs SaveScreenShotTask, which copies the view's drawing cache on the UI thread, scales
 * it and writes it to a file in the background, then, back on the UI thread, records the file's
 * metadata and starts feedback. The drawing cache is enabled only between onResume and onPause, so
 * a save reads it while the activity is in the foreground.
 */
package com.dorvinia.cylavik.commonbusiness.my.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luojilab.router.facade.annotation.RouteNode;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.settings.FeedBackActivity;
import com.dorvinia.cylavik.activities.settings.FeedBackTypeActivity;
import com.dorvinia.cylavik.common.base.models.bean.LineInfo;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.zentezo.component.share.lzsharebase.utils.UriUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.PaintableImageView;
import com.dorvinia.cylavik.commonbusiness.common.models.storage.ScreenShotStorage;
import com.dorvinia.cylavik.commonbusiness.base.models.bean.ScreenShotBitmapInfo;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.File;

@RouteNode(path = "/ScreenShotEditorActivity")
public class ScreenShotEditorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key: intentFor stores the image path under it and onCreate reads the path back
     * with it.
     */
    public static final String IMAGEPATH = "imagePath";

    /**
     * The drawing surface; its drawing cache, strokes included, is the bitmap that
     * SaveScreenShotTask saves.
     */
    @BindView(R.id.screen_shot_img)
    PaintableImageView editCanva;

    @BindView(R.id.draw_line)
    LinearLayout drawLine;

    @BindView(R.id.draw_mosaic)
    LinearLayout drawMosaic;

    @BindView(R.id.draw_rever)
    LinearLayout drawRever;

    @BindView(R.id.line_icon)
    IconFontTextView lineIcon;

    @BindView(R.id.mosaic_icon)
    IconFontTextView mosicaIcon;

    @BindView(R.id.rever_icon)
    IconFontTextView reverIcon;

    @BindView(R.id.line_text)
    TextView lineText;

    @BindView(R.id.mosaic_text)
    TextView mosicaText;

    @BindView(R.id.rever_text)
    TextView reverText;

    @BindView(R.id.header)
    Header mHeader;

    /**
     * Assigned in goToFeedback before saveScreenShotInfo calls putExtra on it, so it must not be
     * null when that method runs.
     */
    private Intent feedbackIntent;
    private SaveScreenShotTask saveTask;

    public static Intent intentFor(Context context, String imagePath) {
        IntentBuilder builder = new IntentBuilder(context, ScreenShotEditorActivity.class);
        builder.withExtra(IMAGEPATH, imagePath);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot_editor, false);
        // initViews must run first, because initDrawState and loadImage use fields that stay null
        // until ButterKnife.bind has run.
        initViews();
        initDrawState();
        setScreenShotRespond(false);
        loadImage(getIntent().getExtras().getString(IMAGEPATH));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads a static flag on FeedBackActivity each time the user comes back here; once it is
        // set, this editor finishes.
        if (FeedBackActivity.isFeedBackUploaded) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SaveScreenShotTask reads this cache in onPreExecute, so it is on only while the activity
        // is resumed.
        editCanva.setDrawingCacheEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        editCanva.setDrawingCacheEnabled(false);
    }

    private void initViews() {
        // Binding must come before the listener calls below, which use the bound fields.
        ButterKnife.bind(this);
        drawLine.setOnClickListener(this);
        drawMosaic.setOnClickListener(this);
        drawRever.setOnClickListener(this);
        setHeaderParams();
    }

    public void setHeaderParams() {
        mHeader.setRightTextVisibility(View.VISIBLE);
        mHeader.setRightTextString(getResources().getString(R.string.header_right_lable));
        mHeader.setRightTextStyle(com.dorvinia.cylavik.commonbusiness.R.color.black_8, 12,
                getResources().getDrawable(R.drawable.bg_screen_shot_edit_right_header));
        mHeader.setRightButtonSize(dpToPx(54), dpToPx(22));
        mHeader.setBackgroundResource(R.drawable.shape_login_btn_bg);
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeader.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An AsyncTask can be executed only once, so each tap builds a new task;
                // onPreExecute disables the button, so a second save cannot start while one runs.
                saveTask = new SaveScreenShotTask();
                saveTask.execute();
            }
        });
    }

    private void initDrawState() {
        // Opens in drawing mode with only the line icon highlighted; the labels keep their layout
        // colors until a tool is tapped.
        editCanva.setCurrentCanDraw(true);
        lineIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.shot_eidt_tap_pressed));
    }

    private void goToFeedback(String screenShotPath) {
        UmsAgent.onEvent(this, "EVENT_PUBLIC_ANNOTATE_TO_FEEDBACK");
        // This assignment must come before saveScreenShotInfo, which adds an extra to this intent.
        feedbackIntent = new Intent(this, FeedBackTypeActivity.class);
        saveScreenShotInfo(screenShotPath);
        // The path is not passed as an extra here; it reaches storage only through
        // saveScreenShotInfo.
        startActivity(FeedBackTypeActivity.intentFor(this, FeedBackTypeActivity.SCREENSHOT));
    }

    //保存截图信息
    private void saveScreenShotInfo(String thumbPath) {
        // Stores the saved file's width, height and byte size as a ScreenShotBitmapInfo through
        // ScreenShotStorage.save, with 0 as the last argument and the same path as both thumbnail
        // and origin.
        int imageWidth;
        int imageHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only reads the image header into outWidth and
        // outHeight and allocates no pixels, so a large file costs no bitmap memory here.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(thumbPath, options);
        } catch (Exception e) {
            Logger.e("catch Exception : %s", e.toString());
        }
        try {
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;

            final ScreenShotBitmapInfo shotBitmapInfo = new ScreenShotBitmapInfo();
            shotBitmapInfo.thumbPath = thumbPath;
            shotBitmapInfo.originPath = thumbPath;
            shotBitmapInfo.format  = "jpg";
            shotBitmapInfo.isOrigin = false;
            shotBitmapInfo.isDelete = false;
            shotBitmapInfo.aspect = 0.0f;
            // File.length returns 0 for a missing file; a null path makes the File constructor
            // throw NullPointerException, which is caught below, so nothing is stored and no extra
            // is added.
            shotBitmapInfo.size = new File(thumbPath).length();
            shotBitmapInfo.width = imageWidth;
            shotBitmapInfo.height = imageHeight;

            ScreenShotStorage.save(this, shotBitmapInfo, 0);
            feedbackIntent.putExtra("from_where", 1);
        } catch (NullPointerException e) {
            Logger.e("%s catch NullPointerException : %s", getClass().getName(), e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Undo switches drawing off and calls revert only when canRevert reports something to
            // undo.
            case R.id.draw_rever:
                editCanva.setCurrentCanDraw(false);
                if (editCanva.canRevert()) {
                    editCanva.revert();
                }
                // Each branch recolors all six tool views: the chosen tool's icon gets
                // shot_eidt_tap_pressed and its label color_000000, and the other icons and labels
                // get color_4c000.
                lineIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                mosicaIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                lineText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                mosicaText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                reverText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_000000));
                reverIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.shot_eidt_tap_pressed));

                UmsAgent.onEvent(this, "EVENT_PUBLIC_ANNOTATE_UNDO");
                break;
            case R.id.draw_line:
                // Line and mosaic switch drawing back on, since undo may have turned it off, then
                // set the stroke type.
                editCanva.setCurrentCanDraw(true);
                editCanva.setLineType(LineInfo.LineType.NormalLine);
                mosicaIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                reverIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                mosicaText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                reverText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                lineText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_000000));
                lineIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.shot_eidt_tap_pressed));

                UmsAgent.onEvent(this, "EVENT_PUBLIC_ANNOTATE_LINE");
                break;
            case R.id.draw_mosaic:
                editCanva.setCurrentCanDraw(true);
                editCanva.setLineType(LineInfo.LineType.MosaicLine);
                lineIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                reverIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                lineText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                reverText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_4c000));
                mosicaText.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.color_000000));
                mosicaIcon.setTextColor(getResources().getColor(com.dorvinia.cylavik.commonbusiness.R.color.shot_eidt_tap_pressed));

                UmsAgent.onEvent(this, "EVENT_PUBLIC_ANNOTATE_MOSAIC");
                break;
        }
    }

    private void loadImage(String imagePath) {
        // A null path leaves the canvas empty, and the resize step is skipped.
        if (imagePath != null) {
            try {
                // decodeFile runs on the UI thread and returns null for an unreadable file, which
                // is why the posted check tests for a drawable.
                editCanva.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                // Posted to the view's queue so it runs after the pending layout, once the image
                // matrix has been set for the view's size.
                editCanva.post(new Runnable() {
                    @Override
                    public void run() {
                        if (editCanva.getDrawable() != null) {
                            setImageViewLayoutParams();
                        }
                    }
                });
            } catch (Exception e) {
                Logger.e("%s catch Exception : %s", getClass().getName(), e.toString());
            }
        }
    }

    public void setImageViewLayoutParams() {
        // Sizes the view to the image as drawn, the drawable bounds times the matrix scale
        // factors; for example a 1080×1920 bitmap shown at scale 0.5 gives a 540×960 view. The int
        // casts truncate any fraction.
        int orignalWidth = editCanva.getDrawable().getBounds().width();
        int orignalHeight = editCanva.getDrawable().getBounds().height();
        Matrix matrix = editCanva.getImageMatrix();
        // getValues fills nine entries; only the two scale entries are read, and translation is
        // ignored.
        float[] f = new float[10];
        matrix.getValues(f);
        float scaleX = f[Matrix.MSCALE_X];
        float scaleY = f[Matrix.MSCALE_Y];
        int realWidth = (int) (orignalWidth * scaleX);
        int realHeight = (int) (orignalHeight * scaleY);
        ViewGroup.LayoutParams layoutParams = editCanva.getLayoutParams();
        layoutParams.height = realHeight;
        layoutParams.width = realWidth;
        editCanva.setLayoutParams(layoutParams);
    }

    /**
     * Saves the canvas in three steps: it snapshots it on the UI thread, writes the file on a
     * worker thread, then hands the path to goToFeedback on the UI thread.
     */
    private class SaveScreenShotTask extends AsyncTask<Void, Void, String> {
        private Bitmap shotBitmap;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the button is disabled before any
            // background work starts.
            mHeader.setRightButtonEnabled(false);
            Bitmap cache = editCanva.getDrawingCache();
            // The copy gives the worker thread its own bitmap, separate from the view's cache,
            // which the view may rebuild or drop, for example when onPause disables it.
            shotBitmap = cache != null ? cache.copy(Bitmap.Config.ARGB_8888, false) : null;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Scales the copy with 640.0F as the target argument, writes it, and returns the
            // written file's path as the task result.
            String screenShotPath = BitmapUtils.saveBitmap(BitmapUtils.scaleBitmap(shotBitmap, 640.0F));
            // Asks the system media scanner to index the new file so that gallery apps can list
            // it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, UriUtils.fromFile(new File(screenShotPath))));
            return screenShotPath;
        }

        @Override
        protected void onPostExecute(String s) {
            onScreenShotSaved(s);
        }

        protected void onScreenShotSaved(String screenShotPath) {
            super.onPostExecute(screenShotPath);
            // Re-enables the save button before leaving for feedback, so it works again if the
            // user returns.
            mHeader.setRightButtonEnabled(true);
            goToFeedback(screenShotPath);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // On cancellation only the button is restored; no metadata is stored and feedback is
            // not opened.
            mHeader.setRightButtonEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private int dpToPx(int dp) {
        // Converts dp to pixels with the screen density; for example 54 dp at density 2.0 gives
        // 108 px, and the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
