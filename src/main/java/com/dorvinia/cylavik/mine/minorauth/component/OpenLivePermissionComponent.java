/*
 * MVP contract for requesting live permission; unlike the other contracts in this package, its
 * model and presenter extend IBaseModel and IBasePresenter. The view gets progress show and hide
 * calls around the request, then the status, deny type, deny level and a final open flag as plain
 * values.
 */
package com.dorvinia.cylavik.mine.minorauth.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public interface OpenLivePermissionComponent {

    interface IView{
        /**
         * 显示进度
         */
        void showProgress();

        /**
         * 无论请求是否成功都要停止动画
         */
        void dissmissProgress();

        void onOpenLivePermission(int openStatus, int denyType, int denyLevel, boolean isOpenLive);
    }

    interface IModel extends IBaseModel{
        void requestOpenLivePermission(SimpleObserver<LZLiveBusinessPtlbuf.ResponseOpenLivePermission> observer);
    }

    interface IPresenter extends IBasePresenter{
        void requestOpenLivePermission();
    }
}
