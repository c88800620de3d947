/*
 * Declares the MVP contracts for logging in with an SMS code. The presenter's methods take no
 * arguments, while the view exposes getters for the phone number, area code and code. The view is
 * told about progress, success, countdown ticks, a cancelled-account tip or a switch to the
 * register page. The model issues the login request as an Observable selected by funcType.
 */
package com.zalnera.login.compoents;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zentezo.zalnera.component.AbstractComponent;

import io.reactivex.Observable;

public interface LoginVerifyCodeComponent {

     interface IView{
        void showProgressAction();

        void dismissProgressAction(boolean isfromProgress);

        void onLoginSuccess(PPSessionUserInfo ppSessionUserInfo);

        void onUpdateSmsResult(String tick,boolean waitFlag);

        void toRegisterPage(String areaCode,String phoneNumber,String phoneCode);

        void showCancelAccountTip(String title,String content);

        String getPhoneCode() ;

        String getPhoneNumber();

        String getPhoneAreaNum();
    }

     interface IPresenter extends AbstractComponent.IPresenter{

        public void sendIdentityCode();

        public void loginPhone();

        public void startSmsTimer();

        public void stopSmsTimer();
    }

    interface IMode extends AbstractComponent.IModel{

        Observable<ZalneRaBusiness.ResponsePPLogin> requestNewLogin(String funcType);
    }
}
