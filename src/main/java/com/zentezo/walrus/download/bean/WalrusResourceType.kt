package com.zentezo.walrus.download.bean

/**
 * 资源类型
 */
enum class WalrusResourceType {
    /**
     * Each type can have its own cache path in ResourceConfig.
     */
    Effect,//特效
    Font,//字体
    Avatar,//头像
    Image,//图片资源
    Normal,
    Snapshot//快照
}
