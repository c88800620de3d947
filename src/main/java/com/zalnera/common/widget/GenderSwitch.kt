package com.zalnera.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.databinding.ViewGenderSwitchBinding

/**
 * The male/female switch over a player list: [getSelect] is the gender the list shows (0 male,
 * 1 female, as a user's gender); a tap switches it and tells the listener, which a refresh also
 * tells (not from the user).
 */
class GenderSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewGenderSwitchBinding.inflate(LayoutInflater.from(context), this)
    private var select = FEMALE
    private var onSelectListener: ((index: Int, fromUser: Boolean) -> Unit)? = null

    init {
        (binding.genderChangeMale.layoutParams as LayoutParams).gravity = Gravity.START or Gravity.CENTER_VERTICAL
        (binding.genderChangeFemale.layoutParams as LayoutParams).gravity = Gravity.END or Gravity.CENTER_VERTICAL
        setOnClickListener {
            select = if (select == MALE) FEMALE else MALE
            render()
            onSelectListener?.invoke(select, true)
        }
        render()
    }

    fun getSelect(): Int = select

    fun setOnSelectListener(listener: (index: Int, fromUser: Boolean) -> Unit) {
        onSelectListener = listener
    }

    /** Shows the current gender again and tells the listener, as not from the user. */
    fun refreshSelect() {
        render()
        onSelectListener?.invoke(select, false)
    }

    fun setSelectGender(gender: Int) {
        select = if (gender == MALE) MALE else FEMALE
        render()
    }

    fun selectDefault() {
        setSelectGender(FEMALE)
    }

    private fun render() {
        val male = select == MALE
        binding.genderChange.setBackgroundColor(ContextCompat.getColor(context, if (male) R.color.nb_primary_15 else R.color.nb_pink_15))
        binding.genderChangeMale.setTextColor(ContextCompat.getColor(context, if (male) R.color.nb_primary else R.color.nb_black_30))
        binding.genderChangeFemale.setTextColor(ContextCompat.getColor(context, if (male) R.color.nb_black_30 else R.color.nb_pink_deeper))
    }

    private companion object {
        const val MALE = 0
        const val FEMALE = 1
    }
}
