/*
 * Holds one couple relation card's two effect views and its drag icon, and drives them for the
 * provider. startEffects and stopEffects read the bound data's header and background effect info,
 * so they do nothing until data is bound. fadeIn and fadeOut animate the drag icon's alpha over
 * 200 ms with animators that are built on first use and reused afterwards. stopAllEffects and the
 * cancel methods work without bound data.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zalnera.base.ext.isNull
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

/**
 * 双人关系卡片的viewholder
 */
@StabilityInferred(parameters = 0)
class UserProfileRelationCoupleViewHolder(view: View) :
    LzViewHolder<UserProfileCoupleRelationBean>(view) {

    private var fadeOutAnimator: ObjectAnimator? = null
    private var fadeInAnimator: ObjectAnimator? = null

    /**
     * These views may be null when the layout lacks the id; every use goes through a safe call.
     */
    private var dragIconView: AppCompatImageView? = view.findViewById(R.id.ivDragIcon)
    private val headerEffectView: CommonEffectWalrusView? = view.findViewById(R.id.cewAvatarBg)
    private val bgEffectView: CommonEffectWalrusView? = view.findViewById(R.id.cewCardBg)

    fun stopEffects() {
        MethodTracer.i(31416)
        // 顶部粒子效果
        getData()?.relationCardData?.let {
            // Effects whose type is 1 keep running here, and only other types are interrupted;
            // stopAllEffects interrupts both views regardless of type.
            if (it.headerEffectInfo.type != 1) {
                headerEffectView?.interruptAnim()
            }
            if (it.bgEffectInfo.type != 1) {
                bgEffectView?.interruptAnim()
            }
        }
        MethodTracer.o(31416)
    }

    fun startEffects() {
        MethodTracer.i(31415)
        getData()?.relationCardData?.let {
            // The info objects are passed whole, with no type check on start.
            headerEffectView?.showEffect(it.headerEffectInfo)
            bgEffectView?.showEffect(it.bgEffectInfo)
        }
        MethodTracer.o(31415)
    }

    fun fadeOut() {
        MethodTracer.i(31413)
        // The animator is built once; if the drag icon is missing it stays null, and each later
        // fadeOut does nothing.
        if(fadeOutAnimator.isNull()){
            dragIconView?.let { dragIcon ->
                fadeOutAnimator = ObjectAnimator.ofFloat(dragIcon, "alpha", 1f, 0f).apply {
                    duration = 200L // 动画持续时间，单位毫秒
                }
            }
        }
        // Cancelling before starting makes a repeated fadeOut restart from alpha 1 instead of
        // overlapping itself.
        fadeOutAnimator?.cancel()
        fadeOutAnimator?.start()
        MethodTracer.o(31413)
    }

    fun fadeIn() {
        MethodTracer.i(31411)
        if(fadeInAnimator.isNull()){
            dragIconView?.let { dragIcon ->
                fadeInAnimator = ObjectAnimator.ofFloat(dragIcon, "alpha", 0f, 1f).apply {
                    duration = 200L // 动画持续时间，单位毫秒
                }
            }
        }
        // Cancelling before starting makes a repeated fadeIn restart from alpha 0.
        fadeInAnimator?.cancel()
        fadeInAnimator?.start()
        MethodTracer.o(31411)
    }

    fun cancelFadeOut() {
        MethodTracer.i(31414)
        fadeOutAnimator?.cancel()
        MethodTracer.o(31414)
    }

    /**
     * Unlike stopEffects, this ignores effect type and needs no bound data.
     */
    fun stopAllEffects() {
        MethodTracer.i(31417)
        headerEffectView?.interruptAnim()
        bgEffectView?.interruptAnim()
        MethodTracer.o(31417)
    }

    fun cancelFadeIn() {
        MethodTracer.i(31412)
        fadeInAnimator?.cancel()
        MethodTracer.o(31412)
    }

    companion object
}
