package com.dorvinia.itnet.check.command.net.tcp

import com.zentezo.component.itnet.probe.module.CheckTaskPerformer

class LongLink(
    var config: LongLinkConfig
) : CheckTaskPerformer {
    companion object {
        /**
         * Shared across all LongLink instances; set while a task type is being dispatched and
         * cleared once that dispatch ends.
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
            // A task type is skipped only while another dispatch is still in progress.
            if (started) {
                continue
            } else {
                started = true
            }

            try {
                when (type) {
                    TaskType.REQUEST -> task.doRequest(config.host, config.countPerRoute)
                    TaskType.DOWNLOAD -> {
                        // 执行下载任务
                        throw NotImplementedError()
                    }
                    else -> {
                    }
                }
            } finally {
                started = false
            }
        }
    }

    override fun stop() {
        TODO("Not yet implemented")
    }
}
