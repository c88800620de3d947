/*
 * Declares the view and presenter contract for an image upload flow. The view shows and hides
 * progress and is told of a single image upload success and of overall success or failure. The
 * presenter, an IPresenter, is sized with initTaskSize, runs ImageUploadTask items, starts and
 * re-commits uploads, and reports whether uploading is running, everything succeeded, uploading
 * has ended, or all steps and tasks are finished.
 */
package com.dorvinia.cylavik.authenticationsdk.component;

import com.dorvinia.cylavik.authenticationsdk.beans.ImageUploadTask;
import com.dorvinia.cylavik.authentication.mvp.presenters.IPresenter;

public interface AdultAuthComponent {
    interface IView {
        void showProgress();

        void uploadImageSuccess();

        void dissmissProgress();

        void upLoadSucessed();

        void upLoadFail();
    }

    interface IAdultAuthPresenter extends IPresenter {
        boolean isUploading();

        boolean isAllUploadSuccess();

        void startUploadTask();

        boolean isAllStepAndTaskFinish();

        void initTaskSize(int size);

        int getUpdateTaskSize();

        void runUpLoadTasks(ImageUploadTask task);

        void reCommitTasks();

        boolean hasEndUpload();
    }
}
