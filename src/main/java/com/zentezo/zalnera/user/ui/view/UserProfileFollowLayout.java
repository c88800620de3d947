/*
 * Shows one followed user as a name plus an avatar, which appears in either a square or a round
 * image view. Every constructor funnels into the three-argument one, which inflates the layout
 * into this view and caches the three children. loadRectImage and loadRoundImage each make one of
 * the two image views visible, hide the other, and load the URL into it with center-crop bitmap
 * options.
 */
package com.zentezo.zalnera.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

/**
 * 用户个人信息中心-关注的用户
 */
public class UserProfileFollowLayout extends LinearLayout {

    private ImageView rectImage;
    private RoundImageView roundImage;
    private TextView nameText;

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

    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.layout_user_profile_follow, this);
        rectImage = findViewById(R.id.rect_img);
        roundImage = findViewById(R.id.round_img);
        nameText = findViewById(R.id.follow_user_name);
    }

    //加载方形头像
    public void loadRectImage(String imgUrl) {
        // Hiding the other view means that switching between the two loaders on a reused row
        // leaves only one avatar showing.
        roundImage.setVisibility(GONE);
        rectImage.setVisibility(VISIBLE);
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().centerCrop().asBitmap().build();
        LZImageLoader.getInstance().displayImage(imgUrl, rectImage, imageLoaderOptions);
    }

    //加载圆形头像
    public void loadRoundImage(String imgUrl) {
        roundImage.setVisibility(VISIBLE);
        rectImage.setVisibility(GONE);
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().centerCrop().asBitmap().build();
        LZImageLoader.getInstance().displayImage(imgUrl, roundImage, imageLoaderOptions);
    }

    public void setUserName(String name) {
        nameText.setText(name);
    }
}
