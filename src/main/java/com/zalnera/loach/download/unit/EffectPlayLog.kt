/*
 * Declares an empty singleton object that has no members and holds no state.
 */
package com.zalnera.loach.download.unit

object EffectPlayLog
