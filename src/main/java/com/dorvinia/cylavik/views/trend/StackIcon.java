/*
 * Draws a row of overlapping circular avatars. Each avatar is a bitmap cropped to the item size
 * and painted as a circle through a BitmapShader. Icons come either as bitmaps via
 * setData(Bitmap[]) or as URLs via setData(String[]). With URLs, each image loads asynchronously
 * and fills its slot through setIconBitmap, which triggers a redraw. Shaders are kept in a
 * SparseArray keyed by the bitmap's hashCode, and drawing looks them up with the same key. Empty
 * slots, or no data at all, draw the default icon at the first slot's position.
 */
package com.dorvinia.cylavik.views.trend;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

@NBSInstrumented
public class StackIcon extends View {
    private Bitmap[] icons;//保存头像Bitmap
    private String[] urls;//保存头像的url
    /**
     * Keyed by Bitmap.hashCode(). Entries are added by both setData overloads and by
     * setIconBitmap, and emptied by reset.
     */
    private SparseArray<BitmapShader> shaders = new SparseArray<>();
    private Paint paint;
    private Bitmap defaultBitmap;
    private Shader defaultShader;
    /**
     * These default to 120px wide, 120px high and 12px of horizontal offset between icons when the
     * attributes are absent.
     */
    private int itemWidth, itemHeight, overlap;
    private int centerX, centerY, radius;

    public StackIcon(Context context) {
        this(context, null);
    }

    public StackIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StackIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.StackIcon, defStyleAttr, 0);

        // attribute indices: width, height, overlap, default icon
        itemWidth = ta.getDimensionPixelSize(0, 120);
        itemHeight = ta.getDimensionPixelSize(1, 120);
        overlap = ta.getDimensionPixelSize(2, 12);
        int defaultIcon =
                ta.getResourceId(3, R.drawable.default_user_cover);

        // This is the center of the first icon. The radius is half the smaller side, so a 120x100
        // item gives a radius of 50.
        centerX = itemWidth / 2;
        centerY = itemHeight / 2;
        radius = Math.min(itemWidth, itemHeight) / 2;

        // The default icon is decoded once and cropped to the item size, the same as loaded icons.
        defaultBitmap = toThumbnail(
                NBSBitmapFactoryInstrumentation.decodeResource(getResources(), defaultIcon));

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icons != null && icons.length > 0) {
            // Icons are drawn from last to first, so lower indices are painted later and appear on
            // top. Index 0 sits leftmost.
            for (int i = icons.length - 1; i >= 0; i--) {
                if (icons[i] != null) {
                    drawIcon(canvas, getIconCenterX(i), icons[i]);
                } else {
                    // A slot that is still null, such as one whose load has not finished, draws
                    // the default at centerX rather than at slot i's offset.
                    drawDefaultIcon(canvas, defaultBitmap);
                }
            }
        } else {
            drawDefaultIcon(canvas, defaultBitmap);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width grows by overlap for each icon after the first. For example, 3 icons at 120px
        // with a 12px overlap gives 120 + 24 = 144.
        int myRequestedWidth = itemWidth + (icons == null ? 0 : overlap * (icons.length - 1));
        int myRequestedHeight = itemHeight;
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(myRequestedWidth, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(myRequestedHeight,
                        MeasureSpec.getMode(heightMeasureSpec)));
    }

    private void drawIcon(Canvas canvas, int iconCenterX, Bitmap icon) {
        // The shader is found with the same hashCode key that setData and setIconBitmap used when
        // storing it.
        paint.setShader(shaders.get(icon.hashCode()));
        canvas.drawCircle(iconCenterX, centerY, radius, paint);
    }

    private void drawDefaultIcon(Canvas canvas, Bitmap defaultPing) {
        // Built lazily on first use and then reused for every default draw.
        if (defaultShader == null) {
            defaultShader =
                    new BitmapShader(defaultPing, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        paint.setShader(defaultShader);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    private int getIconCenterX(int position) {
        // For example, with centerX 60 and overlap 12, position 2 is centered at 84.
        return centerX + overlap * position;
    }

    public void setData(Bitmap[] ping) {
        // Null or empty input returns with the current icons left unchanged, unlike the String
        // overload, which clears them.
        if (ping == null || ping.length <= 0) {
            return;
        }
        reset();
        icons = new Bitmap[ping.length];
        Bitmap pin;
        for (int i = 0; i < ping.length; i++) {
            // Each bitmap is cropped to the item size before its shader is built, so every circle
            // samples a bitmap of the same dimensions.
            icons[i] = pin = toThumbnail(ping[i]);
            shaders.put(pin.hashCode(),
                    new BitmapShader(pin, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    private void reset() {
        // Only the icons and shaders are cleared. The urls field keeps its last value until the
        // next non-empty URL data replaces it.
        icons = null;
        shaders.clear();
    }

    private Bitmap toThumbnail(Bitmap bitmap) {
        // ThumbnailUtils scales and center-crops the source to exactly itemWidth by itemHeight.
        return ThumbnailUtils.extractThumbnail(bitmap, itemWidth, itemHeight);
    }

    /**
     * Needs icons to be already sized by a setData call, and position must be within it. Ignored
     * once the icons were cleared by empty data.
     */
    public void setIconBitmap(int position, Bitmap bitmap) {
        if (icons == null) {
            return;
        }
        Bitmap pin = toThumbnail(bitmap);
        icons[position] = pin;
        shaders.put(pin.hashCode(),
                new BitmapShader(pin, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    /**
     * Null or empty input clears the icons, so the default icon is drawn. Otherwise the slots start
     * empty and fill in as loads finish.
     */
    public void setData(String[] data) {
        if (data != null) {
            // The length is logged before the emptiness check, so a zero-length array is still
            // logged.
            Logger.debug("renderView size=%s", data.length);
        }
        if (data == null || data.length <= 0) {
            reset();
            invalidate();
            return;
        }
        reset();
        icons = new Bitmap[data.length];
        // The urls are kept so that loadAllIcons can walk them. Each index matches the slot in
        // icons that its load will fill.
        urls = data;
        loadAllIcons();
    }

    private void loadAllIcons() {
        for (int i = 0; i < urls.length; i++) {
            loadIcon(i, urls[i]);
        }
    }

    protected void loadIcon(final int position, final String url) {
        // Each request asks for an image at the item size. Loads finish independently, so the
        // slots can fill in any order.
        LZImageLoader.getInstance()
                .loadImage(url, new ImageLoaderOptions.ImageSize(itemWidth, itemHeight),
                        new ImageLoadingListener() {
                            @Override
                            public void onResourceReady(String url, View view, final Bitmap bitmap) {
                                Logger.debug(
                                        "renderLikeUserCover requestOneIcon position=%s,url=%s",
                                        position, url);
                                // A null bitmap leaves the slot empty, so the default icon keeps
                                // being drawn there.
                                if (bitmap != null) {
                                    setIconBitmap(position, bitmap);
                                }
                            }

                            @Override
                            public void onException(String url, View view, Exception e) {

                            }
                        });
    }
}
