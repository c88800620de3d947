/*
 * Binds eleven child views of the jockey-info layout to final fields, among them the info
 * container, the exit, share and report icon-font views, the marquee name text and the jockey
 * avatar. inflate adds the layout into the supplied parent and binds against that parent, so the
 * parent is the root. bind resolves each child by id in a fixed order and constructs the binding
 * only if every one exists. The first id that resolves to null becomes a NullPointerException
 * carrying its resource name.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * The fields are public and final, so callers use the views directly and cannot reassign them.
 */
public final class ViewLiveJokeyInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final IconFontTextView liveBulletin;

  @NonNull
  public final TextView liveFmNumberAndPeopleNumber;

  @NonNull
  public final IconFontTextView liveGameReport;

  @NonNull
  public final IconFontTextView liveHeadExit;

  @NonNull
  public final MarqueeControlTextView liveHeadName;

  @NonNull
  public final TextView liveHeadSubscribe;

  @NonNull
  public final UserIconHollowImageView liveJockeyImg;

  @NonNull
  public final TextView livePpNum;

  @NonNull
  public final IconFontTextView liveRoomShare;

  @NonNull
  public final IconFontTextView liveStatusIcon;

  /**
   * The constructor only stores references, and bind passes the views in exactly this parameter
   * order, which matches the field declaration order.
   */
  private ViewLiveJokeyInfoBinding(@NonNull View rootView, @NonNull ConstraintLayout infoContainer,
      @NonNull IconFontTextView liveBulletin, @NonNull TextView liveFmNumberAndPeopleNumber,
      @NonNull IconFontTextView liveGameReport, @NonNull IconFontTextView liveHeadExit,
      @NonNull MarqueeControlTextView liveHeadName, @NonNull TextView liveHeadSubscribe,
      @NonNull UserIconHollowImageView liveJockeyImg, @NonNull TextView livePpNum,
      @NonNull IconFontTextView liveRoomShare, @NonNull IconFontTextView liveStatusIcon) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.liveBulletin = liveBulletin;
    this.liveFmNumberAndPeopleNumber = liveFmNumberAndPeopleNumber;
    this.liveGameReport = liveGameReport;
    this.liveHeadExit = liveHeadExit;
    this.liveHeadName = liveHeadName;
    this.liveHeadSubscribe = liveHeadSubscribe;
    this.liveJockeyImg = liveJockeyImg;
    this.livePpNum = livePpNum;
    this.liveRoomShare = liveRoomShare;
    this.liveStatusIcon = liveStatusIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveJokeyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws NullPointerException("parent") despite the @NonNull annotation,
    // because that annotation is not enforced at run time; the tracer is closed before the throw.
    MethodTracer.i(22598);
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22598);
      throw exception;
    } else {
      // With no attachToRoot argument this call attaches the inflated views to parent, which is
      // why bind works against parent and the root is the parent view itself.
      inflater.inflate(R.layout.view_live_jokey_info, parent);
      ViewLiveJokeyInfoBinding binding = bind(parent);
      MethodTracer.o(22598);
      return binding;
    }
  }

  @NonNull
  public static ViewLiveJokeyInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(22599);
    // id is reassigned before each lookup, so after the nested checks fall through it still holds
    // the id that was not found; if every view up to live_head_name is present but
    // live_head_subscribe is absent, the message is the prefix followed by the resource name of
    // live_head_subscribe.
    int id = R.id.info_container;
    ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
    if (infoContainer != null) {
      id = R.id.live_bulletin;
      IconFontTextView liveBulletin = ViewBindings.findChildViewById(rootView, id);
      if (liveBulletin != null) {
        id = R.id.live_fm_number_and_people_number;
        TextView liveFmNumberAndPeopleNumber = ViewBindings.findChildViewById(rootView, id);
        if (liveFmNumberAndPeopleNumber != null) {
          id = R.id.liveGameReport;
          IconFontTextView liveGameReport = ViewBindings.findChildViewById(rootView, id);
          if (liveGameReport != null) {
            id = R.id.live_head_exit;
            IconFontTextView liveHeadExit = ViewBindings.findChildViewById(rootView, id);
            if (liveHeadExit != null) {
              id = R.id.live_head_name;
              MarqueeControlTextView liveHeadName = ViewBindings.findChildViewById(rootView, id);
              if (liveHeadName != null) {
                id = R.id.live_head_subscribe;
                TextView liveHeadSubscribe = ViewBindings.findChildViewById(rootView, id);
                if (liveHeadSubscribe != null) {
                  id = R.id.live_jockey_img;
                  UserIconHollowImageView liveJockeyImg = ViewBindings.findChildViewById(rootView, id);
                  if (liveJockeyImg != null) {
                    id = R.id.live_pp_num;
                    TextView livePpNum = ViewBindings.findChildViewById(rootView, id);
                    if (livePpNum != null) {
                      id = R.id.liveRoomShare;
                      IconFontTextView liveRoomShare = ViewBindings.findChildViewById(rootView, id);
                      if (liveRoomShare != null) {
                        id = R.id.live_status_icon;
                        IconFontTextView liveStatusIcon = ViewBindings.findChildViewById(rootView, id);
                        if (liveStatusIcon != null) {
                          // This line is reached only when all eleven lookups returned non-null
                          // views.
                          ViewLiveJokeyInfoBinding binding = new ViewLiveJokeyInfoBinding(rootView, infoContainer, liveBulletin, liveFmNumberAndPeopleNumber, liveGameReport, liveHeadExit, liveHeadName, liveHeadSubscribe, liveJockeyImg, livePpNum, liveRoomShare, liveStatusIcon);
                          MethodTracer.o(22599);
                          return binding;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // getResourceName turns the numeric id into its full resource name for the message, and this
    // line runs only after some lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22599);
    throw exception;
  }
}
