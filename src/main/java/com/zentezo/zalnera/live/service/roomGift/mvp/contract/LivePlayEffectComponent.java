/*
 * Declares a presenter that loads animations by package id and sender id, and a view that starts
 * SVGA playback from a URL with a config.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.contract;

import com.zentezo.zalnera.live.service.common.bean.PlayEffectConfig;

public interface LivePlayEffectComponent {

    interface IPresenter {
        void loadAnimation(long packageId, String senderId);
        void loadSvgaAnimation(long packageId, String senderId);
    }

    interface IView {
        void onClosePlayEffect();
        void startSvgaAnimation(long packageId, String url, PlayEffectConfig playEffectConfig);

        void onWaltDownloadNow();
    }
}
