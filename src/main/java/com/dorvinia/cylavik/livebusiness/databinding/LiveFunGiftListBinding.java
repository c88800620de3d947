/*
 * Binds a single RecyclerView from a layout that is inflated directly into a required parent, and
 * the parent then serves as the binding's root. With only one child to find, bind checks it
 * directly, without a labeled block, and throws a NullPointerException naming liveListView if it
 * is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFunGiftListBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final RecyclerView listView;

  private LiveFunGiftListBinding(@NonNull View root, @NonNull RecyclerView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LiveFunGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(63201);
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent" before inflation.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(63201);
      throw e;
    }
    // The inflated content is attached to parent and the return value is ignored; the parent, not
    // the inflated view, is what bind receives.
    inflater.inflate(R.layout.live_fun_gift_list, parent);
    LiveFunGiftListBinding _result = LiveFunGiftListBinding.bind(parent);
    MethodTracer.o(63201);
    return _result;
  }

  @NonNull
  public static LiveFunGiftListBinding bind(@NonNull View rootView) {
    MethodTracer.i(63204);
    // findViewById searches the whole subtree of rootView, so the RecyclerView need not be a
    // direct child.
    RecyclerView listView = rootView.findViewById(R.id.live_list_view);
    if (listView == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("liveListView"));
      MethodTracer.o(63204);
      throw e;
    }
    LiveFunGiftListBinding _result = new LiveFunGiftListBinding(rootView, listView);
    MethodTracer.o(63204);
    return _result;
  }
}
