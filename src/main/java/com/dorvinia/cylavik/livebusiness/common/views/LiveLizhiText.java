/*
 * Draws text with a top-to-bottom two-color gradient and reports where a star and an optional
 * firework burst should appear on screen. Callers set the gift data with setLiveDanmu and the text
 * with setFontText, then call startSpring with their own SpringListener. showFireWork later
 * destroys that spring and computes a screen point: this view's left edge plus half the text
 * width, and the anchor view's vertical center minus the shared fireWorkOffsetY. It passes that
 * point, with the burst parameters from getFireWorkBean, to the FireWorkListener. The gradient is
 * rebuilt from startColor and endColor when layout bounds change or when setGradientColors is
 * called.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public class LiveLizhiText extends FontTextView {

    /**
     * Default top color of the gradient, replaced by the font_st_startColor attribute when the
     * layout sets it; endColor is the bottom color and is handled the same way.
     */
    protected int startColor            = 0xFFFF8888; //default
    protected int endColor              = 0xFFFE5555; //default
    private SpringSystem springSystem;
    private Spring spring;
    private FireWorkListener fireWorkListener;
    /**
     * Static, so one value is shared by every instance; showFireWork subtracts it from the
     * anchor's vertical center to lift the burst point.
     */
    public static int fireWorkOffsetY;
    private int startX;
    private int startY;
    private View anchorView;

    /**
     * Width used to center the burst; set from the laid-out width on the first pre-draw after
     * setFontText, or measured from the curPropSum digits in showFireWork while it is still not
     * positive.
     */
    private int textWidth;
    private LiveDanmu danmu;

    public LiveLizhiText(Context context) {
        this(context,null);
    }

    public LiveLizhiText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LiveLizhiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the two gradient colors from the font styleable and keeps the field defaults when
        // an attribute is absent; recycle returns the TypedArray once both are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.font);
        if (typedArray != null) {
            startColor = typedArray.getColor(R.styleable.font_st_startColor, startColor);
            endColor = typedArray.getColor(R.styleable.font_st_endColor, endColor);
            typedArray.recycle();
        }
    }


    /**
     * Uses the other star variant only when a danmu is set and isNoLessThan8888 holds; otherwise,
     * including when danmu is null, it uses the user variant.
     */
    private int getDrawableID() {
        MethodTracer.i(112370);
        int id=R.drawable.ico_live_star_circle_user;
        if (danmu!=null&&danmu.isNoLessThan8888()){
            id=R.drawable.ico_live_star_circle_other;
        }
        MethodTracer.o(112370);
        return id;

    }

    /**
     * Destroys any earlier spring so each view has one live animation, and stores the listener and
     * anchor for showFireWork. The new spring uses Origami tension 100 and friction 7 and moves
     * toward an end value of 1, so the caller's SpringListener receives its updates.
     */
    public void startSpring(SpringListener springListener, FireWorkListener fireWorkListener1, View anchor) {
        MethodTracer.i(112368);
        if (spring!=null){
            spring.destroy();
        }
        fireWorkListener=fireWorkListener1;
        anchorView=anchor;
        // The SpringSystem is also created lazily here, not only in onAttachedToWindow, so
        // startSpring works before the view is attached.
        if (springSystem==null){
            springSystem=SpringSystem.create();
        }
        spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100,7));
        spring.addListener(springListener);
        spring.setEndValue(1);
        MethodTracer.o(112368);
    }

    /**
     * The gradient spans the current height, so it has to be rebuilt after the height changes;
     * onLayout calls this when the bounds change.
     */
    protected void updateGradient() {
        MethodTracer.i(112366);
        Shader shader = new LinearGradient(0, 0, 0, getHeight(),
                startColor, endColor, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);

        MethodTracer.o(112366);
    }

    /**
     * Stores the colors and applies them at once with the current height; if this is called before
     * layout, onLayout later rebuilds the shader with these stored colors.
     */
    public void setGradientColors(int startColor, int endColor) {
        MethodTracer.i(112367);
        this.startColor = startColor;
        this.endColor = endColor;
        Shader shader = new LinearGradient(0, 0, 0, getHeight(),
                this.startColor, this.endColor, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);
        MethodTracer.o(112367);
    }

    public interface FireWorkListener{
        /**
         * Receives the burst center in screen pixels, the star drawable id, whether a firework is
         * shown, and the firework length, proportion and colorRes arrays; with no firework the
         * arrays are empty and length is 0.
         */
        void onShowStarListener(int centerX, int centerY, @DrawableRes int starId, boolean hasFirework, int length, int[] proportion, int[] colorRes);
    }

    public void showFireWork() {
        MethodTracer.i(112369);
        // Ends the animation started by startSpring before the burst is reported.
        if (spring!=null){
            spring.destroy();
        }
        if (fireWorkListener!=null){
            int[] location=new int[2];
            int[] anchorLocation=new int[2];
            getLocationOnScreen(location);
            anchorView.getLocationOnScreen(anchorLocation);
            // Fallback when no pre-draw has stored the width yet: measures the digits of
            // curPropSum with this view's paint, e.g. a total of 520 measures the string "520".
            if (textWidth<=0&&danmu!=null){
                textWidth=(int)getPaint().measureText(danmu.curPropSum+"");
            }
            // Horizontal text center on screen, e.g. left edge 100 and width 60 give 130.
            startX=location[0]+textWidth/2;

            // Anchor's vertical center on screen minus the shared offset, e.g. anchor top 800,
            // height 40 and offset 10 give 810.
            startY=anchorLocation[1]+anchorView.getHeight()/2-fireWorkOffsetY;
            boolean hasFirework;
            int[] colorRes;
            int[] proportion;
            int length;
            FireWorkBean fireWorkBean=getFireWorkBean();
            if (fireWorkBean==null){
                hasFirework=false;
                colorRes=new int[0];
                proportion=new int[0];
                length=0;
            }else{
                hasFirework=true;
                length=fireWorkBean.length;
                proportion=fireWorkBean.proportion;
                colorRes=fireWorkBean.colorRes;
            }

            fireWorkListener.onShowStarListener(startX,startY,getDrawableID(),hasFirework,length,proportion,colorRes);
        }
        MethodTracer.o(112369);
    }

    /**
     * Maps the current gift total to burst parameters. A total of 200 gets a six-image burst of
     * length 60. Totals of 520, 1314 and 8888 get a seven-image burst of length 100 that differs
     * only in its last image. Other totals use the default rule, and a null danmu returns null.
     */
    public FireWorkBean getFireWorkBean() {
        MethodTracer.i(112371);
        if (danmu==null) {
            MethodTracer.o(112371);
            return null;
        }
        FireWorkBean fireWorkBean = null;
        switch (danmu.curPropSum) {
            case 200:
                fireWorkBean = new FireWorkBean();
                fireWorkBean.length = 60;
                fireWorkBean.proportion = new int[]{15, 5, 5, 15, 10, 10};
                fireWorkBean.colorRes = new int[]{R.drawable.ico_live_gift_1, R.drawable.ico_live_gift_2, R.drawable.ico_live_gift_3, R.drawable.ico_live_gift_4, R.drawable.ico_live_gift_5, R.drawable.ico_live_gift_6,};
                break;
            case 520:
                fireWorkBean = new FireWorkBean();
                fireWorkBean.length = 100;
                fireWorkBean.proportion = new int[]{15, 10, 10, 15, 10, 10, 30};
                fireWorkBean.colorRes = new int[]{R.drawable.ico_live_gift_1, R.drawable.ico_live_gift_2, R.drawable.ico_live_gift_3, R.drawable.ico_live_gift_4, R.drawable.ico_live_gift_5, R.drawable.ico_live_gift_6, R.drawable.ico_live_gift_7,};

                break;
            case 1314:
                fireWorkBean = new FireWorkBean();
                fireWorkBean.length = 100;
                fireWorkBean.proportion = new int[]{15, 10, 10, 15, 10, 10, 30};
                fireWorkBean.colorRes = new int[]{R.drawable.ico_live_gift_1, R.drawable.ico_live_gift_2, R.drawable.ico_live_gift_3, R.drawable.ico_live_gift_4, R.drawable.ico_live_gift_5, R.drawable.ico_live_gift_6, R.drawable.ico_live_gift_8,};
                break;
            case 8888:
                fireWorkBean = new FireWorkBean();
                fireWorkBean.length = 100;
                fireWorkBean.proportion = new int[]{15, 10, 10, 15, 10, 10, 30};
                fireWorkBean.colorRes = new int[]{R.drawable.ico_live_gift_1, R.drawable.ico_live_gift_2, R.drawable.ico_live_gift_3, R.drawable.ico_live_gift_4, R.drawable.ico_live_gift_5, R.drawable.ico_live_gift_6, R.drawable.ico_live_gift_9,};
                break;
            default:
                // No firework when the step is under 10 and either the total is at most 200 or
                // hasShowedFireWorkBoolean returns true for the hundreds bucket; e.g. total 350
                // with step 5 checks bucket 3. In this branch a step of 10 or more always gets the
                // small burst.
                if (danmu.propStep < 10 && (danmu.curPropSum <= 200 || danmu.hasShowedFireWorkBoolean(danmu.curPropSum / 100))) {
                    break;
                }
                fireWorkBean = new FireWorkBean();
                fireWorkBean.length = 60;
                fireWorkBean.proportion = new int[]{15, 5, 5, 15, 10, 10};
                fireWorkBean.colorRes = new int[]{R.drawable.ico_live_gift_1, R.drawable.ico_live_gift_2, R.drawable.ico_live_gift_3, R.drawable.ico_live_gift_4, R.drawable.ico_live_gift_5, R.drawable.ico_live_gift_6,};
                // The same bucket is passed again once the burst is chosen, and the return value
                // is not used.
                danmu.hasShowedFireWorkBoolean(danmu.curPropSum / 100);
                break;
        }
        MethodTracer.o(112371);
        return fireWorkBean;
    }

    /**
     * Holder for one burst: a length plus parallel proportion and colorRes arrays of equal size,
     * six or seven entries as built in getFireWorkBean.
     */
    private static class FireWorkBean {
        public int length;
        public int[] proportion;
        public int[] colorRes;

    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(112363);
        super.onAttachedToWindow();
        if (springSystem==null){
            springSystem=SpringSystem.create();
        }
        MethodTracer.o(112363);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MethodTracer.i(112364);
        super.onLayout(changed, l, t, r, b);
        // The shader is rebuilt only when the bounds changed, because the gradient depends on the
        // view's height.
        if (changed) {
            updateGradient();
        }
        MethodTracer.o(112364);
    }

    public void setFontText(CharSequence text) {
        MethodTracer.i(112365);
        setText(text);
        // One-shot listener: after the new text is laid out, it stores the view width in textWidth
        // for showFireWork and then removes itself.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                MethodTracer.i(112362);
                getViewTreeObserver().removeOnPreDrawListener(this);
                textWidth = LiveLizhiText.this.getWidth();
                MethodTracer.o(112362);
                // Returning false cancels the current drawing pass once.
                return false;
            }
        });
        MethodTracer.o(112365);
    }

    public void setLiveDanmu(LiveDanmu danmu) {
        this.danmu = danmu;
    }
}
