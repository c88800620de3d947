/*
 * Base RelativeLayout for a message editor. Every public method is a no-op or returns a default,
 * and subclasses can override them; the only working code is the four constructors, which pass
 * straight to RelativeLayout. A finished message is reported through OnSendListener.
 */
package com.dorvinia.cylavik.common.base.views.widget.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zalnera.base.widgets.span.IAtUser;
import com.dorvinia.cylavik.common.base.models.bean.BizImage;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;

import java.util.List;

public abstract class AbstractEmojiMsgEditor extends RelativeLayout {

    /**
     * The base setOnSendListener leaves this field unset, so it stays null unless a subclass
     * assigns it.
     */
    protected OnSendListener sendListener;

    /** 获取是否显示表情键盘 **/
    public boolean getEmojiEditorIsShow() {
        // Returns false unless a subclass overrides it.
        return false;
    }

    /** 设置编辑框提示文字颜色 **/
    public void setHintColor(int color) {

    }

    /** 获取编辑框内容 **/
    public Editable getEditText() {
        // Callers must expect null from this method and from getEditTextView unless a subclass
        // overrides them.
        return null;
    }

    /** 设置编辑框文字内容 **/
    public void setContent(String content, boolean isPositionCusrsor) {

    }

    /**
     * 设置编辑框提示文字
     */
    public void setHint(String hint) {

    }

    /** 发送成功后立即清空输入框 **/
    public void setClearContentImmediateProperty(boolean clear) {
    }

    public AbstractEmojiMsgEditor(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public AbstractEmojiMsgEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbstractEmojiMsgEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractEmojiMsgEditor(Context context) {
        super(context);
    }


    public void setOnSendListener(OnSendListener listener) {
    }

    public interface OnSendListener {
        /**
         * photoPath is the only argument marked nullable; the at-user list and timeline id are
         * passed as given.
         */
        void onSend(CharSequence msg, @Nullable BizImage photoPath, List<IAtUser> atUserPlusSelection, int timelineId );
    }

    public FixBytesEditText getEditTextView() {
        return null;
    }

}
