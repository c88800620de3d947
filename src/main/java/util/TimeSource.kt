package util

/**
 * Wall-clock time in milliseconds, used as the default sequence of socket request models.
 */
object TimeSource {
    fun now(): Long = System.currentTimeMillis()
}
