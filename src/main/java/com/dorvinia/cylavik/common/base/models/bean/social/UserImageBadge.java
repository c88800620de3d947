/*
 * Base for badges drawn as a single image. It builds or reuses an ImageView, sizes it from the
 * subclass's height and the stored aspect, and starts loading badgeUrl into it with the given
 * loader options.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

/**
 * <p>
 * 图片类用户徽章的基类
 * <p/>
 */
public abstract class UserImageBadge extends UserBadge {
    public String badgeUrl;
    /**
     * Used as height divided by width, since the view width is computed as image height / aspect.
     */
    public float aspect;//长宽比
    public String text;

    @Override
    public View createUserBadgeView(Context context, View convertView, ImageLoaderOptions.Builder loader, ImageLoadingListener imageLoadingListener, int badgeHeight) {
        // convertView, when given, must be an ImageView; it is reused instead of creating a new
        // view.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
        }
        int imageHeight = getImageHeight(badgeHeight);
        // Width is truncated to an int: a 40 px height with aspect 2.0 gives a 20 px wide view,
        // and that width is also the requested load size.
        int width = (int) (imageHeight / aspect);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, imageHeight);
        imageView.setMaxWidth(width);
        imageView.setMinimumWidth(width);
        layoutParams.rightMargin = getImagesSpace();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        ImageLoaderOptions displayImageOptions = loader.setImageSize(width, imageHeight).build();
        if (context != null) {
            LZImageLoader.getInstance().displayImage(badgeUrl, imageView, displayImageOptions, imageLoadingListener);
        }
        return imageView;
    }


    protected abstract int getImageHeight(int badgeHeight);

    /**
     * 图片之间的间距
     */
    protected abstract int getImagesSpace();
}
