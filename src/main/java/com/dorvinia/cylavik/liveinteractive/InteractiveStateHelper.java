/*
 * Declares an abstract class with no members, so it adds no behavior.
 */
package com.dorvinia.cylavik.liveinteractive;

public abstract class InteractiveStateHelper {
}
