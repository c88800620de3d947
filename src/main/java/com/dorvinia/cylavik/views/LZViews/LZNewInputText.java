/*
 * A slimmer variant of LZInputText using the same inflated layout and the same LZInputText
 * attributes, with no formatting, background, padding or cursor handling. Attribute colors default
 * to 0, and 0 means the icon keeps the layout's color. getEditText returns the trimmed string, and
 * getLZEditText returns the view.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.views.LZEditText;

public class LZNewInputText extends FrameLayout
{
    private TextView leftIcon;
    private TextView rightIcon;
    private LZEditText editText;
    private String leftIconText, rightIconText;
    private int leftIconColor, rightIconColor;
    private String hint;

    /**
     * readAttributes skips a null AttributeSet, leaving both icon texts null so both icons are
     * hidden.
     */
    public LZNewInputText(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        inflate(context, R.layout.view_intput_text, this);
        readAttributes(context, attributeSet);
        bindViews();
    }


    public void setTextChangedListener(TextWatcher watcher)
    {
        editText.addTextChangedListener(watcher);
    }


    public void setEditText(String text)
    {
        editText.setText(text);
    }
    public void setSelection(int selection)
    {
        editText.setSelection(selection);
    }


    /**
     * Returns the content, not the view, with leading and trailing whitespace trimmed.
     */
    public String getEditText()
    {
        return editText.getText().toString().trim();
    }



    public LZEditText getLZEditText()
    {
        return editText;
    }
    /**
     * color is a color resource id; a failed lookup is only logged.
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

    public void setInputType(int type){editText.setInputType(type);}


    private void readAttributes(Context context,AttributeSet attributeSet)
    {
        if(attributeSet != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LZInputText);
            leftIconText = typedArray.getString(R.styleable.LZInputText_leftIconText);
            // 0 is the "not set" marker checked in updateLeftIcon, so a fully transparent color of
            // value 0 cannot be applied through the attribute.
            leftIconColor = typedArray.getColor(R.styleable.LZInputText_leftIconTextColor, 0);
            rightIconText = typedArray.getString(R.styleable.LZInputText_rightIconText);
            rightIconColor = typedArray.getColor(R.styleable.LZInputText_rightIconTextColor, 0);
            hint = typedArray.getString(R.styleable.LZInputText_hint);
            typedArray.recycle();
        }
    }

    private void bindViews()
    {
        leftIcon = (TextView) findViewById(R.id.left_icon);
        rightIcon = (TextView) findViewById(R.id.right_icon);
        editText = (LZEditText) findViewById(R.id.edit_text);
        updateLeftIcon();
        updateRightIcon();

        if(StringUtils.isEmpty(hint)==false)
        {
            editText.setHint(hint);
        }
    }


    /**
     * Unlike updateRightIcon, this explicitly makes the icon VISIBLE when it has text.
     */
    private void updateLeftIcon()
    {
        if(StringUtils.isEmpty(leftIconText) == true)
            leftIcon.setVisibility(GONE);
        else
        {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setText(leftIconText);
            if(leftIconColor != 0)
                leftIcon.setTextColor(leftIconColor);
        }
    }

    private void updateRightIcon()
    {
        if(StringUtils.isEmpty(rightIconText) == true)
        {
            rightIcon.setVisibility(GONE);
        }
        else
        {
            rightIcon.setText(rightIconText);
            if(rightIconColor != 0)
                rightIcon.setTextColor(rightIconColor);
        }
    }


}
