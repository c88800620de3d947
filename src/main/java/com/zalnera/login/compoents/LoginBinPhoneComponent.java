/*
 * Model-presenter-view contract for sending a phone code. The model returns an Observable send
 * response from four strings, and the presenter starts the send. The view supplies code and
 * number, toggles progress and opens the verification page.
 */
package com.zalnera.login.compoents;

import com.cylavik.lkit.protocol.LKitPassport;
import com.zentezo.zalnera.component.AbstractComponent;

import io.reactivex.Observable;

public interface LoginBinPhoneComponent {

    public interface IMode extends AbstractComponent.IModel {
        Observable<LKitPassport.ResponseLKitPhoneCodeSend> requestLKitPhoneCodeSend(String str, String str2, String str3, String str4);
    }

    public interface IPresenter extends AbstractComponent.IPresenter {
        void sendIdentityCodeOtherLogin();
    }

    public interface IView {
        void dismissProgressAction();

        String getPhoneCode();

        String getPhoneNumber();

        void showProgressAction();

        void toVerifyCodePage();
    }
}
