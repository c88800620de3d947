package com.zentezo.component.paylauncher.launch.scheme

internal class CupScheme : LaunchScheme {
    override fun getScheme(): List<String> {
        // Matched as a case-sensitive prefix of the whole link.
        return listOf("upwrp://")
    }
}
