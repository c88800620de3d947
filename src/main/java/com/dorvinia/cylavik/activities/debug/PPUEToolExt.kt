/*
 * Adds extra entries to the UETool debug overlay menu by reaching into that library through
 * reflection. The entry point is showUETMenu: when UETool.b() is true, it fetches the singleton
 * and its private uetMenu ViewGroup. addSubSubMenu then creates one UETSubMenu view per item built
 * by customMenus, fills it through the reflective update call, and appends it to the
 * sub_menu_container view. Each MethodTracer.i call is paired with an o call carrying the same
 * number.
 */
package com.dorvinia.cylavik.activities.debug

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.events.AddRotEvent
import me.ele.uetool.UETool
import org.greenrobot.eventbus.EventBus

/**
 * ue-tool增加自定义按钮
 */
private fun customMenus(): List<Any?> {
    // There is currently one item, and its listener only posts AddRotEvent on the default
    // EventBus, so the work happens in whichever subscriber handles that event.
    MethodTracer.i(118)
    return listOf(
        newUETSubMenu("添加机器人", 0) { view ->
            MethodTracer.i(124)
            CobraClickReport.startTrace(view)
            EventBus.getDefault().post(AddRotEvent())
            CobraClickReport.reportSafely(0)
            MethodTracer.o(124)
        }
    ).also {
        MethodTracer.o(118)
    }
}

fun showUETMenu(){
    MethodTracer.i(123)
    if (UETool.b()){
        try {
            // 通过反射取到 UETool 的菜单, 再往里追加自定义子菜单
            val methodInstance = UETool::class.java.getDeclaredMethod("getInstance")
            methodInstance.isAccessible = true
            val uetInstance = methodInstance.invoke(null) as? UETool
            val fieldMenu = UETool::class.java.getDeclaredField("uetMenu")
            fieldMenu.isAccessible = true
            (fieldMenu.get(uetInstance) as? ViewGroup)?.let { uetMenu->
                uetMenu.addSubSubMenu()
            }
        }catch (t:Throwable){
            t.printStackTrace()
        }
    }
    MethodTracer.o(123)
}

private fun newUETSubMenu(
    title: String,
    imageRes: Int,
    onClickListener: View.OnClickListener
): Any? {
    MethodTracer.i(119)
    return Class.forName("me.ele.uetool.UETSubMenu\$SubMenu").run {
        getConstructor(String::class.java, Int::class.javaPrimitiveType, View.OnClickListener::class.java)?.let { constructor ->
            constructor.newInstance(title, imageRes, onClickListener)
        }
    }.also {
        MethodTracer.o(119)
    }
}

private fun newUETSubMenu(context: Context): View? {
    MethodTracer.i(120)
    return Class.forName("me.ele.uetool.UETSubMenu").run {
        getConstructor(Context::class.java)?.let { constructor ->
            constructor.newInstance(context)
        }
    }.also {
        MethodTracer.o(120)
    }?.let {
        it as? View
    }
}

private fun Any.update(subMenu: Any) {
    MethodTracer.i(121)
    // getMethod needs the exact runtime class of subMenu as the parameter type, so an item of a
    // different class than the declared parameter would not match.
    javaClass.getMethod("update", subMenu.javaClass)
        .apply { isAccessible = true }
        .invoke(this, subMenu)
    MethodTracer.o(121)
}

private fun ViewGroup.addSubSubMenu() {
    MethodTracer.i(122)
    context!!.let { context ->
        customMenus().let { subMenus ->
            if (subMenus.isNotEmpty()) {
                val subContainer = this
                    .findViewById<ViewGroup>(
                        context.resources.getIdentifier(
                            "sub_menu_container",
                            "id",
                            context.packageName
                        )
                    )
                // Every call appends a fresh set of views and nothing checks for ones already
                // present, so calling showUETMenu twice shows the entries twice.
                subMenus.forEach {
                    newUETSubMenu(context)?.let { subMenu ->
                        if (it != null) {
                            subMenu.update(it)
                            subContainer.addView(subMenu)
                        }
                    }

                }
            }
        }
    }
    MethodTracer.o(122)
}
