package com.dorvinia.cylavik.authenticationsdk.presenters;

import com.dorvinia.cylavik.authentication.mvp.contract.AdultAuthContract;
import com.dorvinia.cylavik.authenticationsdk.beans.ImageUploadTask;
import com.dorvinia.cylavik.authenticationsdk.component.AdultAuthComponent;

/**
 * Presenter of the older adult identity upload screen (written from {@code UploadIdentityActivity}):
 * the uploads run through the verification module's own adult presenter, whose view calls are passed
 * on to this screen's view under its contract's names. The older contract has no prompt, so the
 * end-upload prompt is not shown.
 */
public class AdultAuthPresenter implements AdultAuthComponent.IAdultAuthPresenter {

    private final com.dorvinia.cylavik.authentication.mvp.presenters.AdultAuthPresenter uploads;

    public AdultAuthPresenter(final AdultAuthComponent.IView view) {
        uploads = new com.dorvinia.cylavik.authentication.mvp.presenters.AdultAuthPresenter(
                new AdultAuthContract.IView() {
                    @Override public void dismissProgress() { view.dissmissProgress(); }
                    @Override public void setPrompt(String str) { }
                    @Override public void showProgress() { view.showProgress(); }
                    @Override public void uploadFail() { view.upLoadFail(); }
                    @Override public void uploadImageSuccess() { view.uploadImageSuccess(); }
                    @Override public void uploadSucceed() { view.upLoadSucessed(); }
                });
    }

    @Override public void onCreate() { uploads.onCreate(); }
    @Override public void onDestroy() { uploads.onDestroy(); }
    @Override public boolean isUploading() { return uploads.isUploading(); }
    @Override public boolean isAllUploadSuccess() { return uploads.isAllUploadSuccess(); }
    @Override public void startUploadTask() { uploads.startUploadTask(); }
    @Override public boolean isAllStepAndTaskFinish() { return uploads.isAllStepAndTaskFinish(); }
    @Override public void initTaskSize(int size) { uploads.initTaskSize(size); }
    @Override public int getUpdateTaskSize() { return uploads.getUpdateTaskSize(); }
    @Override public void runUpLoadTasks(ImageUploadTask task) { uploads.runUpLoadTasks(task); }
    @Override public void reCommitTasks() { uploads.reCommitTasks(); }
    @Override public boolean hasEndUpload() { return uploads.hasEndUpload(); }
}
