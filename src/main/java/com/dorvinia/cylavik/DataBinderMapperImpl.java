/*
 * Acts as a data binding mapper that resolves no layouts of its own: tag checks, layout lookups
 * and BR id names all go to empty or one-entry tables, while collectDependencies returns the three
 * further mappers it depends on. Each public method calls MethodTracer.i and MethodTracer.o with
 * the same number on every exit path, including just before a throw.
 */
package com.dorvinia.cylavik;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a required tag id; it starts empty and nothing here fills it, so get
   * returns the default 0 for any layout id.
   */
  private static final SparseIntArray tagRequirements = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  public List<DataBinderMapper> collectDependencies() {
    MethodTracer.i(3264);
    // A new list is built on each call; the capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorvinia.cylavik.common.DataBinderMapperImpl());
    result.add(new com.dorvinia.cylavik.commonbusiness.DataBinderMapperImpl());
    MethodTracer.o(3264);
    return result;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    MethodTracer.i(3252);
    // check if tag exists when necessary
    int tagId = tagRequirements.get(layoutId);
    // A positive tag id would require the root view to carry a tag; with the table empty the check
    // passes and null is returned for every layout.
    if (tagId > 0 && view.getTag() == null) {
      RuntimeException e = new RuntimeException("view must have a tag");
      MethodTracer.o(3252);
      throw e;
    }
    MethodTracer.o(3252);
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    MethodTracer.i(3256);
    // A null or empty array returns null before view[0] is read, which would otherwise throw.
    if(view == null || view.length == 0) {
      MethodTracer.o(3256);
      return null;
    }
    // check if tag exists when necessary
    int tagId = tagRequirements.get(layoutId);
    if (tagId > 0 && view[0].getTag() == null) {
      RuntimeException e = new RuntimeException("view must have a tag");
      MethodTracer.o(3256);
      throw e;
    }
    MethodTracer.o(3256);
    return null;
  }

  public int getLayoutId(String tag) {
    MethodTracer.i(3259);
    if (tag == null) {
      MethodTracer.o(3259);
      return 0;
    }
    Integer tmpVal = LayoutIds.ids.get(tag);
    // The value is unboxed only after the null check, so an unknown tag yields 0 instead of a
    // NullPointerException.
    int i = tmpVal == null?0:tmpVal;
    MethodTracer.o(3259);
    return i;
  }

  public String convertBrIdToString(int localId) {
      MethodTracer.i(3261);
      // Id 0 is the only entry, so SparseArray.get returns null for any other id.
      String tmpVal = BrIdStrings.idStrings.get(localId);
      MethodTracer.o(3261);
      return tmpVal;
  }

  private static class BrIdStrings {
    static final SparseArray<String> idStrings = new SparseArray<String>(1);
    static {
      idStrings.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }
}
