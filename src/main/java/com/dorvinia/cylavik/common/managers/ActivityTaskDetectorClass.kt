package com.dorvinia.cylavik.common.managers

/**
 * Looks at the activity stack of the manager it was built for.
 */
class ActivityTaskDetector(val manager: ActivityTaskManager)
