/*
 * Shows a user's avatar in a center-cropped image view, taking the portrait path from a
 * SimpleUser, User or LiveUser, or from a raw URL. Each setter stores the last path it gave to
 * LZImageLoader in the view tag keyed by getId(). When the same path comes again, the load is
 * skipped, so rebinding the view does not reload the image. showDefaultIcon puts up the bundled
 * drawable and clears that tag, so the next real path is always loaded. The setters that take a
 * user also record its id for getUserId.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class UserRoundIconView extends AppCompatImageView {
    /**
     * Id of the last non-null user passed to a setUser overload. A null user leaves it unchanged,
     * and it stays 0 until a user is bound.
     */
    private long userId;

    /**
     * Chains through the two-argument constructor to the three-argument one, so every constructor
     * ends up setting CENTER_CROP.
     */
    public UserRoundIconView(Context context) {
        this(context, null);
    }

    /**
     * 显示默认Icon
     */
    public void showDefaultIcon() {
        // MethodTracer.i and MethodTracer.o bracket each method in these views, with an o call on
        // every exit path, so a new early return needs its own o call.
        MethodTracer.i(112799);
        // Used for null users and for SimpleUser entries missing a portrait, thumb or file. The
        // cached path is cleared, so the next portrait loads even if it was shown before.
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.default_user_cover));
        setTag(getId(), null);
        MethodTracer.o(112799);
    }

    public long getUserId() {
        return userId;
    }

    public void setUser(SimpleUser user) {
        MethodTracer.i(112793);
        if (user != null) {
            // The id is stored before the portrait checks, so getUserId reports this user even
            // when the default icon is shown.
            userId = user.userId;
            String tag = (String) getTag(getId());
            String file = null;
            if (user.portrait != null) {
                if (user.portrait.thumb != null) {
                    if (null != user.portrait.thumb.file) {
                        file = user.portrait.thumb.file;
                        // Loads when no tag is stored, or when the stored tag is non-empty and
                        // differs from the new path. For example, tag "a.jpg" with file "b.jpg"
                        // loads and stores "b.jpg", while tag "b.jpg" skips both the load and the
                        // log.
                        if (tag == null || !(StringUtils.isNullOrEmpty(tag) || tag.equals(file))) {
                            LZImageLoader.getInstance().displayImage(file, this, com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel.avatarOptions);
                            setTag(getId(), file);
                            Logger.debug("setUser file = %s ，tag=%s", file, tag);
                        }
                    } else {
                        showDefaultIcon();
                    }
                } else {
                    showDefaultIcon();
                }
            } else {
                showDefaultIcon();
            }
        } else {
            showDefaultIcon();
        }

        MethodTracer.o(112793);
    }

    /**
     * For a null user this gives the same result as setUser(SimpleUser), which also falls back to
     * showDefaultIcon.
     */
    public void setUserOrDefaultUserIcon(SimpleUser user) {
        MethodTracer.i(112794);
        if (user != null) {
            setUser(user);
        } else {
            showDefaultIcon();
        }
        MethodTracer.o(112794);
    }

    public void setUserUrl(String url) {
        MethodTracer.i(112798);
        // A null or empty url shows the default icon and clears the tag instead of calling the
        // loader.
        if (StringUtils.isNullOrEmpty(url)) {
            showDefaultIcon();
        } else {
            String tag = (String) getTag(getId());
            String file = url;
            // Same skip rule as setUser: an unchanged path is not loaded again.
            if (tag == null || !(StringUtils.isNullOrEmpty(tag) || tag.equals(file))) {
                LZImageLoader.getInstance().displayImage(file, this, com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel.avatarOptions);
                setTag(getId(), file);
                Logger.debug("setUserUrl file = %s ", file);
            }
        }
        MethodTracer.o(112798);
    }

    public UserRoundIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All construction ends here. CENTER_CROP scales the avatar to fill the view and crops
     * whatever overflows.
     */
    public UserRoundIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setUser(User user) {
        MethodTracer.i(112796);
        if (user != null) {
            userId = user.id;
            String tag = (String) getTag(getId());
            String file = null;
            // Unlike the SimpleUser overload, a missing portrait, thumb or file leaves the current
            // image and tag as they are instead of showing the default icon.
            if (user.portrait != null) {
                if (user.portrait.thumb != null) {
                    if (null != user.portrait.thumb.file) {
                        file = user.portrait.thumb.file;
                        if (tag == null || !(StringUtils.isNullOrEmpty(tag) || tag.equals(file))) {
                            LZImageLoader.getInstance().displayImage(file, this, com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel.avatarOptions);
                            setTag(getId(), file);
                            Logger.debug("setUser file = %s ", file);
                        }
                    }
                }
            }
        } else {
            showDefaultIcon();
        }
        MethodTracer.o(112796);
    }

    /**
     * A null user or null portrait is passed to the loader as an empty url, not the default
     * drawable. The tag is cleared in those cases.
     */
    public void setUser(LiveUser user) {
        MethodTracer.i(112797);
        if (user != null) {
            userId = user.id;
            String tag = (String) getTag(getId());
            String file = null;
            // LiveUser carries the portrait path as a plain string, so there is no thumb level to
            // check.
            if (null != user.portrait) {
                file = user.portrait;
                if (tag == null || !(StringUtils.isNullOrEmpty(tag) || tag.equals(file))) {
                    LZImageLoader.getInstance().displayImage(file, this, com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel.avatarOptions);
                    setTag(getId(), file);
                    Logger.debug("setUser file = %s ", file);
                }
            } else {
                LZImageLoader.getInstance().displayImage("",this, com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel.avatarOptions);
                setTag(getId(), null);
            }
        } else {
            LZImageLoader.getInstance().displayImage("",this, com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel.avatarOptions);
            setTag(getId(), null);
        }
        MethodTracer.o(112797);
    }
}
