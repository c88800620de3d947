/*
 * Binds the views of the activity_liveroom_conversations layout to typed fields so callers avoid
 * repeated lookups. Both inflate overloads end in bind. bind looks up eight child views by ID in a
 * fixed order. It either builds an instance holding all of them or throws a NullPointerException
 * naming the first one it could not find. The fields never change after construction, and getRoot
 * returns the view passed to bind, which must be a FrameLayout.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityLiveroomConversationsBinding implements ViewBinding {
    /**
     * Only getRoot exposes the root, while the child views are public final fields assigned once
     * in the constructor.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final View bgView;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ListView conversationsListView;
    @NonNull
    public final FrameLayout emptyConversationsView;
    @NonNull
    public final Header header;
    @NonNull
    public final RelativeLayout ivLeft;
    @NonNull
    public final IconFontTextView tvRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so bind is the only way to create an instance, and bind calls it
     * only after every lookup returned a non-null view.
     */
    private ActivityLiveroomConversationsBinding(@NonNull FrameLayout rootLayout, @NonNull View bgView, @NonNull LinearLayout contentContainer, @NonNull ListView conversationsListView, @NonNull FrameLayout emptyConversationsView, @NonNull Header header, @NonNull RelativeLayout ivLeft, @NonNull IconFontTextView tvRight, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.contentContainer = contentContainer;
        this.conversationsListView = conversationsListView;
        this.emptyConversationsView = emptyConversationsView;
        this.header = header;
        this.ivLeft = ivLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The i and o calls use the same number and bracket the method body; each method here uses
        // its own number and calls o before it returns or throws its own exception.
        MethodTracer.i(112844);
        FrameLayout frameLayout = this.rootLayout;
        MethodTracer.o(112844);
        return frameLayout;
    }

    @NonNull
    public static ActivityLiveroomConversationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup from which to build layout parameters for
        // the root, and the root is not attached anywhere.
        MethodTracer.i(112841);
        ActivityLiveroomConversationsBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(112841);
        return inflate;
    }

    @NonNull
    public static ActivityLiveroomConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(112842);
        // attachToRoot is always false here, even when attachToParent is true: passing parent
        // still lets the inflater build layout parameters for the root, and the explicit addView
        // below does the attaching. If attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_liveroom_conversations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if bind throws, the root has already been
        // added to parent.
        ActivityLiveroomConversationsBinding bind = bind(root);
        MethodTracer.o(112842);
        return bind;
    }

    @NonNull
    public static ActivityLiveroomConversationsBinding bind(@NonNull View rootView) {
        // Holds the field name of the first view not found; only the throwing path reads it.
        String missingId;
        MethodTracer.i(112843);
        // Each lookup is nested under the success of the previous one, so only the first missing
        // view is reported. For example, if the first four views are found but header and tvTitle
        // are absent, the message ends in "header". findViewById searches rootView and all its
        // descendants.
        View bgView = rootView.findViewById(R.id.bg_view);
        if (bgView == null) {
            missingId = "bgView";
        } else {
            // Each cast assumes the view with that ID has the declared type; a mismatch in the
            // layout throws ClassCastException here instead of the NullPointerException below.
            LinearLayout contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
            if (contentContainer == null) {
                missingId = "contentContainer";
            } else {
                ListView conversationsListView = (ListView) rootView.findViewById(R.id.conversations_list_view);
                if (conversationsListView == null) {
                    missingId = "conversationsListView";
                } else {
                    FrameLayout emptyConversationsView = (FrameLayout) rootView.findViewById(R.id.empty_conversations_view);
                    if (emptyConversationsView == null) {
                        missingId = "emptyConversationsView";
                    } else {
                        Header header = (Header) rootView.findViewById(R.id.header);
                        if (header == null) {
                            missingId = "header";
                        } else {
                            RelativeLayout ivLeft = (RelativeLayout) rootView.findViewById(R.id.iv_left);
                            if (ivLeft == null) {
                                missingId = "ivLeft";
                            } else {
                                IconFontTextView tvRight = (IconFontTextView) rootView.findViewById(R.id.tv_right);
                                if (tvRight == null) {
                                    missingId = "tvRight";
                                } else {
                                    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                    if (tvTitle == null) {
                                        missingId = "tvTitle";
                                    } else {
                                        // rootView is cast to FrameLayout, so the top-level view
                                        // of the layout must be a FrameLayout.
                                        ActivityLiveroomConversationsBinding activityLiveroomConversationsBinding = new ActivityLiveroomConversationsBinding((FrameLayout) rootView, bgView, contentContainer, conversationsListView, emptyConversationsView, header, ivLeft, tvRight, tvTitle);
                                        MethodTracer.o(112843);
                                        return activityLiveroomConversationsBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message gives the camelCase field name rather than the resource name, for example
        // "tvTitle" for R.id.tv_title.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "+missingId);
        MethodTracer.o(112843);
        throw nullPointerException;
    }
}
