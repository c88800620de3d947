package com.misalia.gamelibrary.interfaces;

import com.misalia.gamelibrary.module.CFGameList;

import java.util.List;

/**
 * The answer of CFGameSDK.getGameList, on the main thread.
 */
public interface ICFGameListCallback {

    void onSuccess(List<CFGameList.GameInfo> gameList);

    void onFail(int code, String message);
}
