/*
 * Exposes a RecyclerView as the root of this binding: getRoot returns getGiftViewPager's result
 * between paired MethodTracer calls sharing one number, so both methods give the same view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLuckBagGiftViewpagerItemBinding implements ViewBinding {
  @NonNull
  private RecyclerView giftViewPager;

  @NonNull
  public RecyclerView getGiftViewPager() {
    return giftViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21964);
    RecyclerView _result = getGiftViewPager();
    MethodTracer.o(21964);
    return _result;
  }
}
