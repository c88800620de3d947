package com.zalnera.common.manager.main

/**
 * tab nav id
 */
object TabNavIdConstants
