/*
 * Holds typed references to the twelve views with IDs in the fragment_voice layout, plus its
 * RelativeLayout root, so callers can use them without their own lookups. Both inflate overloads
 * build the tree from R.layout.fragment_voice and pass the root to bind. bind finds every required
 * view by ID and hands them all to the private constructor, and it can also be called on a tree
 * that already exists. Every field is final and set once, so a binding never changes after it is
 * built. A missing view makes bind throw, so no partial binding is ever returned.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.VoiceRoomCallView;
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.VoiceRoomChatView;
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.VoiceRoomHeaderView;
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.VoiceRoomInputFieldView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Implements the androidx ViewBinding contract, whose getRoot returns the top of the bound tree.
 * The constructor is private, so instances come only from the static inflate and bind methods.
 */
public final class FragmentVoiceBinding implements ViewBinding {
    /**
     * bind casts the view it receives to RelativeLayout before storing it here, so a layout root
     * of any other class fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgVoiceRoom;

    @NonNull
    public final RelativeLayout rlVoiceRoomTitle;

    /**
     * Typed IconFontTextView, as is tvVoiceRoomReport, not plain TextView. bind casts each lookup
     * to its field's class, so the layout must use this class under tv_voice_room_min.
     */
    @NonNull
    public final IconFontTextView tvVoiceRoomMin;

    @NonNull
    public final TextView tvVoiceRoomName;

    @NonNull
    public final IconFontTextView tvVoiceRoomReport;

    @NonNull
    public final TextView tvVoiceRoomReportTip;

    @NonNull
    public final TextView tvVoiceType;

    /**
     * Typed as plain View, so bind accepts any view class under v_empty_view.
     */
    @NonNull
    public final View vEmptyView;

    /**
     * The four voice-room widgets from here on are custom view classes. Each ID must resolve to an
     * instance of the declared class, or the assignment in bind throws.
     */
    @NonNull
    public final VoiceRoomCallView vVoiceRoomCallView;

    @NonNull
    public final VoiceRoomChatView vVoiceRoomChatView;

    @NonNull
    public final VoiceRoomHeaderView vVoiceRoomHeaderView;

    @NonNull
    public final VoiceRoomInputFieldView vVoiceRoomInputView;

