package com.dorvinia.cylavik.rtczego.KTVApi.constants;

/**
 * 歌曲资源类型
 */
public enum MusicResourceType {

    /** 音乐资源本地模式 */
    RESOURCE_TYPE_LOCAL,

    /** 音乐资源版权模式 */
    RESOURCE_TYPE_COPYRIGHT,

    /** 内存播放本地模式 */
    RESOURCE_TYPE_MEMORY,

    /** 内存播放版权模式 */
    RESOURCE_TYPE_MEMORY_COPYRIGHT,
}
