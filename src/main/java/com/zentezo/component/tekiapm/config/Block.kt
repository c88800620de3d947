/*
 * Block settings; parsing never sets slowCodeStartUp, so it keeps 5000.
 */
package com.zentezo.component.tekiapm.config

data class Block(
    val enable: Boolean,
    val customBlock: Int = 0,
    val idleHandlerCheck: Boolean = false,
    val slowCodeStartUp: Int = 5000
)
