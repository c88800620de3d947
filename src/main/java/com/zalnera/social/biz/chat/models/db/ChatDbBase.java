/*
 * An abstract class with no fields or methods.
 */
package com.zalnera.social.biz.chat.models.db;

public abstract class ChatDbBase {

}
