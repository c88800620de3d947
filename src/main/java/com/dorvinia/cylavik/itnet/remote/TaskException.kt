/*
 * A task failure's ids, error type and error code, carried as an exception.
 */
package com.dorvinia.cylavik.itnet.remote

data class TaskException(val taskId: Int, val cmdId: Int, val errType: Int, val errCode: Int) :
    Exception() {

    /**
     * Prints e.g. "taskId=1;cmdId=2 errType=3 errCode=4". Exception() is given no message, so
     * message stays null.
     */
    override fun toString(): String {
        return "taskId=$taskId;cmdId=$cmdId errType=$errType errCode=$errCode"
    }
}
