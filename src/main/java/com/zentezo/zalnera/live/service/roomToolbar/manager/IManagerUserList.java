/*
 * Callback interface: one method takes a long user id, the other an int code.
 */
package com.zentezo.zalnera.live.service.roomToolbar.manager;

public interface IManagerUserList {

    void onOperateUser(long userId);

    void onFetchUserList(int code);

}
