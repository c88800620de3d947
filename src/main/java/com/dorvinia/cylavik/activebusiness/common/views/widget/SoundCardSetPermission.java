/*
 * Static permission-setting panel: it inflates view_sound_card_set_permission into itself and
 * fills the width with wrapped height. It has no fields or behaviour of its own.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvinia.cylavik.R;

/**
 * 设置权限
 */
public class SoundCardSetPermission extends LinearLayout {

    /**
     * Passes null attrs to the other constructor, so both paths inflate the same layout.
     */
    public SoundCardSetPermission(Context context) {
        this(context, null);
    }

    public SoundCardSetPermission(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_sound_card_set_permission, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

}
