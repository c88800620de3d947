/*
 * Declares the view and presenter contract for a large gift animation: the view loads and closes
 * animations, while the presenter handles closing, the end of an animation and the effect config
 * parser.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.contract;

import com.zentezo.zalnera.live.component.roomGift.effect.impl.LiveBigEffectConfigParser;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;

public interface LiveBigGiftComponent {
    interface IView {

        void closeView(boolean playAnim);

        boolean isAppendAnimEffect(LiveWebAnimEffect liveWebAnimEffect);

        void loadAnim(LiveWebAnimEffect liveWebAnimEffect);

        void triggerDoubleHit();

    }

    interface IPresenter {


        /**
         * 关闭礼物
         */
        void cloaseLoachView(boolean immediate, int reason);

        void onEffectAnimEnd();

        LiveBigEffectConfigParser getConfigParser();

        void closeSvgaView();
    }
}
