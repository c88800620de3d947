/*
 * Clips the topmost child of a FrameLayout to a circle centered in the view, so changing
 * clipRadius reveals or hides that child over what lies beneath it. A rebound Spring drives the
 * radius: each update sets clipRadius to the spring's current value times maxRadius and redraws.
 * Activation and rest notify an optional OnRevealListener. onSizeChanged recenters the circle and
 * picks its starting radius from contentShown.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class RevealLayout extends FrameLayout {
    private static final String TAG = RevealLayout.class.getSimpleName();

    private Path clipPath;  //裁剪的区域
    private float clipRadius = 0;
    private int centerX;
    private int centerY = 0 ;
    private boolean contentShown = true;

    private SpringSystem springSystem;
    private Spring spring;  //spring动画

    private OnRevealListener revealListener;

    private float maxRadius;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RevealLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        clipPath = new Path();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Canvas.clipPath is not supported on hardware-accelerated canvases before API 18, so
            // a software layer is used in that range.
            setLayerType(LAYER_TYPE_SOFTWARE, null);  //低于API 18时使用软件绘制
        }

        springSystem = SpringSystem.create(); //创建SpringSystem类

        //创建一个Spring对象，添加监听器
        spring = springSystem.createSpring().setSpringConfig(SpringConfig.fromBouncinessAndSpeed(0, 3)).addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                // On activation the content is marked shown before the listener hears that the
                // reveal started.
                super.onSpringActivate(spring);
                contentShown = true;
                if (revealListener != null)
                    revealListener.onRevealStart();
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                setClipRadius((float) (spring.getCurrentValue() * maxRadius));
            }


            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                if (revealListener != null)
                    revealListener.onRevealFinish();
            }
        });
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
        if (!contentShown) {
            clipRadius = 0;
        } else {
            // Half the diagonal is the distance from the center to a corner, so the circle covers
            // the whole child; a 300 × 400 view gives sqrt(90000 + 160000) / 2 = 250.
            clipRadius = (float) (Math.sqrt(w * w + h * h) / 2);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public float getClipRadius() {
        return clipRadius;
    }

    public void setClipRadius(float clipRadius) {
        this.clipRadius = clipRadius;
        // The redraw makes drawChild rebuild the clip circle with the new radius.
        invalidate();
    }

    /**
     * true resets the radius to 0 and false sets it to the farthest-corner distance; either way it
     * redraws at once, with no animation.
     */
    public void setContentShown(boolean shown) {
        contentShown = shown;
        if (contentShown) {
            clipRadius = 0;
        } else {
            clipRadius = computeMaxRadius(centerX, centerY);
        }
        invalidate();
    }

    private float computeMaxRadius(int centerX, int centerY) {
        // Takes the farther side on each axis so the radius reaches the farthest corner; with the
        // center at (150, 200) in a 300 × 400 view, this also gives 250.
        int maxXDist = Math.max(centerX, getWidth() - centerX);
        int maxYDist = Math.max(centerY, getHeight() - centerY);
        return (float) Math.sqrt(maxXDist * maxXDist + maxYDist * maxYDist);
    }

    @Override
    protected boolean drawChild(@NonNull Canvas canvas, @NonNull View child, long drawingTime) {

        int index = indexOfChild(child);

        // 只裁剪当前布局（覆盖在最上面的一层）
        if (index == getChildCount() - 1) {
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, clipRadius, Path.Direction.CW);
            // The save/restore pair keeps the circular clip from applying to anything drawn after
            // this child.
            canvas.save();
            canvas.clipPath(clipPath);
            boolean result = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
            return result;
        }

        return super.drawChild(canvas, child, drawingTime);
    }

    public interface OnRevealListener {
        void onRevealStart();

        void onRevealFinish();
    }
}
