/*
 * Holds direct references to the views of the stranger-conversations layout, whose root is a
 * FrameLayout. Both inflate methods build the view tree and pass it to bind. bind finds eight
 * required children by ID in a fixed order and throws a NullPointerException naming the first one
 * missing; otherwise it hands them all to the private constructor. getRoot returns the same
 * FrameLayout as getRootLayout, typed as View for the ViewBinding interface.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityLiveroomStrangerConversationsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    /**
     * Typed as plain View, so any view under the bg_view ID is accepted without a cast.
     */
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
    /**
     * tvLeft and tvRight have the same type and are told apart only by the IDs tv_left and
     * tv_right they were found under.
     */
    @NonNull
    public final IconFontTextView tvLeft;
    @NonNull
    public final IconFontTextView tvRight;
    @NonNull
    public final TextView tvTitle;

    private ActivityLiveroomStrangerConversationsBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull ListView listView, @NonNull FrameLayout frameLayout2, @NonNull Header header2, @NonNull IconFontTextView iconFontTextView, @NonNull IconFontTextView iconFontTextView2, @NonNull TextView textView) {
        this.root = frameLayout;
        this.bgView = view;
        this.contentContainer = linearLayout;
        this.conversationsListView = listView;
        this.emptyConversationsView = frameLayout2;
        this.header = header2;
        this.tvLeft = iconFontTextView;
        this.tvRight = iconFontTextView2;
        this.tvTitle = textView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to its own
     * container.
     */
    @NonNull
    public static ActivityLiveroomStrangerConversationsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(111039);
        ActivityLiveroomStrangerConversationsBinding inflate = inflate(layoutInflater, (ViewGroup) null, false);
        MethodTracer.o(111039);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(111042);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(111042);
        return rootLayout;
    }

    /**
     * attachToParent is always false, and addView runs only when z is true, so viewGroup must be
     * non-null in that case; the inflater can still use viewGroup to build layout parameters.
     */
    @NonNull
    public static ActivityLiveroomStrangerConversationsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(111040);
        View inflate = layoutInflater.inflate(R.layout.activity_liveroom_stranger_conversations, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        ActivityLiveroomStrangerConversationsBinding bind = bind(inflate);
        MethodTracer.o(111040);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.root;
    }

    /**
     * The root is cast to FrameLayout, and every child except bg_view is cast to its field's type,
     * so a view of another type under one of these IDs throws ClassCastException.
     */
    @NonNull
    public static ActivityLiveroomStrangerConversationsBinding bind(@NonNull View view) {
        MethodTracer.i(111041);
        String str;
        // The order of checks decides which name is reported when several views are missing: if
        // both tv_left and tv_title are absent, only "tvLeft" appears, because the lookups stop at
        // the first gap.
        View findViewById = view.findViewById(R.id.bg_view);
        if (findViewById != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.content_container);
            if (linearLayout != null) {
                ListView listView = (ListView) view.findViewById(R.id.conversations_list_view);
                if (listView != null) {
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.empty_conversations_view);
                    if (frameLayout != null) {
                        Header header2 = (Header) view.findViewById(R.id.header);
                        if (header2 != null) {
                            IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(R.id.tv_left);
                            if (iconFontTextView != null) {
                                IconFontTextView iconFontTextView2 = (IconFontTextView) view.findViewById(R.id.tv_right);
                                if (iconFontTextView2 != null) {
                                    TextView textView = (TextView) view.findViewById(R.id.tv_title);
                                    if (textView != null) {
                                        ActivityLiveroomStrangerConversationsBinding activityLiveroomStrangerConversationsBinding = new ActivityLiveroomStrangerConversationsBinding((FrameLayout) view, findViewById, linearLayout, listView, frameLayout, header2, iconFontTextView, iconFontTextView2, textView);
                                        MethodTracer.o(111041);
                                        return activityLiveroomStrangerConversationsBinding;
                                    }
                                    str = "tvTitle";
                                } else {
                                    str = "tvRight";
                                }
                            } else {
                                str = "tvLeft";
                            }
                        } else {
                            str = "header";
                        }
                    } else {
                        str = "emptyConversationsView";
                    }
                } else {
                    str = "conversationsListView";
                }
            } else {
                str = "contentContainer";
            }
        } else {
            str = "bgView";
        }
        // All eight failure branches reach this one throw with str set, so nothing after the first
        // missing view is looked up or constructed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(111041);
        throw nullPointerException;
    }
}
