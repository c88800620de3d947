package com.dorvinia.cylavik.livebusiness.live.views.fragments.manageruser;

/**
 * 管理人员，禁言列表通用信息接口
 */
public interface IManagerUserList<T> {
    /**
     * 获取用户列表
     * @param type 1 刷新 2 加载更多
     */
    void onFetchUserList(int type);

    /**
     * 取消操作
     * @param userId 要取消的用户ID
     */
    void onOpreationUser(long userId);
}
