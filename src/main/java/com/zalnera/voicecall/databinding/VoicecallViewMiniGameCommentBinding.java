/*
 * Binds the four views of the mini game comment layout (a FadeRecyclerView list, a
 * LinearLayoutCompat, an IconFontTextView and a TextView) to typed final fields. inflate adds the
 * layout's views to a parent and binds from that parent, making it the root. bind needs all four
 * ids to be present and otherwise throws a NullPointerException naming the first missing one.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class VoicecallViewMiniGameCommentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Looked up first in bind, so its id is the one reported whenever it is absent, even if other
     * views are absent too.
     */
    @NonNull
    public final IconFontTextView iftvExpandComment;

    @NonNull
    public final LinearLayoutCompat llExpandComment;

    @NonNull
    public final FadeRecyclerView rvComment;

    @NonNull
    public final TextView tvExpandComment;

    /**
     * Private; called only from bind once all four lookups returned non-null views.
     */
    private VoicecallViewMiniGameCommentBinding(@NonNull View rootView,
                                                @NonNull IconFontTextView iftvExpandComment,
                                                @NonNull LinearLayoutCompat llExpandComment, @NonNull FadeRecyclerView rvComment,
                                                @NonNull TextView tvExpandComment) {
        this.rootView = rootView;
        this.iftvExpandComment = iftvExpandComment;
        this.llExpandComment = llExpandComment;
        this.rvComment = rvComment;
        this.tvExpandComment = tvExpandComment;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent ends the call before inflation with a NullPointerException whose message is
     * "parent", after the tracer exit call; otherwise the layout is attached to parent and
     * bind(parent) is returned.
     */
    @NonNull
    public static VoicecallViewMiniGameCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup parent) {
        MethodTracer.i(31214);
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(31214);
            throw exception;
        }
        // Attaches the inflated views to parent because parent is non-null, which is why bind
        // searches parent rather than a separate root.
        inflater.inflate(R.layout.voicecall_view_mini_game_comment, parent);
        VoicecallViewMiniGameCommentBinding bind = bind(parent);
        MethodTracer.o(31214);
        return bind;
    }

    /**
     * Looks up iftvExpandComment, llExpandComment, rvComment and tvExpandComment in that order;
     * the first null breaks to the error path with id still naming it.
     */
    @NonNull
    public static VoicecallViewMiniGameCommentBinding bind(@NonNull View rootView) {
        MethodTracer.i(31215);
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.iftvExpandComment;
            IconFontTextView iftvExpandComment = ViewBindings.findChildViewById(rootView, id);
            if (iftvExpandComment == null) {
                break missingId;
            }

            id = R.id.llExpandComment;
            LinearLayoutCompat llExpandComment = ViewBindings.findChildViewById(rootView, id);
            if (llExpandComment == null) {
                break missingId;
            }

            id = R.id.rvComment;
            FadeRecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.tvExpandComment;
            TextView tvExpandComment = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandComment == null) {
                break missingId;
            }

            // Only reached when every lookup succeeded; arguments follow the constructor's
            // parameter order.
            VoicecallViewMiniGameCommentBinding bind = new VoicecallViewMiniGameCommentBinding(rootView,
                    iftvExpandComment, llExpandComment, rvComment, tvExpandComment);
            MethodTracer.o(31215);
            return bind;
        }
        // Example: if rvComment is missing, the first two lookups pass, id holds R.id.rvComment,
        // and tvExpandComment is never searched; the message ends with the rvComment resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(31215);
        throw exception;
    }
}
