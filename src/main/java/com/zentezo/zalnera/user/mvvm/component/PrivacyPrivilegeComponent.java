package com.zentezo.zalnera.user.mvvm.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.user.bean.StructLZPPVipPrivilegeSwitch;
import com.dorvinia.cylavik.common.base.mvp.Callback;
import com.dorvinia.cylavik.commonbusiness.base.component.AbstractComponent;

import java.util.List;

/**
 * Contract between the privacy-privilege model, view and presenter; results reach callers only
 * through the passed callbacks or the view methods, never as return values.
 */
public interface PrivacyPrivilegeComponent {
    interface IModel extends AbstractComponent.IModel {
        void requestLZPPGetUserVipPrivilegeSwitch(Callback<ZalneRaBusiness.ResponseLZPPGetUserVipPrivilegeSwitch> callback);
        /**
         * Sends one switch per call; the callback comes first, unlike the presenter's
         * single-argument form.
         */
        void requestLZPPUpdateUserVipPrivilegeSwitch(Callback<ZalneRaBusiness.ResponseLZPPUpdateUserVipPrivilegeSwitch>callback,StructLZPPVipPrivilegeSwitch structLZPPVipPrivilegeSwitch);
    }
     interface IView extends AbstractComponent.IView {
        void showPrivacy(List<StructLZPPVipPrivilegeSwitch> dataList);
        /**
         * Receives the failing request's error code, not a message.
         */
        void showUpdateError(int errCode);
        void onCobubEvent(int type);
    }

     interface IPresenter extends AbstractComponent.IPresenter {
        void getUserVipPrivilegeSwitch();
         void updateUserVipPrivilegeSwitch(StructLZPPVipPrivilegeSwitch structLZPPVipPrivilegeSwitch);
    }
}
