/*
 * Holds typed references to the views of the view_popu_gift_layout_v2 layout, so callers reach
 * them without doing their own lookups. Both inflate overloads end in bind. bind fetches each
 * required view from the root in a fixed order and wraps two included sub-layouts in their own
 * binding classes; it then either builds the binding or throws on the first view it cannot find.
 * The root must be a RoundConstraintLayout because bind casts it, and getRoot returns it through
 * getRootLayout. Every public method except getRootLayout brackets its work with a MethodTracer
 * enter and exit that share one numeric tag.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.widget.NoTargetUserTipView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.springindicator.LZSpringIndicator;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveGiftReceiverListView;

/**
 * Every field is final and set once by the private constructor, and bind is the constructor's only
 * caller, so an instance exists only after every lookup has succeeded.
 */
public final class ViewPopuGiftLayoutV2Binding implements ViewBinding {
  /**
   * Kept private; callers reach it as a View through getRoot or with its concrete type through
   * getRootLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnNobleEnter;

  @NonNull
  public final ImageView firstRechargeIv;

  @NonNull
  public final LZSpringIndicator indicator;

  /**
   * This is not a view but the binding of an included layout, built from the view whose id is
   * livBoxGiftCountinfo.
   */
  @NonNull
  public final LivePopGiftBoxCountLayoutBinding livBoxGiftCountinfo;

  /**
   * A second RoundConstraintLayout, looked up by id live_hande_pop_bg_cl and held apart from
   * rootView even though the two share a type.
   */
  @NonNull
  public final RoundConstraintLayout liveHandePopBg;

  @NonNull
  public final IconFontTextView lizhiPopuArrows;

  @NonNull
  public final TextView lizhiPopuBalance;

  @NonNull
  public final IconFontTextView lizhiPopuCoinImg;

  @NonNull
  public final AVLoadingIndicatorView lizhiPopuLoading;

  @NonNull
  public final TextView lizhiPopuMoney;

  @NonNull
  public final TextView lizhiPopuRechargeTv;

  @NonNull
  public final LinearLayout lizhiPopuRefresh;

  /**
   * The binding of an included layout whose container id is mutipleLayoutContainer; the field name
   * drops the Container suffix.
   */
  @NonNull
  public final LiveMultipleGiftButtonBinding mutipleLayout;

  @NonNull
  public final LinearLayout packetGiftEnterance;

  @NonNull
  public final LinearLayout packetRecord;

  @NonNull
  public final LiveGiftReceiverListView receiversView;

  @NonNull
  public final RelativeLayout rlBottomContentRoot;

  @NonNull
  public final TabLayout tlGiftgroud;

  @NonNull
  public final TextView tvGiftBagRule;

  @NonNull
  public final NoTargetUserTipView tvSendGiftBubble;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only stores its arguments and does no null checks of its own, relying on bind to pass only
   * views it has already found.
   */
  private ViewPopuGiftLayoutV2Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppCompatImageView btnNobleEnter, @NonNull ImageView firstRechargeIv,
      @NonNull LZSpringIndicator indicator,
      @NonNull LivePopGiftBoxCountLayoutBinding livBoxGiftCountinfo,
      @NonNull RoundConstraintLayout liveHandePopBg, @NonNull IconFontTextView lizhiPopuArrows,
      @NonNull TextView lizhiPopuBalance, @NonNull IconFontTextView lizhiPopuCoinImg,
      @NonNull AVLoadingIndicatorView lizhiPopuLoading, @NonNull TextView lizhiPopuMoney,
      @NonNull TextView lizhiPopuRechargeTv, @NonNull LinearLayout lizhiPopuRefresh,
      @NonNull LiveMultipleGiftButtonBinding mutipleLayout,
      @NonNull LinearLayout packetGiftEnterance, @NonNull LinearLayout packetRecord,
      @NonNull LiveGiftReceiverListView receiversView,
      @NonNull RelativeLayout rlBottomContentRoot, @NonNull TabLayout tlGiftgroud,
      @NonNull TextView tvGiftBagRule, @NonNull NoTargetUserTipView tvSendGiftBubble,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnNobleEnter = btnNobleEnter;
    this.firstRechargeIv = firstRechargeIv;
    this.indicator = indicator;
    this.livBoxGiftCountinfo = livBoxGiftCountinfo;
    this.liveHandePopBg = liveHandePopBg;
    this.lizhiPopuArrows = lizhiPopuArrows;
    this.lizhiPopuBalance = lizhiPopuBalance;
    this.lizhiPopuCoinImg = lizhiPopuCoinImg;
    this.lizhiPopuLoading = lizhiPopuLoading;
    this.lizhiPopuMoney = lizhiPopuMoney;
    this.lizhiPopuRechargeTv = lizhiPopuRechargeTv;
    this.lizhiPopuRefresh = lizhiPopuRefresh;
    this.mutipleLayout = mutipleLayout;
    this.packetGiftEnterance = packetGiftEnterance;
    this.packetRecord = packetRecord;
    this.receiversView = receiversView;
    this.rlBottomContentRoot = rlBottomContentRoot;
    this.tlGiftgroud = tlGiftgroud;
    this.tvGiftBagRule = tvGiftBagRule;
    this.tvSendGiftBubble = tvSendGiftBubble;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ViewPopuGiftLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The numeric tags passed to MethodTracer.i and exit must match in each method, so that
    // every enter has its exit on both the return and the throw path.
    MethodTracer.i(98276);
    // Passes no parent and false, so the layout is inflated without parent layout params and left
    // detached; the caller must add getRoot to a hierarchy itself.
    ViewPopuGiftLayoutV2Binding inflate = inflate(inflater, null, false);
    MethodTracer.o(98276);
    return inflate;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public View getRoot() {
    MethodTracer.i(98279);
    // Returns the same object as getRootLayout, widened to View as the ViewBinding interface
    // requires.
    RoundConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(98279);
    return rootLayout;
  }

