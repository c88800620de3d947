/*
 * Declares the view, model and presenter contracts for the official channel's live data screen.
 * The presenter takes a live id and channel data, and it drives two model requests: host
 * management and following a user. The model returns each response to an RxJava Observer instead
 * of returning a value. The view is told of progress, of going on or off the line, of the current
 * and next host, and of function types to disable.
 */
package com.dorvinia.cylavik.livebusiness.officialchannel.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.livebusiness.officialchannel.models.bean.ChannelLiveData;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observer;

import java.util.List;

public interface ChannelLiveDataComponent {

    interface IView {

        void showOnLineProgress();

        void dissOnLineProgress();

        void isChannelLive(boolean isChannelLive);

        void onOnLineSuccess(MyLive mMyLive);

        void onOutLineSuccess();

        void showNextHostTipDialog(long mNextJockeyId);

        void dissableFuntionType(List<Integer> functionTypeList);

        void onCurrentHost(UserPlus userPlus, boolean isDeadChannel);
    }

    interface IModel extends IBaseModel {
        /**
         * The response reaches the caller only through the passed Observer, so success and error
         * are both handled there.
         */
        void requestManageHost(long liveId, int opertionType, Observer<LZLiveBusinessPtlbuf.ResponseManageHosts> observer);

        void requestSubscribe(int type, long followUserId, Observer<ZalneRaBusiness.ResponsePPFollowUser> observer);
    }

    interface IPresenter extends IBasePresenter {

        void requestOutLine();

        void requestManageHost(long jockeyId, int type);

        boolean isChannelLive();

        long getCurrentJockeyId();

        void setChannelLiveData(ChannelLiveData channelLiveData);

        void setLiveId(long liveId);

        void cleanDatas();

        boolean isRequestOntheLine();

        boolean isFristRequestOnLive();

        void subscribe(long userId);
    }
}
