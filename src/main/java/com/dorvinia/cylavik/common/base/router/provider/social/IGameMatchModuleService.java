/*
 * Router service contract with one entry point for starting a game room match from a Context.
 */
package com.dorvinia.cylavik.common.base.router.provider.social;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public interface IGameMatchModuleService extends IBaseService {
    void onGameRoomMatch(Context context);
}
