package com.zalnera.login.onelogin.listenter;

/**
 * 一键登录授权过程的监听
 */
public interface OnOneLoginBindListenter {
    /**
     * 取消
     */
    void onCancel();

    /**
     * 退出登录
     */
    void onLogout();

    /**
     * 显示一键登录授权失败的结果
     */
    void onShowBindFaildResult(String message);

    /**
     * 进入常规的身份绑定页面
     */
    void onToNormalBindPage();

    /**
     * 绑定结果
     */
    void onBindResult();

}
