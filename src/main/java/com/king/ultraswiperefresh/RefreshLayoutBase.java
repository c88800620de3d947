/*
 * An empty abstract class with no members, usable only for subclassing.
 */
package com.king.ultraswiperefresh;

public abstract class RefreshLayoutBase {
}
