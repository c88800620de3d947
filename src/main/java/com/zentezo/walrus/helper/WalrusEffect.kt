/*
 * Holds an optional effect file and its optional configuration file, compared by value.
 */
package com.zentezo.walrus.helper

import java.io.File

data class WalrusEffect(
        private val effectFile: File?,
        private val configFile: File?
        )