  @NonNull
  public static ViewPopuGiftLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(98277);
    // Inflates with attachToRoot false even when attaching is wanted, so the parent only supplies
    // layout params here and the add is done below as a separate step.
    View root = inflater.inflate(R.layout.view_popu_gift_layout_v2, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails with a
    // NullPointerException; when it is false a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so if a view is missing the exception is thrown after the
    // root is already inside the parent.
    ViewPopuGiftLayoutV2Binding bind = bind(root);
    MethodTracer.o(98277);
    return bind;
  }

  @NonNull
  public RoundConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @NonNull
  public static ViewPopuGiftLayoutV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(98278);
    // Assigned on each failure branch to the name reported for the first missing view, and read
    // only once, after the nesting unwinds.
    String str;
    // Each lookup calls findViewById on rootView, which searches the root and its descendants. The
    // casts assume the layout declares these exact widget types; a view of another type raises
    // ClassCastException instead of the NullPointerException below.
    AppCompatImageView btnNobleEnter = (AppCompatImageView) rootView.findViewById(R.id.btn_noble_enter);
    if (btnNobleEnter != null) {
      ImageView firstRechargeIv = (ImageView) rootView.findViewById(R.id.firstRechargeIv);
      if (firstRechargeIv != null) {
        LZSpringIndicator indicator = (LZSpringIndicator) rootView.findViewById(R.id.indicator);
        if (indicator != null) {
          View livBoxGiftCountinfo = rootView.findViewById(R.id.livBoxGiftCountinfo);
          if (livBoxGiftCountinfo != null) {
            // The included layout is bound as soon as its container is found, before the remaining
            // checks; if a later view is missing, this nested binding is dropped along with
            // everything else.
            LivePopGiftBoxCountLayoutBinding bind = LivePopGiftBoxCountLayoutBinding.bind(livBoxGiftCountinfo);
            RoundConstraintLayout liveHandePopBg = (RoundConstraintLayout) rootView.findViewById(R.id.live_hande_pop_bg_cl);
            if (liveHandePopBg != null) {
              IconFontTextView lizhiPopuArrows = (IconFontTextView) rootView.findViewById(R.id.lizhi_popu_arrows);
              if (lizhiPopuArrows != null) {
                TextView lizhiPopuBalance = (TextView) rootView.findViewById(R.id.lizhi_popu_balance);
                if (lizhiPopuBalance != null) {
                  IconFontTextView lizhiPopuCoinImg = (IconFontTextView) rootView.findViewById(R.id.lizhi_popu_coin_img);
                  if (lizhiPopuCoinImg != null) {
                    AVLoadingIndicatorView lizhiPopuLoading = (AVLoadingIndicatorView) rootView.findViewById(R.id.lizhi_popu_loading);
                    if (lizhiPopuLoading != null) {
                      TextView lizhiPopuMoney = (TextView) rootView.findViewById(R.id.lizhi_popu_money);
                      if (lizhiPopuMoney != null) {
                        TextView lizhiPopuRechargeTv = (TextView) rootView.findViewById(R.id.lizhi_popu_recharge_tv);
                        if (lizhiPopuRechargeTv != null) {
                          LinearLayout lizhiPopuRefresh = (LinearLayout) rootView.findViewById(R.id.lizhi_popu_refresh);
                          if (lizhiPopuRefresh != null) {
                            // Looked up by id mutipleLayoutContainer, which is also the name
                            // reported below if it is absent.
                            View mutipleLayout = rootView.findViewById(R.id.mutipleLayoutContainer);
                            if (mutipleLayout != null) {
                              LiveMultipleGiftButtonBinding mutipleLayoutBinding = LiveMultipleGiftButtonBinding.bind(mutipleLayout);
                              LinearLayout packetGiftEnterance = (LinearLayout) rootView.findViewById(R.id.packet_gift_enterance);
                              if (packetGiftEnterance != null) {
                                LinearLayout packetRecord = (LinearLayout) rootView.findViewById(R.id.packet_record);
                                if (packetRecord != null) {
                                  LiveGiftReceiverListView receiversView = (LiveGiftReceiverListView) rootView.findViewById(R.id.receivers_view);
                                  if (receiversView != null) {
                                    RelativeLayout rlBottomContentRoot = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_content_root);
                                    if (rlBottomContentRoot != null) {
                                      TabLayout tlGiftgroud = (TabLayout) rootView.findViewById(R.id.tl_giftgroud);
                                      if (tlGiftgroud != null) {
                                        TextView tvGiftBagRule = (TextView) rootView.findViewById(R.id.tv_gift_bag_rule);
                                        if (tvGiftBagRule != null) {
                                          NoTargetUserTipView tvSendGiftBubble = (NoTargetUserTipView) rootView.findViewById(R.id.tvSendGiftBubble);
                                          if (tvSendGiftBubble != null) {
                                            ViewPager viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
                                            if (viewpager != null) {
                                              // Reached only when all 21 lookups returned
                                              // non-null. The root is cast to
                                              // RoundConstraintLayout here, so a root of any other
                                              // type fails with ClassCastException.
                                              ViewPopuGiftLayoutV2Binding viewPopuGiftLayoutV2Binding = new ViewPopuGiftLayoutV2Binding((RoundConstraintLayout) rootView, btnNobleEnter, firstRechargeIv, indicator, bind, liveHandePopBg, lizhiPopuArrows, lizhiPopuBalance, lizhiPopuCoinImg, lizhiPopuLoading, lizhiPopuMoney, lizhiPopuRechargeTv, lizhiPopuRefresh, mutipleLayoutBinding, packetGiftEnterance, packetRecord, receiversView, rlBottomContentRoot, tlGiftgroud, tvGiftBagRule, tvSendGiftBubble, viewpager);
                                              MethodTracer.o(98278);
                                              return viewPopuGiftLayoutV2Binding;
                                            }
                                            // The innermost failure: every other view was found
                                            // and only the ViewPager is absent.
                                            str = "viewpager";
                                          } else {
                                            str = "tvSendGiftBubble";
                                          }
                                        } else {
                                          str = "tvGiftBagRule";
                                        }
                                      } else {
                                        str = "tlGiftgroud";
                                      }
                                    } else {
                                      str = "rlBottomContentRoot";
                                    }
                                  } else {
                                    str = "receiversView";
                                  }
                                } else {
                                  str = "packetRecord";
                                }
                              } else {
                                str = "packetGiftEnterance";
                              }
                            } else {
                              str = "mutipleLayoutContainer";
                            }
                          } else {
                            str = "lizhiPopuRefresh";
                          }
                        } else {
                          str = "lizhiPopuRechargeTv";
                        }
                      } else {
                        str = "lizhiPopuMoney";
                      }
                    } else {
                      str = "lizhiPopuLoading";
                    }
                  } else {
                    str = "lizhiPopuCoinImg";
                  }
                } else {
                  str = "lizhiPopuBalance";
                }
              } else {
                str = "lizhiPopuArrows";
              }
            } else {
              // Reports liveHandePopBgCl, the name derived from the id live_hande_pop_bg_cl, not
              // the field name liveHandePopBg.
              str = "liveHandePopBgCl";
            }
          } else {
            str = "livBoxGiftCountinfo";
          }
        } else {
          str = "indicator";
        }
      } else {
        // Checks run outermost first, so only the first missing view in that order is named. For
        // example, if btnNobleEnter exists but firstRechargeIv does not, the message is Missing
        // required view with ID: firstRechargeIv, and no later views are looked up.
        str = "firstRechargeIv";
      }
    } else {
      // btnNobleEnter is checked first, so its absence fails before any other lookup is made.
      str = "btnNobleEnter";
    }
    // All failure branches meet here; the exception is built first so that the tracer exit can be
    // recorded before it is thrown.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
    MethodTracer.o(98278);
    throw nullPointerException;
  }
}
