package com.zalnera.base.widgets

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorvinia.cylavik.common.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A dialog in the middle of the screen built from a layout (getLayoutId). On its first show the
 * layout is set, touch-outside cancelling follows shouldCancelOnTouchOutside, then setupViews and
 * bindData run. showCenter shows it unless the activity is going away; subclasses may defer it.
 * Views are looked up with `by bindView(id)`, each time the property is read.
 */
abstract class SimpleCenterDialog @JvmOverloads constructor(
    protected val activity: Activity,
    themeResId: Int = R.style.CommonDialog,
) : Dialog(activity, themeResId) {

    abstract fun getLayoutId(): Int

    open fun shouldCancelOnTouchOutside(): Boolean = true

    open fun setupViews() {}

    open fun bindData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
        setupViews()
        bindData()
    }

    open fun showCenter() {
        if (activity.isFinishing || activity.isDestroyed || isShowing) return
        show()
    }

    protected fun <V : View> bindView(id: Int): ReadOnlyProperty<SimpleCenterDialog, V> =
        object : ReadOnlyProperty<SimpleCenterDialog, V> {
            override fun getValue(thisRef: SimpleCenterDialog, property: KProperty<*>): V =
                thisRef.findViewById<V>(id)
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
}
