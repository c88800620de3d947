/*
 * Supplies the link prefixes that Launcher accepts for this scheme.
 */
package com.zentezo.component.paylauncher.launch.scheme

internal class AlipayScheme : LaunchScheme {
    override fun getScheme(): List<String> {
        return listOf("alipays:", "alipay")
    }
}
