/*
 * A RelativeLayout that shows up to three avatars taken from the end of a rank list, and shows or
 * hides itself depending on whether any entries exist and whether it is flagged as a carousel
 * room. The three ImageViews come from an inflated layout at construction. setFansList clears all
 * slots, fills them walking the list backward, and loads each thumbnail through the shared image
 * loader. isCarouselRoom, set by setCarouselRoom, keeps the whole view hidden even when entries
 * arrive. setOnClickListener hands the same listener to the container and to each avatar.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * 荔枝头像列表
 *
 */
public class LizhiFansLayout extends RelativeLayout {

    /** 是否有守护 */
    private boolean hasFans;
    /** 是否是房间列表房间 */
    private boolean isCarouselRoom = false;

    /**
     * Slots are filled in this order, first, second, third, from the list's tail; initViews binds
     * them to imageview0, imageview1 and imageview2.
     */
    private ImageView firstAvatar;
    private ImageView secondAvatar;
    private ImageView thirdAvatar;


    private int avatarSize = ViewUtils.dpToPx(24.0F);
    private int avatarOffset = ViewUtils.dpToPx(58.0F);
    private int strokeWidth = ViewUtils.dpToPx(1.0F);
    private int cornerRadius = ViewUtils.dpToPx(17.0F);

    public LizhiFansLayout(Context context) {
        this(context, null);
    }

    public LizhiFansLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LizhiFansLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化主体
     */
    private void initViews(Context context) {
        MethodTracer.i(18403);
        // Inflating into this must come before the findViewById calls, or the avatar fields stay
        // null and every later method that touches them would throw.
        inflate(context, R.layout.view_lizhi_fan_layout, this);
        thirdAvatar = (ImageView) findViewById(R.id.imageview2);
        secondAvatar = (ImageView) findViewById(R.id.imageview1);
        firstAvatar = (ImageView) findViewById(R.id.imageview0);
        MethodTracer.o(18403);
    }

    private void hideAllAvatars() {
        MethodTracer.i(18406);
        firstAvatar.setVisibility(View.GONE);
        secondAvatar.setVisibility(View.GONE);
        thirdAvatar.setVisibility(View.GONE);
        MethodTracer.o(18406);
    }

    /**
     * 是否展示是房间列表
     */
    public void setCarouselRoom(boolean value) {
        // true hides the view outright, and false makes it visible even before any fans have been
        // set.
        MethodTracer.i(18407);
        isCarouselRoom = value;
        setVisibility(isCarouselRoom ? GONE:VISIBLE);
        MethodTracer.o(18407);
    }

    /**
     * 设置最新贡献值榜
     */
    public void setFansList(List<LZModelsPtlbuf.userPropRank> userPorpRank) {
        MethodTracer.i(18405);
        // Clearing first means a shorter list than the previous call leaves no stale avatars
        // showing.
        hideAllAvatars();
        if (userPorpRank != null && !userPorpRank.isEmpty()) {
            int fansCount = 0;
            int totalSize = userPorpRank.size();
            // The loop walks from the last index down and stops once three avatars are shown; with
            // five entries, slot one gets index 4, slot two index 3 and slot three index 2.
            for (int i = totalSize - 1; i >= 0 && fansCount < 3; i --) {
                LZModelsPtlbuf.userPropRank rank = userPorpRank.get(i);
                // Null entries are skipped without taking a slot, so if index 4 is null, the slots
                // take indices 3, 2 and 1.
                if (rank != null) {
                    String fansImage = Photo.getPbPhotoThumbUrl(rank.getUserCover());
                    ImageView imageView = null;
                    if (fansCount == 0) {
                        imageView = firstAvatar;
                    } else if (fansCount == 1) {
                        imageView = secondAvatar;
                    } else if (fansCount == 2) {
                        imageView = thirdAvatar;
                    }

                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        LZImageLoader.getInstance().displayImage(fansImage, imageView, ImageOptionsModel.avatarImageOptions);
                        // fansCount only advances when a slot was filled, and the loop bound keeps
                        // it within 0 to 2 here, so imageView is never null inside the loop.
                        fansCount ++;
                    }
                }
            }

            // A non-empty list shows the layout unless it is a carousel room; a list holding only
            // nulls still shows it, with no avatars.
            if (!isCarouselRoom) {
                setVisibility(VISIBLE);
            }

            // Slots past fansCount are set to GONE; a count of 3 matches no case and leaves all
            // three visible.
            switch (fansCount) {
                case 0:
                    firstAvatar.setVisibility(View.GONE);
                    secondAvatar.setVisibility(View.GONE);
                    thirdAvatar.setVisibility(View.GONE);
                    break;
                case 1:
                    secondAvatar.setVisibility(View.GONE);
                    thirdAvatar.setVisibility(View.GONE);
                    break;
                case 2:
                    thirdAvatar.setVisibility(View.GONE);
                    break;
            }

            if (fansCount > 0) {
                hasFans = true;
            } else {
                hasFans = false;
            }
        } else {
            // A null or empty list hides the whole view whatever the carousel flag says.
            setVisibility(GONE);
            hasFans = false;
        }
        MethodTracer.o(18405);
    }


    /**
     * Passing the listener to each avatar makes a tap on any avatar reach the same handler as a
     * tap on the container.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        MethodTracer.i(18404);
        super.setOnClickListener(onClickListener);
        firstAvatar.setOnClickListener(onClickListener);
        secondAvatar.setOnClickListener(onClickListener);
        thirdAvatar.setOnClickListener(onClickListener);
        MethodTracer.o(18404);
    }
}
