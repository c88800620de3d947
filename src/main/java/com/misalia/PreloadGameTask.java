/*
 * Reacts to the result of a game-package check, using the preloader, game info and ETag given at
 * construction. onLoaded reports the game as successfully preloaded to the global CFGameSDK
 * callback. onFailed starts an HTTP download of the game zip that sends the stored ETag.
 * GameZipDownloadCallback handles the response, with the preloader's games directory.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.TimeUnit;

/**
 * 预下载DownloadTask
 */
public final class PreloadGameTask implements LoadStateListener {
    public final GamePreloader callback;
    public final CFGameList.GameInfo gameInfo;
    public final String etag;

    public PreloadGameTask(GamePreloader iGameState, CFGameList.GameInfo gameInfo, String etag) {
        callback = iGameState;
        this.gameInfo = gameInfo;
        this.etag = etag;
    }


    @Override
    public final void onLoaded() {
        MethodTracer.i(141614);
        CFL.info("CFGame_CFGamePreloadGameEngine", "gameDownloadList 最新包无需操作");
        // The global callback is read once into a local, so the null check and the call use the
        // same reference. The fixed value 2 is passed as the second argument.
        final CFGameSDK.ICFPreloadGameCallback gCFPreloadGameCallback = CFGameSDK.gCFPreloadGameCallback;
        if (null != gCFPreloadGameCallback) {
            try {
                gCFPreloadGameCallback
                        .onPreLoadGameSuccess(String.valueOf(gameInfo.g_id), 2);
            } catch (NullPointerException e) {
                CFL.warn("CFGame_CFGamePreloadGameEngine", " onPreLoadGameSuccess failed: " + e);
            }
        }
        MethodTracer.o(141614);
    }


    @Override
    public final void onFailed() {
        MethodTracer.i(141615);
        CFL.info("CFGame_CFGamePreloadGameEngine", "gameDownloadList 非新包 加入下载");
        GamePreloader preloader = this.callback;
        String zipUrl = gameInfo.g_zip_url;
        String gamesDir = preloader.getGamesDir();
        String etag = this.etag;
        String gameId = String.valueOf(gameInfo.g_id);
        // Each download builds a new client with a 10-second connect timeout. enqueue runs the
        // request off the calling thread and returns at once.
        CFL.debug("CFGame_CFGamePreloadGameEngine", "downloadGame request:" + zipUrl);
        // Conditional download: the server only sends the package if the ETag changed
        new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).build()
                .newCall(new Request.Builder().url(zipUrl).addHeader("If-None-Match", etag).build())
                .enqueue(new GameZipDownloadCallback(preloader, gameId, gamesDir));
        MethodTracer.o(141615);
    }
}
