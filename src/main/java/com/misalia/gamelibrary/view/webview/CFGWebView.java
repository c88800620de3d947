/*
 * Runs a web game inside a WebView and bridges it to native code both ways. Every constructor
 * applies the same settings and registers three JavaScript interfaces through which the page calls
 * in. The native side calls out by loading javascript: URLs, mostly from EventBus @Subscribe
 * handlers on the main thread that each invoke one CFGame.GameLife function. loadGame checks for a
 * user token, records the game id, optionally lays a loading overlay and close button over the
 * page, and passes the load to CFGameSDKInternal.preloadGame. Progress reports then update the
 * overlay and keep a Timer rearmed with a LoadTimeoutTask until progress reaches 100. Detaching
 * from the window stops the local server and the timer.
 */
package com.misalia.gamelibrary.view.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.misalia.BaseHolder;
import com.misalia.CloseClickListener;
import com.misalia.EmptyMarker;
import com.misalia.GameWebViewClient;
import com.misalia.IntHolder;
import com.misalia.LoadTimeoutTask;
import com.misalia.LoadingProgressEvent;
import com.misalia.LoadingView;
import com.misalia.LocalGameLoader;
import com.misalia.LocalGameServer;
import com.misalia.PauseGameEvent;
import com.misalia.PlayGameEvent;
import com.misalia.PlayerRoleEvent;
import com.misalia.QuitGameEvent;
import com.misalia.RefreshUserInfoEvent;
import com.misalia.ReloadGameEvent;
import com.misalia.StringHolder;
import com.misalia.TerminateGameEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.event.GameLifecycleEvent;
import com.misalia.gamelibrary.jsinterface.CFGameLifeJSInterface;
import com.misalia.gamelibrary.jsinterface.CFGameRTCJSInterface;
import com.misalia.gamelibrary.jsinterface.CFOpenApiJSInterface;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.utils.CFDensityUtil;
import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFJSUtil;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.seal.luk.R;

