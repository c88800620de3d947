/*
 * Builds a TypefaceSpan from a Typeface instance rather than a family name, as a static helper on
 * an abstract class.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.activity;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public abstract class TypefaceSpanHelper {
    public static TypefaceSpan createSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
