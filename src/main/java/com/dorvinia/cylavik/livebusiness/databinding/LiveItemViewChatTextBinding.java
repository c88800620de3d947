/*
 * Binds the text chat item: a ConstraintLayout root with a taillight effect, an inner content
 * layout, a send-status icon, the text view, and two ViewStubs for a say-hi view and a greeting
 * emotion. bind resolves six ids in order and either returns the binding or throws a
 * NullPointerException naming the first one missing. The one-argument inflate delegates with a
 * null parent and no attach. The three-argument one inflates detached, attaches on request and
 * binds the inflated root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemViewChatTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final IconFontTextView sendStatusIcon;

    @NonNull
    public final CommonEffectWalrusView taillightEffect;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ViewStub removes itself from the hierarchy when inflated, so this field and sayHiStub keep
     * pointing at the stubs, not at the views they inflate into.
     */
    @NonNull
    public final ViewStub greetEmotionStub;

    @NonNull
    public final ViewStub sayHiStub;

    private LiveItemViewChatTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommonEffectWalrusView taillightEffect, @NonNull ConstraintLayout contentLayout, @NonNull IconFontTextView sendStatusIcon, @NonNull TextView contentText, @NonNull ViewStub sayHiStub, @NonNull ViewStub greetEmotionStub) {
        this.rootLayout = rootLayout;
        this.taillightEffect = taillightEffect;
        this.contentLayout = contentLayout;
        this.sendStatusIcon = sendStatusIcon;
        this.contentText = contentText;
        this.sayHiStub = sayHiStub;
        this.greetEmotionStub = greetEmotionStub;
    }

    @NonNull
    public static LiveItemViewChatTextBinding bind(@NonNull View rootView) {
        MethodTracer.i(21889);
        int id = R.id.cewTaillight;
        CommonEffectWalrusView taillightEffect = (CommonEffectWalrusView) ViewBindings.findChildViewById(rootView, id);
        if (taillightEffect != null) {
            id = R.id.clContent;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.iftvSendStatus;
                IconFontTextView sendStatusIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                if (sendStatusIcon != null) {
                    id = R.id.tvContent;
                    TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (contentText != null) {
                        id = R.id.vsChatSayHi;
                        ViewStub sayHiStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                        if (sayHiStub != null) {
                            id = R.id.vsGreetEmotion;
                            ViewStub greetEmotionStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                            if (greetEmotionStub != null) {
                                // The root cast comes last, after all six children are found, so a
                                // root of the wrong type fails with ClassCastException rather than
                                // the missing-view message.
                                LiveItemViewChatTextBinding liveItemViewChatTextBinding = new LiveItemViewChatTextBinding((ConstraintLayout) rootView, taillightEffect, contentLayout, sendStatusIcon, contentText, sayHiStub, greetEmotionStub);
                                MethodTracer.o(21889);
                                return liveItemViewChatTextBinding;
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required child view that was not found
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21889);
        throw nullPointerException;
    }

    @NonNull
    public static LiveItemViewChatTextBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(21887);
        LiveItemViewChatTextBinding binding = inflate(inflater, null, false);
        MethodTracer.o(21887);
        return binding;
    }

    @NonNull
    public static LiveItemViewChatTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21888);
        // parent only provides layout params; attaching is left to addView below.
        View root = inflater.inflate(R.layout.live_item_view_chat_text, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        LiveItemViewChatTextBinding binding = bind(root);
        MethodTracer.o(21888);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, between matching tracer calls.
        MethodTracer.i(21890);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(21890);
        return layout;
    }
}
