/*
 * Declares contracts for a match results list: a repository that fetches voice room match results
 * through a callback, and a view model that offers refresh and load-more requests.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.mvvm.components;

import com.zentezo.zalnera.ZalneRaBusiness;

import com.zalnera.common.mvvm.life.NetResultCallback;

import org.jetbrains.annotations.NotNull;

/**
 * 匹配结果
 */
public interface MatchResultListComponent {
    interface Respository {
        void fetchVoiceRoomMatchResultsList(int refreshType,
                @NotNull String performanceId,
                @NotNull NetResultCallback<ZalneRaBusiness.ResponsePPVoiceRoomMatchResultsList> callback);
    }

    interface ViewModel {
        void requestRefreshMessage();
        void requestLoadMoreMessage();
    }

}
