package com.zalnera.database.performance

/**
 * <p>
 * 类属性：RoomSQLitePerformanceTracker<br/>
 * 类描述：Room SQLite 性能监控器。
 * <p>
 */
class RoomSQLitePerformanceTracker{
}
