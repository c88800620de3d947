/*
 * Shows a full-width, bottom-anchored sheet where the user picks female (1) or male (0) and
 * confirms it. The optional starting gender comes from the arguments built by newInstance. Taps on
 * the two option buttons go through selectGender, which records the choice, enables the confirm
 * button and restyles both options. Confirming an unchanged choice closes the sheet locally, while
 * a changed choice first asks again in a second dialog and then calls the view model's
 * changeGender. The result LiveData observed in initData handles success, calls the listener set
 * by setOnResultListener and dismisses the sheet.
 */
package com.zentezo.zalnera.user.profile.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserFragmentGenderChangeBinding
import com.zentezo.zalnera.user.profile.buriedPoint.UserProfileCobuber
import com.zentezo.zalnera.user.profile.disk.UserMMKVUtils
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserChangeInfoViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class UserGenderChangeDialog : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(gender: Int?): UserGenderChangeDialog {
            MethodTracer.i(32156)
            val dialog = UserGenderChangeDialog()
            dialog.arguments = Bundle().apply {
                // A null gender leaves the key out of the bundle, so oldGender reads the -1
                // default and any choice the user makes counts as a change.
                gender?.let { putInt("key_gender", it) }
            }
            MethodTracer.o(32156)
            return dialog
        }
    }

    private lateinit var vb: UserFragmentGenderChangeBinding

    // 传入的初始性别参数，默认为-1
    private val oldGender by lazy {
        MethodTracer.i(32169)
        // This is null only when the fragment has no arguments. Because newInstance always sets a
        // bundle, an instance built there holds either the passed gender or -1.
        val value = arguments?.getInt("key_gender", -1)
        MethodTracer.o(32169)
        return@lazy value
    }

    // 选中的性别，1表示女，0表示男
    private var selectedGender: Int? = null

    /**
     * The view model is scoped to this dialog through ViewModelProvider(this) and is created on
     * first access.
     */
    private val viewModel by lazy {
        MethodTracer.i(32182)
        val model = ViewModelProvider(this).get(UserChangeInfoViewModel::class.java)
        MethodTracer.o(32182)
        return@lazy model
    }

    /**
     * This listener is invoked only from the success branch of the LiveData observer, with the
     * saved gender. The unchanged-gender shortcut in saveGender never calls it.
     */
    private var onResultListener: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_gender_change
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * The width is the full screen. Together with BOTTOM gravity and WRAP_CONTENT height, the
     * sheet hugs the bottom edge and is only as tall as its layout.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(32186)
        val k = DensityUtils.getScreenWidth(context)
        MethodTracer.o(32186)
        return k
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(32187)
        // vb is assigned before the superclass call, so it is ready for anything that call runs.
        vb = UserFragmentGenderChangeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // The per-user flag is written each time the view is created, not only on a successful
        // save.
        UserMMKVUtils.setShownGenderChange(LoginUserInfoUtil.getUserId())
        UserProfileCobuber.trackGenderDialogView(oldGender)
        MethodTracer.o(32187)
    }

    override fun initData() {
        MethodTracer.i(32191)
        // The observer is tied to this fragment's lifecycle. A false result is ignored, so the
        // sheet stays open with the current choice and the user can confirm again.
        viewModel.getChangeResultLiveData().observe(this) { b ->
            MethodTracer.i(32157)
            if (b) {
                ShowUtils.showToast(
                    context,
                    if (selectedGender == oldGender) "保存成功" else "修改成功"
                )
                // The listener receives the selected value. For example, when oldGender is 0 and
                // the user saves 1, the toast reads "修改成功" and the listener gets 1.
                selectedGender?.let {
                    UserProfileCobuber.trackGenderConfirmResult(it)
                    onResultListener?.invoke(it)
                }
                dismissAllowingStateLoss()
            }
            MethodTracer.o(32157)
        }
        MethodTracer.o(32191)
    }

    override fun initListener() {
        MethodTracer.i(32189)
        // Closing saves nothing. It only dismisses the sheet and records the close event.
        vb.closeButton.click {
            MethodTracer.i(32159)
            dismissAllowingStateLoss()
            UserProfileCobuber.trackGenderDialogClose()
            MethodTracer.o(32159)
        }
        vb.femaleButton.click {
            MethodTracer.i(32161)
            selectGender(1)
            MethodTracer.o(32161)
        }
        vb.maleButton.click {
            MethodTracer.i(32163)
            selectGender(0)
            MethodTracer.o(32163)
        }
        vb.confirmButton.click {
            MethodTracer.i(32167)
            // The null check is defensive, because initView disables confirm until selectGender
            // has set a value.
            selectedGender?.let {
                UserProfileCobuber.trackGenderDialogConfirm(it)
            }

            // For example, with oldGender 1 and female tapped, this goes straight to saveGender.
            // With male tapped, the second dialog asks to change to "男" first.
            if (selectedGender == oldGender) {
                saveGender()
                MethodTracer.o(32167)
                return@click
            }
            // 二次确认
            val text = if(selectedGender==0) "男" else "女"
            (context as? FragmentActivity)?.showConfirmDialog(
                "是否确认将性别更改为$text?",
                "",
                confirmTitle = getString(R.string.confirm),
                cancelTitle = getString(R.string.cancel),
                onConfirmClick = {
                    saveGender()
                }
            )
            MethodTracer.o(32167)
        }
        MethodTracer.o(32189)
    }

    private fun saveGender() {
        MethodTracer.i(32190)
        // 直接保存，无需修改
        if (selectedGender == oldGender) {
            selectedGender?.let {
                UserProfileCobuber.trackGenderConfirmResult(it)
            }
            ShowUtils.showToast(context, "保存成功")
            dismissAllowingStateLoss()
            MethodTracer.o(32190)
            return
        }
        // The outcome arrives asynchronously through the change-result LiveData observed in
        // initData, which does the dismissing.
        viewModel.changeGender(selectedGender, 1)
        MethodTracer.o(32190)
    }

    fun setOnResultListener(l: (Int) -> Unit) {
        MethodTracer.i(32193)
        onResultListener = l
        MethodTracer.o(32193)
    }

    override fun initView(view: View) {
        MethodTracer.i(32188)
        val colors = intArrayOf(
            ContextCompat.getColor(vb.root.context, R.color.color_c1ecff),
            ContextCompat.getColor(vb.root.context, R.color.white)
        )
        val gradientDrawable = android.graphics.drawable.GradientDrawable(
            android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
            colors
        )
        gradientDrawable.useLevel = true
        // With useLevel on, a level of 3400 out of 10000 makes the light-blue-to-white gradient
        // finish after the top 34% of the height. The rest stays white.
        gradientDrawable.level = (10000 * 0.34).toInt()
        // The radii are four x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Only the top corners are rounded, to 16dp, which matches a sheet anchored to
        // the bottom.
        gradientDrawable.cornerRadii = floatArrayOf(
            ViewUtils.dpToPx(16f).toFloat(), ViewUtils.dpToPx(16f).toFloat(),
            ViewUtils.dpToPx(16f).toFloat(), ViewUtils.dpToPx(16f).toFloat(),
            0f, 0f,
            0f, 0f
        )

        vb.root.setBackgroundDrawable(gradientDrawable)
        // 设置选择框图片
        vb.femaleButton.addIconImage(
            ViewUtils.dpToPx(24f),
            ViewUtils.dpToPx(24f),
            AppCompatResources.getDrawable(vb.root.context, R.drawable.icon_female_bold),
            marginEnd = ViewUtils.dpToPx(4f)
        )
        vb.maleButton.addIconImage(
            ViewUtils.dpToPx(24f),
            ViewUtils.dpToPx(24f),
            AppCompatResources.getDrawable(vb.root.context, R.drawable.icon_male_bold),
            marginEnd = ViewUtils.dpToPx(4f)
        )
        // Confirm stays disabled until the first tap on either option.
        vb.confirmButton.isEnabled = false
        MethodTracer.o(32188)
    }

    private fun selectGender(gender: Int) {
        MethodTracer.i(32192)
        // This runs before the early return, so tapping the already-selected option still leaves
        // confirm enabled.
        vb.confirmButton.isEnabled = true
        // A repeated tap on the current option skips the restyling below.
        if (selectedGender == gender) {
            MethodTracer.o(32192)
            return
        }
        selectedGender = gender
        val context = vb.root.context
        vb.confirmButton.alpha = 1f

        // 处理男选中
        vb.maleButton.apply {
            setTextStyle {
                // Each button picks its colours from the same gender check, mirrored between the
                // two blocks. Exactly one option therefore shows the tinted fill, coloured text
                // and 1dp border.
                fontColor = if (gender == 0)
                    ContextCompat.getColor(
                        context, R.color.nb_primary_deeper
                    )
                else
                    ContextCompat.getColor(context, R.color.nb_black_90)
            }
            setButtonShapeStyle {
                if (gender == 0) {
                    startColor = ContextCompat.getColor(context, R.color.nb_primary_15)
                    endColor = ContextCompat.getColor(context, R.color.nb_primary_15)
                    lineColor = ContextCompat.getColor(context, R.color.nb_primary)
                    lineWidth = ViewUtils.dpToPx(1f) * 1f
                } else {
                    // The unselected male button clears its border with 0f, as the female branch does.
                    startColor = ContextCompat.getColor(context, R.color.nb_gray_bg1)
                    endColor = ContextCompat.getColor(context, R.color.nb_gray_bg1)
                    lineWidth = 0f
                }
            }
        }
        // 处理女选中
        vb.femaleButton.apply {
            setTextStyle {
                fontColor = if (gender == 0)
                    ContextCompat.getColor(context, R.color.nb_black_90)
                else
                    ContextCompat.getColor(
                        context, R.color.nb_pink_deeper
                    )
            }
            setButtonShapeStyle {
                if (gender == 0) {
                    startColor = ContextCompat.getColor(context, R.color.nb_gray_bg1)
                    endColor = ContextCompat.getColor(context, R.color.nb_gray_bg1)
                    lineWidth = 0f
                } else {
                    startColor = ContextCompat.getColor(context, R.color.nb_pink_15)
                    endColor = ContextCompat.getColor(context, R.color.nb_pink_15)
                    lineColor = ContextCompat.getColor(context, R.color.nb_pink_deeper)
                    lineWidth = ViewUtils.dpToPx(1f) * 1f
                }
            }

        }
        MethodTracer.o(32192)
    }


}
