/*
 * Defines the contract for the VIP privilege switch screen. The model fetches the user's switch
 * list and updates one switch, and the presenter wraps both calls as getUserVipPrivilegeSwitch and
 * updateUserVipPrivilegeSwitch. The view shows the switch list, shows an update error by its code,
 * and records an analytics event by id.
 */
package com.zentezo.zalnera.component.privacy;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.models.beans.VipPrivilegeSwitch;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;

import java.util.List;

public interface PrivacyPrivilegeComponent {

    /**
     * Both requests report through a SimpleObserver typed to the matching ZalneRaBusiness response.
     */
    interface IModel extends com.zentezo.zalnera.component.AbstractComponent.IModel {

        /**
         * 请求获取用户设置开关的列表
         */
        void requestLZPPGetUserVipPrivilegeSwitch(SimpleObserver<ZalneRaBusiness.ResponseLZPPGetUserVipPrivilegeSwitch> observer);

        /**
         * 请求更新开关
         */
        void requestLZPPUpdateUserVipPrivilegeSwitch(SimpleObserver<ZalneRaBusiness.ResponseLZPPUpdateUserVipPrivilegeSwitch> observer,VipPrivilegeSwitch vipPrivilegeSwitch);

    }

    interface IPresenter extends com.zentezo.zalnera.component.AbstractComponent.IPresenter {
        /**
         * 获取用户的隐身开关
         */
        void getUserVipPrivilegeSwitch();

        /**
         * 更新用户的隐身开关
         */
        void updateUserVipPrivilegeSwitch(VipPrivilegeSwitch vipPrivilegeSwitch);

    }

    /**
     * showPrivacy receives the whole switch list, while a failed update reaches the view only as
     * an int code in showUpdateError.
     */
    interface IView extends com.zentezo.zalnera.component.AbstractComponent.IView {
        /**
         * 展示更新出错的进度
         *
         * @param errorCode
         */
        void showUpdateError(int errorCode);

        /**
         * 展示隐身开关
         * @param datas
         */
        void showPrivacy(List<VipPrivilegeSwitch> datas);

        /**
         * cobub 统计埋点
         * @param id
         */
        void onCobubEvent(int id);
    }

}
