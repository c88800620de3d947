/*
 * Binds the gift popup panel, whose root must be a FrameLayout, and resolves twenty-two required
 * children by ID. Most are plain widgets such as text views, linear layouts, a tab layout and a
 * pager, but three are included layouts wrapped in their own binding classes. Unlike the sibling
 * bindings, inflation here builds a standalone root, optionally adds it to a parent, and binds
 * against that root. bind walks the IDs in field order, stops at the first missing one with a
 * NullPointerException naming the field, and casts the root to FrameLayout only after every lookup
 * has succeeded. MethodTracer calls with one number per method run before each return and before
 * the throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.widget.NoTargetUserTipView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.springindicator.LZSpringIndicator;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveGiftReceiverListView;

public final class ViewPopuGiftLayoutBinding implements ViewBinding {
  /**
   * Declared as FrameLayout so getRoot returns that type directly; bind enforces it with a cast
   * when it constructs the holder.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LZSpringIndicator indicator;

  @NonNull
  public final ImageView ivTip;

  /**
   * Holds a nested binding, not a view. bind finds the included view by ID and passes it to
   * LivePopGiftBoxCountLayoutBinding.bind, and the resulting object is stored here.
   * liveParcelUseButtonWrap and mutipleLayoutContainer are held the same way.
   */
  @NonNull
  public final LivePopGiftBoxCountLayoutBinding livBoxGiftCountinfo;

  @NonNull
  public final LiveParcelUseButtonWrapBinding liveParcelUseButtonWrap;

  @NonNull
  public final LinearLayout lizhiPageLayout;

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
   * Typed as plain View, so the lookup only requires that some view carries this ID, whatever its
   * class.
   */
  @NonNull
  public final View locationtop;

  @NonNull
  public final LiveMultipleGiftButtonBinding mutipleLayoutContainer;

  @NonNull
  public final LinearLayout packetGiftEnterance;

  @NonNull
  public final LinearLayout packetRecord;

  @NonNull
  public final TextView parcelTips;

  @NonNull
  public final LiveGiftReceiverListView receiversView;

  @NonNull
  public final RelativeLayout rlBottomContentRoot;

  @NonNull
  public final TabLayout tlGiftgroud;

  @NonNull
  public final NoTargetUserTipView tvSendGiftBubble;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which supplies the cast root, nineteen checked
   * views and three nested bindings.
   */
  private ViewPopuGiftLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LZSpringIndicator indicator, @NonNull ImageView ivTip,
      @NonNull LivePopGiftBoxCountLayoutBinding livBoxGiftCountinfo,
      @NonNull LiveParcelUseButtonWrapBinding liveParcelUseButtonWrap,
      @NonNull LinearLayout lizhiPageLayout, @NonNull IconFontTextView lizhiPopuArrows,
      @NonNull TextView lizhiPopuBalance, @NonNull IconFontTextView lizhiPopuCoinImg,
      @NonNull AVLoadingIndicatorView lizhiPopuLoading, @NonNull TextView lizhiPopuMoney,
      @NonNull TextView lizhiPopuRechargeTv, @NonNull LinearLayout lizhiPopuRefresh,
      @NonNull View locationtop, @NonNull LiveMultipleGiftButtonBinding mutipleLayoutContainer,
      @NonNull LinearLayout packetGiftEnterance, @NonNull LinearLayout packetRecord,
      @NonNull TextView parcelTips, @NonNull LiveGiftReceiverListView receiversView,
      @NonNull RelativeLayout rlBottomContentRoot, @NonNull TabLayout tlGiftgroud,
      @NonNull NoTargetUserTipView tvSendGiftBubble, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivTip = ivTip;
    this.livBoxGiftCountinfo = livBoxGiftCountinfo;
    this.liveParcelUseButtonWrap = liveParcelUseButtonWrap;
    this.lizhiPageLayout = lizhiPageLayout;
    this.lizhiPopuArrows = lizhiPopuArrows;
    this.lizhiPopuBalance = lizhiPopuBalance;
    this.lizhiPopuCoinImg = lizhiPopuCoinImg;
    this.lizhiPopuLoading = lizhiPopuLoading;
    this.lizhiPopuMoney = lizhiPopuMoney;
    this.lizhiPopuRechargeTv = lizhiPopuRechargeTv;
    this.lizhiPopuRefresh = lizhiPopuRefresh;
    this.locationtop = locationtop;
    this.mutipleLayoutContainer = mutipleLayoutContainer;
    this.packetGiftEnterance = packetGiftEnterance;
    this.packetRecord = packetRecord;
    this.parcelTips = parcelTips;
    this.receiversView = receiversView;
    this.rlBottomContentRoot = rlBottomContentRoot;
    this.tlGiftgroud = tlGiftgroud;
    this.tvSendGiftBubble = tvSendGiftBubble;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopuGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is inflated with no parent, so its
    // layout parameters are not derived from any container, and it stays detached.
    MethodTracer.i(79490);
    ViewPopuGiftLayoutBinding result= inflate(inflater, null, false);
    MethodTracer.o(79490);
    return result;
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param parent Optional view to be the parent of the generated hierarchy (if attachToParent is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view. If false, parent is only used to create the correct subclass of LayoutParams for the root view in the XML.
   */
  @NonNull
  public static ViewPopuGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(79491);
    // attachToRoot is always false here, so inflate returns the layout's own root and bind
    // receives that root rather than parent. Attaching is done separately with addView, so when
    // attachToParent is true, parent must be non-null or parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_popu_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, but lookups start at root, so views elsewhere in parent are
    // never matched.
    ViewPopuGiftLayoutBinding bind = bind(root);
    MethodTracer.o(79491);
    return bind;
  }

  @NonNull
  public static ViewPopuGiftLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(79492);
    int id;
    // Name of the first required view that could not be found
    String missingId;
    // Lookups follow field order, so the reported name is the first missing one in that order. For
    // example, with both iv_tip and viewpager absent, indicator resolves, ivTip fails, missingId
    // becomes "ivTip", and viewpager is never checked.
    missingId: {
      id = R.id.indicator;
      LZSpringIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        missingId = "ivTip";
        break missingId;
      }

      id = R.id.livBoxGiftCountinfo;
      // The included layout is fetched as a plain View because only its presence is checked here;
      // its contents are resolved by the nested bind call that follows.
      View livBoxGiftCountinfo = rootView.findViewById(id);
      if (livBoxGiftCountinfo == null) {
        missingId = "livBoxGiftCountinfo";
        break missingId;
      }
      // Runs only after the null test passes; anything this call throws propagates out of bind
      // immediately, before the remaining lookups run.
      LivePopGiftBoxCountLayoutBinding binding_livBoxGiftCountinfo = LivePopGiftBoxCountLayoutBinding.bind(livBoxGiftCountinfo);

      id = R.id.liveParcelUseButtonWrap;
      View liveParcelUseButtonWrap = rootView.findViewById(id);
      if (liveParcelUseButtonWrap == null) {
        missingId = "liveParcelUseButtonWrap";
        break missingId;
      }
      // Same nested pattern as livBoxGiftCountinfo: presence is checked first, then the view is
      // wrapped by its own binding class.
      LiveParcelUseButtonWrapBinding binding_liveParcelUseButtonWrap = LiveParcelUseButtonWrapBinding.bind(liveParcelUseButtonWrap);

      id = R.id.lizhi_page_layout;
      LinearLayout lizhiPageLayout = rootView.findViewById(id);
      if (lizhiPageLayout == null) {
        missingId = "lizhiPageLayout";
        break missingId;
      }

      id = R.id.lizhi_popu_arrows;
      IconFontTextView lizhiPopuArrows = rootView.findViewById(id);
      if (lizhiPopuArrows == null) {
        missingId = "lizhiPopuArrows";
        break missingId;
      }

      id = R.id.lizhi_popu_balance;
      TextView lizhiPopuBalance = rootView.findViewById(id);
      if (lizhiPopuBalance == null) {
        missingId = "lizhiPopuBalance";
        break missingId;
      }

      id = R.id.lizhi_popu_coin_img;
      IconFontTextView lizhiPopuCoinImg = rootView.findViewById(id);
      if (lizhiPopuCoinImg == null) {
        missingId = "lizhiPopuCoinImg";
        break missingId;
      }

      id = R.id.lizhi_popu_loading;
      AVLoadingIndicatorView lizhiPopuLoading = rootView.findViewById(id);
      if (lizhiPopuLoading == null) {
        missingId = "lizhiPopuLoading";
        break missingId;
      }

      id = R.id.lizhi_popu_money;
      TextView lizhiPopuMoney = rootView.findViewById(id);
      if (lizhiPopuMoney == null) {
        missingId = "lizhiPopuMoney";
        break missingId;
      }

      id = R.id.lizhi_popu_recharge_tv;
      TextView lizhiPopuRechargeTv = rootView.findViewById(id);
      if (lizhiPopuRechargeTv == null) {
        missingId = "lizhiPopuRechargeTv";
        break missingId;
      }

      id = R.id.lizhi_popu_refresh;
      LinearLayout lizhiPopuRefresh = rootView.findViewById(id);
      if (lizhiPopuRefresh == null) {
        missingId = "lizhiPopuRefresh";
        break missingId;
      }

      id = R.id.locationtop;
      View locationtop = rootView.findViewById(id);
      if (locationtop == null) {
        missingId = "locationtop";
        break missingId;
      }

      id = R.id.mutipleLayoutContainer;
      View mutipleLayoutContainer = rootView.findViewById(id);
      if (mutipleLayoutContainer == null) {
        missingId = "mutipleLayoutContainer";
        break missingId;
      }
      // Third and last nested binding; like the other two, the wrapper object, not the found view,
      // is what the holder keeps.
      LiveMultipleGiftButtonBinding binding_mutipleLayoutContainer = LiveMultipleGiftButtonBinding.bind(mutipleLayoutContainer);

      id = R.id.packet_gift_enterance;
      LinearLayout packetGiftEnterance = rootView.findViewById(id);
      if (packetGiftEnterance == null) {
        missingId = "packetGiftEnterance";
        break missingId;
      }

      id = R.id.packet_record;
      LinearLayout packetRecord = rootView.findViewById(id);
      if (packetRecord == null) {
        missingId = "packetRecord";
        break missingId;
      }

      id = R.id.parcel_tips;
      TextView parcelTips = rootView.findViewById(id);
      if (parcelTips == null) {
        missingId = "parcelTips";
        break missingId;
      }

      id = R.id.receivers_view;
      LiveGiftReceiverListView receiversView = rootView.findViewById(id);
      if (receiversView == null) {
        missingId = "receiversView";
        break missingId;
      }

      id = R.id.rl_bottom_content_root;
      RelativeLayout rlBottomContentRoot = rootView.findViewById(id);
      if (rlBottomContentRoot == null) {
        missingId = "rlBottomContentRoot";
        break missingId;
      }

      id = R.id.tl_giftgroud;
      TabLayout tlGiftgroud = rootView.findViewById(id);
      if (tlGiftgroud == null) {
        missingId = "tlGiftgroud";
        break missingId;
      }

      id = R.id.tvSendGiftBubble;
      NoTargetUserTipView tvSendGiftBubble = rootView.findViewById(id);
      if (tvSendGiftBubble == null) {
        missingId = "tvSendGiftBubble";
        break missingId;
      }

      id = R.id.viewpager;
      // The assignment casts to the androidx ViewPager class, so a view of another class under
      // this ID fails with ClassCastException instead of the missing-view path.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // The FrameLayout cast happens last. If the root is some other view class, all twenty-two
      // lookups and the three nested binds run first, and then ClassCastException is thrown
      // instead of the NullPointerException below.
      ViewPopuGiftLayoutBinding binding = new ViewPopuGiftLayoutBinding((FrameLayout) rootView,
          indicator, ivTip, binding_livBoxGiftCountinfo, binding_liveParcelUseButtonWrap,
          lizhiPageLayout, lizhiPopuArrows, lizhiPopuBalance, lizhiPopuCoinImg, lizhiPopuLoading,
          lizhiPopuMoney, lizhiPopuRechargeTv, lizhiPopuRefresh, locationtop,
          binding_mutipleLayoutContainer, packetGiftEnterance, packetRecord, parcelTips,
          receiversView, rlBottomContentRoot, tlGiftgroud, tvSendGiftBubble, viewpager);
      MethodTracer.o(79492);
      return binding;
    }
    // The message is built from the field name, not the resource ID; for example, a missing
    // locationtop gives "Missing required view with ID: locationtop".
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(79492);
    throw nullPointerException;
  }
}
