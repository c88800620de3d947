/*
 * Declares an empty class whose companion object has no members.
 */
package zalnera.kotlin.common.utils

class CobubEvent{
    companion object {
    }
}
