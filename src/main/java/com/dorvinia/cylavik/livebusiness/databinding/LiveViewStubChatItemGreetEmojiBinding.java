/*
 * Binds the chat greet emoji item layout: a LinearLayoutCompat root holding a fading list and a
 * title text view. inflate creates the layout detached, adds it to the parent only when
 * attachToParent is true, and passes it to bind. bind resolves both children or throws naming the
 * missing id. getRoot and getRootView return the same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewStubChatItemGreetEmojiBinding implements ViewBinding {

    /**
     * The FadeRecyclerView found by R.id.rv_chat_greet_emotion.
     */
    public final FadeRecyclerView greetEmotionList;

    public final AppCompatTextView greetEmotionTitleView;

    private final LinearLayoutCompat rootView;

    private LiveViewStubChatItemGreetEmojiBinding(LinearLayoutCompat linearLayoutCompat, FadeRecyclerView fadeRecyclerView, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayoutCompat;
        this.greetEmotionList = fadeRecyclerView;
        this.greetEmotionTitleView = appCompatTextView;
    }

    /**
     * Looks up rv_chat_greet_emotion first and tv_chat_greet_emotion_title second. viewId is set
     * before each lookup, so if the list is present but the title is not, the message names
     * R.id.tv_chat_greet_emotion_title. The root is cast to LinearLayoutCompat, so view must be
     * one.
     */
    public static LiveViewStubChatItemGreetEmojiBinding bind(View view) {
        MethodTracer.i(22394);
        int viewId = R.id.rv_chat_greet_emotion;
        FadeRecyclerView fadeRecyclerView = (FadeRecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (fadeRecyclerView != null) {
            viewId = R.id.tv_chat_greet_emotion_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                LiveViewStubChatItemGreetEmojiBinding liveViewStubChatItemGreetEmojiBinding = new LiveViewStubChatItemGreetEmojiBinding((LinearLayoutCompat) view, fadeRecyclerView, appCompatTextView);
                MethodTracer.o(22394);
                return liveViewStubChatItemGreetEmojiBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        MethodTracer.o(22394);
        throw nullPointerException;
    }

    public static LiveViewStubChatItemGreetEmojiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        MethodTracer.i(22393);
        // Inflating detached lets viewGroup provide layout parameters; the optional addView
        // attaches the view afterwards and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.live_view_stub_chat_item_greet_emoji, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LiveViewStubChatItemGreetEmojiBinding bind = bind(inflate);
        MethodTracer.o(22393);
        return bind;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22395);
        LinearLayoutCompat rootView = getRootView();
        MethodTracer.o(22395);
        return rootView;
    }

    public LinearLayoutCompat getRootView() {
        return this.rootView;
    }
}
