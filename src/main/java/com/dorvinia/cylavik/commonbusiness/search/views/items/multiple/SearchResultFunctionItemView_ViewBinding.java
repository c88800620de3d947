/*
 * Connects the function card's annotated view fields to the views with matching ids in a source
 * view, and checks each one for presence and type when the binding is constructed. unbind clears
 * the fields and the target reference, and a second call throws IllegalStateException.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultFunctionItemView_ViewBinding implements Unbinder {
  private SearchResultFunctionItemView target;

  @UiThread
  public SearchResultFunctionItemView_ViewBinding(SearchResultFunctionItemView target,
      View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a missing or wrongly typed view in the
    // layout is reported together with the field that needed it.
    target.searchFunctionCover = Utils.findRequiredViewAsType(source, R.id.search_function_cover, "field 'searchFunctionCover'", ImageView.class);
    target.searchFunctionName = Utils.findRequiredViewAsType(source, R.id.search_function_name, "field 'searchFunctionName'", EmojiTextView.class);
    target.functionRoot = Utils.findRequiredViewAsType(source, R.id.function_root, "field 'functionRoot'", ShadowLayout.class);
    target.functionWrapper = Utils.findRequiredViewAsType(source, R.id.function_wrapper, "field 'functionWrapper'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFunctionItemView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the card drop its references to the inflated child views.
    target.searchFunctionCover = null;
    target.searchFunctionName = null;
    target.functionRoot = null;
    target.functionWrapper = null;
  }
}
