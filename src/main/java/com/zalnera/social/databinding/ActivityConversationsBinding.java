/*
 * Holds direct references to the views of the conversations screen layout. inflate builds the view
 * tree and hands it to bind, which looks up each required child by ID. If one is missing, bind
 * throws a NullPointerException naming the first one absent; otherwise it passes all of them to
 * the private constructor. getRoot and getRootLayout return the same LinearLayout.
 */
package com.zalnera.social.databinding;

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

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityConversationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ListView conversationsListView;
    @NonNull
    public final FrameLayout emptyConversationsView;
    @NonNull
    public final Header header;
    @NonNull
    public final RelativeLayout pushSwitchTips;
    @NonNull
    public final TextView tipsText;

    private ActivityConversationsBinding(@NonNull LinearLayout linearLayout, @NonNull ListView listView, @NonNull FrameLayout frameLayout, @NonNull Header header2, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.conversationsListView = listView;
        this.emptyConversationsView = frameLayout;
        this.header = header2;
        this.pushSwitchTips = relativeLayout;
        this.tipsText = textView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static ActivityConversationsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(110945);
        ActivityConversationsBinding inflate = inflate(layoutInflater, (ViewGroup) null, false);
        MethodTracer.o(110945);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(110948);
        LinearLayout rootLayout = getRootLayout();
        MethodTracer.o(110948);
        return rootLayout;
    }

    /**
     * The layout is always inflated with attachToParent false and added by addView only when z is
     * true, so viewGroup must be non-null in that case; passing viewGroup still lets the inflater
     * build layout parameters for that parent.
     */
    @NonNull
    public static ActivityConversationsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(110946);
        View inflate = layoutInflater.inflate(R.layout.activity_conversations, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        ActivityConversationsBinding bind = bind(inflate);
        MethodTracer.o(110946);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    /**
     * The root is cast to LinearLayout, so view must be the root of this layout; a root of another
     * type causes a ClassCastException.
     */
    @NonNull
    public static ActivityConversationsBinding bind(@NonNull View view) {
        MethodTracer.i(110947);
        String str;
        // Lookups run in a fixed order and stop at the first missing view; for example, if
        // conversations_list_view exists but empty_conversations_view does not, the message ends
        // with "emptyConversationsView".
        ListView listView = (ListView) view.findViewById(R.id.conversations_list_view);
        if (listView != null) {
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.empty_conversations_view);
            if (frameLayout != null) {
                Header header2 = (Header) view.findViewById(R.id.header);
                if (header2 != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ll_push_switch_tips);
                    if (relativeLayout != null) {
                        TextView textView = (TextView) view.findViewById(R.id.txv_tips);
                        if (textView != null) {
                            ActivityConversationsBinding activityConversationsBinding = new ActivityConversationsBinding((LinearLayout) view, listView, frameLayout, header2, relativeLayout, textView);
                            MethodTracer.o(110947);
                            return activityConversationsBinding;
                        }
                        str = "txvTips";
                    } else {
                        // The message uses the camel-case form of the resource ID, so a missing
                        // ll_push_switch_tips is reported as "llPushSwitchTips" even though the
                        // field is named pushSwitchTips.
                        str = "llPushSwitchTips";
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
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(110947);
        throw nullPointerException;
    }
}
