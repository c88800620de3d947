/*
 * The EditContentVoiceView is the root of this binding. getRoot returns it through
 * getVoiceContentView inside a MethodTracer pair numbered 34389, so callers get the custom view
 * itself rather than a wrapping container.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.EditContentVoiceView;

/**
 * 编辑内容语音view
 */
public final class UserProfileViewEditContentVoiceContentBinding implements ViewBinding {


    /**
     * 语音播放
     */
    @NonNull
    private EditContentVoiceView voiceContentView;

    @Override
    public View getRoot() {
        MethodTracer.i(34389);
        EditContentVoiceView voiceContentView2 = getVoiceContentView();
        MethodTracer.o(34389);
        return voiceContentView2;
    }

    @NonNull
    public EditContentVoiceView getVoiceContentView() {
        return this.voiceContentView;
    }
}
