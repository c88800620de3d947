/*
 * Pairs a presenter and view for minor verification uploads. It is a smaller form of the adult
 * contract, with queueing, sending, retry and progress calls, and a single failure callback.
 */
package com.dorvinia.cylavik.authentication.mvp.contract;

import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;
import com.dorvinia.cylavik.authentication.mvp.presenters.IPresenter;

public interface MinorAuthContract {
    interface IMinorAuthPresenter extends IPresenter {
        void startUploadTask();

        void runUpLoadTasks(StructVERVerifyImage structVERVerifyImage);

        void initTaskSize(int i);

        boolean isAllStepAndTaskFinish();

        boolean isUploading();

        void reCommitTasks();
    }

    interface IView {
        void dismissProgress();

        void setPrompt(String str);

        void showProgress();

        void upLoadFail();

        void uploadSucceed();
    }
}
