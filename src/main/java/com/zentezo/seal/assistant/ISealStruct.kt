/*
 * Marker interface; @Keep keeps it from being removed or renamed during code shrinking.
 */
package com.zentezo.seal.assistant

import androidx.annotation.Keep

@Keep
interface ISealStruct
