/*
 * Binds the stranger-message item layout to typed fields: a RelativeLayout root plus eight
 * required children. They cover the anchor name, the message text, date and new-message count, the
 * receiver portrait, and a send-status area with error and loading views. Both inflate overloads
 * end in bind, which finds each child by ID in a fixed order and fails fast with a
 * NullPointerException on the first absent one. getRoot and getRootLayout return the same root
 * object, the first as View for the ViewBinding contract and the second with its RelativeLayout
 * type.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;

public final class ViewStrangerMsgItemBinding implements ViewBinding {
    /**
     * Stored as RelativeLayout because bind casts the root it receives; binding a root of any
     * other type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView anchorNameView;
    @NonNull
    public final TextView messageContentView;
    @NonNull
    public final TextView messageDateView;
    @NonNull
    public final TextView newMessageCountView;
    @NonNull
    public final UserIconHollowImageView receiverPortraitView;
    /**
     * sendMsgErrorView, sendMsgLayout and sendMsgLoadingView are each required, so a layout
     * lacking any of them cannot be bound.
     */
    @NonNull
    public final IconFontTextView sendMsgErrorView;
    @NonNull
    public final FrameLayout sendMsgLayout;
    @NonNull
    public final AVLoadingIndicatorView sendMsgLoadingView;

    /**
     * Private, so instances come only from bind, which passes children already checked non-null.
     */
    private ViewStrangerMsgItemBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView anchorNameView, @NonNull TextView messageContentView,
                                       @NonNull TextView messageDateView, @NonNull TextView newMessageCountView,
                                       @NonNull UserIconHollowImageView receiverPortraitView,
                                       @NonNull IconFontTextView sendMsgErrorView,
                                       @NonNull FrameLayout sendMsgLayout,
                                       @NonNull AVLoadingIndicatorView sendMsgLoadingView) {
        this.rootView = rootView;
        this.anchorNameView = anchorNameView;
        this.messageContentView = messageContentView;
        this.messageDateView = messageDateView;
        this.newMessageCountView = newMessageCountView;
        this.receiverPortraitView = receiverPortraitView;
        this.sendMsgErrorView = sendMsgErrorView;
        this.sendMsgLayout = sendMsgLayout;
        this.sendMsgLoadingView = sendMsgLoadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootLayout inside a MethodTracer.i and MethodTracer.o pair that share
        // one argument, as every traced method in this class does on each exit path.
        MethodTracer.i(111972);
        RelativeLayout rootLayout = getRootLayout();
        MethodTracer.o(111972);
        return rootLayout;
    }

    @NonNull
    public static ViewStrangerMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(111969);
        // Passing a null parent means the root gets no layout params generated from a container,
        // and the caller attaches it later.
        ViewStrangerMsgItemBinding binding = inflate(inflater, null, false);
        MethodTracer.o(111969);
        return binding;
    }

    @NonNull
    public static ViewStrangerMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(111970);
        // The inflater is never asked to attach, but a non-null parent still lets it build layout
        // params for the root from parent's type; attachment, when wanted, is done by the addView
        // below.
        View root = inflater.inflate(R.layout.view_stranger_msg_item, parent, false);
        // attachToParent true requires a non-null parent despite the @Nullable annotation;
        // otherwise addView throws a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewStrangerMsgItemBinding binding = bind(root);
        MethodTracer.o(111970);
        return binding;
    }

    /**
     * Untraced typed accessor; getRoot forwards to it.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ViewStrangerMsgItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(111971);
        // Lookups run in the order the fields are declared, and the first null ends the method.
        // Messages use the ID-style name, for example "anchorName" for field anchorNameView, so a
        // missing message_date yields "Missing required view with ID: messageDate".
        int id = R.id.anchor_name;
        TextView anchorNameView =  rootView.findViewById(id);
        if (anchorNameView == null) {
            // MethodTracer.o is called before the throw on each failure branch, so the pair opened
            // at method entry is closed even when binding fails.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("anchorName"));
            MethodTracer.o(111971);
            throw nullPointerException;
        } else {
            id = R.id.message_content;
            TextView messageContentView =  rootView.findViewById(id);
            if (messageContentView == null) {
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("messageContent"));
                MethodTracer.o(111971);
                throw nullPointerException;
            } else {
                id = R.id.message_date;
                TextView messageDateView =  rootView.findViewById(id);
                if (messageDateView == null) {
                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("messageDate"));
                    MethodTracer.o(111971);
                    throw nullPointerException;
                } else {
                    id = R.id.new_message_count;
                    TextView newMessageCountView =  rootView.findViewById(id);
                    if (newMessageCountView == null) {
                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("newMessageCount"));
                        MethodTracer.o(111971);
                        throw nullPointerException;
                    } else {
                        id = R.id.receiver_portrait;
                        // findViewById assigns to the declared widget type, so a view with this ID
                        // of an incompatible class throws ClassCastException rather than reaching
                        // the null check.
                        UserIconHollowImageView receiverPortraitView =  rootView.findViewById(id);
                        if (receiverPortraitView == null) {
                            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("receiverPortrait"));
                            MethodTracer.o(111971);
                            throw nullPointerException;
                        } else {
                            id = R.id.send_msg_error;
                            IconFontTextView sendMsgErrorView =  rootView.findViewById(id);
                            if (sendMsgErrorView == null) {
                                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("sendMsgError"));
                                MethodTracer.o(111971);
                                throw nullPointerException;
                            } else {
                                id = R.id.send_msg_layout;
                                FrameLayout sendMsgLayout =  rootView.findViewById(id);
                                if (sendMsgLayout == null) {
                                    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("sendMsgLayout"));
                                    MethodTracer.o(111971);
                                    throw nullPointerException;
                                } else {
                                    id = R.id.send_msg_loading;
                                    AVLoadingIndicatorView sendMsgLoadingView =  rootView.findViewById(id);
                                    if (sendMsgLoadingView == null) {
                                        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("sendMsgLoading"));
                                        MethodTracer.o(111971);
                                        throw nullPointerException;
                                    } else {
                                        // Reached only when all eight lookups returned views; the
                                        // same rootView is both searched and stored, cast to
                                        // RelativeLayout.
                                        ViewStrangerMsgItemBinding binding = new ViewStrangerMsgItemBinding((RelativeLayout) rootView, anchorNameView, messageContentView, messageDateView, newMessageCountView, receiverPortraitView, sendMsgErrorView, sendMsgLayout, sendMsgLoadingView);
                                        MethodTracer.o(111971);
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
