/*
 * Inflates a follow row that holds a square image, a round image and a name label, and caches
 * those three children by id. setAvatar switches the row to the round image, hides the square one
 * and loads the avatar URL into the round view. setUserName only sets the label text. Either
 * setter can be called in any order after construction.
 */
package com.dorvinia.cylavik.activities.profile.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

public class UserProfileFollowLayout extends LinearLayout{

    private ImageView rectImage;
    private RoundImageView roundImage;
    private TextView followUserName;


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
        inflate(getContext(), R.layout.layout_user_profile_follow, this);
        rectImage = (ImageView) findViewById(R.id.rect_img);
        roundImage = (RoundImageView) findViewById(R.id.round_img);
        followUserName = (TextView) findViewById(R.id.follow_user_name);
    }

    public void setAvatar(String avatar) {
        // The round view is made visible and the square one set to GONE, so only the round image
        // shows and the square one takes up no space in the row.
        roundImage.setVisibility(VISIBLE);
        rectImage.setVisibility(GONE);
        // The options ask only for center crop and disk caching; no placeholder or error drawable
        // is set.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .centerCrop()
                .cacheOnDisk()
                .build();
        LZImageLoader.getInstance().displayImage(avatar, roundImage, options);

    }

    public void setUserName(String userName) {
        followUserName.setText(userName);
    }


}
