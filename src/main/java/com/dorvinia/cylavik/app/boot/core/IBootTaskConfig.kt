package com.dorvinia.cylavik.app.boot.core

/**
 * Describes a named boot configuration and the tasks it holds.
 */
interface IBootTaskConfig {
    val name: String
    val tasks: List<BootTask>
}
