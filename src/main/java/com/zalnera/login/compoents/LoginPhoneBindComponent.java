/*
 * Declares the view, presenter and model contracts for binding a phone number. The presenter binds
 * either with an SMS code or with a one-login token, and it sends codes and starts and stops an
 * SMS countdown. It reports result text, success and countdown ticks back to the view. The model
 * returns the bind response as an RxJava Observable.
 */
package com.zalnera.login.compoents;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.component.AbstractComponent;

import io.reactivex.Observable;

public interface LoginPhoneBindComponent {

     interface IView{

        void showBindResult(String text);

        void onBindResult(boolean isSuccess);

        void onUpdateSmsResult(String tick, boolean waitFlag);
    }

     interface IPresenter extends AbstractComponent.IPresenter{



        void bindPhoneFetch(String areaCode, String phoneNumber, String phoneCode);

        void bindPhoneOneLoginFetch(String areaCode, String phoneNumber, String token);

        public void sendIdentityCode(String areaCode, String phoneNumber);

        public void startSmsTimer();

        public void stopSmsTimer();

    }

     interface IMode extends AbstractComponent.IModel{

        Observable<ZalneRaBusiness.ResponsePPSaveBinding> requestPPBind(String token);
    }
}
