/*
 * Wires the editor's five annotated view fields by looking up their ids under a source view, and
 * clears them again in unbind. The one-argument constructor uses the editor itself as the source,
 * matching ButterKnife.bind(this) after the editor has inflated its layout into itself.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.TextViewButton;

public class MyLiveStudioEditor_ViewBinding implements Unbinder {
    private MyLiveStudioEditor target;

    @UiThread
    public MyLiveStudioEditor_ViewBinding(MyLiveStudioEditor target) {
        this(target, target);
    }

    @UiThread
    public MyLiveStudioEditor_ViewBinding(MyLiveStudioEditor target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, naming
        // the field in its message.
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.editor_content, "field 'mContentEditText'", FixBytesEditText.class);
        target.mBtEmoji = Utils.findRequiredViewAsType(source, R.id.editor_emoji_btn, "field 'mBtEmoji'", IconFontTextView.class);
        target.mRlEditorSend = Utils.findRequiredViewAsType(source, R.id.editor_send_btn, "field 'mRlEditorSend'", RelativeLayout.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.editor_send_btn_text, "field 'mSendButton'", TextViewButton.class);
        target.mSendIconButton = Utils.findRequiredViewAsType(source, R.id.editor_send_btn_icon, "field 'mSendIconButton'", IconFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(109739);
        MyLiveStudioEditor target = this.target;
        // Unbinding works once; a second call throws, because target is already null.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(109739);
            throw illegalStateException;
        }

        this.target = null;

        // Only the bound fields are cleared; emojiLayout and the listeners remain on the editor.
        target.mContentEditText = null;
        target.mBtEmoji = null;
        target.mRlEditorSend = null;
        target.mSendButton = null;
        target.mSendIconButton = null;
        MethodTracer.o(109739);
    }
}
