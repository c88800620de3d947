/*
 * OkHttp callback for the game-list request: a response body is parsed with the shared LogUploader
 * Gson into a GameListRes and handed, with this object and so the stored ICFGameListCallback, to
 * GameListResultRunnable on the main looper. Transport failures are only logged. Read or parse
 * failures are logged and, when a global stats callback is registered, reported as a get_game_list
 * event with code -1; nothing is posted in those cases.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

/**
 * 游戏列表请求回调
 */
public final class GameListCallback implements Callback {

    public final ICFGameListCallback callback;

    public GameListCallback(ICFGameListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        MethodTracer.i(94851);
        String baseUrl = LogUploader.baseUrl;
        CFL.error("CFGame_CFGameService", "reqGameList error: " + e);
        MethodTracer.o(94851);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MethodTracer.i(94850);
        try {
            String json = response.body().string();
            CFGameList.GameListRes result = LogUploader.gson.fromJson(json, CFGameList.GameListRes.class);

            // A new Handler on Looper.getMainLooper makes the result runnable execute on the main
            // thread rather than the thread delivering this response.
            new Handler(Looper.getMainLooper()).post(new GameListResultRunnable(this, result));

        } catch (Exception e) {
            e.printStackTrace();

            String baseUrl = LogUploader.baseUrl;
            CFL.error("CFGame_CFGameService", "reqGameList 接口异常：" + e);

            // 上报事件
            CFGameSDK.ICFReportStatsEventCallback reportCallback = CFGameSDK.gCFReportStatsEventCallback;
            if (reportCallback != null) {
                reportCallback.onReportStatsEvent("get_game_list", -1, e.toString());
            }
        }
        MethodTracer.o(94850);
    }
}
