/*
 * Runnable that logs the stored exception under the CFGame_CFGameService tag, then reports a
 * failure to the owning ConfigCallback's listener as code 999 with a fixed message.
 */
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class GameListErrorRunnable implements Runnable {
    public final ConfigCallback owner;
    public final Exception exception;

    public GameListErrorRunnable(ConfigCallback configCallback, Exception exception) {
        this.owner = configCallback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        MethodTracer.i(96809);
        String baseUrl = LogUploader.baseUrl;
        CFL.error("CFGame_CFGameService", "reqException 接口异常：" + exception);
        owner.listener.onError(999, "请求失败");
        MethodTracer.o(96809);
    }
}
