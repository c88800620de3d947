/*
 * Declares the view, model and presenter contracts for managing a channel's schedule. The
 * presenter asks the model for a schedule status with a live id and an operation type. The model
 * hands the protobuf response to an RxJava Observer. The view is told of progress, of a schedule
 * state with date and content text, of scheduling or cancelling succeeding, and whether the line
 * button is visible.
 */
package com.dorvinia.cylavik.livebusiness.officialchannel.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observer;

public interface ManageScheduleComponent {
    interface IPresenter extends IBasePresenter {

        void requestManageScheduleStatus(long liveId, int operationType, boolean isProgress);

        /**
         * 是否有申请排单
         */
        boolean isHavingApply();

        void setCurrentSchedule(int mCurrentSchedule);

        int getCurrentSchedule();

        void clearDatas();
    }

    interface IView {

        void showProgress();

        void dissProgress();

        void onSchedulingIsNotAllowed();

        /**
         * @param date    日期
         * @param content 内容
         */
        void onSchedulingCanBeApplied(String date, String content);

        void onHaveScheduling(String date, String content);

        void onCurrentlyLive(String date, String content);

        void onScheduleSuccess();

        void onCancelScheduleSuccess();

        void showLineButton(boolean visiable);
    }

    interface IModel extends IBaseModel {

        /**
         * Like the other model requests, the result comes back only through the Observer.
         */
        void requestManageScheduleStatus(long liveId, int operationType, Observer<LZLiveBusinessPtlbuf.ResponseManageScheduleStatus> observer);
    }
}
