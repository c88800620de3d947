/*
 * Declares an empty helper class with no fields or methods.
 */
package com.zalnera.social.biz.chat.managers;

public class ReadReceiptHelper {
}
