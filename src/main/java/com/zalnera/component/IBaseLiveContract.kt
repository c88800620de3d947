/*
 * Declares an empty interface that adds no members to its implementors.
 */
package com.zalnera.component

interface IBaseLiveContract {
}
