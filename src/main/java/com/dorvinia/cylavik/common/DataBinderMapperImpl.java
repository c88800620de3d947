/*
 * Data-binding mapper for a module with no binding layouts of its own. Its tables are empty apart
 * from BR id 0, so the layout lookups here give 0 or null for every input. Any real binding has to
 * come from elsewhere, such as the base-adapters mapper listed by collectDependencies.
 */
package com.dorvinia.cylavik.common;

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
   * Created empty and never filled, and SparseIntArray.get returns 0 for a missing key, so the
   * tagId > 0 checks below never pass as the table stands.
   */
  private static final SparseIntArray requiresTagIds = new SparseIntArray(0);
  
  /**
   * Static nested holders delay building each table until its first lookup, because a nested class
   * is initialised on first use.
   */
  private static class BrIdLookup {
    /**
     * Only id 0, named "_all", is present; convertBrIdToString returns null for any other id.
     */
    static final SparseArray<String> brIds = new SparseArray<>(1);


    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    MethodTracer.i(89055);
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    MethodTracer.o(89055);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    MethodTracer.i(89051);
    int tagId = requiresTagIds.get(layoutId);
    if(tagId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
          RuntimeException exception = new RuntimeException("view must have a tag");
          MethodTracer.o(89051);
          throw exception;
      }
  }
    MethodTracer.o(89051);
  return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    MethodTracer.i(89052);
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
  MethodTracer.o(89052);
  return null;
}
    int tagId = requiresTagIds.get(layoutId);
    if(tagId > 0) {
      // Only the first view's tag is checked.
      Object tag = views[0].getTag();
      if(tag == null) {
          RuntimeException exception = new RuntimeException("view must have a tag");
          MethodTracer.o(89052);
          throw exception;
      }
  }
    MethodTracer.o(89052);
  return null;
  }
  @Override
  public int getLayoutId(String tag) {
    MethodTracer.i(89053);
  if (tag == null) {
  MethodTracer.o(89053);
  return 0;
}
  Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
  // Unboxes with 0 as the miss value, so an unknown tag and a null tag both yield 0.
  int returnVal = tmpVal == null ? 0 : tmpVal;
  MethodTracer.o(89053);
  return returnVal;
}

  @Override
  public String convertBrIdToString(int id) {
    MethodTracer.i(89054);
  String tmpVal = BrIdLookup.brIds.get(id);
  MethodTracer.o(89054);
  return tmpVal;
}
}
