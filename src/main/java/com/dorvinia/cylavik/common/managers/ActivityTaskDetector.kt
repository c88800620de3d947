/*
 * Extension that builds a new ActivityTaskDetector around this manager on every call.
 */
package com.dorvinia.cylavik.common.managers

fun ActivityTaskManager.getDetector() :ActivityTaskDetector{
    return ActivityTaskDetector(this)
}
