package com.zentezo.bizarch.oceandl.platform.impl.storage.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 下载任务信息实体
 */
@Entity(
    tableName = "download_tasks",
    indices = [
        Index(value = ["url"]),
        Index(value = ["status"])
    ]
)
/**
 * Room row for one download task in table download_tasks, keyed by id; url and status are indexed
 * for lookups by those columns. Defaults apply only when a field is omitted in Kotlin: status 0,
 * priority 1, need_diff_url_param 1, other flags 0. Flags such as supports_resume and
 * enable_background are stored as Int rather than Boolean, so callers compare against 0/1. Fields
 * without defaults, including the nullable ones, must be passed explicitly.
 */
data class TaskInfo(
    @PrimaryKey
    val id: String,              // 任务ID
    
    val url: String,             // 下载URL
    
    val file_name: String,       // 保存的文件名
    
    val file_extension: String?,  // 文件拓展名
    
    val file_path: String?,      // 保存的文件路径
    
    val file_dir: String?,       // 文件的文件夹
    
    val status: Int = 0,         // 任务状态
    
    val priority: Int = 1,       // 任务优先级
    
    val total_size: Long = 0,    // 总下载大小(字节)
    
    val downloaded_size: Long = 0,// 已下载大小(字节)
    
    val progress: Double = 0.0,  // 当前下载进度
    
    val speed: Long = 0,         // 速度
    
    // 网络config Start
    
    val allows_cellular: Boolean = false,            // 是否允许蜂窝网络下载
    
    // 网络config End
    
    val error_code: Int?,       // 错误码
    
    val error_message: String?,  // 错误消息
    
    val created_at: Long,        // 任务创建时间
    
    val updated_at: Long,        // 任务更新时间
    
    // 可扩展配置 Start
    
    val supports_resume: Int = 0, // resume数据支持
    
    val etag: String?,     // ETag
    
    val headers: String?,          // 请求头
    
    val enable_background: Int = 0,         // 是否允许后台下载
    
    val need_diff_url_param: Int = 1,         // 是否需要对url参数进行区别对待
    
    // 可扩展配置 End
    
    // datasource start
    
    val task_retry_count: Int?,                     // 任务重试次数

    val task_reconnect_interval: Double?,           // 任务重连间隔时间
    
    val task_timeout: Double?,                      // 任务超时时间
    
    // datasource end
    
    // router start
    
    val started_at: Long?,         // 任务开始的时间
    
    val completed_at: Long?,     // 任务完成的时间
    
    val failed_at: Long?         // 任务失败的时间
    
    // router end
)
