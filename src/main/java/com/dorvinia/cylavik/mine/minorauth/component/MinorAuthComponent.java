/*
 * MVP contract for uploading minor-auth images. The model sends one UserAuthImage and reports
 * through a SimpleObserver of ResponseUploadMinorAuth, while the view only toggles progress and
 * shows success or failure. The presenter also exposes queries for whether uploading is in
 * progress and whether all steps are finished, a task-size setter, and reCommitTasks for
 * resubmitting images grouped by string key.
 */
package com.dorvinia.cylavik.mine.minorauth.component;

import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.model.UserAuthImage;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import java.util.List;
import java.util.Map;

public interface MinorAuthComponent {
    interface IView{
        /**
         * 显示上传进度
         */
        void showProgress();

        /**
         * 无论上传是否成功都要停止动画
         */
        void dissmissProgress();

        /**
         * 提交成功
         */
        void upLoadSucessed();

        /**
         * 提交失败
         */
        void upLoadFail();
    }

    interface IModel {
        void requestUploadMinorAuth(UserAuthImage userAuthImage, SimpleObserver<LZLiveBusinessPtlbuf.ResponseUploadMinorAuth> observer);
    }

    interface IPresenter {
        void runUpLoadTasks(UserAuthImage upLoadTaskList);

        boolean isAllStepAndTaskFinish();

        boolean isUploading();

        void reCommitTasks(Map<String, List<UserAuthImage>> map);

        void initTaskSize(int size);
    }
}
