/*
 * Custom ConstraintLayout whose only work is inflating the label-info layout into itself. Every
 * constructor calls initView, which inflates with attachToParent set to true, so the layout's
 * views become children of this view. The binding is stored, but nothing here reads it or binds
 * data.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.databinding.UserProfileViewUserLabelInfoBinding

/**
 * 用户标签信息View
 */
class UserLabelInfoView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    /**
     * Assigned once in initView during construction.
     */
    private lateinit var binding: UserProfileViewUserLabelInfoBinding
    private fun initView() {
        MethodTracer.i(33117)
        binding = UserProfileViewUserLabelInfoBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(33117)
    }

}
