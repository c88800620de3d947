/*
 * Streams a game package response into <savePath>/Game-<gameId>.zip, logging whole-percent
 * progress, then asks the GamePreloader to unzip it into <savePath>/<gameId> together with the
 * response etag. The Call is recorded in the preloader's pendingTasks under the game id as soon as
 * a response arrives. A read or write error deletes the partial zip and skips unzipping, and the
 * response is closed in every case.
 */
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * 游戏包下载回调, 下载完成后解压
 */
public final class GameZipDownloadCallback implements Callback {

    public final GamePreloader manager;
    public final String gameId;
    public final String savePath;// 保存下载文件 的路径
    /**
     * Per-instance high-water mark, so each whole percent is logged once and progress is never
     * logged going backward.
     */
    public int lastPercent; // 上次的进度,如果无变化则不刷新

    public GameZipDownloadCallback(GamePreloader gamePreloader, String str, String str2) {
        this.manager = gamePreloader;
        this.gameId = str;
        this.savePath = str2;
        this.lastPercent = 0;
    }

    @Override
    public final void onFailure(Call call, IOException e) {

    }

    @Override
    public final void onResponse(Call call, Response response) throws FileNotFoundException {
        MethodTracer.i(96630);
        // 记录请求
        this.manager.pendingTasks.put(this.gameId, call);
        try {
        if (response.isSuccessful()) {
            if (response.code() == 304) {
                MethodTracer.o(96630);
                return;
            }
            long contentLength = response.body().contentLength();
            String str = String.format("Game-%s.zip", this.gameId);
            InputStream inputStream = response.body().byteStream();
            Objects.requireNonNull(inputStream);
            File file = new File(this.savePath, str);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                int read;
                byte[] bArr = new byte[1024];
                int i = 0;
                while ((read = inputStream.read(bArr)) != -1) {
                    fileOutputStream.write(bArr, 0, read);
                    i += read;
                    float f = i * 1.0f;
                    // The percent is truncated: with contentLength 2,000,000 and 1,500,000 bytes
                    // written it is 75, and at 1,509,999 bytes it is still 75, so nothing new is
                    // logged.
                    int i2 = (int) (f / contentLength * 100.0f);
                    if (i2 > lastPercent) {
                        this.lastPercent = i2;
                        CFL.info("CFGame_CFGamePreloadGameEngine", "gid:" + this.gameId + ",downloading : " + i2 + "%");
                    }
                }
                String format = String.format("文件保存在%s", this.savePath);
                fileOutputStream.flush();
                CFL.info("CFGame_CFGamePreloadGameEngine", "gid:" + this.gameId + ",download success:" + format);
                String etag = response.header("etag");
                CFL.info("CFGame_CFGamePreloadGameEngine", "etag:" + etag + ",gid:" + this.gameId + ",download success:" + format);
                // Unzipping starts only after the loop hits end of stream and the data is flushed,
                // so the preloader gets the complete archive; the etag is null when the response
                // has no such header.
                this.manager.unzipGame(file.getPath(), this.savePath + File.separator + this.gameId, etag, this.gameId);
            } catch (IOException e) {
                e.printStackTrace();
                // The partial zip is deleted so a truncated archive is not left at the save path.
                file.delete();
                CFL.info("CFGame_CFGamePreloadGameEngine", "gid:" + this.gameId + ",download failed:" + e.getMessage());
            } finally {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        } finally {
            response.close();
        }
        MethodTracer.o(96630);
    }
}
