/*
 * MVP contract for keeping live room data in sync. Two models fetch protobuf responses as
 * Observables: a main sync and a secondary assist fetch, both keyed by live id and performance id.
 * The presenter starts both requests and controls the main task through an enable flag and a time
 * value. The view lists one callback for each piece of room state a presenter can push, from
 * counts and timer to background, mute, fun mode and close prompts.
 */
package com.dorvinia.cylavik.livebusiness.common.component;

import androidx.annotation.Nullable;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zalnera.common.bean.PPProgramBean;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.IBaseView;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.Observable;

/**
 * Only a namespace for the nested model, presenter and view contracts; it declares no members of
 * its own.
 */
public interface LiveDataComponent {

    interface ILiveMainDataModel extends IBaseModel {
        /**
         * The main sync takes a timestamp, type, flag and extra id besides the room keys; the
         * response arrives only once the caller subscribes.
         */
        Observable<LZLiveBusinessPtlbuf.ResponseLiveMainData> getMainRemoteLiveData(long liveId, String performanceId,
                long timestamp, int type, int flag, long extraId);
    }

    interface ILiveAssistDataModel extends IBaseModel {
        /**
         * Unlike the main sync, the assist request carries no timestamp, flag or extra id, only
         * the room keys and a type.
         */
        Observable<LZLiveBusinessPtlbuf.ResponseLiveAssistData> getAssistRemoteLiveData(long liveId,
                String performanceId, int type);
    }

    /**
     * Also extends IViewLifeCyclePresenter, so implementations must supply that contract's methods
     * too.
     */
    interface ILiveDataPresenter extends IBasePresenter, IViewLifeCyclePresenter {
        /**
         * Takes an on/off switch and a time value for the main task; getMainTaskLastRunAt reads
         * back a long time for that task.
         */
        void setMainTaskParam(boolean enable, long taskTime);

        /**
         * 请求直播间主同步
         */
        void requestLiveMainData();

        /**
         * 请求直播间非进入时获取的协助接口
         */
        void requestLiveAssistData();

        /**
         * Returns a long rather than a Date, so callers compare it directly with millisecond clock
         * values.
         */
        long getMainTaskLastRunAt();
    }

    interface ILiveDataView extends IBaseView<ILiveDataPresenter> {
        /**
         * 直播间整体状态改变
         *
         * @param status
         */
        void onUpdateStatus(int status);

        /**
         * 直播间人数更新
         *
         * @param totalCount
         * @param onlineCount
         */
        void onUpdatePersonNum(long guestCount, long totalCount, long onlineCount);

        /**
         * 直播间计时更新
         *
         * @param time
         */
        void onUpdateTime(long time, int status);

        /**
         * 更新live相关信息（不包括人数）
         *
         * @param live
         */
        void onUpdateLive(Live live);

        /**
         * 更新用户相关psonnum的信息，订阅等UserStutas
         *
         * @param userStatus
         */
        void onUpdateUserStatus(UserStatus userStatus);

        /**
         * 更新UserPlus
         *
         * @param userPlus
         */
        void onUpdateUserPlus(UserPlus userPlus);

        /**
         * 节目预告改变
         */
        void onProgramPreview(PPProgramBean programBean);

        /**
         * 更新迷你弹幕显示状态
         * 如果直播间内缓存有迷你礼物 需要调用随机擦动某条礼物的接口
         *
         * @param miniDanmuOn
         */
        void onUpdateMiniDanmu(boolean miniDanmuOn);

        /**
         * 更新禁言状态
         *
         * @param mute
         */
        void onUpdateBanMode(boolean mute);

        /**
         * 更新荔枝榜头像显示状态
         *
         * @param rankInfo
         */
        void onUpdateLizhiRank(LiveRankInfo rankInfo);

        /**
         * 退出直播间并发通知
         *
         * @param showClose
         * @param couldPrompt
         */
        void onUpdateShouldClose(boolean showClose, LZModelsPtlbuf.Prompt couldPrompt);

        /**
         * 更新直播背景
         *
         * @param bgPic
         */
        void onLiveBgChange(String bgPic, CommonEffectInfo commonEffectInfo, long newTimesChangeBgPic, boolean fromUser);

        /**
         * 首次下发roomid 更新当前用户推荐的荔枝FM/PP直播间
         * 消息抽离
         */
        void onUpdateFirstRecommend(RecommendLive recommendLive);

        /**
         * 房间关闭
         */
        void onLiveRoomClose();

        /**
         * 直播间pk组件展示
         */
        void onPkBtnShow(boolean isVoiceRoom, boolean showTab);

        /**
         * 更新MyLive关注状态信息
         *
         * @param myLive
         */
        void onUpdateMyLive(MyLive myLive);

        /**
         * 更新订阅节目block类型和状态
         */
        void onUpdateSubscribeBtn();

        /**
         * 第一次下发趣味模式（是否可开启，如果可以开启，第一次返回房间信息，也需要更新右侧浮窗房间）
         *
         * @param isFirst
         */
        void onUpdateFirstFunMode(boolean isFirst);

        /**
         * 首次下发，开场预热信息
         *
         * @param userStatus
         */
        void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance userStatus);

        /**
         * 蹲坑保护
         *
         * @param entrance
         */
        void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance entrance);

        /**
         * 隐藏非实时的辅助引导层
         */
        void hideGuide();

    }
}
