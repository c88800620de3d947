package com.dorvinia.cylavik.common.base.models.bean;

/**
 * 存储相关版本管理常量
 */

public interface StorageVersionConstant {

    /**
     * 数据库版本号
     */
    int DB_VERSION = 111;
    /**
     * 专门处理sdb 单独针对私信融云部分
     */
    int DB_VERSION_FOR_PRIVATE_MESSAGE_IN_RONGCLOUD = 58;
}
