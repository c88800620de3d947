/*
 * Passes a successful game list to the dialog's adapter, which redraws the grid. A failure is only
 * logged, so the grid keeps whatever it showed before.
 */
package com.misalia;

import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;

import java.util.List;

/** The game list dialog's answer: the list fills the dialog's grid. */
public final class GameListCallback3 implements ICFGameListCallback {
    public final GameListDialog dialog;

    public GameListCallback3(GameListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(List<CFGameList.GameInfo> gameList) {
        dialog.adapter.setGameList(gameList);
    }

    @Override
    public void onFail(int code, String message) {
        // Nothing is shown to the user; the code and message reach only the log.
        CFL.error("CFGame_GameListDialog", "game list error: " + code + " " + message);
    }
}
