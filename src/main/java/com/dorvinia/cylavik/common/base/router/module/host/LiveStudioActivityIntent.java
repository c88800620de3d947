/*
 * Opens the live module's LiveStudioActivity with the program, user and recover-live ids plus the
 * time the request was built.
 */
package com.dorvinia.cylavik.common.base.router.module.host;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.module.AbsModuleIntent;

public class LiveStudioActivityIntent extends AbsModuleIntent {

    public LiveStudioActivityIntent(Context context, long programId, long userId, long recoverLiveId) {
        super(context);
        // Ids of zero or below are left out, so the target finds no "key_program_id" or recover
        // key rather than a 0.
        if (programId > 0) {
            extras.putLong("key_program_id", programId);
        }

        //游戏模式时重构直播间需要的参数
        if (recoverLiveId > 0) {
            extras.putLong("key_game_mode_recover_live_id", recoverLiveId);
        }
        // The user id is always written, even when it is 0. "key_in_time" is taken when this
        // object is constructed, not when start runs.
        extras.putLong("key_user_id", userId)
                .putLong("key_in_time", System.currentTimeMillis());
    }

    @Override
    protected String getModuleName() {
        return "live";
    }

    @Override
    protected String getActivityName() {
        return "LiveStudioActivity";
    }
}
