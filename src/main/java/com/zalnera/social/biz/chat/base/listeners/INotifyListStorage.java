package com.zalnera.social.biz.chat.base.listeners;

/**
 * description: 对IM相关的通知的持久化操作.
 */

public interface INotifyListStorage {
}
