/*
 * Pairs a presenter and a view for adult manual verification. The presenter queues images, sends
 * them, and reports progress through checks on the queue and end state. The view gets progress,
 * prompt and success or failure calls.
 */
package com.dorvinia.cylavik.authentication.mvp.contract;

import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;
import com.dorvinia.cylavik.authentication.mvp.presenters.IPresenter;

public interface AdultAuthContract {
    interface IAdultAuthPresenter extends IPresenter {
        /**
         * Sends the start request that opens an upload round.
         */
        void startUploadTask();

        void runUpLoadTasks(StructVERVerifyImage image);

        int getUpdateTaskSize();

        boolean hasEndUpload();

        /**
         * Sets how many images the round expects.
         */
        void initTaskSize(int taskSize);

        boolean isAllStepAndTaskFinish();

        boolean isAllUploadSuccess();

        boolean isEndUploadSuccess();

        boolean isUploading();

        /**
         * Clears queued images and status so a new round can begin.
         */
        void reCommitTasks();
    }

    interface IView {
        void dismissProgress();

        void setPrompt(String str);

        void showProgress();

        void uploadFail();

        void uploadImageSuccess();

        void uploadSucceed();
    }
}
