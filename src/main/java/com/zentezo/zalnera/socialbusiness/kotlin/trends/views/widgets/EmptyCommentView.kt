/*
 * Empty-state view for comments: on construction it inflates its layout into itself and has no
 * other behaviour.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.dorvinia.cylavik.socialbusiness.R

class EmptyCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {


    init {
        View.inflate(getContext(), R.layout.social_empty_comment_layout, this)


    }


}
