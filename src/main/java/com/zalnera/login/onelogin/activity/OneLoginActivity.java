/*
 * Transparent, edge-to-edge host for one-tap login. start stores the caller's listener in the
 * OneLoginManager singleton and launches this activity, unless an instance is already marked as
 * showing. onCreate attaches a OneLoginPresenter. Each navigation callback the activity receives
 * is forwarded to the manager's listener with this activity as the argument. Static counters
 * decide which instance releases the manager when destroyed.
 */
package com.zalnera.login.onelogin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnera.base.listeners.OnOneLoginListenter;
import com.zalnera.login.R;
import com.zalnera.login.onelogin.presenter.OneLoginPresenter;
import com.zalnera.login.beans.BindPlatformInfo;
import com.dorvinia.cylavik.lzlogan.Logz;

public class OneLoginActivity extends AppCompatActivity implements OnOneLoginListenter {
    private OneLoginPresenter loginPresenter;
    /**
     * Static flag shared by all instances: set in onCreate and cleared in finish; start ignores
     * calls while it is true.
     */
    private static boolean isShowing;
    /**
     * Counts launches made through start. Each activity keeps the value it was created under, so
     * only the activity of the latest launch releases the manager.
     */
    private static int launchCount;
    private int launchId;

    public static void start(Context context, OnOneLoginListenter listener) {
        if (!isShowing) {
            OneLoginManager.getInstance().setListener(listener);
            // Incremented before launching, so the new instance records this value as its launchId
            // in onCreate.
            launchCount++;
            Intent intent = new Intent(context, OneLoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window opens with no transition animation.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor and the system bar background flag exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        isShowing = true;
        launchId = launchCount;
        loginPresenter = new OneLoginPresenter();
        loginPresenter.attach(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        isShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onToNormalLoginPage(Activity activity) {
        // The listener may already have been released or never set; in that case the callback is
        // dropped.
        if(OneLoginManager.getInstance().getListener() != null) {
            // Passes this activity rather than the Activity argument, so the listener always
            // navigates from this screen.
            OneLoginManager.getInstance().getListener().onToNormalLoginPage(this);
        }
    }

    @Override
    public void onToPhoneLoginPage(Activity activity) {
        if(OneLoginManager.getInstance().getListener() != null) {
            OneLoginManager.getInstance().getListener().onToPhoneLoginPage(this);
        }
    }

    @Override
    public void onToRegisterPage(Activity activity, String sessionKey, BindPlatformInfo bindPlatformInfo) {
        if(OneLoginManager.getInstance().getListener() != null) {
            OneLoginManager.getInstance().getListener().onToRegisterPage(this, sessionKey, bindPlatformInfo);
        }
    }

    @Override
    public void onToHomePage(Activity activity) {
        if(OneLoginManager.getInstance().getListener() != null) {
            OneLoginManager.getInstance().getListener().onToHomePage(this);
        }
    }

    @Override
    public void onFinish() {
        // finish clears isShowing right away, while the manager is released later, in onDestroy.
        finish();
        Logz.tag("morganTest").d("OneLoginActivity finish");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Manager state, including the listener, is released when this activity is destroyed,
        // unless a newer start has already set it for the next screen.
        if (launchId == launchCount) {
            OneLoginManager.getInstance().release();
        }
    }
}
