package com.dorvinia.itnet.check.command.net.tcp

/**
 * The timing record a task carries through the check's connect engine, paired with the task when it
 * is handed to the writer.
 */
class TaskTiming
