/*
 * Wraps the inflated activity_voice_room_finish layout, holding typed references to its
 * FrameLayout root and seventeen child views so callers need no lookups of their own. Either
 * inflate overload builds the layout from the resource and hands the resulting tree to bind. bind
 * looks up every child by resource ID in a fixed order and calls the private constructor only when
 * all of them are present. A binding is therefore either fully populated or never created, because
 * the first absent view aborts bind with a NullPointerException that names it. getRoot and
 * getRootLayout return the same root, getRoot typed as the plain View that the ViewBinding
 * interface requires.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVoiceRoomFinishBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind fills it by casting the view it is given to FrameLayout, so
     * the layout's outermost element has to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final CircleImageView avatar;
    /**
     * Looked up under R.id.iv_like as a FrameLayout; the ImageView inside it is reached separately
     * through likeIcon and the ID iv_like_icon.
     */
    @NonNull
    public final FrameLayout likeContainer;
    @NonNull
    public final ImageView likeIcon;
    /**
     * Looked up under R.id.iv_unlike as a FrameLayout; its image comes separately from
     * iv_unlike_icon into unlikeIcon.
     */
    @NonNull
    public final FrameLayout unlikeContainer;
    @NonNull
    public final ImageView unlikeIcon;
    @NonNull
    public final LinearLayout likeLayout;
    /**
     * Filled from R.id.tv_finish, and typed as IconFontTextView, so the layout element must be
     * that widget or a subclass of it.
     */
    @NonNull
    public final IconFontTextView finishIcon;
    /**
     * Filled from R.id.tv_follow even though it is a LinearLayout. A lookup failure here is
     * reported as tvFollow, not under this field's name.
     */
    @NonNull
    public final LinearLayout followLayout;
    @NonNull
    public final IconFontTextView followIcon;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView giveHimText;
    /**
     * Typed as ShapeTvTextView, from R.id.tv_keep_matched; the element in the layout must be that
     * widget for the assignment to hold.
     */
    @NonNull
    public final ShapeTvTextView keepMatchedText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final IconFontTextView reportIcon;
    @NonNull
    public final TextView voiceDurationText;
    @NonNull
    public final TextView voiceFinishTitle;
    /**
     * Plain View from R.id.v_like_empty, so any widget type carrying that ID satisfies bind.
     */
    @NonNull
    public final View likeEmpty;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. The parameter order must match the single constructor call in bind, because several
     * parameters share a type and a swap would still compile.
     */
    private ActivityVoiceRoomFinishBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull CircleImageView avatar,
        @NonNull FrameLayout likeContainer,
        @NonNull ImageView likeIcon,
        @NonNull FrameLayout unlikeContainer,
        @NonNull ImageView unlikeIcon,
        @NonNull LinearLayout likeLayout,
        @NonNull IconFontTextView finishIcon,
        @NonNull LinearLayout followLayout,
        @NonNull IconFontTextView followIcon,
        @NonNull TextView followText,
        @NonNull TextView giveHimText,
        @NonNull ShapeTvTextView keepMatchedText,
        @NonNull TextView nicknameText,
        @NonNull IconFontTextView reportIcon,
        @NonNull TextView voiceDurationText,
        @NonNull TextView voiceFinishTitle,
        @NonNull View likeEmpty
    ) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.likeContainer = likeContainer;
        this.likeIcon = likeIcon;
        this.unlikeContainer = unlikeContainer;
        this.unlikeIcon = unlikeIcon;
        this.likeLayout = likeLayout;
        this.finishIcon = finishIcon;
        this.followLayout = followLayout;
        this.followIcon = followIcon;
        this.followText = followText;
        this.giveHimText = giveHimText;
        this.keepMatchedText = keepMatchedText;
        this.nicknameText = nicknameText;
        this.reportIcon = reportIcon;
        this.voiceDurationText = voiceDurationText;
        this.voiceFinishTitle = voiceFinishTitle;
        this.likeEmpty = likeEmpty;
    }

    @androidx.annotation.NonNull
    public static ActivityVoiceRoomFinishBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Each MethodTracer.i call in this class is matched by a MethodTracer.o with the same
        // number before every return, and before the throw in bind.
        MethodTracer.i(103563);
        // Inflates with no parent. The root therefore gets no layout params from a container and
        // stays detached until the caller adds it somewhere, for example through setContentView.
        ActivityVoiceRoomFinishBinding activityVoiceRoomFinishBinding = inflate(inflater, null, false);
        MethodTracer.o(103563);
        return activityVoiceRoomFinishBinding;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        MethodTracer.i(103566);
        // Delegates to getRootLayout, so both accessors always return the same FrameLayout
        // instance.
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(103566);
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ActivityVoiceRoomFinishBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
        MethodTracer.i(103564);
        // The inflater is given parent but told not to attach. It can then build layout params
        // from parent while still returning the layout's own root, which bind needs; with
        // attachment it would return parent instead.
        android.view.View root = inflater.inflate(R.layout.activity_voice_room_finish, parent, false);
        // When attachToRoot is true, parent is dereferenced, so callers asking for attachment must
        // supply a non-null parent. The view is added only after inflation has finished.
        if (attachToRoot) {
            parent.addView(root);
        }
        ActivityVoiceRoomFinishBinding bind = bind(root);
        MethodTracer.o(103564);
        return bind;
    }

    /**
     * Same object as getRoot, but typed as FrameLayout so callers can use FrameLayout members
     * without a cast.
     */
    @androidx.annotation.NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @androidx.annotation.NonNull
    public static ActivityVoiceRoomFinishBinding bind(@androidx.annotation.NonNull View rootView) {
        MethodTracer.i(103565);
        // Receives the camel-case name of the first view not found. Each failing branch assigns
        // it, and control then falls through to the single throw at the end.
        String missingId;
        // Lookups run in this fixed order and stop at the first null, so later IDs are never
        // searched. For example, a layout lacking tv_follow_icon fails with "Missing required view
        // with ID: tvFollowIcon" before tv_follow_text is even looked up. findViewById searches
        // the whole subtree, so a view may sit at any depth.
        CircleImageView avatar = rootView.findViewById(R.id.iv_avatar);
        if (avatar != null) {
            FrameLayout likeContainer = rootView.findViewById(R.id.iv_like);
            if (likeContainer != null) {
                ImageView likeIcon = rootView.findViewById(R.id.iv_like_icon);
                if (likeIcon != null) {
                    FrameLayout unlikeContainer = rootView.findViewById(R.id.iv_unlike);
                    if (unlikeContainer != null) {
                        ImageView unlikeIcon = rootView.findViewById(R.id.iv_unlike_icon);
                        if (unlikeIcon != null) {
                            LinearLayout likeLayout = rootView.findViewById(R.id.ll_like_layout);
                            if (likeLayout != null) {
                                IconFontTextView finishIcon = rootView.findViewById(R.id.tv_finish);
                                if (finishIcon != null) {
                                    LinearLayout followLayout = rootView.findViewById(R.id.tv_follow);
                                    if (followLayout != null) {
                                        IconFontTextView followIcon = rootView.findViewById(R.id.tv_follow_icon);
                                        if (followIcon != null) {
                                            TextView followText = rootView.findViewById(R.id.tv_follow_text);
                                            if (followText != null) {
                                                TextView giveHimText = rootView.findViewById(R.id.tv_give_him);
                                                if (giveHimText != null) {
                                                    ShapeTvTextView keepMatchedText = rootView.findViewById(R.id.tv_keep_matched);
                                                    if (keepMatchedText != null) {
                                                        TextView nicknameText = rootView.findViewById(R.id.tv_nickname);
                                                        if (nicknameText != null) {
                                                            IconFontTextView reportIcon = rootView.findViewById(R.id.tv_report);
                                                            if (reportIcon != null) {
                                                                TextView voiceDurationText = rootView.findViewById(R.id.tv_voice_duration);
                                                                if (voiceDurationText != null) {
                                                                    TextView voiceFinishTitle = rootView.findViewById(R.id.tv_voice_finish_title);
                                                                    if (voiceFinishTitle != null) {
                                                                        View likeEmpty = rootView.findViewById(R.id.v_like_empty);
                                                                        if (likeEmpty != null) {
                                                                            // The cast assumes rootView is a FrameLayout. Any
                                                                            // other root type throws ClassCastException here,
                                                                            // after all seventeen lookups have succeeded.
                                                                            ActivityVoiceRoomFinishBinding activityVoiceRoomFinishBinding = new ActivityVoiceRoomFinishBinding((FrameLayout) rootView, avatar, likeContainer, likeIcon, unlikeContainer, unlikeIcon, likeLayout, finishIcon, followLayout, followIcon, followText, giveHimText, keepMatchedText, nicknameText, reportIcon, voiceDurationText, voiceFinishTitle, likeEmpty);
                                                                            MethodTracer.o(103565);
                                                                            return activityVoiceRoomFinishBinding;
                                                                        }
                                                                        missingId = "vLikeEmpty";
                                                                    } else {
                                                                        missingId = "tvVoiceFinishTitle";
                                                                    }
                                                                } else {
                                                                    missingId = "tvVoiceDuration";
                                                                }
                                                            } else {
                                                                missingId = "tvReport";
                                                            }
                                                        } else {
                                                            missingId = "tvNickname";
                                                        }
                                                    } else {
                                                        missingId = "tvKeepMatched";
                                                    }
                                                } else {
                                                    missingId = "tvGiveHim";
                                                }
                                            } else {
                                                missingId = "tvFollowText";
                                            }
                                        } else {
                                            missingId = "tvFollowIcon";
                                        }
                                    } else {
                                        missingId = "tvFollow";
                                    }
                                } else {
                                    missingId = "tvFinish";
                                }
                            } else {
                                missingId = "llLikeLayout";
                            }
                        } else {
                            missingId = "ivUnlikeIcon";
                        }
                    } else {
                        missingId = "ivUnlike";
                    }
                } else {
                    missingId = "ivLikeIcon";
                }
            } else {
                missingId = "ivLike";
            }
        } else {
            missingId = "ivAvatar";
        }
        // The message uses the camel-case form of the resource ID rather than the field name, so a
        // missing iv_like reads "ivLike" even though the field is likeContainer.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(103565);
        throw nullPointerException;
    }
}
