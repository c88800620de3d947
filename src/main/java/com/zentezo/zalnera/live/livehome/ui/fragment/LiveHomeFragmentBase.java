/*
 * Declares an abstract class with no fields or methods, so subclasses inherit no state or behavior
 * from it.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment;

public abstract class LiveHomeFragmentBase {
}
