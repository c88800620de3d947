/*
 * View binding for an emoji pager page that holds a single RecyclerView. inflate adds the page
 * layout into a required parent and binds the parent itself. bind finds the RecyclerView or throws
 * a NullPointerException that names the missing id.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonEmojiPagerItemLayoutBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  private CommonEmojiPagerItemLayoutBinding(View rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is refused up front with the message "parent". With a non-null parent,
   * inflate(resource, parent) attaches the inflated views to it, so bind is given the parent,
   * which becomes the binding's root.
   */
  public static CommonEmojiPagerItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    MethodTracer.i(51756);
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(51756);
      throw nullPointerException;
    }
    inflater.inflate(R.layout.common_emoji_pager_item_layout, parent);
    CommonEmojiPagerItemLayoutBinding bind = bind(parent);
    MethodTracer.o(51756);
    return bind;
  }

  public static CommonEmojiPagerItemLayoutBinding bind(View rootView) {
    MethodTracer.i(51757);
    int id;
    missingId: {
      // This is the only required child. If it is missing, id is left on it and the message after
      // the block names it.
      id = R.id.rvEmoji;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      CommonEmojiPagerItemLayoutBinding bind = new CommonEmojiPagerItemLayoutBinding(rootView, recyclerView);
      MethodTracer.o(51757);
      return bind;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(51757);
    throw exception;
  }
}
