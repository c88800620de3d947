/*
 * Wraps the container_live_fun_gift layout in typed, non-null references to its root
 * ConstraintLayout, nine child views and one nested LiveMultipleGiftButtonBinding built over the
 * fun_gift_send_btn_container view. The inflate overloads inflate the layout and pass it to bind,
 * which can also be called on a view that is already inflated. bind checks ten IDs in a fixed
 * order and hands the send-button container to LiveMultipleGiftButtonBinding.bind. It throws a
 * NullPointerException naming the first missing ID, so no field is ever null. Each traced method
 * pairs MethodTracer.i with a MethodTracer.o of the same number on every exit path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.springindicator.SpringIndicator;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressWarnings("unused")
public final class ContainerLiveFunGiftBinding implements ViewBinding {
  /**
   * Private; getRootLayout exposes it as a ConstraintLayout and getRoot as a View, and both return
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SpringIndicator funGiftIndicator;

  @NonNull
  public final ImageView funGiftReceiverAvatar;

  @NonNull
  public final TextView funGiftReceiverHomePage;

  @NonNull
  public final TextView funGiftReceiverName;

  @NonNull
  public final TextView funGiftRecharge;

  /**
   * Holds a nested binding rather than a view; bind creates it from the
   * fun_gift_send_btn_container view.
   */
  @NonNull
  public final LiveMultipleGiftButtonBinding funGiftSendButton;

  @NonNull
  public final TextView funGiftSendToText;

  @NonNull
  public final IconFontTextView funGiftValueIcon;

  @NonNull
  public final ViewPager funGiftViewPager;

  @NonNull
  public final TextView funGiftWallet;

  private ContainerLiveFunGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpringIndicator funGiftIndicator, @NonNull ImageView funGiftReceiverAvatar,
      @NonNull TextView funGiftReceiverHomePage, @NonNull TextView funGiftReceiverName,
      @NonNull TextView funGiftRecharge, @NonNull LiveMultipleGiftButtonBinding funGiftSendButton,
      @NonNull TextView funGiftSendToText, @NonNull IconFontTextView funGiftValueIcon,
      @NonNull ViewPager funGiftViewPager, @NonNull TextView funGiftWallet) {
    this.rootLayout = rootView;
    this.funGiftIndicator = funGiftIndicator;
    this.funGiftReceiverAvatar = funGiftReceiverAvatar;
    this.funGiftReceiverHomePage = funGiftReceiverHomePage;
    this.funGiftReceiverName = funGiftReceiverName;
    this.funGiftRecharge = funGiftRecharge;
    this.funGiftSendButton = funGiftSendButton;
    this.funGiftSendToText = funGiftSendToText;
    this.funGiftValueIcon = funGiftValueIcon;
    this.funGiftViewPager = funGiftViewPager;
    this.funGiftWallet = funGiftWallet;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(92106);
    ConstraintLayout root = this.getRootLayout();
    MethodTracer.o(92106);
    return root;
  }

  @NonNull
  public static ContainerLiveFunGiftBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(92103);
    ContainerLiveFunGiftBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(92103);
    return binding;
  }

  @NonNull
  public static ContainerLiveFunGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(92104);
    // attachToRoot is false, so the optional parent only supplies layout parameters. addView below
    // does the attaching, and a null parent with attachToParent true throws a
    // NullPointerException.
    View view = inflater.inflate(R.layout.container_live_fun_gift, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    ContainerLiveFunGiftBinding binding = bind(view);
    MethodTracer.o(92104);
    return binding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ContainerLiveFunGiftBinding bind(@NonNull View rootView) {
    MethodTracer.i(92105);
    String missingId;
    SpringIndicator funGiftIndicator = rootView.findViewById(R.id.fun_gift_indicator);
    if (funGiftIndicator != null) {
      ImageView funGiftReceiverAvatar = rootView.findViewById(R.id.fun_gift_receiver_avatar);
      if (funGiftReceiverAvatar != null) {
        TextView funGiftReceiverHomePage = rootView.findViewById(R.id.fun_gift_receiver_home_page);
        if (funGiftReceiverHomePage != null) {
          TextView funGiftReceiverName = rootView.findViewById(R.id.fun_gift_receiver_name);
          if (funGiftReceiverName != null) {
            TextView funGiftRecharge = rootView.findViewById(R.id.fun_gift_recharge);
            if (funGiftRecharge != null) {
              // Looked up as a plain View because it is only passed on to the nested binding. The
              // null check comes first, so LiveMultipleGiftButtonBinding.bind is never given null.
              View funGiftSendButton = rootView.findViewById(R.id.fun_gift_send_btn_container);
              if (funGiftSendButton != null) {
                // The nested binding is built before the last four lookups, so it is created even
                // when a later ID turns out to be missing and bind then throws.
                LiveMultipleGiftButtonBinding funGiftSendButton1 = LiveMultipleGiftButtonBinding.bind(funGiftSendButton);
                TextView funGiftSendToText = rootView.findViewById(R.id.fun_gift_send_to_text);
                if (funGiftSendToText != null) {
                  IconFontTextView funGiftValueIcon = rootView.findViewById(R.id.fun_gift_value_icon);
                  if (funGiftValueIcon != null) {
                    ViewPager funGiftViewPager = rootView.findViewById(R.id.fun_gift_view_pager);
                    if (funGiftViewPager != null) {
                      TextView funGiftWallet = rootView.findViewById(R.id.fun_gift_wallet);
                      if (funGiftWallet != null) {
                        // The cast requires the root given to bind to be a ConstraintLayout; any
                        // other type throws ClassCastException after all lookups succeed.
                        ContainerLiveFunGiftBinding binding = new ContainerLiveFunGiftBinding((ConstraintLayout)rootView,
                            funGiftIndicator, funGiftReceiverAvatar, funGiftReceiverHomePage,
                            funGiftReceiverName, funGiftRecharge, funGiftSendButton1, funGiftSendToText,
                            funGiftValueIcon, funGiftViewPager, funGiftWallet);
                        MethodTracer.o(92105);
                        return binding;
                      }

                      missingId = "funGiftWallet";
                    } else {
                      missingId = "funGiftViewPager";
                    }
                  } else {
                    missingId = "funGiftValueIcon";
                  }
                } else {
                  missingId = "funGiftSendToText";
                }
              } else {
                // The message uses funGiftSendBtnContainer, the camel-case form of the ID
                // fun_gift_send_btn_container, not the field name funGiftSendButton.
                missingId = "funGiftSendBtnContainer";
              }
            } else {
              missingId = "funGiftRecharge";
            }
          } else {
            missingId = "funGiftReceiverName";
          }
        } else {
          missingId = "funGiftReceiverHomePage";
        }
      } else {
        missingId = "funGiftReceiverAvatar";
      }
    } else {
      missingId = "funGiftIndicator";
    }

    // Example: if fun_gift_receiver_avatar is absent, the message ends with funGiftReceiverAvatar
    // and none of the eight later IDs is looked up.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(92105);
    throw exception;
  }
}
