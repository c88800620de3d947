/*
 * Integer codes for four social notification kinds: comment, like, fan and forward.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

public class MessageType {
    public static int TYPE_COMMENT = 1; //comment
    public static int TYPE_LIKE = 2;    //like
    public static int TYPE_FAN = 3;     //fan
    public static int TYPE_FORWARD = 4; //forward
}
