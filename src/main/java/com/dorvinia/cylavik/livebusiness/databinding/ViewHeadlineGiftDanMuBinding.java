/*
 * Binds the views of R.layout.view_headline_gift_dan_mu, which is inflated straight into a parent
 * that the caller supplies rather than into a root of its own. inflate rejects a null parent, lets
 * the inflater attach the layout's views to it, and then calls bind on the parent itself, so the
 * stored root is that parent. bind finds five views by ID in the given view's tree and throws a
 * NullPointerException naming the first one it cannot find. getRoot is the only method here
 * without MethodTracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 头条礼物弹幕
 */
public final class ViewHeadlineGiftDanMuBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding is built through inflate, this is the
   * parent ViewGroup, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * 倒计时
   */
  @NonNull
  public final TextView countdown;

  /**
   * 倒计时容器
   */
  @NonNull
  public final FrameLayout countdownContainer;

  /**
   * 礼物消息容器
   */
  @NonNull
  public final FrameLayout headlineGiftContent;

  /**
   * 整个弹幕内容容器
   */
  @NonNull
  public final LinearLayout headlineGiftRoot;

  @NonNull
  public final ImageView lootSymbol;

  private ViewHeadlineGiftDanMuBinding(@NonNull View rootView, @NonNull TextView countdown,
      @NonNull FrameLayout countdownContainer, @NonNull FrameLayout headlineGiftContent,
      @NonNull LinearLayout headlineGiftRoot, @NonNull ImageView lootSymbol) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.countdownContainer = countdownContainer;
    this.headlineGiftContent = headlineGiftContent;
    this.headlineGiftRoot = headlineGiftRoot;
    this.lootSymbol = lootSymbol;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, so this layout is always added to an
   * existing ViewGroup.
   */
  @NonNull
  public static ViewHeadlineGiftDanMuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(87551);
    // The check is explicit because the @NonNull annotation is not enforced at runtime; the
    // exception message is only the parameter name.
    if (parent == null) {
        NullPointerException exception = new NullPointerException("parent");
        MethodTracer.o(87551);
        throw exception;
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so no addView call follows.
    inflater.inflate(R.layout.view_headline_gift_dan_mu, parent);
    // Lookups in bind search the whole tree under parent, not only the views just inflated.
    ViewHeadlineGiftDanMuBinding binding = bind(parent);
    MethodTracer.o(87551);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftDanMuBinding bind(@NonNull View rootView) {
    // BlockTracer插桩方法入栈
    MethodTracer.i(87552);
    // Same labeled-block pattern as in the other bindings; e.g. if R.id.loot_symbol is missing,
    // the four earlier lookups succeed and the exception reads Missing required view with ID:
    // lootSymbol.
    String missingId;
    missingId: {
      missingId = "countdown";
      TextView countdown = (TextView) rootView.findViewById(R.id.countdown);
      if (countdown == null) {
        break missingId;
      }

      missingId = "countdownContainer";
      FrameLayout countdownContainer = (FrameLayout) rootView.findViewById(R.id.countdown_container);
      if (countdownContainer == null) {
        break missingId;
      }

      missingId = "headlineGiftContent";
      FrameLayout headlineGiftContent = (FrameLayout) rootView.findViewById(R.id.headline_gift_content);
      if (headlineGiftContent == null) {
        break missingId;
      }

      missingId = "headlineGiftRoot";
      LinearLayout headlineGiftRoot = (LinearLayout) rootView.findViewById(R.id.headline_gift_root);
      if (headlineGiftRoot == null) {
        break missingId;
      }

      missingId = "lootSymbol";
      ImageView lootSymbol = (ImageView) rootView.findViewById(R.id.loot_symbol);
      if (lootSymbol == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any view type can serve as the root.
      ViewHeadlineGiftDanMuBinding binding = new ViewHeadlineGiftDanMuBinding(rootView, countdown, countdownContainer, headlineGiftContent, headlineGiftRoot, lootSymbol);
      MethodTracer.o(87552);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(87552);
    throw exception;
  }
}
