/*
 * Holds a user's fixed id and name plus mutable remark, status, description and creator fields.
 */
package com.misalia;

public final class UserInfo2 {
    public final String userId;
    public final String userName;
    public String remark = "";
    public int status = 0;
    public String description = "";
    public String creator = "";

    // 构造器
    public UserInfo2(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
