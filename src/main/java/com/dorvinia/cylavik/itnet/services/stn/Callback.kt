package com.dorvinia.cylavik.itnet.services.stn

import androidx.annotation.Keep
import com.dorvinia.socket.network.task.Task

@Keep
interface Callback {

    /**
     * 任务结束的回调
     * @param errType      错误类型
     * @param errCode      错误码
     * @param task 发送结束的Task
     * @param taskCostTime 消耗毫秒数
     */
    fun onTaskResultShort(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long):Int

    /**
     * Same parameters as onTaskResultShort, used for the long-link path.
     */
    fun onTaskResultLong(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long):Int

    /**
     *
     * @param errType      错误类型
     * @param errCode      错误码
     * @param ip           当前ip
     * @param port         当前端口
     */
    fun onLongLinkNetworkError(errType: Int, errCode: Int, ip: String?, port: Int)

    /**
     * The pair carries a status Int and a String.
     */
    fun onLongLinkConnStatusChange(connStatus: Pair<Int,String>)

    /**
     * 请求启动task的回调
     * @param task 开始的Task
     */
    fun startTask(task: Task)

    /**
     * @param errType      错误类型
     * @param errCode      错误码
     */
    fun retryTasks(pushManager: Int,errType: Int, errCode: Int, failHandle: Int)


}
