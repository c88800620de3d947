/*
 * Module-level data-binding mapper that owns no binding layouts of its own. Both layout tables
 * start empty, so getLayoutId answers 0 and both getDataBinder overloads return null after their
 * tag check. The real binding work is left to the two mappers that collectDependencies lists.
 * Binding-id names come from a one-entry table. Each method brackets its body with MethodTracer.i
 * and MethodTracer.o using the same number, and calls o on every exit path, including just before
 * a throw.
 */
package com.dorvinia.cylavik.commonbusiness;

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
   * Keyed by layout id; a value above 0 would mean the root view must carry a tag. It is created
   * empty, so get returns the default 0 for every id and the tag checks never throw.
   */
  private static final SparseIntArray tagRequiredLayouts;

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    MethodTracer.i(76576);
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorvinia.cylavik.common.DataBinderMapperImpl());
    MethodTracer.o(76576);
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    MethodTracer.i(76575);
    // SparseArray.get gives null for any id other than 0, the only key stored.
    String name = BrKeyHolder.keysById.get(id);
    MethodTracer.o(76575);
    return name;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    MethodTracer.i(76572);
    // SparseIntArray.get returns 0 for a missing key, so only layouts with a positive entry
    // require a tag.
    if(tagRequiredLayouts.get(layoutId) > 0) {
      Object taggedObject = view.getTag();
      if(taggedObject == null) {
        RuntimeException e = new RuntimeException("view must have a tag");
        MethodTracer.o(76572);
        throw e;
      }
    }
    MethodTracer.o(76572);
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    MethodTracer.i(76574);
    // A null tag is answered with 0, the same value used for "no such layout", before the map is
    // consulted.
    if (tag == null) {
      MethodTracer.o(76574);
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdsByName.get(tag);
    // The null check avoids unboxing a missing entry; with the empty map every tag ends up as 0.
    int result = tmpVal == null ? 0 : tmpVal;
    MethodTracer.o(76574);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    MethodTracer.i(76573);
    // A null or empty array returns early so view[0] below cannot throw an index exception.
    if(view == null || view.length == 0) {
      MethodTracer.o(76573);
      return null;
    }
    if(tagRequiredLayouts.get(layoutId) > 0) {
      Object taggedObject = view[0].getTag();
      if(taggedObject == null) {
        RuntimeException e = new RuntimeException("view must have a tag");
        MethodTracer.o(76573);
        throw e;
      }
    }
    MethodTracer.o(76573);
    return null;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdsByName;

    static {
      layoutIdsByName = new HashMap<String, Integer>(0);
    }
  }

  private static class BrKeyHolder {
    static final SparseArray<String> keysById;

    static {
      keysById = new SparseArray<String>(1);
      // Id 0 is the only named binding id, mapped to "_all".
      keysById.put(0, "_all");
    }
  }
}
