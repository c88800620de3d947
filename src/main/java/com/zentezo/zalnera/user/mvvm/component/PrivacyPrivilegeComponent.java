/*
 * Contracts for a VIP privacy privilege screen, split into model, view and presenter. The model
 * has a get request and an update request, and each answers through a SimpleObserver callback. The
 * view is given either the list of switches or an update error code.
 */
package com.zentezo.zalnera.user.mvvm.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.setting.main.bean.StructLZPPVipPrivilegeSwitch;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.zentezo.zalnera.component.AbstractComponent;

import java.util.List;

public interface PrivacyPrivilegeComponent {
    interface IModel extends AbstractComponent.IModel {
        void requestLZPPGetUserVipPrivilegeSwitch(SimpleObserver<ZalneRaBusiness.ResponseLZPPGetUserVipPrivilegeSwitch> callback);
        /**
         * Takes the callback first and the switch to change second, while the presenter's update
         * method takes only the switch.
         */
        void requestLZPPUpdateUserVipPrivilegeSwitch(SimpleObserver<ZalneRaBusiness.ResponseLZPPUpdateUserVipPrivilegeSwitch>callback,StructLZPPVipPrivilegeSwitch structLZPPVipPrivilegeSwitch);
    }
     interface IView extends AbstractComponent.IView {
        void showPrivacy(List<StructLZPPVipPrivilegeSwitch> dataList);
        void showUpdateError(int errCode);
        void onCobubEvent(int type);
    }

     interface IPresenter extends AbstractComponent.IPresenter {
        void getUserVipPrivilegeSwitch();
         void updateUserVipPrivilegeSwitch(StructLZPPVipPrivilegeSwitch structLZPPVipPrivilegeSwitch);
    }
}
