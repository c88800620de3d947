/*
 * Plays a short full-screen animation: hearts stream out of the PeriscopeLayout for up to 3000 ms,
 * then the logo shrinks and flies onto the screen box of the static lizhiView, and the screen
 * closes when that flight ends or is cancelled. Hearts start after the first layout pass and stop
 * on a tap, the back key or the timeout. The running and finishing flags are shared by the Handler
 * runnables and the layout's listener, and they decide when the flight may start.
 */
package com.dorvinia.cylavik.activities.props;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.views.love.PeriscopeLayout;

import java.util.Random;

@RouteNode(path = "/LoveAnimatorActivity")
@NBSInstrumented
public class LoveAnimatorActivity extends BaseActivity {
    /**
     * Read once by flyToTarget and then set to null; while it is null or detached, the logo flies
     * to the screen centre. It is also cleared in onDestroy so the static field does not keep a
     * view past this screen.
     */
    public static View lizhiView;
    public NBSTraceUnit _nbs_trace;

    private ImageView logoImage;
    private String productImageUrl;
    private PeriscopeLayout periscopeLayout;
    private Random random = new Random();
    private Handler handler = new Handler();
    /**
     * True from startLoving until a stop; loveRunnable reschedules itself only while it is set,
     * and the count-finish listener ignores callbacks while it is set.
     */
    private boolean running;
    private int startX, startY;
    private int targetWidth;
    private int targetHeight;
    /**
     * Set when the listener starts the flight so later callbacks cannot start it again; reset by
     * startLoving.
     */
    private boolean finishing;

    public static Intent intentFor(Context context, String productImgUrl){
        Intent intent = new Intent();
        intent.putExtra("product_img_url", productImgUrl);
        intent.setClass(context, LoveAnimatorActivity.class);
        return intent;
    }

    // The older base screen's form: the views are looked up in onCreate after the layout is set.
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        overridePendingTransition(R.anim.enter_bottomtotop, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love, false);
        productImageUrl =  getIntent().getStringExtra("product_img_url");

        // targetWidth and targetHeight are still 0 here, so this default box is the screen centre;
        // e.g. a 1080 by 1920 screen gives (540, 960).
        startX = (DensityUtils.getScreenWidth(this) - targetWidth) / 2;
        startY = (DensityUtils.getScreenHeight(this) - targetHeight) / 2;

        periscopeLayout = findViewById(R.id.periscope);
        logoImage = findViewById(R.id.lizhi_logo_img);

        if(!StringUtils.isEmpty(productImageUrl)){
            LZImageLoader.getInstance().displayImage(productImageUrl, logoImage);
        }

        // 在第一次onPreDraw之后才开始显示爱心
        periscopeLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call so the hearts start once rather than on every frame.
                periscopeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                startLoving();
                return true;
            }
        });

        periscopeLayout.setOnCountFinishListener(new PeriscopeLayout.OnCountFinishListener() {
            @Override
            public void onLoveImgFinish() {
                // Waits until the hearts have stopped and 5 or fewer remain, and acts once; e.g.
                // after the timeout, callbacks that come while 6 children remain are ignored, and
                // the first one with 5 clears the rest and starts the flight.
                if (running || finishing || periscopeLayout.getChildCount() > 5) {
                    return;
                }

                finishing = true;
                periscopeLayout.clearLove();
                flyToTarget();
            }
        });

        periscopeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A tap skips waiting for the remaining hearts.
                stopLoving(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private Runnable loveRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                periscopeLayout.addLoveImage();
                // Reposts itself after a random 0 to 49 ms, so hearts come in an irregular stream
                // until running goes false.
                handler.postDelayed(loveRunnable, random.nextInt(50));
            }
        }
    };

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops adding hearts but leaves the flight to the count-finish listener; if a tap
            // already stopped them, running is false and this does nothing.
            stopLoving(false);
        }
    };

    private void startLoving() {
        if (!running) {
            running = true;
            finishing = false;
            handler.post(loveRunnable);
            handler.postDelayed(timeoutRunnable, 3000);
        }
    }

    private void stopLoving(boolean immediately) {
        if (running) {
            running = false;
            handler.removeCallbacks(loveRunnable);
            // A timed stop ends here; only an immediate stop clears the hearts and starts the
            // flight at once.
            periscopeLayout.stop();

            if(immediately){
                periscopeLayout.clearLove();
                flyToTarget();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly: it starts the flight, and
        // it does nothing once the hearts have stopped.
        stopLoving(true);
    }

    @Override
    public void finish() {
        // Every close reports RESULT_OK; the zero transition after super.finish removes the exit
        // animation.
        setResult(Activity.RESULT_OK);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing both runnables keeps posted callbacks from touching this screen's views after
        // destruction.
        lizhiView = null;

        if (handler != null) {
            running = false;
            handler.removeCallbacks(loveRunnable);
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    private void flyToTarget() {
        int[] location = new int[2];

        // Takes the target's live screen box only while it is attached; otherwise the onCreate
        // centre point and the current size (0 until set) are kept.
        if(lizhiView != null && lizhiView.getParent() != null){
            lizhiView.getLocationOnScreen(location);
            targetWidth = lizhiView.getWidth();
            targetHeight = lizhiView.getHeight();
            startX = location[0];
            startY = location[1];
        }

        lizhiView = null;

        // 移动到目标位置的同时缩放到目标大小
        logoImage.getLocationOnScreen(location);
        // E.g. a 200 px logo and a 40 px target give a scale of 0.2; a target size of 0 shrinks
        // the logo to nothing.
        float scaleX = targetWidth * 1.0f / logoImage.getWidth();
        float scaleY = targetHeight * 1.0f / logoImage.getHeight();

        float xx = logoImage.getLeft() ;
        // Scaling pivots on the view centre, so the unscaled logo is placed centred on the box:
        // startX 100, target 40 and logo 200 give fx 20, and at scale 0.2 the logo covers 100 to
        // 140.
        float fx = startX + (targetWidth - logoImage.getWidth()) / 2f;

        float yy = logoImage.getTop();
        float fy = startY + (targetHeight - logoImage.getHeight()) / 2f;

        // Moves from screen to parent coordinates; e.g. left 300 at screen x 350 means the parent
        // starts at 50, so xx is fx minus 50.
        xx = fx + xx - location[0] ;
        yy = fy + yy - location[1];

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(logoImage, "x", logoImage.getLeft(), xx);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(logoImage, "y", logoImage.getTop(), yy);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(logoImage, "scaleX", 1, scaleX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(logoImage, "scaleY", 1, scaleY);

        animatorSet.play(xAnimator).with(yAnimator).with(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // The cancel path closes the screen as well.
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                finish();
            }
        });
        animatorSet.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only bracket the base calls with tracing hooks.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
