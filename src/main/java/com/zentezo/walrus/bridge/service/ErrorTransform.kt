package com.zentezo.walrus.bridge.service

/**
 * 效果播放 错误码转换
 *
 *
 */
object ErrorTransform {

    /**
     * Fallback code for any failure without a more specific entry; the ranges are 10000-10009 for
     * base, 11000s for vap and 12000s for svga.
     */
    val UNKNOW = 10000

    // base 配置
    val BASE_URL_INVAILD = 10001                   // 下载链接异常
    /**
     * These are plain vals, not const, so they cannot be used as when-branch constants in
     * annotations and are read through the object instance.
     */
    val BASE_URL_DOWNLOAD_ERROR = 10002            // 下载失败
    val BASE_URL_DOWNLOAD_WRITE_ERROR = 10003      // 写入文件失败
    val BASE_LOCAL_INVAILD = 10004                 // vapx zip配置或资源缺失
    val BASE_LOCAL_CP_ERROR = 10005                // 资源拷贝失败
    val BASE_LOCAL_PERMISSION_ERROR = 10006        // 读写权限异常
    val BASE_EFFECT_PLAY_ERROR = 10007             // 其他异常
    val BASE_LOCAL_READ_WRITE_ERROR = 10008        // 文件读写异常
    val BASE_TRANSFORM_READY_ERROR = 10009         // 准备工作异常

    // 新 vap
    val VAP_READ_EXT_ERROR = 11001                //单文件读写异常
    val VAP_VEDIO_DECODE_ERROR = 11002            //视频解码异常
    val VAP_THREAD_CREATE_ERROR = 11003           //播放线程创建异常
    val VAP_CANVAS_RENDER_ERROR = 11004           //canvas提交异常
    val VAP_CONFIG_DISPLAY_ERROR = 11005          // 视图渲染异常
    val VAP_VPX_GET_RESOURCE_ERROR = 11006        // 获取动图、文字等资源信息异常

    // svga 异常
    val SVGA_PASER_DRAWABLE_ERROR = 12001         // svga 文件解析异常

    // 暂不做转换，不回调 errorInfo
    fun getError(sourceCode: Int, errorInfo: (code: Int, desc: String) -> Unit) {
    }
}
