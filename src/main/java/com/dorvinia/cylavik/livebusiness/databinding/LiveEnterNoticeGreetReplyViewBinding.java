/*
 * Holds typed references to the four child views of the greet-reply notice layout, plus the root
 * view they were found in. inflate adds the layout's views into a required parent and then calls
 * bind on that parent, so the parent becomes the root. bind looks up the children by ID and builds
 * the instance through the private constructor, or throws when one is absent. getRoot returns
 * whichever view bind was given.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveEnterNoticeGreetReplyViewBinding implements ViewBinding {

    @NonNull
    public final IconFontTextView arrowIcon;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView replyTip;

    @NonNull
    private final View rootView;

    /**
     * Private, so instances come only from bind, after all four children have been found non-null.
     */
    private LiveEnterNoticeGreetReplyViewBinding(@NonNull View view, @NonNull IconFontTextView iconFontTextView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = view;
        this.arrowIcon = iconFontTextView;
        this.avatar = imageView;
        this.nickname = textView;
        this.replyTip = textView2;
    }

    @NonNull
    public static LiveEnterNoticeGreetReplyViewBinding bind(@NonNull View view) {
        MethodTracer.i(21639);
        // i holds the ID of the lookup in progress, so when a lookup fails it still names the view
        // that was missing.
        int i = R.id.iftvArrow;
        // findChildViewById searches the descendants of view for this ID. The cast throws
        // ClassCastException if the view found there has another type.
        IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, i);
        if (iconFontTextView != null) {
            i = R.id.ivAvatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.tvNickname;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tvReplyTip;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        LiveEnterNoticeGreetReplyViewBinding liveEnterNoticeGreetReplyViewBinding = new LiveEnterNoticeGreetReplyViewBinding(view, iconFontTextView, imageView, textView, textView2);
                        MethodTracer.o(21639);
                        return liveEnterNoticeGreetReplyViewBinding;
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null. For example, a missing tvNickname
        // leaves i at R.id.tvNickname, and getResourceName turns it into the name shown after the
        // message prefix.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(21639);
        throw nullPointerException;
    }

    @NonNull
    public static LiveEnterNoticeGreetReplyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        MethodTracer.i(21638);
        // The parent is checked by hand despite @NonNull, so a null parent gets
        // NullPointerException("parent") before anything is inflated.
        if (viewGroup != null) {
            // The two-argument inflate with a non-null root adds the inflated views to viewGroup
            // itself. That is why the next line binds viewGroup rather than the returned view.
            layoutInflater.inflate(R.layout.live_enter_notice_greet_reply_view, viewGroup);
            LiveEnterNoticeGreetReplyViewBinding bind = bind(viewGroup);
            MethodTracer.o(21638);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(21638);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
