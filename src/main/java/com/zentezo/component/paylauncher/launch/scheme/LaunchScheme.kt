package com.zentezo.component.paylauncher.launch.scheme

/**
 * A payment app that a link may open: the link prefixes it answers to.
 */
internal interface LaunchScheme {
    fun getScheme(): List<String>
}
