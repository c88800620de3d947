/*
 * Binds the voice room header layout: two avatars, two mic status icons, an SVGA speak view, a
 * follow container with its icon and text, two nicknames, a duration text and a mic result tip.
 * There is no standalone inflate. inflateInto adds the layout's content to an existing parent and
 * then binds against that parent, so the binding's root is the caller's container rather than a
 * view built from the layout. bind accepts any View as root, because it never casts the root, and
 * it fails with the field name of the first child it cannot find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Created only through bind, since the constructor is private; every reference is final.
 */
public final class ViewVoiceRoomHeaderBinding implements ViewBinding {
  /**
   * Held as a plain View because, when built by inflateInto, it is the caller's parent and not a
   * view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView cvMyAvatar;

  @NonNull
  public final CircleImageView cvOtherAvatar;

  @NonNull
  public final IconFontTextView icvMyMicStatus;

  @NonNull
  public final IconFontTextView icvOtherMicStatus;

  @NonNull
  public final SVGAImageView svgaViewSpeak;

  @NonNull
  public final LinearLayout tvFollow;

  @NonNull
  public final IconFontTextView tvFollowIcon;

  @NonNull
  public final TextView tvFollowText;

  @NonNull
  public final TextView tvMyNickname;

  @NonNull
  public final TextView tvOtherNickname;

  @NonNull
  public final TextView tvRoomVoiceDuration;

  @NonNull
  public final TextView voiceHeadMicResultTip;

  /**
   * Stores the views found by bind without checking them.
   */
  private ViewVoiceRoomHeaderBinding(@NonNull View rootView, @NonNull CircleImageView cvMyAvatar,
      @NonNull CircleImageView cvOtherAvatar, @NonNull IconFontTextView icvMyMicStatus,
      @NonNull IconFontTextView icvOtherMicStatus, @NonNull SVGAImageView svgaViewSpeak,
      @NonNull LinearLayout tvFollow, @NonNull IconFontTextView tvFollowIcon,
      @NonNull TextView tvFollowText, @NonNull TextView tvMyNickname,
      @NonNull TextView tvOtherNickname, @NonNull TextView tvRoomVoiceDuration,
      @NonNull TextView voiceHeadMicResultTip) {
    this.rootView = rootView;
    this.cvMyAvatar = cvMyAvatar;
    this.cvOtherAvatar = cvOtherAvatar;
    this.icvMyMicStatus = icvMyMicStatus;
    this.icvOtherMicStatus = icvOtherMicStatus;
    this.svgaViewSpeak = svgaViewSpeak;
    this.tvFollow = tvFollow;
    this.tvFollowIcon = tvFollowIcon;
    this.tvFollowText = tvFollowText;
    this.tvMyNickname = tvMyNickname;
    this.tvOtherNickname = tvOtherNickname;
    this.tvRoomVoiceDuration = tvRoomVoiceDuration;
    this.voiceHeadMicResultTip = voiceHeadMicResultTip;
  }

  /**
   * Returns the stored root directly; unlike the call binding there is no typed root getter to
   * delegate to.
   */
  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  /**
   * Each call adds another copy of the layout's content to parent. Because bind then searches the
   * whole parent, a view with a matching id that is already inside parent may be found instead of
   * the new one.
   */
  @NonNull
  public static ViewVoiceRoomHeaderBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(102342);
    // A null parent fails here with the message parent, before anything is inflated, despite the
    // NonNull annotation.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(102342);
      throw exception;
    }
    // The returned view is ignored: with a root given, inflate attaches the content and returns
    // the parent, which is what bind receives next.
    inflater.inflate(R.layout.view_voice_room_header, parent);
    ViewVoiceRoomHeaderBinding binding = bind(parent);
    MethodTracer.o(102342);
    return binding;
  }

  /**
   * Searches twelve ids in a fixed order and stops at the first one missing. For example, if both
   * avatars and both mic status icons are present but svgaViewSpeak is absent, the message ends
   * with svgaViewSpeak and tvFollow onward is never looked up.
   */
  @NonNull
  public static ViewVoiceRoomHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(102343);
    // Each cast assumes the view with that id has the stated type; a mismatch throws
    // ClassCastException rather than the missing-view NullPointerException.
    CircleImageView cvMyAvatar = (CircleImageView) rootView.findViewById(R.id.cv_my_avatar);
    // Name of the first required view that could not be found
    String id;
    if (cvMyAvatar != null) {
      CircleImageView cvOtherAvatar = (CircleImageView) rootView.findViewById(R.id.cv_other_avatar);
      if (cvOtherAvatar != null) {
        IconFontTextView icvMyMicStatus = (IconFontTextView) rootView.findViewById(R.id.icv_my_mic_status);
        if (icvMyMicStatus != null) {
          IconFontTextView icvOtherMicStatus = (IconFontTextView) rootView.findViewById(R.id.icv_other_mic_status);
          if (icvOtherMicStatus != null) {
            SVGAImageView svgaViewSpeak = (SVGAImageView) rootView.findViewById(R.id.svga_view_speak);
            if (svgaViewSpeak != null) {
              LinearLayout tvFollow = (LinearLayout) rootView.findViewById(R.id.tv_follow);
              if (tvFollow != null) {
                IconFontTextView tvFollowIcon = (IconFontTextView) rootView.findViewById(R.id.tv_follow_icon);
                if (tvFollowIcon != null) {
                  TextView tvFollowText = (TextView) rootView.findViewById(R.id.tv_follow_text);
                  if (tvFollowText != null) {
                    TextView tvMyNickname = (TextView) rootView.findViewById(R.id.tv_my_nickname);
                    if (tvMyNickname != null) {
                      TextView tvOtherNickname = (TextView) rootView.findViewById(R.id.tv_other_nickname);
                      if (tvOtherNickname != null) {
                        TextView tvRoomVoiceDuration = (TextView) rootView.findViewById(R.id.tv_room_voice_duration);
                        if (tvRoomVoiceDuration != null) {
                          TextView voiceHeadMicResultTip = (TextView) rootView.findViewById(R.id.voice_head_mic_result_tip);
                          if (voiceHeadMicResultTip != null) {
                            ViewVoiceRoomHeaderBinding binding = new ViewVoiceRoomHeaderBinding(rootView, cvMyAvatar, cvOtherAvatar, icvMyMicStatus, icvOtherMicStatus, svgaViewSpeak, tvFollow, tvFollowIcon, tvFollowText, tvMyNickname, tvOtherNickname, tvRoomVoiceDuration, voiceHeadMicResultTip);
                            MethodTracer.o(102343);
                            return binding;
                          }

                          id = "voiceHeadMicResultTip";
                        } else {
                          id = "tvRoomVoiceDuration";
                        }
                      } else {
                        id = "tvOtherNickname";
                      }
                    } else {
                      id = "tvMyNickname";
                    }
                  } else {
                    id = "tvFollowText";
                  }
                } else {
                  id = "tvFollowIcon";
                }
              } else {
                id = "tvFollow";
              }
            } else {
              id = "svgaViewSpeak";
            }
          } else {
            id = "icvOtherMicStatus";
          }
        } else {
          id = "icvMyMicStatus";
        }
      } else {
        id = "cvOtherAvatar";
      }
    } else {
      id = "cvMyAvatar";
    }

    // The id string is the binding's field name, not the resource id name, so it matches the field
    // a caller would use.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(id));
    MethodTracer.o(102343);
    throw exception;
  }
}
