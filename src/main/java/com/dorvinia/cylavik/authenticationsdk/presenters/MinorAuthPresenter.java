package com.dorvinia.cylavik.authenticationsdk.presenters;

import com.dorvinia.cylavik.authentication.mvp.contract.MinorAuthContract;
import com.dorvinia.cylavik.authenticationsdk.beans.ImageUploadTask;
import com.dorvinia.cylavik.authenticationsdk.component.MinorAuthComponent;

/**
 * Presenter of the older minor verification screen (written from {@code MinorAuthActivity}): the
 * uploads run through the verification module's own minor presenter, whose view calls are passed on
 * to this screen's view under its contract's names. The older contract has no prompt, so the
 * end-upload prompt is not shown.
 */
public class MinorAuthPresenter implements MinorAuthComponent.IMinorAuthPresenter {

    private final com.dorvinia.cylavik.authentication.mvp.presenters.MinorAuthPresenter uploads;

    public MinorAuthPresenter(final MinorAuthComponent.IView view) {
        uploads = new com.dorvinia.cylavik.authentication.mvp.presenters.MinorAuthPresenter(
                new MinorAuthContract.IView() {
                    @Override public void dismissProgress() { view.dissmissProgress(); }
                    @Override public void setPrompt(String str) { }
                    @Override public void showProgress() { view.showProgress(); }
                    @Override public void upLoadFail() { view.upLoadFail(); }
                    @Override public void uploadSucceed() { view.upLoadSucessed(); }
                });
    }

    @Override public void onCreate() { uploads.onCreate(); }
    @Override public void onDestroy() { uploads.onDestroy(); }
    @Override public boolean isAllStepAndTaskFinish() { return uploads.isAllStepAndTaskFinish(); }
    @Override public void initTaskSize(int size) { uploads.initTaskSize(size); }
    @Override public void runUpLoadTasks(ImageUploadTask task) { uploads.runUpLoadTasks(task); }
    @Override public void startUploadTask() { uploads.startUploadTask(); }
    @Override public boolean isUploading() { return uploads.isUploading(); }
    @Override public void reCommitTasks() { uploads.reCommitTasks(); }
}
