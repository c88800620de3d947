/*
 * Declares a smaller upload contract than AdultAuthComponent. The view only shows or hides
 * progress and learns overall success or failure. The presenter, an IPresenter, is sized with
 * initTaskSize, runs ImageUploadTask items, starts and re-commits uploads, and reports whether it
 * is uploading or all steps and tasks are finished.
 */
package com.dorvinia.cylavik.authenticationsdk.component;

import com.dorvinia.cylavik.authenticationsdk.beans.ImageUploadTask;
import com.dorvinia.cylavik.authentication.mvp.presenters.IPresenter;

public interface MinorAuthComponent {
    interface IView {
        void showProgress();

        void dissmissProgress();

        void upLoadSucessed();

        void upLoadFail();

    }

    interface IMinorAuthPresenter extends IPresenter {


        boolean isAllStepAndTaskFinish();

        void initTaskSize(int size);

        void runUpLoadTasks(ImageUploadTask task);

        void startUploadTask();

        boolean isUploading();

        void reCommitTasks();
    }
}
