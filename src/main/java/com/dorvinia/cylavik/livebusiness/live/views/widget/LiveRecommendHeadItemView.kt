/*
 * A ConstraintLayout that inflates a head item layout with an icon text and a name text. It fills
 * both from XML attributes when built, and code can replace them later through setIconAndName.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveRecommendHeadItemBinding

class LiveRecommendHeadItemView : ConstraintLayout {
  private lateinit var binding: ViewLiveRecommendHeadItemBinding

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  /**
   * Every constructor ends here, so the binding is always inflated and attached to this view
   * before setIconAndName can run.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    binding = ViewLiveRecommendHeadItemBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
    )

    // No default style resource is passed, so values come only from the XML attributes or the
    // theme's defStyleAttr.
    val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LiveRecommendHeadItemView, defStyleAttr, 0)

    // An attribute left out of the XML gives null, which becomes empty text instead of a failure.
    binding.icon.text = obtainStyledAttributes.getString(R.styleable.LiveRecommendHeadItemView_hiv_icon).orEmpty()
    binding.name.text = obtainStyledAttributes.getString(R.styleable.LiveRecommendHeadItemView_hiv_name).orEmpty()

    // The typed array is released only after both reads; reading it after recycle is not allowed.
    obtainStyledAttributes.recycle()
  }

  fun setIconAndName(iconText: String, name: String) {
    MethodTracer.i(109007)
    binding.icon.text = iconText
    binding.name.text = name
    MethodTracer.o(109007)
  }
}
