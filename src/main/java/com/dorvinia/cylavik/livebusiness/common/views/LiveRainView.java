/*
 * Animates a shower of small rotating images falling down the view. A pool of LiveRain items is
 * built once, on the first pre-draw, after which the view hides itself. showRains later resets up
 * to count pooled items to just above the top and starts a repeating ValueAnimator. Each animator
 * frame moves and rotates every active item by its elapsed time, parks items that pass the bottom,
 * and invalidates so onDraw paints the rest. The animator cancels itself on a frame where no item
 * is still falling, and activeCount bounds both the update loop and onDraw.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveRain;

import java.util.ArrayList;
import java.util.Random;

/**
 * 满天小图标旋转飘落的View
 */
public class LiveRainView extends View {
    public LiveRainView(Context context) {
        this(context, null);
    }

    public LiveRainView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private ArrayList<LiveRain> rains = new ArrayList<>();
    private int rainCount = 0;
    private int activeCount = 0;
    /**
     * The animated value itself is never read. With infinite repeat, the animator only supplies
     * per-frame callbacks.
     */
    private ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    private Matrix matrix = new Matrix();
    private Random random = new Random();
    private int[] shapeIds = {
            R.drawable.live_shape_0,
            R.drawable.live_shape_1,
            R.drawable.live_shape_2,
            R.drawable.live_shape_3,
            R.drawable.live_shape_4,
            R.drawable.live_shape_5,
            R.drawable.live_shape_6,
            R.drawable.live_shape_7
    };
    /**
     * Decoded lazily in spawnRains and shared by every item of the same shape.
     */
    private Bitmap[] shapeBitmaps = new Bitmap[shapeIds.length];

    public LiveRainView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setupAnimator();
    }

    private void setupAnimator() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();

                boolean hasActive = false;
                for (int i = 0; i < activeCount; ++i) {
                    LiveRain rain = rains.get(i);

                    if (rain.isOut) {
                        continue;
                    }
                    // An item past the bottom is parked above the top at a random x and marked
                    // out. It stays still until showRains revives it.
                    if (rain.y > getHeight()) {
                        rain.isOut = true;
                        rain.prevTime = 0;
                        rain.y = 0 - rain.height;
                        rain.x = (float) Math.random() * (getWidth() - rain.width);
                        continue;
                    } else if (rain.prevTime <= 0) {
                        rain.prevTime = now;
                    }

                    // dt is in tenths of a second, so speed and rotationSpeed are per 100 ms. For
                    // example, 50 ms elapsed gives dt 0.5.
                    float dt = (now - rain.prevTime) / 100.0f;
                    hasActive = true;
                    rain.y += rain.speed * dt;
                    rain.rotation += rain.rotationSpeed * dt;
                    rain.prevTime = now;
                }
                invalidate();

                if (!hasActive) {
                    animator.cancel();
                }
            }
        });

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(3000);

        // The first pre-draw comes after layout, so the width passed to createFlake is real.
        // Returning false cancels that one draw, and the view then stays hidden until a caller
        // shows it.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                spawnRains(60);
                setVisibility(View.GONE);
                return false;
            }
        });
    }

    public void spawnRains(int count) {
        // The pool is spawned only once. Later calls return immediately.
        if (rainCount > 0) {
            return;
        }

        for (int i = 0; i < 2; i++) {
            // For count 60, middleCount is 18 and each of the two passes makes 30 items. So 18 of
            // every 30 use shapes 0–4 and 12 use shapes 5–7, 60 in all. An odd count loses one
            // item: 61 also gives 60.
            int middleCount = (int) ((count * 3.0f) / 10.0f);
            for (int j = 0; j < count / 2; j++) {
                // 前 30% 取前五种图形，其余取后三种
                int shapeIndex = (j < middleCount) ? random.nextInt(5) : (5 + random.nextInt(3));
                if (shapeBitmaps[shapeIndex] == null) {
                    shapeBitmaps[shapeIndex] = BitmapFactory.decodeResource(getResources(), shapeIds[shapeIndex]);
                }
                LiveRain rain = LiveRain.createFlake(this.getWidth(), shapeBitmaps[shapeIndex], shapeIndex, getContext());
                this.rains.add(rain);
            }
        }

        this.rainCount = this.rains.size();
    }

    public void showRains(int count) {
        int activeCount = 0;
        int size = rains.size();
        int i = 0;
        // Each revived item gets a random x and a y between one and two of its heights above the
        // top.
        while (i < size && activeCount < count) {
            LiveRain rain = rains.get(i);
            if (rain.isOut || rain.y > getHeight()) {
                rain.isOut = false;
                rain.prevTime = 0;
                rain.x = (float) Math.random() * (getWidth() - rain.width);
                rain.y = 0.0f - (rain.height + (float) Math.random() * rain.height);
                activeCount++;
            }
            i++;
        }
        // Stores the scan position, not the number revived. Reviving items found at indices 0, 4
        // and 9 sets activeCount to 10, which also covers the items in between.
        this.activeCount = i;

        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < activeCount; ++i) {
            LiveRain rain = rains.get(i);
            if (rain.isOut)
                continue;

            // Moves the bitmap's centre to the origin, rotates, then shifts it so its top-left
            // lands at x, y. The rotation is therefore about the bitmap's centre.
            matrix.setTranslate(-rain.width / 2, -rain.height / 2);
            matrix.postRotate(rain.rotation);
            matrix.postTranslate(rain.width / 2 + rain.x, rain.height / 2 + rain.y);
            canvas.drawBitmap(rain.bitmap, matrix, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame callbacks once the view leaves the window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public void onRainStart() {
    }

    public void onRainStop() {

    }
}
