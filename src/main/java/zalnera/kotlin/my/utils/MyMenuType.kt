/*
 * Declares a singleton object that holds no properties or functions.
 */
package zalnera.kotlin.my.utils

object MyMenuType {
}
