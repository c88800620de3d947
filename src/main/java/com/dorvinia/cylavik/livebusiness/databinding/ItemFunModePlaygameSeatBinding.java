/*
 * Binds the item_fun_mode_playgame_seat layout to eighteen views found by ID, among them avatar,
 * status, gift, emotion, wave and SVGA views. inflate adds the layout's content directly into the
 * given parent and then calls bind on that parent. As a result getRoot returns the parent, and the
 * lookups run across all of parent's descendants. bind can also be called on a view that is
 * already populated. It resolves the eighteen views in field order and throws on the first missing
 * one, so no binding is created with a null field.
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
import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. With
 * no single-argument inflate, a parent is always required to inflate.
 */
public final class ItemFunModePlaygameSeatBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, because after inflate this is the parent container rather
     * than a root of a known class.
     */
    @NonNull
    private final View rootView;

    /**
     * Each field is typed with the class bind casts its lookup to. Changing a widget class in the
     * layout therefore means changing the field type as well, or bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView cvSeatUserAvatar;

    @NonNull
    public final FrameLayout cvSeatUserAvatarLayout;

    @NonNull
    public final IconFontTextView cvSeatUserStatus;

    @NonNull
    public final ShapeTvTextView cvSeatUserValidTime;

    @NonNull
    public final FunSeatItemEmotionView emotionSeatReceiveLayout;

    @NonNull
    public final FunModeReceiveGiftLayout giftSeatReceiveLayout;

    @NonNull
    public final IconFontTextView ifSeatUserMic;

    @NonNull
    public final LinearLayout itemSeatUserOncalling;

    @NonNull
    public final AvatarWidgetView ivSeatAvatarWidgetview;

    @NonNull
    public final ImageView ivSeatWaveBack;

    @NonNull
    public final ImageView ivSeatWaveFront;

    @NonNull
    public final LinearLayout llSeatUserInfoLayout;

    /**
     * Typed ShapeTextView, whereas cvSeatUserValidTime, tvSeatGameJon and tvSeatHostRole use
     * ShapeTvTextView. Each cast in bind uses its own field's class.
     */
    @NonNull
    public final ShapeTextView stvSeatUserGender;

    /**
     * Player view from the imported com.opensource.svgaplayer library, required under svga_beat
     * like every other field.
     */
    @NonNull
    public final SVGAImageView svgaBeat;

    @NonNull
    public final TextView tvSeatGameInfo;

    @NonNull
    public final ShapeTvTextView tvSeatGameJon;

    @NonNull
    public final ShapeTvTextView tvSeatHostRole;

    @NonNull
    public final TextView tvSeatUserNickname;

    /**
     * Stores the eighteen references; null checking has already happened in bind.
     */
    private ItemFunModePlaygameSeatBinding(@NonNull View rootView, @NonNull CircleImageView cvSeatUserAvatar,
                                           @NonNull FrameLayout cvSeatUserAvatarLayout,
                                           @NonNull IconFontTextView cvSeatUserStatus,
                                           @NonNull ShapeTvTextView cvSeatUserValidTime,
                                           @NonNull FunSeatItemEmotionView emotionSeatReceiveLayout,
                                           @NonNull FunModeReceiveGiftLayout giftSeatReceiveLayout,
                                           @NonNull IconFontTextView ifSeatUserMic,
                                           @NonNull LinearLayout itemSeatUserOncalling,
                                           @NonNull AvatarWidgetView ivSeatAvatarWidgetview,
                                           @NonNull ImageView ivSeatWaveBack, @NonNull ImageView ivSeatWaveFront,
                                           @NonNull LinearLayout llSeatUserInfoLayout,
                                           @NonNull ShapeTextView stvSeatUserGender, @NonNull SVGAImageView svgaBeat,
                                           @NonNull TextView tvSeatGameInfo, @NonNull ShapeTvTextView tvSeatGameJon,
                                           @NonNull ShapeTvTextView tvSeatHostRole,
                                           @NonNull TextView tvSeatUserNickname) {
        this.rootView = rootView;
        this.cvSeatUserAvatar = cvSeatUserAvatar;
        this.cvSeatUserAvatarLayout = cvSeatUserAvatarLayout;
        this.cvSeatUserStatus = cvSeatUserStatus;
        this.cvSeatUserValidTime = cvSeatUserValidTime;
        this.emotionSeatReceiveLayout = emotionSeatReceiveLayout;
        this.giftSeatReceiveLayout = giftSeatReceiveLayout;
        this.ifSeatUserMic = ifSeatUserMic;
        this.itemSeatUserOncalling = itemSeatUserOncalling;
        this.ivSeatAvatarWidgetview = ivSeatAvatarWidgetview;
        this.ivSeatWaveBack = ivSeatWaveBack;
        this.ivSeatWaveFront = ivSeatWaveFront;
        this.llSeatUserInfoLayout = llSeatUserInfoLayout;
        this.stvSeatUserGender = stvSeatUserGender;
        this.svgaBeat = svgaBeat;
        this.tvSeatGameInfo = tvSeatGameInfo;
        this.tvSeatGameJon = tvSeatGameJon;
        this.tvSeatHostRole = tvSeatHostRole;
        this.tvSeatUserNickname = tvSeatUserNickname;
    }

    /**
     * Returns whatever view was passed to bind, which after inflate is the parent container.
     * Unlike the other methods, it makes no MethodTracer calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the new content to parent, so there is no
     * attachToParent choice here. bind then runs on parent, which makes parent the binding's root.
     */
    @NonNull
    public static ItemFunModePlaygameSeatBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(108951);
        // A null parent throws NullPointerException with the message "parent" before anything is
        // inflated.
        if (parent != null) {
            // The return value is dropped because, with a non-null root argument, inflate returns
            // parent itself.
            inflater.inflate(R.layout.item_fun_mode_playgame_seat, parent);
            // The lookups cover everything under parent, not only the newly inflated content. An
            // ID that already occurs earlier under parent can therefore resolve to that earlier
            // view.
            ItemFunModePlaygameSeatBinding bind = bind(parent);
            MethodTracer.o(108951);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(108951);
        throw nullPointerException;
    }

    /**
     * Resolves the eighteen views in field order and stops at the first null. Example: if
     * svga_beat is missing, the thirteen lookups before it succeed, the four after it are skipped,
     * and the message ends in "svgaBeat".
     */
    @NonNull
    public static ItemFunModePlaygameSeatBinding bind(@NonNull View rootView) {
        // Assigned only on a failing branch; the success path returns before the throw that reads
        // it.
        String missingId;
        MethodTracer.i(108952);
        // findViewById searches rootView itself and all its descendants. A view of another class
        // under the ID throws ClassCastException here instead of the missing-view error.
        CircleImageView cvSeatUserAvatar = rootView.findViewById(R.id.cv_seat_user_avatar);
        if (cvSeatUserAvatar == null) {
            missingId = "cvSeatUserAvatar";
        } else {
            FrameLayout cvSeatUserAvatarLayout = rootView.findViewById(R.id.cv_seat_user_avatar_layout);
            if (cvSeatUserAvatarLayout == null) {
                missingId = "cvSeatUserAvatarLayout";
            } else {
                IconFontTextView cvSeatUserStatus = rootView.findViewById(R.id.cv_seat_user_status);
                if (cvSeatUserStatus == null) {
                    missingId = "cvSeatUserStatus";
                } else {
                    ShapeTvTextView cvSeatUserValidTime = rootView.findViewById(R.id.cv_seat_user_valid_time);
                    if (cvSeatUserValidTime == null) {
                        missingId = "cvSeatUserValidTime";
                    } else {
                        FunSeatItemEmotionView emotionSeatReceiveLayout = rootView.findViewById(R.id.emotion_seat_receive_layout);
                        if (emotionSeatReceiveLayout == null) {
                            missingId = "emotionSeatReceiveLayout";
                        } else {
                            FunModeReceiveGiftLayout giftSeatReceiveLayout = rootView.findViewById(R.id.gift_seat_receive_layout);
                            if (giftSeatReceiveLayout == null) {
                                missingId = "giftSeatReceiveLayout";
                            } else {
                                IconFontTextView ifSeatUserMic = rootView.findViewById(R.id.if_seat_user_mic);
                                if (ifSeatUserMic == null) {
                                    missingId = "ifSeatUserMic";
                                } else {
                                    LinearLayout itemSeatUserOncalling = rootView.findViewById(R.id.item_seat_user_oncalling);
                                    if (itemSeatUserOncalling == null) {
                                        missingId = "itemSeatUserOncalling";
                                    } else {
                                        AvatarWidgetView ivSeatAvatarWidgetview = rootView.findViewById(R.id.iv_seat_avatar_widgetview);
                                        if (ivSeatAvatarWidgetview == null) {
                                            missingId = "ivSeatAvatarWidgetview";
                                        } else {
                                            ImageView ivSeatWaveBack = rootView.findViewById(R.id.iv_seat_wave_back);
                                            if (ivSeatWaveBack == null) {
                                                missingId = "ivSeatWaveBack";
                                            } else {
                                                ImageView ivSeatWaveFront = rootView.findViewById(R.id.iv_seat_wave_front);
                                                if (ivSeatWaveFront == null) {
                                                    missingId = "ivSeatWaveFront";
                                                } else {
                                                    LinearLayout llSeatUserInfoLayout = rootView.findViewById(R.id.ll_seat_user_info_layout);
                                                    if (llSeatUserInfoLayout == null) {
                                                        missingId = "llSeatUserInfoLayout";
                                                    } else {
                                                        ShapeTextView stvSeatUserGender = rootView.findViewById(R.id.stv_seat_user_gender);
                                                        if (stvSeatUserGender == null) {
                                                            missingId = "stvSeatUserGender";
                                                        } else {
                                                            SVGAImageView svgaBeat = rootView.findViewById(R.id.svga_beat);
                                                            if (svgaBeat == null) {
                                                                missingId = "svgaBeat";
                                                            } else {
                                                                TextView tvSeatGameInfo = rootView.findViewById(R.id.tv_seat_game_info);
                                                                if (tvSeatGameInfo == null) {
                                                                    missingId = "tvSeatGameInfo";
                                                                } else {
                                                                    ShapeTvTextView tvSeatGameJon = rootView.findViewById(R.id.tv_seat_game_jon);
                                                                    if (tvSeatGameJon == null) {
                                                                        missingId = "tvSeatGameJon";
                                                                    } else {
                                                                        ShapeTvTextView tvSeatHostRole = rootView.findViewById(R.id.tv_seat_host_role);
                                                                        if (tvSeatHostRole == null) {
                                                                            missingId = "tvSeatHostRole";
                                                                        } else {
                                                                            TextView tvSeatUserNickname = rootView.findViewById(R.id.tv_seat_user_nickname);
                                                                            if (tvSeatUserNickname == null) {
                                                                                missingId = "tvSeatUserNickname";
                                                                            } else {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // rootView is passed without a cast, so any View can
                                                                                // serve as the root.
                                                                                ItemFunModePlaygameSeatBinding itemFunModePlaygameSeatBinding = new ItemFunModePlaygameSeatBinding(rootView,
                                                                                        cvSeatUserAvatar, cvSeatUserAvatarLayout, cvSeatUserStatus,
                                                                                        cvSeatUserValidTime, emotionSeatReceiveLayout,
                                                                                        giftSeatReceiveLayout, ifSeatUserMic, itemSeatUserOncalling,
                                                                                        ivSeatAvatarWidgetview, ivSeatWaveBack, ivSeatWaveFront,
                                                                                        llSeatUserInfoLayout, stvSeatUserGender, svgaBeat,
                                                                                        tvSeatGameInfo, tvSeatGameJon, tvSeatHostRole,
                                                                                        tvSeatUserNickname);
                                                                                MethodTracer.o(108952);
                                                                                return itemFunModePlaygameSeatBinding;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the field name, for example "tvSeatHostRole" for
        // R.id.tv_seat_host_role. MethodTracer.o is called with the number used at entry before
        // throwing, matching the return path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(108952);
        throw nullPointerException;
    }
}
