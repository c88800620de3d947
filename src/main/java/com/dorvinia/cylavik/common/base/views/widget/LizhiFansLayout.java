/*
 * Shows up to three circular fan avatars from a ranking list in top, middle and bottom image views
 * inflated from a layout. setFansList fills these slots and sets the layout's own visibility,
 * while setCarouselRoom forces it hidden; with the carousel flag set, setFansList changes
 * visibility only to hide the layout for an empty list.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 礼物墙的自定义layout
 *
 */
public class LizhiFansLayout extends RelativeLayout {

    private CircleImageView topAvatar;
    private CircleImageView middleAvatar;
    private CircleImageView bottomAvatar;

    private boolean hasVisibleFans;

    private boolean isCarouselRoom = false;

    private int avatarSize = DensityUtils.dpToPx(24.0F);

    private int layoutWidth = DensityUtils.dpToPx(58.0F);

    private int borderWidth = DensityUtils.dpToPx(1.0F);


    private int overlapOffset = DensityUtils.dpToPx(17.0F);

    public LizhiFansLayout(Context context) {
        this(context, null);
    }

    public LizhiFansLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LizhiFansLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_lizhi_fan_layout, this);
        LayoutParams layoutParams = new LayoutParams(layoutWidth, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        bottomAvatar = (CircleImageView) findViewById(R.id.imageview2);
        middleAvatar = (CircleImageView) findViewById(R.id.imageview1);
        topAvatar = (CircleImageView) findViewById(R.id.imageview0);
    }

    /**
     * Passes the listener to all three avatars as well, so taps on an avatar reach the same
     * listener as taps on the layout; the avatars must already be found by initView.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        topAvatar.setOnClickListener(l);
        middleAvatar.setOnClickListener(l);
        bottomAvatar.setOnClickListener(l);
    }

    /**
     * 设置礼物墙头像
     *
     */

    public void setFansList(List<LZModelsPtlbuf.userPropRank> ranks) {
        // Starts from all slots hidden. Null or empty input hides the whole layout. Otherwise the
        // list is read from its end, and up to three non-null entries fill top, middle and bottom
        // in that order: with five ranks, entries 4, 3 and 2 are shown. Null entries are skipped
        // without using a slot.
        hideAllAvatars();
        if (ranks == null || ranks.isEmpty()) {
            setVisibility(GONE);
            hasVisibleFans = false;
            return;
        }
        ImageView imageView;
        int visibilityCount = 0;
        for (int i = ranks.size() - 1, j = ranks.size(); i >= 0 && visibilityCount < 3; i--, j--) {
            LZModelsPtlbuf.userPropRank rank = ranks.get(i);
            if (rank == null) {
                continue;
            }
            String url = Photo.getPbPhotoThumbUrl(rank.getUserCover());
            imageView = null;

            if (visibilityCount == 0) {
                imageView = topAvatar;
            } else if (visibilityCount == 1) {
                imageView = middleAvatar;
            } else if (visibilityCount == 2) {
                imageView = bottomAvatar;
            }

            if (imageView != null) {
                imageView.setVisibility(VISIBLE);
                LZImageLoader.getInstance().displayImage(url, imageView, ImageOptionsModel.avatarOptions);
                visibilityCount++;
            }

        }
        if (!isCarouselRoom) {
            setVisibility(VISIBLE);
        }
        // Cases fall through, so every slot from visibilityCount onward is hidden: a count of 1
        // hides middle and bottom.
        switch (visibilityCount) {
            case 0:
                topAvatar.setVisibility(GONE);
            case 1:
                middleAvatar.setVisibility(GONE);
            case 2:
                bottomAvatar.setVisibility(GONE);
                break;
        }


        // False when every entry was null, even though the layout itself may have been made
        // visible above.
        if (visibilityCount > 0) {
            hasVisibleFans = true;
        } else {
            hasVisibleFans = false;
        }

    }

    private void hideAllAvatars() {
        topAvatar.setVisibility(GONE);
        middleAvatar.setVisibility(GONE);
        bottomAvatar.setVisibility(GONE);
    }

    /**
     * Hides the layout for carousel rooms and shows it otherwise, whether or not fans were set.
     */
    public void setCarouselRoom(boolean isCarouselRoom) {
        this.isCarouselRoom = isCarouselRoom;
        setVisibility(this.isCarouselRoom ? GONE : VISIBLE);
    }
}
