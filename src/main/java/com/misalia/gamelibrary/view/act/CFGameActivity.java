/*
 * Hosts a web game in a CFGWebView inside an activity, sized either full screen or as a half
 * window anchored to the bottom. The launch intent's extras are read into the fields first. The
 * container is then sized from the half-window flag, and the game id and URL are handed to the web
 * view's loadGame. A FinishGameWindowEvent or onDestroy stops, destroys and nulls the web view,
 * whichever comes first; the other then skips it through its null check.
 */
package com.misalia.gamelibrary.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misalia.BaseGameActivity;
import com.misalia.FinishGameWindowEvent;
import com.misalia.GamePageCloseClickListener;
import com.misalia.GamePageTouchListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.misalia.gamelibrary.utils.CFDensityUtil;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.seal.luk.R;

public class CFGameActivity extends BaseGameActivity {
    private final String TAG = "CFGame_CFGameActivity";

    public CFGWebView webView;//游戏的webView
    public ImageView cfIvCloseGameWindow;//关闭游戏区域按钮

    public int mGameId = 0;
    public String mGameUrl = "";
    public boolean mHalfWindow = false;//是否为半窗口游戏

    /**
     * Copies the extras into the fields; with a null intent the previous values stay. Missing
     * extras give game id 0, a null URL and a half window, because the extra's default is true
     * while the field starts false.
     */
    private void initActivity(Intent intent) {
        if (intent != null) {
            mGameId = intent.getIntExtra("CFG_GAME_ID", 0);
            String gameName = intent.getStringExtra("CFG_NAME");
            mHalfWindow = intent.getBooleanExtra("CFG_HALF_WINDOW", true);
            mGameUrl = intent.getStringExtra("CFG_URL");
        }
    }

    /**
     * initActivity must run before the container is sized, because mHalfWindow picks the branch
     * below. FrameLayout params are set, so the container's parent must be a FrameLayout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(100146);
        super.onCreate(savedInstanceState);
        initActivity(getIntent());
        setContentView(R.layout.cfg_activity_game);

        webView = findViewById(R.id.cfWvGameContainer);
        cfIvCloseGameWindow = findViewById(R.id.cfIvCloseGameWindow);
        RelativeLayout cfGameContainer = findViewById(R.id.cfGameContainer);
        //设置容器游戏大小
        if (mHalfWindow) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CFDensityUtil.getHalfWindowHeight(this));
            lp.gravity = Gravity.BOTTOM; //放置游戏在底部
            cfGameContainer.setLayoutParams(lp);
            RelativeLayout cf_touch = findViewById(R.id.cfTouch);
            // Only half-window mode gives this touch area a listener; in full-window mode it gets
            // none.
            cf_touch.setOnTouchListener(new GamePageTouchListener());
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            cfGameContainer.setLayoutParams(lp);
        }

        webView.loadGame(mGameId, mGameUrl);
        cfIvCloseGameWindow.setOnClickListener(new GamePageCloseClickListener());
        MethodTracer.o(100146);
    }

    /**
     * Reuses the existing view: only the game is reloaded. The container size set in onCreate
     * stays as it was, even if the new intent's half-window flag differs.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        MethodTracer.i(100147);
        super.onNewIntent(intent);
        initActivity(intent);
        if (webView != null) {
            webView.loadGame(mGameId, mGameUrl);
        }
        MethodTracer.o(100147);
    }

    @Override
    public final void onDestroy() {
        MethodTracer.i(100149);
        super.onDestroy();
        CFL.info(TAG, "game activity destroy.");
        // Stopping before destroy ends any load in progress. Nulling lets onCloseGamePage and
        // onNewIntent skip the destroyed view.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        MethodTracer.o(100149);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseGamePage(FinishGameWindowEvent e) {
        MethodTracer.i(100148);
        //结束当前Activity
        CFL.info(TAG, "OnCloseGamePage.");
        // finish() only schedules destruction, so the web view is torn down here at once rather
        // than in onDestroy, which then finds it null.
        finish();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        MethodTracer.o(100148);
    }
}
