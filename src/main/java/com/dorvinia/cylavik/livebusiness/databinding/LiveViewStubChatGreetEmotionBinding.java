/*
 * Exposes a chat greet emotion view through ViewBinding. getRoot returns the same object as
 * getGreetEmotionView, reading it through that getter between paired MethodTracer.i and
 * MethodTracer.o calls with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatGreetEmotionView;

public final class LiveViewStubChatGreetEmotionBinding implements ViewBinding {

    private LiveChatGreetEmotionView greetEmotionView;

    public LiveChatGreetEmotionView getGreetEmotionView() {
        return this.greetEmotionView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22383);
        LiveChatGreetEmotionView greetEmotionView = getGreetEmotionView();
        MethodTracer.o(22383);
        return greetEmotionView;
    }
}
