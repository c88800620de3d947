/*
 * Reacts to the outcome of a game freshness check: onLoaded means the local copy is current and
 * loads the unpacked index.html from the preloader's games directory, while onFailed loads the
 * game from its link instead. Both paths only prepare their inputs here and post the actual load
 * to the preloader's mainHandler, so that work runs on the handler's thread.
 */
package com.misalia;

import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;

/**
 * 游戏预加载状态处理: 最新包加载本地包, 非新包加载链接
 */
public final class GamePreloadEngine implements LoadStateListener {

    public final GamePreloader manager;
    public final CFGameList.GameInfo gameInfo;
    public final GameLoader callback;

    public GamePreloadEngine(GamePreloader gamePreloader, CFGameList.GameInfo gameInfo, ForwardingCallback callback) {
        this.manager = gamePreloader;
        this.gameInfo = gameInfo;
        this.callback = callback;
    }

    @Override
    public final void onLoaded() {
        MethodTracer.i(94824);
        CFL.info("CFGame_CFGamePreloadGameEngine", "loadGame 最新包 加载本地包");
        // 本地已存在最新包, 直接加载
        String local = manager.getGamesDir() + File.separator + String.valueOf(gameInfo.g_id);
        CFL.info("CFGame_CFGamePreloadGameEngine", "loadGame 本地包文件夹路径: " + new File(manager.getGamesDir() + File.separator + String.valueOf(gameInfo.g_id)).getAbsolutePath());
        // The entry file is <games dir>/<g_id>/index.html; with a games dir of /data/games and
        // g_id 42 that is /data/games/42/index.html, and the folder path /data/games/42 is passed
        // alongside it.
        File localFile = new File(manager.getGamesDir() + File.separator + String.valueOf(gameInfo.g_id) + File.separator + "index.html");
        manager.mainHandler.post(new LocalGameLoadRunnable(this, localFile, local));
        MethodTracer.o(94824);
    }

    @Override
    public final void onFailed() {
        MethodTracer.i(94825);
        CFL.info("CFGame_CFGamePreloadGameEngine", "loadGame 非新包 加载链接");
        // 直接加载链接
        manager.mainHandler.post(new GameLinkLoadRunnable(this));
        MethodTracer.o(94825);
    }
}
