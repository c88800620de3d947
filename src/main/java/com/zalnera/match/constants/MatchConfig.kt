/*
 * Holds a single mutable match config value, shared through this object and starting at 1.
 */
package com.zalnera.match.constants

object MatchConfig {

    //匹配配置目前是多大
    var configValue = 1
}
