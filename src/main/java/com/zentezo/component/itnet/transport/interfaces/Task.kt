/*
 * Represents one request in flight. A Task keeps the original and current Request, a random id, a
 * string-keyed property map, a Metrics instance, and a Stage and Status that callers update as the
 * work proceeds. It also owns its own coroutine scope on the IO dispatcher.
 */
package com.zentezo.component.itnet.transport.interfaces

import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.RequestTask
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class Task(
    final override val originalRequest: Request,
    val eventListener: TaskEventListener = TaskMetricsImpl()
) : RequestTask {
    /**
     * With SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    val taskScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Network phases are numbered 0 through 6 in order, and Complete is -1, outside that range.
     */
    enum class Stage(val value: Int) {
        Dispatch(0),
        Dns(1),
        Connect(2),
        SecureConnect(3),
        Sending(4),
        Waiting(5),
        Receiving(6),
        Complete(-1)
    }

    sealed class Status {
        object Idle : Status()
        object Running : Status()
        class Completed(val response: Result<Any>) : Status()
    }

    val uuid = UUID.randomUUID().toString().replace("-", "")

    override var currentRequest: Request = originalRequest

    private val properties: MutableMap<String, Any?> = mutableMapOf()
    val metrics: Metrics = Metrics()
    var stage: Stage = Stage.Dispatch
    var status: Status = Status.Idle


    fun addProperty(key: String, value: Any?) {
        properties[key] = value
    }

    fun removeProperty(key: String) {
        properties.remove(key)
    }

    /**
     * Returns null for an absent key or a stored null. Because T is erased, a wrong T is not
     * caught here and only fails where the caller uses the value.
     */
    fun <T> getProperty(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return properties[key] as? T
    }
}
