/*
 * Full-area loading screen for a game: a circular progress bar, a round game icon and a percentage
 * text over a slowly drifting background image. Two constructors build the layout and animators
 * through initView. startLoading shows the view, starts the drift and loads the icon, and
 * setProgress pushes updates to the main thread. Detaching from the window cancels running
 * animators.
 */
package com.misalia;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFDensityUtil;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CircleProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.seal.luk.R;

public final class LoadingView extends RelativeLayout
{
    public CircleProgressBar progressBar;
    public ImageView gameIcon;
    public TextView progressText;
    public ObjectAnimator translateXAnimator;
    public ObjectAnimator translateYAnimator;

    public final void initView(Context context)
    {
        MethodTracer.i(96595);
        // Passing this as root attaches the inflated children to this layout, so the findViewById
        // calls below resolve.
        inflate(context, R.layout.cf_view_loading_view,this);

        //让内部view可以超出自身区域
        this.setClipChildren(false);
        progressBar = findViewById(R.id.cf_loading_progress_bar);
        gameIcon = findViewById(R.id.cf_loading_game_icon);
        progressText = findViewById(R.id.cf_loading_progress);

        this.setBackgroundResource(R.drawable.cf_ic_loading_bg);
        ImageView animImageView = findViewById(R.id.cf_loading_animBG);

        // The display width and half the window height are the distances the background travels.
        int screenWidth = CFDensityUtil.getDisplayWidth(context);

        int screenHeight = CFDensityUtil.getHalfWindowHeight(context);

        animImageView.setX(0);
        animImageView.setY(0);
        animImageView.setScaleType(ImageView.ScaleType.CENTER);
        // getX and getY are 0 after the setX and setY above, so the image drifts from the origin
        // right by the screen width and up by half the window height. Each animation takes 25
        // seconds and repeats forever. The animators are only built here and started in
        // startLoading.
        translateXAnimator = ObjectAnimator.ofFloat(animImageView, "translationX", animImageView.getX(), screenWidth);
        translateYAnimator = ObjectAnimator.ofFloat(animImageView, "translationY", animImageView.getY(), -screenHeight);
        translateXAnimator.setDuration(25000);
        translateYAnimator.setDuration(25000);
        translateXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translateYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        MethodTracer.o(96595);
    }

    public final void cancelAnimators() {
        MethodTracer.i(96593);
        // Only a running animator is cancelled and dropped; once nulled, a later startLoading
        // cannot restart it.
        if (translateXAnimator != null && translateXAnimator.isRunning()) {
            translateXAnimator.cancel();
            translateXAnimator = null;
        }
        if (translateYAnimator != null && translateYAnimator.isRunning()) {
            translateYAnimator.cancel();
            translateYAnimator = null;
        }
        MethodTracer.o(96593);
    }

    @Override
    public final void onDetachedFromWindow() {
        MethodTracer.i(96594);
        cancelAnimators();
        super.onDetachedFromWindow();
        MethodTracer.o(96594);
    }

    /**
     * The defStyle value is not passed on; construction goes through the (Context, Object)
     * constructor with null.
     */
    public LoadingView(Context context, int defStyle) {

        this(context,null);
    }

    public LoadingView(Context context, Object attrs) {

        // A null attribute set and zero styles are passed, and then initView builds the children
        // and animators.
        super(context, null, 0, 0);
        initView(context);
    }

    public void setProgress(int progress){
        MethodTracer.i(96591);
        // Values above 100 are clamped, e.g. 130 becomes 100, while negative values pass through
        // unchanged.
        if(progress > 100) progress = 100;
        Handler safeHandler = new Handler(Looper.getMainLooper());
        int finalProgress = progress;
        // The update is posted to the main looper, so callers may be on any thread.
        safeHandler.post(new ProgressUpdateRunnable(this, finalProgress));
        MethodTracer.o(96591);
    }

    public final void startLoading(){
        MethodTracer.i(96592);
        this.setVisibility(View.VISIBLE);

        // Started only when not already running, so repeated calls do not restart the drift.
        if(translateXAnimator != null && !translateXAnimator.isRunning()){
            translateXAnimator.start();
        }
        if(translateYAnimator != null && !translateYAnimator.isRunning()){
            translateYAnimator.start();
        }

        //获取游戏信息
        CFGameList.GameInfo gameInfo = CFGameSDKInternal.getGameInfo(CFGameSDKInternal.getEngineStatus());
        if(gameInfo != null){
            //读取icon信息
            Glide.with(getContext())
                    .load(gameInfo.g_icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(gameIcon);//设置图片到这个image
        }else {
            CFL.error("CFGame_CFGLoadingView","game info is null!");
        }
        MethodTracer.o(96592);

    }
}
