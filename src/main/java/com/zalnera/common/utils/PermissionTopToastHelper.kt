/*
 * Shows a card with a title and a message at the top of an activity through ToastTop and keeps it
 * up until dismissToast is called, since the duration is NOT_CANCEL_AUTO. The nested view supplies
 * the content: getTopView inflates and fills the card and stores it, and show and dismiss then
 * slide that stored view in from above or out upwards. Both slides are posted to the view so its
 * measured height is known before the distance is read.
 */
package com.zalnera.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.notification.toppush.ToastTop
import com.zalnera.common.notification.toppush.widgets.ITopPushView
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.commonbusiness.R

class PermissionTopToastHelper {

    /**
     * Holds only the latest toast; a second showPermissionToast replaces the reference, so
     * dismissToast then reaches only the newest one.
     */
    private var toast: ToastTop? = null

    fun showPermissionToast(activity: Activity, title: String, content: String) {
        MethodTracer.i(48566)
        val top = ToastTop.with(activity)
        top.setView(PermissionTopToastView(activity, title, content))
            .setDuration(ToastTop.NOT_CANCEL_AUTO)
            .show()
        toast = top
        MethodTracer.o(48566)
    }

    fun dismissToast() {
        MethodTracer.i(48567)
        toast?.dismiss()
        MethodTracer.o(48567)
    }

    private class PermissionTopToastView(
        private val activity: Activity,
        private val title: String,
        private val content: String
    ) : ITopPushView {
        /**
         * Set by getTopView; show and dismiss do nothing while it is still null.
         */
        private var contentView: View? = null

        /**
         * 等view布局完成后执行入场动画
         */
        private fun enterAnim(view: View) {
            MethodTracer.i(48561)
            view.post { runEnterAnim(view) }
            MethodTracer.o(48561)
        }

        /**
         * 等view布局完成后执行出场动画
         */
        private fun exitAnim(view: View) {
            MethodTracer.i(48562)
            view.post { runExitAnim(view) }
            MethodTracer.o(48562)
        }

        /**
         * 执行入场动画
         */
        private fun runEnterAnim(view: View) {
            MethodTracer.i(48564)
            // Placing the view one full height above its slot before making it visible keeps it
            // from appearing in place before the slide starts; a 200 px tall card starts at -200
            // and moves to 0 over 300 ms.
            view.translationY = -view.height.toFloat()
            view.setVisible()

            val translationEnterAnimator: Animator = ObjectAnimator.ofFloat(
                view, "translationY", -view.height.toFloat(), 0f
            )
            translationEnterAnimator.duration = 300L
            translationEnterAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(48556)
                    super.onAnimationEnd(animation)
                    MethodTracer.o(48556)
                }
            })
            val set = AnimatorSet()
            set.playSequentially(translationEnterAnimator)
            set.start()
            MethodTracer.o(48564)
        }

        /**
         * 执行出场动画，结束后隐藏view
         */
        private fun runExitAnim(view: View) {
            MethodTracer.i(48565)
            // Starts from the current translationY, so the slide begins wherever the card sits and
            // ends one full height above its slot.
            val translationEnterAnimator: Animator = ObjectAnimator.ofFloat(
                view, "translationY", view.translationY, -view.height.toFloat()
            )
            translationEnterAnimator.duration = 300L
            translationEnterAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(48557)
                    super.onAnimationEnd(animation)
                    // The card is hidden only once the slide ends, so it stays visible while
                    // moving out.
                    view.setGone()
                    MethodTracer.o(48557)
                }
            })
            val set = AnimatorSet()
            set.playSequentially(translationEnterAnimator)
            set.start()
            MethodTracer.o(48565)
        }

        override fun exitAnimDuration(): Long = 0L

        override fun getTopView(): View {
            MethodTracer.i(48558)
            // Inflated with a null parent; each call builds a fresh view and replaces contentView,
            // which show and dismiss then act on.
            contentView = LayoutInflater.from(activity)
                .inflate(R.layout.common_permission_top_toast, null)
            contentView?.let {
                val container = it.findViewById<LinearLayout>(R.id.llyt_permission_toast_card)
                val vTitle = it.findViewById<TextView>(R.id.tv_permission_toast_title)
                val vContent = it.findViewById<TextView>(R.id.tv_permission_toast_content)
                vTitle.text = title
                vContent.text = content
                // Gives the card container a solid #e7eaf0 background with corner radius 12.
                ShapeUtils.of(0)
                    .solidColor("#e7eaf0")
                    .cornerRadius(12.0f)
                    .into(container)
            }
            val result = contentView!!
            MethodTracer.o(48558)
            return result
        }

        override fun show() {
            MethodTracer.i(48559)
            contentView?.let {
                enterAnim(it)
            }
            MethodTracer.o(48559)
        }

        override fun dismiss() {
            MethodTracer.i(48560)
            contentView?.let {
                exitAnim(it)
            }
            MethodTracer.o(48560)
        }
    }
}
