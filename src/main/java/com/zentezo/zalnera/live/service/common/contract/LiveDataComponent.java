/*
 * MVP contract for live room data. Two models fetch a main and an assist protobuf response as
 * RxJava Observables. The presenter turns these into the view's many update calls, which cover
 * live status, counts, close prompts and background changes. The presenter also takes view
 * lifecycle events. Through setMainTaskParam and getMainTaskLastRunAt, callers can set whether the
 * main-data task runs and its delay, and read when it last ran.
 */
package com.zentezo.zalnera.live.service.common.contract;

import androidx.annotation.Nullable;

import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zalnera.common.bean.PPProgramBean;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseView;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.Observable;

/**
 * 直播间数据组件
 */
public interface LiveDataComponent {

    interface ILiveDataView extends IBaseView<ILiveDataPresenter> {
        /**
         * Receives null when there is no entrance to show, so implementations must handle null
         * here and for the heartbeat protect entrance.
         */
        void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance starPlanEntrance);

        void onUpdateStatus(int status);

        void onUpdateSubscribeBtn();

        void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance liveHeartBeatProtectEntrance);

        void onUpdateLive(Live live);

        void onUpdateBanMode(boolean banMode);

        void onUpdateFirstFunMode(boolean isFirstFunMode);

        void onUpdateUserStatus(UserStatus userStatus);

        void onUpdateMyLive(MyLive myLive);

        void onUpdateUserPlus(UserPlus userPlus);

        void onUpdateLizhiRank(LiveRankInfo liveRankInfo);

        void onUpdateMiniDanmu(boolean isMiniDanmu);

        void onUpdateShouldClose(boolean shouldClose, LZModelsPtlbuf.Prompt prompt);

        /**
         * The online, watch and like counts arrive together in one call.
         */
        void onUpdatePersonNum(long onlines, long watches , long likes);

        void onUpdateLiveTopSystemDesc(String desc);

        void onUpdateTime(long serverTime, int status);

        void onProgramPreview(PPProgramBean user);

        void onPkBtnShow(boolean show);

        //首条推荐
        void onUpdateFirstRecommend(RecommendLive recommendLive);


        void hideGuide();

        void onLiveRoomClose();

        void onLiveBgChange(String url, CommonEffectInfo ecEnInfo, long liveId, boolean isAnim);
    }

    interface ILiveDataPresenter extends IBasePresenter, IViewLifeCyclePresenter {
        void requestLiveAssistData();

        void requestLiveMainData();

        void setMainTaskParam(boolean isRunning, long delay);

        long getMainTaskLastRunAt();
    }

    interface ILiveMainDataModel extends IBaseModel {
        /**
         * Along with the room id and mode string, the request carries the last user id, a user
         * count, showGuide as an int and the last like count.
         */
        Observable<LZLiveBusinessPtlbuf.ResponseLiveMainData> getMainRemoteLiveData(long roomId, String liveMode,
                                                                                    long lastUserId, int userCount,
                                                                                    int showGuide, long lastLikeCount);
    }

    interface ILiveAssistDataModel extends IBaseModel {
        /**
         * The assist request is keyed by live id rather than room id and also carries pwd and
         * showGuide.
         */
        Observable<LZLiveBusinessPtlbuf.ResponseLiveAssistData> getAssistRemoteLiveData(long liveId, String pwd, int showGuide);
    }

}