import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class CFGWebView extends WebView {
    private final static String TAG = "CFGame_CFGWebView";

    /**
     * Equals 1000 ms. For example, two progress reports 400 ms apart rearm the timer only once.
     */
    public final static long PROGRESS_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1); // 超时任务重新计时的最小间隔

    /**
     * Stopped and cleared when the view detaches from its window.
     */
    public LocalGameServer httpServer;
    public LoadingView loadingView = null;                  //加载层
    public CFGameLifeJSInterface lifeJsInterface;

    /**
     * Holds the pending LoadTimeoutTask and is cancelled on completion, on each rearm and on
     * detach. java.util.Timer runs the task on its own background thread, not the main thread.
     */
    public Timer timer;

    /**
     * The URL that reloadGame loads again; it starts empty.
     */
    public String gameUrl = "";
    public int loadStep = 0;
    /**
     * Dismissed and cleared once progress reaches 100.
     */
    public Dialog loadingDialog;

    {
        // 创建Handler要求当前线程已有Looper
        new Handler();
    }

    /**
     * Last value passed to updateProgress; it is reset to 0 once a load completes.
     */
    public int progress = 0;
    public boolean ready = false;

    public int requestCode = 900001;
    public static final int INIT_VALUE = 0;
    public boolean loadFinished = false;
    /**
     * Time of the last timer rearm. Because it starts at 0, the first progress report always arms
     * the timer.
     */
    public long lastUpdateTime = 0;

    /**
     * Each constructor runs the same two setup steps, so views built in code and views inflated
     * from layouts are configured alike.
     */
    public CFGWebView(Context context) {
        super(context);
        initWebSettings(context);
        initJsInterfaces();
    }

    public CFGWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings(context);
        initJsInterfaces();
    }

    public CFGWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings(context);
        initJsInterfaces();
    }

    public CFGWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebSettings(context);
        initJsInterfaces();
    }

    /**
     * Turns on JavaScript, DOM storage and databases, turns off zoom, and allows mixed HTTP
     * content. File URLs are barred from reading other files or crossing origins. A
     * GameWebViewClient is installed and given this view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings(Context context) {
        MethodTracer.i(100211);
        //设置WebView背景为透明
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        CFL.info(TAG, "initWebView() :" + context);
        //设置默认JS打开
        WebSettings webSettings = getSettings();
        // 运行混合内容, 防止http的图片加载不出来
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView是否使用预览模式加载界面。
        webSettings.setLoadWithOverviewMode(true);
        // 与setLoadWithOverviewMode结合使用，缩放至屏幕的大小加载
        webSettings.setUseWideViewPort(true);
        // 设置WebView是否可以缩放
        webSettings.setBuiltInZoomControls(false);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        //设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置LOAD_DEFAULT(默认)缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLightTouchEnabled(false);
        webSettings.setDomStorageEnabled(true);
        //支持缓存数据库
        webSettings.setDatabaseEnabled(true);
        // 不保存密码
        webSettings.setSavePassword(false);
        // 禁止文件URL跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置允许访问内容提供者数据
        webSettings.setAllowContentAccess(true);
        // 禁止文件URL访问其他文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置WebView编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        //隐藏滚动条
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // 设置滚动条显示模式为淡入淡出
        setScrollbarFadingEnabled(true);
        // 设置滚动条叠加模式
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        CFL.debug(TAG, "User Agent: " + getSettings().getUserAgentString());
        //设置WebView进度及监听回调
        setWebViewClient(new GameWebViewClient(this));
        MethodTracer.o(100211);
    }

    /**
     * lifeJsInterface is kept in a field because reloadGame calls resetProgress on it; the other
     * two are created inline. The second argument of each call is the global name the page uses,
     * such as window.CFGameLife.
     */
    public final void initJsInterfaces() {
        MethodTracer.i(100210);
        lifeJsInterface = new CFGameLifeJSInterface(this);
        addJavascriptInterface(new CFOpenApiJSInterface(this), "CFGameOpenApi");
        addJavascriptInterface(lifeJsInterface, "CFGameLife");
        addJavascriptInterface(new CFGameRTCJSInterface(this), "CFGameRTC");
        MethodTracer.o(100210);
    }

    @Override
    public final void onAttachedToWindow() {
        MethodTracer.i(100188);
        super.onAttachedToWindow();
        // Paired with CFCoreUtils.unregister in onDetachedFromWindow, and registered again on each
        // re-attach.
        CFCoreUtils.register(this);
        MethodTracer.o(100188);
    }

    /**
     * The framework does not call WebView's onResume and onPause; the host must call them. Besides
     * resuming the view, this runs the page's appShow hook through the overridden loadUrl, so the
     * call is logged.
     */
    @Override
    public final void onResume() {
        MethodTracer.i(100189);
        super.onResume();
        CFL.info(TAG, "view resume.");
        // application转至前台
        loadUrl("javascript:CFGame.GameLife.appShow()");
        MethodTracer.o(100189);
    }

    /**
     * Mirrors onResume: it tells the page it went to the background through appHide.
     */
    @Override
    public final void onPause() {
        MethodTracer.i(100190);
        super.onPause();
        CFL.info(TAG, "view pause.");
        // application转至后台
        loadUrl("javascript:CFGame.GameLife.appHide()");
        MethodTracer.o(100190);
    }

    @Override
    public final void onDetachedFromWindow() {
        MethodTracer.i(100193);
        super.onDetachedFromWindow();
        CFL.debug(TAG, "WebView is detached from window");
        // httpServer is nulled after stop, so it stays null after a re-attach unless set again.
        // The timer is cancelled so a pending timeout cannot fire for a detached view.
        if (httpServer != null) {
            this.httpServer.stop();
            this.httpServer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        CFCoreUtils.unregister(this);
        MethodTracer.o(100193);
    }

    /**
     * Logs every URL loaded through this method. The handlers below call super.loadUrl directly
     * and skip this log line, leaving only their own messages.
     */
    @Override
    public final void loadUrl(String url) {
        MethodTracer.i(100191);
        super.loadUrl(url);
        CFL.info(TAG, "load url: " + url);
        MethodTracer.o(100191);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent e) {
        MethodTracer.i(100194);
        CFL.info(TAG, "refresh user info.");
        // String.format has no arguments here and returns the text unchanged.
        super.loadUrl(String.format("javascript:CFGame.OpenApi.refreshUserInfo()"));
        MethodTracer.o(100194);
    }

    /**
     * 开始加载游戏
     */
    public void loadGame(int gameId, String gameUrl) {
        // Without a user token nothing is loaded and the call only logs an error. A repeat of the
        // current game id only warns, and the load goes on.
        MethodTracer.i(100192);
        if (CFFP.empty(CFGameSDKInternal.getUserToken())) {
            CFL.error(TAG, "please setUserInfo first!");
            MethodTracer.o(100192);
            return;
        }
        //判断是否需要切换游戏
        if (gameId == CFGameSDKInternal.getEngineStatus()) {
            CFL.warn(TAG, "same game id:" + gameId);
        }
        // Next, the game id is stored as the engine status, which the same-id check above and
        // addCloseButton read back.
        CFL.info(TAG, "load gameid :" + gameId + ", url: " + gameUrl);

        //设置游戏
        CFGameSDKInternal.setEngineStatus(gameId);
        CFGetConfig.ConfigData configData = CFGameSDKInternal.getConfigData();
        //开始设置加载层
        try {
            // The overlay fills the view from (0,0) and appears only when is_hide_loading is 0.
            // Any exception while building it, including one from a null config, is rethrown
            // wrapped in a RuntimeException after MethodTracer.o is called.
            if (configData.is_hide_loading == 0) {//展示游戏加载层
                loadingView = new LoadingView(getContext(), 0);
                addView(loadingView, new AbsoluteLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
                loadingView.startLoading();
            }
        } catch (Exception ex) {
            RuntimeException wrapped = new RuntimeException(ex);
            MethodTracer.o(100192);
            throw wrapped;
        }
        //1.添加关闭按钮
        if (CFGameSDKInternal.getEngineType() == 1) {
            if (configData.screen != null && configData.screen.is_open_close) { //是否加载close按钮
                addCloseButton();
            }
        } else if (CFGameSDKInternal.getEngineType() == 2) {
            addCloseButton();
        }
        // The actual load is handed to preloadGame with a LocalGameLoader built from this view,
        // the id and the URL.
        CFGameSDKInternal.preloadGame(gameId, new LocalGameLoader(this, gameId, gameUrl));
        MethodTracer.o(100192);
    }

    /**
     * Places a 35x25 dp button near the top right in absolute coordinates; x is the display width
     * minus 43 dp, which leaves 8 dp on the right. For example, if dp2px gives 129 px for 43 dp on
     * a 1080 px display, x = 951.
     */
    public final void addCloseButton() {
        MethodTracer.i(100212);
        //关闭游戏按钮
        Button cf_close = new Button(getContext());
        cf_close.setTag("closeBtn");
        cf_close.setBackgroundResource(R.drawable.cf_ic_close_game_window);
        CFGameList.GameInfo gameInfo = CFGameSDKInternal.getGameInfo(CFGameSDKInternal.getEngineStatus());
        int x = CFDensityUtil.getDisplayWidth(getContext()) - CFDensityUtil.dp2px(getContext(), 43f);
        int y = CFDensityUtil.dp2px(getContext(), 8);
        int statusHeight = 0;

        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // For games whose info has screen_half 0, the system status bar height is added to y so
        // the button sits below the bar. If the dimen is not found, y stays at 8 dp.
        if (resourceId > 0 && gameInfo.screen_half == 0) {
            statusHeight = getContext().getResources().getDimensionPixelSize(resourceId);
            y = CFDensityUtil.dp2px(getContext(), 8) + statusHeight;
        }

        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
        lp.width = CFDensityUtil.dp2px(getContext(), 35f);
        lp.height = CFDensityUtil.dp2px(getContext(), 25f);
        addView(cf_close, lp);
        cf_close.setOnClickListener(new CloseClickListener());
        MethodTracer.o(100212);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 调用KickOutPlayer
    public void callPlayerRemoveWithUid(GameLifecycleEvent.KickOutPlayer event) {
        MethodTracer.i(100199);
        CFL.info(TAG, String.format("call js kick out player: %s.", event.uid));
        // 转义后放入JS字符串字面量
        String uid = event.uid == null ? null : event.uid.replace("\\", "\\\\").replace("\"", "\\\"");
        // Backslashes are doubled before quotes are escaped; the reverse order would also double
        // the backslashes added for quotes. For example, a"b\c becomes a\"b\\c. A null uid is
        // formatted as the text null, so the page receives the string "null".
        super.loadUrl(String.format(Locale.CHINA, "javascript:CFGame.GameLife.playerRemove(\"%s\")", uid));
        MethodTracer.o(100199);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 调用quitGame
    public void callQuitGame(QuitGameEvent e) {
        MethodTracer.i(100196);
        CFL.info(TAG, "quit game.");
        super.loadUrl("javascript:CFGame.GameLife.quitGame()");
        MethodTracer.o(100196);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 调用terminateGame
    public void callTerminateGame(TerminateGameEvent e) {
        MethodTracer.i(100195);
        CFL.info(TAG, "terminate game.");
        super.loadUrl("javascript:CFGame.GameLife.terminateGame()");
        MethodTracer.o(100195);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 调用gameBackgroundMusicSet
    public void callGameBackgroundMusicSet(GameLifecycleEvent.GameBackgroundMusicSet e) {
        MethodTracer.i(100200);
        CFL.info(TAG, String.format("call js game bgm set %b.", e.mode));
        // %b writes true or false, which is a valid JavaScript boolean literal.
        super.loadUrl(String.format(Locale.CHINA, "javascript:CFGame.GameLife.gameBackgroundMusicSet(%b)", e.mode));
        MethodTracer.o(100200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 调用gameSoundSet
    public void callGameSoundSet(GameLifecycleEvent.GameSoundSet e) {
        MethodTracer.i(100201);
        CFL.info(TAG, String.format("call js game sound set %b.", e.mode));
        super.loadUrl(String.format(Locale.CHINA, "javascript:CFGame.GameLife.gameSoundSet(%b)", e.mode));
        MethodTracer.o(100201);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 调用JoinGame
    public void callJoinGame(IntHolder e) {
        MethodTracer.i(100197);
        CFL.info(TAG, "refresh user info.");
        // The fixed Locale.CHINA keeps %d in ASCII digits whatever the device locale, so the page
        // parses a plain number.
        super.loadUrl(String.format(Locale.CHINA, "javascript:CFGame.GameLife.joinGame(%d)", e.value));
        MethodTracer.o(100197);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 调用StartGame
    public void callStartGame(GameLifecycleEvent.StartGame e) {
        MethodTracer.i(100198);
        CFL.info(TAG, "call js start game.");
        super.loadUrl("javascript:CFGame.GameLife.gameStart()");
        MethodTracer.o(100198);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayerRole(PlayerRoleEvent e) {
        MethodTracer.i(100204);
        CFL.info(TAG, "set player role. value = " + e.value);
        super.loadUrl(String.format(Locale.CHINA, "javascript:CFGame.GameLife.setPlayerRole(%d)", e.value));
        MethodTracer.o(100204);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameIssueProp(BaseHolder event) {
        MethodTracer.i(100203);
        CFL.info(TAG, "game Load Offline Props.");
        super.loadUrl("javascript:CFGame.GameLife.gameLoadOfflineProps()");
        MethodTracer.o(100203);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameFinishLoad(EmptyMarker event) {
        MethodTracer.i(100206);
        CFL.debug(TAG, "game finish load");
        // Removes the loading overlay when the finish event arrives. The null check makes a second
        // event do nothing.
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
        MethodTracer.o(100206);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReloadGame(ReloadGameEvent e) {
        MethodTracer.i(100205);
        CFL.info(TAG, "reload Game");
        reloadGame();
        MethodTracer.o(100205);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameLoadingProgress(LoadingProgressEvent event) {
        MethodTracer.i(100202);
        // The event's value goes through updateProgress, which also manages the timeout timer.
        updateProgress(event.progress);
        MethodTracer.o(100202);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayGame(PlayGameEvent e) {
        MethodTracer.i(100208);
        CFL.info(TAG, "play Game");
        super.loadUrl("javascript:CFGame.GameLife.playGame()");
        MethodTracer.o(100208);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PauseGame(PauseGameEvent e) {
        MethodTracer.i(100207);
        CFL.info(TAG, "pause Game");
        super.loadUrl("javascript:CFGame.GameLife.pauseGame()");
        MethodTracer.o(100207);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AppCallGame(StringHolder e) {
        MethodTracer.i(100209);
        CFL.info(TAG, "appCallGame :" + e.value);
        // e.value is inserted as a raw JavaScript expression, without quoting or escaping, so it
        // must already be valid JS such as a JSON literal. The null callback discards the result.
        evaluateJavascript(String.format("CFGame.GameLife.appCallGame(%s)", e.value), null);
        MethodTracer.o(100209);
    }

    /**
     * 注入js代码
     */
    public static void injectJs(CFGWebView webView, WebView view) {
        // Evaluates the script text from CFJSUtil in the given view; an empty script does nothing.
        // The whole script is logged before it runs.
        MethodTracer.i(100187);
        CFL.info("CFGWebView", "ready to inject js code.");
        String js_str = CFJSUtil.getJSString();
        CFL.info(TAG, "js_str:" + js_str);
        if (CFFP.empty(js_str)) {
            MethodTracer.o(100187);
            return;
        }
        CFL.info("CFGWebView", "inject js code.");
        view.evaluateJavascript(js_str, null);
        MethodTracer.o(100187);
    }

    /**
     * Restarts the current page in order: stop the load, reset the life interface's progress,
     * replace the overlay with a fresh one when enabled, then load gameUrl again. Animators are
     * cancelled before removal so the old overlay stops animating.
     */
    public final void reloadGame() {
        MethodTracer.i(100214);
        stopLoading();
        lifeJsInterface.resetProgress();
        if (CFGameSDKInternal.getConfigData().is_hide_loading == 0) {
            if (loadingView != null) {
                loadingView.cancelAnimators();
                removeView(loadingView);
                loadingView = null;
            }
            loadingView = new LoadingView(getContext(), 0);
            addView(loadingView, new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.MATCH_PARENT,
                    AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
            loadingView.startLoading();
        }
        loadUrl(gameUrl);
        MethodTracer.o(100214);
    }

    /**
     * At 100 the load counts as finished: the timer and dialog are cleared, and loadStep and
     * progress go back to 0 for the next load.
     */
    public final void updateProgress(final int progress) {
        MethodTracer.i(100213);
        this.progress = progress;
        if (loadingView != null) {
            loadingView.setProgress(progress);
        }
        if (progress == 100) {
            loadFinished = true;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadStep = 0;
            this.progress = 0;
        } else {
            // Any other value, including one above 100, rearms the timeout at most once per
            // PROGRESS_INTERVAL_MS: 10 s from 80 on, 8 s below 80. For example, 40 at t=0 arms 8
            // s, and 60 at t=500 ms falls inside the interval and keeps that timer. Then 85 at
            // t=1200 ms replaces it with 10 s, which fires at t=11200 ms if nothing else arrives.
            int timeout = (progress >= 80 ? 10 : 8) * 1000;
            long curTime = System.currentTimeMillis();
            if (curTime - lastUpdateTime >= PROGRESS_INTERVAL_MS) {
                lastUpdateTime = curTime;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timer == null) {
                    // Each rearm creates a new Timer with its own thread; the old one was
                    // cancelled above.
                    timer = new Timer();
                    timer.schedule(new LoadTimeoutTask(this), timeout);
                }
            }
        }
        MethodTracer.o(100213);
    }

}
