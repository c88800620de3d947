package com.dorvinia.lizhi.lzauthorize.bean;

/**
 * The outcome of a sign-in or registration that the authorize screens hand to their view
 * (LoginAndRegisterComponent.IView.onLoginResult, RegisterUserInfoComponent.IView.onRegisterResult).
 * The callers read the signed-in state from the session, not from this object.
 */
public class AuthInfo {
}
