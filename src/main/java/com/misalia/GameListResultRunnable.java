package com.misalia;

import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFHttpUtil;

/**
 * Main-thread step of the game list answer: the list to the caller's callback, or the answer's
 * code and message when it is not OK.
 */
public final class GameListResultRunnable implements Runnable {
    public final GameListCallback owner;
    public final CFGameList.GameListRes result;

    public GameListResultRunnable(GameListCallback owner, CFGameList.GameListRes result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result != null && CFHttpUtil.isHttpOk(result.code)) {
            owner.callback.onSuccess(result.data);
        } else if (result != null) {
            owner.callback.onFail(result.code, result.msg);
        } else {
            owner.callback.onFail(999, "请求失败");
        }
    }
}
