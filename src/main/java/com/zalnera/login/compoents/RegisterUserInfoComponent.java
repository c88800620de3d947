/*
 * Registration view contract: extends the register-user view with a callback that delivers the
 * AuthInfo result.
 */
package com.zalnera.login.compoents;

import com.dorvinia.lizhi.lzauthorize.bean.AuthInfo;
import com.dorvinia.lizhi.lzauthorize.contract.RegisterUserContract;

public interface RegisterUserInfoComponent {

    public interface IView extends RegisterUserContract.View {
        void onRegisterResult(AuthInfo authInfo);
    }
}
