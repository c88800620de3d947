/*
 * Profile follow row built as a LinearLayout. The one- and two-argument constructors pass null
 * attrs and a zero default style to the three-argument one. That constructor alone calls initView,
 * so every construction path inflates the layout once. initView then finds a rectangular image, a
 * round image and a user-name text view.
 */
package com.zentezo.zalnera.user.profile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;

public class UserProfileFollowLayout extends LinearLayout {
    private ImageView rectImageView;
    private RoundImageView roundImageView;
    private TextView followUserNameView;

    public UserProfileFollowLayout(Context context) {
        this(context, null);
    }

    public UserProfileFollowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileFollowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated into this view itself, so the child lookups must come after the
     * inflate call or they find nothing.
     */
    private void initView() {
        MethodTracer.i(34821);
        View.inflate(getContext(), R.layout.user_profile_layout_user_profile_follow, this);
        rectImageView = findViewById(R.id.rect_img);
        roundImageView = findViewById(R.id.round_img);
        followUserNameView = findViewById(R.id.follow_user_name);
        MethodTracer.o(34821);
    }
}
