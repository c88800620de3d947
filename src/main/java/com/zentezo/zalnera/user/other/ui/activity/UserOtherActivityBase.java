/*
 * An empty abstract class that declares no fields or methods.
 */
package com.zentezo.zalnera.user.other.ui.activity;

public abstract class UserOtherActivityBase {

}
