/*
 * Declares the contract for a user home screen component, split into view, model and presenter
 * parts that extend the shared component contracts. Each model method takes a BaseCallback typed
 * to one response plus a user id, so its result arrives through that callback rather than as a
 * return value. Most view methods come in pairs: a success callback taking the response, and a
 * failure callback taking a result code, push id, message and the network scene. Presenter methods
 * take only ids and positions, and they inherit onStartLogic and onDestroy from the shared
 * presenter.
 */
package com.zentezo.zalnera.component.profile;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import java.util.List;

public interface UserPlusHomeComponent {

    interface IView extends AbstractComponent.IView {

        void onUserPlusInfoReceive(ZalneRaBusiness.ResponsePPUserPlusInfo response);
        void onUserPlusInfoFailed(int rCode, int pushId, String msg, ITNetSceneBase mScene);

        void onTargetInfoReceive(ZalneRaBusiness.ResponsePPUserTargetInfo reponse);
        /**
         * Receives an int position along with the follow response, so the view knows which entry
         * the result belongs to.
         */
        void onFollowUserSceneSucceedReceive(ZalneRaBusiness.ResponsePPFollowUser response, int pos);
        void onFollowUserSceneFailed(int rCode, int pushId, String msg, ITNetSceneBase mScene);

        void onPropFansOfferRanksFailed(int rCode, int pushId, String msg, ITNetSceneBase mScene);
        /**
         * The pos here has the same name and type as the pos taken by the presenter's
         * requestLiveGiftWallScene.
         */
        void onLiveGiftWallReceived(List<ZalneRaBusiness.wallGift> gifts, int pos);
        //关联用户
        void onRelatedUserReceive(ZalneRaBusiness.ResponsePPRelatedUserList response);
        void onRelatedUserFailed(int rCode, int pushId, String msg, ITNetSceneBase mScene);

        void onUserRecentlyTrendReceive(LZLiveBusinessPtlbuf.ResponseUserRecentlyTrend response); // 最近动态的信息
        void onUserRecentlyTrendFailed(int rCode, int pushId, String msg, ITNetSceneBase mScene);

        void renderLiveState(LiveFollowUser followUser); // 渲染用户直播状态
    }

    interface IModel extends AbstractComponent.IModel {

        void requestUserPlusInfo(BaseCallback<ZalneRaBusiness.ResponsePPUserPlusInfo> bCallBack, long userId);

        void requestTargetInfo(BaseCallback<ZalneRaBusiness.ResponsePPUserTargetInfo> callBack, long userId);

        /**
         * Takes the same int t as the presenter's requestFollowUserScene, ahead of the user id.
         */
        void requestFollowUserScene(BaseCallback<ZalneRaBusiness.ResponsePPFollowUser> bCallBack, int t, long userId);

        void requestRelatedUserScene(BaseCallback<ZalneRaBusiness.ResponsePPRelatedUserList> bCallBack, long userId);

        /**
         * The view declares no callback typed to ResponseLiveUserDoing; the closest view hook is
         * renderLiveState, which takes a LiveFollowUser instead.
         */
        void requestUserDoingScenne(BaseCallback<LZLiveBusinessPtlbuf.ResponseLiveUserDoing> bCallBack, long userId);

        void requestUserRecentlyTrendScene(BaseCallback<LZLiveBusinessPtlbuf.ResponseUserRecentlyTrend> bCallBack, long userId);
    }

    interface IPresenter extends AbstractComponent.IPresenter {

        void requestUserPlusInfo(long userId);

        void requestTargetInfo(long userId);

        void requestFollowUserScene(int t, long userId);

        void requestRelatedUserScene(long userId);

        void requestUserRecentlyTrendScene(long userId); //最近动态

        void requestPropRankScene(long userId);

        /**
         * Only this presenter request carries a position besides the user id.
         */
        void requestLiveGiftWallScene(long userId, int pos);

        void requestLiveUserDoding(long userId);
    }
}
