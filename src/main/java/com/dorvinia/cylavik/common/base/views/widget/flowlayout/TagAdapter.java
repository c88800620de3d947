/*
 * Adapter holding a list of items for a FlowLayout. Subclasses build each item's view in getView;
 * by default the selection hooks do nothing and every item is unselectable.
 */
package com.dorvinia.cylavik.common.base.views.widget.flowlayout;

import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    /**
     * Holds the constructor's list reference itself; a null list makes getCount return 0.
     */
    private List data;
    private HashSet selectedItems = new HashSet();
    private OnDataChangedListener onDataChangedListener;
    public TagAdapter(List<T> datas){
        this.data = datas;
    }
    public abstract View getView(FlowLayout parent, int position, T t);
    public int getCount(){
        MethodTracer.i(57424);
        int count = data == null ? 0 : data.size();
        MethodTracer.o(57424);
        return count;
    }
    public Object getItem(int position){
        MethodTracer.i(57426);
        // There is no range or null check: the index goes straight to List.get, and the cast to T
        // is unchecked.
        T t = (T) data.get(position);
        MethodTracer.o(57426);
        return t;
    }
    public void onSelected(int position, View view){
        MethodTracer.i(57427);
        MethodTracer.o(57427);
    }
    public void onUnselected(int position, View view){
        MethodTracer.i(57428);
        MethodTracer.o(57428);
    }
    public boolean isSelectable(int position, T t){
        return false;
    }
    /**
     * Package-private, and it returns the live set rather than a copy.
     */
    HashSet getSelectedItems() {
        return selectedItems;
    }
    void setOnDataChangedListener(OnDataChangedListener listener){
        onDataChangedListener = listener;
    }
    interface OnDataChangedListener{
        void onChanged();
    }
}