    /**
     * Only stores references and checks nothing itself, because bind rejects null lookups before
     * calling it.
     */
    private FragmentVoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgVoiceRoom,
                                 @NonNull RelativeLayout rlVoiceRoomTitle, @NonNull IconFontTextView tvVoiceRoomMin,
                                 @NonNull TextView tvVoiceRoomName, @NonNull IconFontTextView tvVoiceRoomReport,
                                 @NonNull TextView tvVoiceRoomReportTip, @NonNull TextView tvVoiceType,
                                 @NonNull View vEmptyView, @NonNull VoiceRoomCallView vVoiceRoomCallView,
                                 @NonNull VoiceRoomChatView vVoiceRoomChatView,
                                 @NonNull VoiceRoomHeaderView vVoiceRoomHeaderView,
                                 @NonNull VoiceRoomInputFieldView vVoiceRoomInputView) {
        this.rootView = rootView;
        this.bgVoiceRoom = bgVoiceRoom;
        this.rlVoiceRoomTitle = rlVoiceRoomTitle;
        this.tvVoiceRoomMin = tvVoiceRoomMin;
        this.tvVoiceRoomName = tvVoiceRoomName;
        this.tvVoiceRoomReport = tvVoiceRoomReport;
        this.tvVoiceRoomReportTip = tvVoiceRoomReportTip;
        this.tvVoiceType = tvVoiceType;
        this.vEmptyView = vEmptyView;
        this.vVoiceRoomCallView = vVoiceRoomCallView;
        this.vVoiceRoomChatView = vVoiceRoomChatView;
        this.vVoiceRoomHeaderView = vVoiceRoomHeaderView;
        this.vVoiceRoomInputView = vVoiceRoomInputView;
    }

    /**
     * Returns the object stored at construction, so every call hands back the same instance.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(56213);
        RelativeLayout relativeLayout = this.rootView;
        MethodTracer.o(56213);
        return relativeLayout;
    }

    /**
     * Inflates with no parent and no attaching, so no container layout params are applied to the
     * root. It delegates to the three-argument overload.
     */
    @NonNull
    public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(56207);
        FragmentVoiceBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(56207);
        return inflate;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        MethodTracer.i(56209);
        // Passing false makes LayoutInflater use parent only for layout params and return the
        // layout's own root rather than parent. bind needs that root, since it casts it to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentVoiceBinding bind = bind(root);
        MethodTracer.o(56209);
        return bind;
    }

    /**
     * Looks up the views in field order and stops at the first one missing. Example: if
     * tv_voice_type is absent, the six lookups before it succeed, the five after it never run, and
     * the message reads "Missing required view with ID: tvVoiceType".
     */
    @NonNull
    public static FragmentVoiceBinding bind(@NonNull View rootView) {
        // Set only on a failing branch, each of which falls through to the throw at the end; the
        // success path returns before reaching it.
        String missingId;
        MethodTracer.i(56211);
        // findViewById searches rootView itself as well as its descendants. Its generic result is
        // cast to the declared local type, so a view of the wrong class under this ID throws
        // ClassCastException rather than producing the missing-view message.
        ImageView bgVoiceRoom = rootView.findViewById(R.id.bg_voice_room);
        if (bgVoiceRoom == null) {
            missingId = "bgVoiceRoom";
        } else {
            RelativeLayout rlVoiceRoomTitle = rootView.findViewById(R.id.rl_voice_room_title);
            if (rlVoiceRoomTitle == null) {
                missingId = "rlVoiceRoomTitle";
            } else {
                IconFontTextView tvVoiceRoomMin = rootView.findViewById(R.id.tv_voice_room_min);
                if (tvVoiceRoomMin == null) {
                    missingId = "tvVoiceRoomMin";
                } else {
                    TextView tvVoiceRoomName = rootView.findViewById(R.id.tv_voice_room_name);
                    if (tvVoiceRoomName == null) {
                        missingId = "tvVoiceRoomName";
                    } else {
                        IconFontTextView tvVoiceRoomReport = rootView.findViewById(R.id.tv_voice_room_report);
                        if (tvVoiceRoomReport == null) {
                            missingId = "tvVoiceRoomReport";
                        } else {
                            TextView tvVoiceRoomReportTip = rootView.findViewById(R.id.tv_voice_room_report_tip);
                            if (tvVoiceRoomReportTip == null) {
                                missingId = "tvVoiceRoomReportTip";
                            } else {
                                TextView tvVoiceType = rootView.findViewById(R.id.tv_voice_type);
                                if (tvVoiceType == null) {
                                    missingId = "tvVoiceType";
                                } else {
                                    View vEmptyView = rootView.findViewById(R.id.v_empty_view);
                                    if (vEmptyView == null) {
                                        missingId = "vEmptyView";
                                    } else {
                                        VoiceRoomCallView vVoiceRoomCallView = rootView.findViewById(R.id.v_voice_room_call_view);
                                        if (vVoiceRoomCallView == null) {
                                            missingId = "vVoiceRoomCallView";
                                        } else {
                                            VoiceRoomChatView vVoiceRoomChatView = rootView.findViewById(R.id.v_voice_room_chat_view);
                                            if (vVoiceRoomChatView == null) {
                                                missingId = "vVoiceRoomChatView";
                                            } else {
                                                VoiceRoomHeaderView vVoiceRoomHeaderView = rootView.findViewById(R.id.v_voice_room_header_view);
                                                if (vVoiceRoomHeaderView == null) {
                                                    missingId = "vVoiceRoomHeaderView";
                                                } else {
                                                    VoiceRoomInputFieldView vVoiceRoomInputView = rootView.findViewById(R.id.v_voice_room_input_view);
                                                    if (vVoiceRoomInputView == null) {
                                                        missingId = "vVoiceRoomInputView";
                                                    } else {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null. The cast assumes the layout root is a
                                                        // RelativeLayout.
                                                        FragmentVoiceBinding fragmentVoiceBinding = new FragmentVoiceBinding((RelativeLayout) rootView,
                                                                bgVoiceRoom, rlVoiceRoomTitle, tvVoiceRoomMin, tvVoiceRoomName,
                                                                tvVoiceRoomReport, tvVoiceRoomReportTip, tvVoiceType, vEmptyView,
                                                                vVoiceRoomCallView, vVoiceRoomChatView, vVoiceRoomHeaderView,
                                                                vVoiceRoomInputView);
                                                        MethodTracer.o(56211);
                                                        return fragmentVoiceBinding;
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
        // The message names the field, not the resource ID, so "tvVoiceRoomReportTip" points to
        // R.id.tv_voice_room_report_tip. MethodTracer.o gets the same number as MethodTracer.i at
        // the top, before the throw just as on the return path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(56211);
        throw nullPointerException;
    }
}
