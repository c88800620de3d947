/*
 * View contract for phone login: extends the phone-identity view with a login-result callback and
 * a register redirect.
 */
package com.zalnera.login.compoents;

import com.dorvinia.lizhi.lzauthorize.bean.AuthInfo;
import com.dorvinia.lizhi.lzauthorize.contract.PhoneIdentityContract;

public interface LoginAndRegisterComponent {

    public interface IView extends PhoneIdentityContract.View {
        void onLoginResult(AuthInfo authInfo);

        void toRegister(String str, String str2);
    }
}
