/*
 * A Room row that keeps a monitor task's latest event name, the state's class name and a time for
 * each event. onEvent updates all three, and eventTimes is stored through HashMapTypeConverter.
 */
package com.zentezo.walrus.monitor.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.monitor.db.HashMapTypeConverter
import com.zentezo.walrus.monitor.statemachine.states.AbstractState
import java.util.concurrent.ConcurrentHashMap

@Entity(tableName = "monitorTaskModel")
@TypeConverters(HashMapTypeConverter::class)
data class TaskModel(
    @PrimaryKey val monitorTaskId: String, // monitorTaskId
    val effectId: String, // effectId
    var event: String = "", // 最新事件
    var state: String = "", // 最新状态
    var effectType: WalrusAnimType? = null,
    var reasonCode: Int? = null,
    var message: String? = null,
    // key: GiftEvent.name,value:system_time
    var eventTimes: ConcurrentHashMap<String, Long>? = null,
) {
    /**
     * 事件
     * 当前状态
     * 事件时间
     */
    fun onEvent(event: GiftEvent, state: AbstractState) {
        // The outer check skips the lock once the map exists. The inner check stops two threads
        // from each creating a map, which would lose one thread's timestamp.
        if (eventTimes == null) {
            synchronized(this) {
                if (eventTimes == null) {
                    eventTimes = ConcurrentHashMap()
                }
            }
        }
        // A repeated event name overwrites its earlier time, so only the latest occurrence is
        // kept.
        eventTimes!![event.name] = System.currentTimeMillis()
        this.event = event.name
        this.state = state::class.java.simpleName
    }
}
