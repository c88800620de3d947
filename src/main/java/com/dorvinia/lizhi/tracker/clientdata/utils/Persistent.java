/*
 * Declares Persistent, a final class with no members.
 */
package com.dorvinia.lizhi.tracker.clientdata.utils;

public final class Persistent {
}
