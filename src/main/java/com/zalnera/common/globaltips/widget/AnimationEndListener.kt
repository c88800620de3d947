/*
 * An animator listener whose end callback only runs the adapter's default behaviour and adds
 * nothing else.
 */
package com.zalnera.common.globaltips.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
