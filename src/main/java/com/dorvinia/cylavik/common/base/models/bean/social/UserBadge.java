package com.dorvinia.cylavik.common.base.models.bean.social;

import android.content.Context;
import android.view.View;

import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

/**
 * A badge shown beside a user's name (written from its callers: UserImageBadge makes an image
 * badge of it, the chat pages list a user's badges): each badge makes its own view, reusing
 * convertView when given, at the row's badge height.
 */
public abstract class UserBadge {
    public abstract View createUserBadgeView(Context context, View convertView, ImageLoaderOptions.Builder loader,
                                             ImageLoadingListener imageLoadingListener, int badgeHeight);
}
