package com.zentezo.component.paylauncher.launch.scheme

internal class WeiXinScheme : LaunchScheme {
    override fun getScheme(): List<String> {
        return listOf("weixin://")
    }
}
