/*
 * Backs a ViewPager with a fixed list of ready-made views, one page per list entry, using each
 * view itself as the page key so that isViewFromObject is an identity check and instantiateItem
 * and destroyItem only attach or detach that same view.
 */
package com.zalnera.base.widgets

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 简单的 ViewPager.PagerAdapter
 * @param viewList 所有的 ViewPager 中的子页面
 */
class PageAdapter2View(private val viewList: ArrayList<out View> = ArrayList()) : PagerAdapter() {
    override fun getCount(): Int {
        MethodTracer.i(53376)
        val size = viewList.size//viewList大小决定ViewPager中的page个数
        MethodTracer.o(53376)
        return size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        MethodTracer.i(53377)
        val isSame = view === obj//view 是否和 obj一样
        MethodTracer.o(53377)
        return isSame
    }

    //用来设置 ViewPager 中的某个位置的页面
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        MethodTracer.i(53378)
        // ViewGroup.addView throws if the view already has a parent, so each listed view must be
        // detached before its page is created again.
        container.addView(viewList[position])
        val item = viewList[position]
        MethodTracer.o(53378)
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        MethodTracer.i(53379)
        container.removeView(viewList[position])
        MethodTracer.o(53379)
    }


}
