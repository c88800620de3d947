package com.dorvinia.itnet.check.command.net.tcp

import com.zentezo.component.itnet.probe.module.CheckTaskPerformer

class LongLink(
    var config: LongLinkConfig
) : CheckTaskPerformer {
    companion object {
        /**
         * Shared across all LongLink instances, and never reset in the shown code, so after the
         * first task type starts, every later type and every later run() skips its work.
         */
        var started = false
    }

    class LongLinkConfig(
        val host: String,
        val taskType: List<TaskType>,
        val countPerRoute: Int
    )

    enum class TaskType(var value: Int) {
        NONE(0),
        REQUEST(1),
        DOWNLOAD(2);

        /**
         * Linear scan over the entries; any value with no match maps to NONE rather than throwing.
         */
        fun fromValue(value: Int): TaskType {
            for (v in values()) {
                if (value == v.value)
                    return v
            }

            return NONE
        }
    }

    var task: LongLinkTask = LongLinkTask()

    fun sendTestRequest() {
        task.doRequest("203.0.113.10:80", 1)
    }

    override fun run() {
        for (type in config.taskType) {
            // Only the first entry of config.taskType is ever dispatched, because started is set
            // before the first dispatch.
            if (started) {
                continue
            } else {
                started = true
            }

            when (type) {
                TaskType.REQUEST -> task.doRequest(config.host, config.countPerRoute)
                TaskType.DOWNLOAD -> {
                    // 执行下载任务
                    throw NotImplementedError()
                }
                else -> {
                }
            }
        }
    }

    override fun stop() {
        TODO("Not yet implemented")
    }
}
