package com.dorvinia.cylavik.common.base.models.bean.rds;

/**
 * 命名规则: 直接以EVENT开头,之后尽量与文档中的键值名称保持一致;
 */
public class RDSEventKey {
    /**
     * CDN连接数据
     */
    public static final String EVENT_CDN_CONNECTION_DATA = "EVENT_CDN_CONNECTION_DATA";
}
