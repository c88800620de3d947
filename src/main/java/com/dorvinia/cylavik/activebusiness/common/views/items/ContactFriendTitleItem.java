/*
 * Draws a full-width section header for the contact friend list by inflating
 * item_contact_friend_title into itself, with a default height of 38 dp.
 */
package com.dorvinia.cylavik.activebusiness.common.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

/**
 * 通讯录好友列表标题
 *
 */
public class ContactFriendTitleItem extends FrameLayout {

    public ContactFriendTitleItem(Context context) {
        super(context);
        initView();
    }

    public ContactFriendTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContactFriendTitleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_contact_friend_title, this);
        // Both the default height and the background are set only when no layout params exist yet;
        // if params were already present, the header keeps its default background as well.
        if (null == getLayoutParams()) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(38.0F)));
            setBackgroundResource(R.color.color_0c000000);
        }
    }
}
