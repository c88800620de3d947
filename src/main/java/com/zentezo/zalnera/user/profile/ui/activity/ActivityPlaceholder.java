/*
 * Declares an empty abstract class with no members.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

public abstract class ActivityPlaceholder {
}
