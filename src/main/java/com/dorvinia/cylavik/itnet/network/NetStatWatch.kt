package com.dorvinia.cylavik.itnet.network

import androidx.annotation.Keep

interface NetStatWatch {
    /**
     * 服务回调接口
     *
     * @param state 事件状态
     * @param op    操作码
     * @param msg   事件信息
     * @param obj   事件需要携带的参数
     */
    fun watch(state: Int, op: Int, msg: String?, obj: Any?)

    @Keep
    companion object {
        // Codes 1 to 9 describe connection and login steps; 10001 and up cover service, network
        // and module events.
        const val STATUS_SOCKET_CREATE_PROXY = 1 //socket创建要用的proxy Ip调用完毕
        const val STATUS_SOCKET_CREATE_FINISH_SC = 2 //创建socket完毕
        // STATUS_END_VALIDATE is the failure counterpart of this code.
        const val STATUS_VALIDATE_SUCCESS = 3 //验证成功, 即登陆成功
        const val STATUS_RECEIVED_DATA_OK = 4 // 已经接收到数据
        const val STATUS_SEND_DATA_OK = 5 // 已经发送数据
        const val STATUS_CONNECT = 6 //连接上，但还没有验证
        const val STATUS_START_VALIDATE = 7 // 开始验证
        const val STATUS_UNKNOW = 8 // 未定义
        const val STATUS_OUT_OF_BIND = 9 // 退出登录状态
        const val STATUS_SERVICE_INIT = 10001 // Service初始化中
        const val STATUS_SERVICE_DESTROY = 10002
        const val STATUS_NETWORK_ACTIVE = 10003 // 网络活跃
        const val STATUS_NETWORK_DEACTIVE = 10004
        // Login failure, despite the name suggesting only the end of validation.
        const val STATUS_END_VALIDATE = 10101 // 结束验证，即登陆失败

        const val STATUS_DISCONNECT = 10102 // socket断开连接

        // 播放模块1界面
        const val STATUS_PLAY_PROGRAM = 10201

        // 播放模块2网络
        const val STATUS_PLAY_NETWORK = 10202

        // 下载模块1界面
        const val STATUS_DOWNLOAD_PROGRAM = 10301

        // 下载模块2网络
        const val STATUS_DOWNLOAD_NETWORK = 10302

        // 上传模块1界面
        const val STATUS_UPLOAD_PROGRAM = 10501

        // 上传模块2网络
        const val STATUS_UPLOAD_NETWORK = 10502

        // 录音模块
        const val STATUS_RECORD = 10601

        //PUSH
        const val STATUS_RESPONSE = 1102

        //PUSH
        const val STATUS_NOTIFY = 1103
    }
}
