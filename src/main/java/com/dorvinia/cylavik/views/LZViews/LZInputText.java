/*
 * Wraps an inflated layout holding a left icon text, a right icon text and an LZEditText,
 * configured from the LZInputText XML attributes. The constructor inflates, reads the attributes
 * into fields, binds and configures the children from those fields, then attaches the grouping
 * watcher, and that order is required because each step reads what the previous one set. With
 * format 1, typing inserts grouping spaces and getText strips them back out. Most public methods
 * forward to one child.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.views.LZEditText;

import java.lang.reflect.Field;

public class LZInputText extends FrameLayout
{
    private TextView leftIcon;
    private TextView rightIcon;
    private LZEditText editText;
    private String leftIconText, rightIconText;
    private int leftIconColor, rightIconColor;
    private int paddingLeftPx, paddingRightPx;
    private Drawable background;
    private String hint;
    /**
     * 0 means plain text; 1 turns on space insertion in setupFormatting and space removal in
     * getText. No other value is checked.
     */
    private  int editTextFormat=0;
    /**
     * Receives the same four arguments as TextWatcher.onTextChanged; setTextChangedListener adapts
     * it into a watcher.
     */
    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
    public LZInputText(Context context,AttributeSet attributeSet)
    {
        super(context, attributeSet);
        inflate(context, R.layout.view_intput_text, this);
        readAttributes(context, attributeSet);
        bindViews();
        setupFormatting();
    }

    /**
     * With a null AttributeSet, readAttributes skips everything: both icon texts are null, so both
     * icons become GONE, and the background stays null.
     */
    public LZInputText(Context context)
    {
        this(context, null);
    }

    /**
     * 各种格式化快捷方式
     *
     */
    public void setupFormatting() {
        // Registered in the constructor, so this watcher sits ahead of any watcher added later
        // through setTextChangedListener.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means one character was typed at start. The grouping space goes at
                // position 3 or 8 and the cursor stays right after the typed character.
                if (editTextFormat == 1&&count==1&&s!=null) { // 格式1时，在第3位和第7位字符后自动插入空格
                    // Example: typing 4 after "123" gives "1234", so pos 3 and the text becomes
                    // "123 4". Typing 8 onto "123 4567" gives length 9, so pos 8 and the text
                    // becomes "123 4567 8". The setText call re-enters this method with count
                    // equal to the whole new length, so the count==1 test stops recursion; pastes
                    // and deletions are never grouped.
                    if (s.length() == 4 || s.length() == 9) {
                        int pos = s.length() == 4 ? 3 : 8;
                        StringBuilder sb = new StringBuilder();
                        sb.append(s.subSequence(0,pos)).append(" ").append(s.subSequence(pos,s.length()));
                        // A character typed at or after pos is pushed one further right by the
                        // space. In the first example start 3 gives cursor 5, just after the 4.
                        int cursor = start >= pos ? start + 2 : start + 1;
                        editText.setText(sb);
                        editText.setSelection(cursor);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so any error background from setErrorBackground(true) is
                // replaced by the attribute background as soon as the user types.
                editText.setBackgroundDrawable(background);
            }
        });
    }

    /**
     * TextChanged事件处理
     * @param listener
     */
    public void setTextChangedListener(final OnTextChangedListener listener) {
        // Each call adds another watcher and none are removed; listener must be non-null, because
        // it is called on every change.
        editText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    public void setTextChangedListener(TextWatcher watcher)
    {
        editText.addTextChangedListener(watcher);
    }

    public void setTextCursorDrawable(@DrawableRes int res) {
        try {
            // Writes TextView's private cursor-resource field by reflection; any exception is only
            // logged and the cursor stays as it was.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, res);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void setText(String text)
    {
        editText.setText(text);
    }
    public void setSelection(int selection)
    {
        editText.setSelection(selection);
    }
    public void setHint(String text)
    {
        editText.setHint(text);
    }
    public String getText()
    {
        // Format 1 removes every space, including ones the user typed: "123 4567 8901" returns
        // "12345678901". Otherwise only leading and trailing whitespace is trimmed.
        if(editTextFormat == 1)return editText.getText().toString().replaceAll(" ","");   //格式1时去掉所有空格；
        return editText.getText().toString().trim();
    }
    public  EditText getEditText(){return editText;}

    /**
     * Only affects characters typed afterwards; text already in the field is not regrouped.
     */
    public void setEditTextFormat(int editTextFormat) {
        this.editTextFormat = editTextFormat;
    }

    public LZEditText getLZEditText()
    {
        return editText;
    }
    /**
     * color is a color resource id, not a color value; an id that fails to resolve is logged and
     * the icon keeps its color.
     */
    public void setLeftIconColor(int color)
    {
        try
        {
            leftIcon.setTextColor(getResources().getColor(color));
        }
        catch(Exception e)
        {
            Logger.error("LZInputText.setLeftIconColor" + e);
        }

    }
    public void setRightIconVisibility(int visibility)
    {
        rightIcon.setVisibility(visibility);
    }
    public void setRightIconClickListener(OnClickListener listener)
    {
        rightIcon.setOnClickListener(listener);
    }
    public void setLeftIconClickListener(OnClickListener listener)
   {
       leftIcon.setOnClickListener(listener);
   }
    public void setLeftIconVisibility(int visibility)
    {
        leftIcon.setVisibility(visibility);
    }
    public void setLeftIcon(String text)
    {
        leftIcon.setText(text);
    }
    public void setInputType(int type){editText.setInputType(type);}


    private void readAttributes(Context context,AttributeSet attributeSet)
    {
        if(attributeSet != null)
        {
            // Missing attributes fall back to the color_000000 and color_8066625b resources for
            // the icons, 0 px padding and a null background.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LZInputText);
            leftIconText = typedArray.getString(R.styleable.LZInputText_leftIconText);
            leftIconColor = typedArray.getColor(R.styleable.LZInputText_leftIconTextColor, getResources().getColor(R.color.color_000000));
            rightIconText = typedArray.getString(R.styleable.LZInputText_rightIconText);
            rightIconColor = typedArray.getColor(R.styleable.LZInputText_rightIconTextColor, getResources().getColor(R.color.color_8066625b));
            paddingLeftPx = typedArray.getDimensionPixelSize(R.styleable.LZInputText_editPaddingLeft, 0);
            paddingRightPx = typedArray.getDimensionPixelSize(R.styleable.LZInputText_editPaddingRight, 0);
            background = typedArray.getDrawable(R.styleable.LZInputText_edittext_background);
            hint = typedArray.getString(R.styleable.LZInputText_hint);
            typedArray.recycle();
        }
    }

    private void bindViews()
    {
        leftIcon = (TextView) findViewById(R.id.left_icon);
        rightIcon = (TextView) findViewById(R.id.right_icon);
        editText = (LZEditText) findViewById(R.id.edit_text);
        setupLeftIcon();
        setupRightIcon();

        // The layout's own hint survives unless a non-empty hint attribute was given.
        if(StringUtils.isEmpty(hint)==false)
        {
            editText.setHint(hint);
        }

        editText.setBackgroundDrawable(background);

        // Top and bottom padding are always forced to 0, here and in setPaddingLeft.
        editText.setPadding(paddingLeftPx, 0, paddingRightPx, 0);
        setTextCursorDrawable(R.drawable.edit_cursor_drawable);
    }
    public void setPaddingLeft(int paddingLeft){
        // Negative values are ignored; the right padding stays at its attribute value.
        if(paddingLeft>=0)
        {
            paddingLeftPx=paddingLeft;
            editText.setPadding(paddingLeftPx, 0, paddingRightPx, 0);
        }
    }

    private void setupLeftIcon()
    {
        // An empty icon text hides the icon; otherwise visibility is left as the inflated layout
        // has it.
        if(StringUtils.isEmpty(leftIconText) == true)
            leftIcon.setVisibility(GONE);
        else
        {
            leftIcon.setText(leftIconText);
            leftIcon.setTextColor(leftIconColor);
        }
    }

    private void setupRightIcon()
    {
        if(StringUtils.isEmpty(rightIconText) == true)
        {
            rightIcon.setVisibility(GONE);
        }
        else
        {
            rightIcon.setText(rightIconText);
            rightIcon.setTextColor(rightIconColor);
        }
    }
    public void setErrorBackground(boolean isError)
    {
        if(isError)
        {
            // false restores the attribute background; the next edit also restores it through
            // afterTextChanged.
            editText.setBackgroundResource(R.drawable.login_ed_underline_selector_fe5353);
        }
        else
        {
            editText.setBackgroundDrawable(background);
        }

    }
    public void setEditTextEnable(boolean isEnable) {
        if(editText != null) {
            editText.setEnabled(isEnable);
        }
    }
}
