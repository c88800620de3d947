package com.zentezo.component.cloudconfig

/**
 * Tag shared by this component's log lines.
 */
internal const val CONFIG_CENTER_TAG = "CloudConfig"
