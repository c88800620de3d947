/*
 * Declares the presenter and model contract for fetching a live room's configuration by id, plus
 * single-slot listener registration for the new-user, play-way and sing-stage results that the
 * configuration carries.
 */
package com.dorvinia.cylavik.livebusiness.live.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveConfigPresenter;

import io.reactivex.Observable;

public interface LiveConfigComponent {
   interface IPresenter extends IBasePresenter{

       /**
        * 请求房间配置信息
        */
       void requestLiveConfig(long id);

       /**
        * 注册一个 new user server 配置 的监听
        */
       void registerINewUserCheckCallback(LiveConfigPresenter.INewUserCheckCallback iNewUserCheckCallback);

       /**
        * 取消监听
        */
       void unregisterINewUserCheckCallback();

       /**
        * 注册 player way server 配置的监听
        */
       void registerIOpenPlayGuideCallback(LiveConfigPresenter.IOpenPlayGuideCallback iOpenPlayGuideCallback);

       /**
        * 取消注册player way监听
        */
       void unregisterIOpenPlayGuideCallback();

       /**
        * 注册唱歌舞台配置信息接口
        */
       void registerISingStageConfigCallback( LiveConfigPresenter.ISingStageConfigCallback iSingStageConfigCallback);

       /**
        * 反注册唱歌舞台配置信息
        */
       void unregisterISingStageConfigCallback();


   }

   /**
    * The model only produces the response stream; threading and the handling of the result are
    * left to whoever subscribes.
    */
   interface IModel extends IBaseModel{
       Observable<ZalneRaBusiness.ResponseLZPPLiveConfig> requestLiveConfig(long id);
   }
}
