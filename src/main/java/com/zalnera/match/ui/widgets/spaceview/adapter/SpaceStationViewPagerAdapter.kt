package com.zalnera.match.ui.widgets.spaceview.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.match.bean.SpaceStationCons
import com.zalnera.match.ui.fragment.SpaceStationListFragment

class SpaceStationViewPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerChangeableAdapter(fm, 1) {

    private var consList: List<SpaceStationCons>? = null

    /**
     * Throws IndexOutOfBoundsException when the position is outside the list; returns null only
     * before setConsList has been called.
     */
    fun getConsAt(position: Int): SpaceStationCons? {
        MethodTracer.i(40704);
        return consList?.get(position).also {
            MethodTracer.o(40704);
        }
    }

    fun getNameAt(position: Int): String {
        MethodTracer.i(40705);
        return (consList?.get(position)?.name ?: "").also {
            MethodTracer.o(40705);
        }
    }

    fun setConsList(list: List<SpaceStationCons>) {
        MethodTracer.i(40700);
        this.consList = list
        // This makes the pager call getItemPosition again for each fragment it holds.
        notifyDataSetChanged()
        MethodTracer.o(40700);
    }

    /**
     * Return the number of views available.
     */
    override fun getCount(): Int {
        // Zero until setConsList is called, so the pager shows no pages.
        MethodTracer.i(40703);
        return (consList?.size ?: 0).also {
            MethodTracer.o(40703);
        }
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    override fun getItem(position: Int): Fragment {
        MethodTracer.i(40701);
        return SpaceStationListFragment.instance(position).also {
            MethodTracer.o(40701);
        }
    }

    /**
     * This method could be used to return appropriate position of fragment to be
     * displayed when @method notifyDataSetChanged of adapter is called
     *
     * @return the position saved in the fragment's arguments, or POSITION_NONE if there is none
     */
    override fun getItemPosition(obj: Any): Int {
        MethodTracer.i(40702);
        // The value is -1 only when the fragment has no arguments bundle. Every fragment here
        // comes from getItem, so the cast holds.
        val position = (obj as SpaceStationListFragment).arguments?.getInt("position") ?: -1
        // POSITION_NONE makes the pager drop and recreate the fragment. Otherwise it stays at its
        // saved index.
        val indexedState = if (position == -1) POSITION_NONE else position
        return indexedState.also {
            MethodTracer.o(40702);
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        MethodTracer.i(40706);
        return getNameAt(position).also {
            MethodTracer.o(40706);
        }
    }
}
