/*
 * Text view subclass that adds no behaviour; both constructors pass straight to AppCompatTextView,
 * and with no one-argument constructor it is built with attributes, as from XML.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class AutoMeasureTextView extends AppCompatTextView{

    public AutoMeasureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public AutoMeasureTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
