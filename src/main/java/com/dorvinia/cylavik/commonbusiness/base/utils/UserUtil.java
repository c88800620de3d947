/*
 * Answers questions about the logged-in user. Whether another user is a fan or a followed user is
 * looked up in UsersRelationStorage by the pair of current user id and other id. Whether the
 * session level marks a low-level user is read from a session value. previewImage opens one image
 * by path in the image picker's normal preview mode.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation;
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode;

import java.util.ArrayList;
import java.util.List;

public class UserUtil {

    /**
     * 判断用户Id是否为用户的粉丝
     *
     * @param id 关注或者粉丝用户id
     * @return {@code true} yes, {@code false} no
     */
    public static boolean isFanOf(long id) {
        MethodTracer.i(51542);
        // A current id of 0 or less, or no stored relation for the pair, gives false without
        // further checks.
        long curId = LoginUserInfoUtil.getUserId();
        if (curId > 0) {
            UsersRelation usersRelation = UsersRelationStorage.getInstance().getRelation(curId, id);
            if (usersRelation != null) {
                boolean isFan = usersRelation.isFans();
                MethodTracer.o(51542);
                return isFan;
            }
        }
        MethodTracer.o(51542);
        return false;
    }

    /**
     * 判断用户Id是否为用户的关注用户
     *
     * @param userId 潜在被关注用户id
     * @return
     */
    public static boolean isFollowedUser(long userId) {
        MethodTracer.i(51541);
        // Starts false and stays false when the current id is not positive or the pair has no
        // stored relation.
        boolean isFollowed = false;
        long id = LoginUserInfoUtil.getUserId();
        if (id > 0) {
            UsersRelation relation = UsersRelationStorage.getInstance().getRelation(id, userId);
            if (relation != null) {
                isFollowed = relation.isFollowed();
                MethodTracer.o(51541);
                return isFollowed;
            }

        }
        MethodTracer.o(51541);
        return isFollowed;
    }

    /**
     * 使用属性赋值统一判断低段用户
     *
     * @return true 低段用户， false 非低段用户
     */
    public static boolean isLowLevel() {
        MethodTracer.i(51537);
        int level = LoginUserInfoUtil.getSessionValue(1003, 0);
        // 1-3 等级为低端用户
        boolean isLowLevel = level <= 3;
        MethodTracer.o(51537);
        return isLowLevel;
    }

    /**
     * 预览图片
     *
     * @param activity
     * @param imageName
     */
    public static void previewImage(Context activity, String imageName) {
        MethodTracer.i(51538);
        List<BaseMedia> medias = new ArrayList<>();
        BaseMedia media = new BaseMedia();
        // The same path serves as both thumbnail and original.
        media.thumbPath = imageName;
        media.originPath = imageName;
        medias.add(media);

        // The list always holds the one item added above, so the picker is always opened.
        if (medias.size() > 0) {
            FunctionConfig functionConfig = new FunctionConfig.Builder()
                    .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                    .build();
            SafeImagePicker.getInstance().editImages(activity, functionConfig, medias);
        }
        MethodTracer.o(51538);
    }
}
