/*
 * Interface for reporting the outcome of an authorization: bound platform info on success, a
 * message string on failure.
 */
package com.dorvinia.lizhi.lzauthorize.callback;

import com.zalnera.login.beans.BindPlatformInfo;

public interface AuthorizeCallback {

    void onAuthorizeSuccess(BindPlatformInfo bindPlatformInfo);

    void onAuthorizeFail(String msg);
}
