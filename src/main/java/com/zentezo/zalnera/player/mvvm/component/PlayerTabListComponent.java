/*
 * Declares a view-model request keyed by a refresh flag, a tab id and a gender, and a repository
 * fetch that adds a performance id and delivers the tab's player response to a callback.
 */
package com.zentezo.zalnera.player.mvvm.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.mvvm.life.NetResultCallback;

import org.jetbrains.annotations.NotNull;

public interface PlayerTabListComponent {
    interface IViewModel {
        void requestPlayerTabCardList(boolean isRefresh, long tabId, int gender);
    }

    interface IRespository {
        void fetchTabPlayerList(long tabId, int gender, @NotNull String performanceId,
                                @NotNull NetResultCallback<ZalneRaBusiness.ResponsePPGetTabPlayers> callback);
    }
}
