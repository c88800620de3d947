/*
 * An image view that shows a user's portrait through LZImageLoader from a SimpleUser, a User, a
 * LiveUser or a plain URL, and opens that user's home page when tapped. The loaders store the last
 * URL they displayed as a view tag keyed by the view's own id, and compare each new URL with it to
 * skip loading the same image again. The loaders that take a user also record its id, which
 * onClick later uses to navigate. Navigation can be switched off, and a separate callback can be
 * told about each click.
 */
package com.dorvinia.cylavik.commonbusiness.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.LiveUser;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.IUserId;
import com.dorvinia.cylavik.library.LZImageLoader;

public class UserIconHollowImageView extends AppCompatImageView implements View.OnClickListener {
    /**
     * Id of the last user loaded; it stays 0 until a user is set, and a null user leaves it
     * unchanged, so onClick may still navigate to the earlier user.
     */
    private long userId;
    private boolean disableEnterUserPlusActivity = false;
    private OnClickOtherEvent otherEventListener;


    public UserIconHollowImageView(Context context) {
        this(context, null);
    }

    public UserIconHollowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIconHollowImageView(Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view handles its own clicks by default; setDisableEnterUserPlusActivity removes this
        // registration and puts it back.
        setOnClickListener(this);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Only swaps the drawable; callers that need the next load to happen clear the URL tag
     * themselves.
     */
    public void showDefaultIcon() {
        MethodTracer.i(51603);
        this.setImageDrawable(getContext().getResources().getDrawable(R.drawable.default_user_cover_white10));
        MethodTracer.o(51603);
    }

    public void loadSimpleUser(final SimpleUser simpleUser, boolean isSmall) {
        MethodTracer.i(51598);
        if (simpleUser != null) {
            userId = simpleUser.userId;
            String file = null;
            Object value = this.getTag(getId());
            String oldFile = (value != null) ? (String) value : null;
            Photo portrait = simpleUser.portrait;
            if (portrait != null && portrait.thumb != null && portrait.thumb.file != null) {
                file = portrait.thumb.file;
                // Loads when isEmptyOrNull accepts the cached tag or the tag differs from the new
                // URL; when the URL matches, nothing is loaded and only a log line is written.
                if (TextUtils.isEmptyOrNull(oldFile) || !oldFile.equals(file)) {
                    LZImageLoader.getInstance().displayImage(file, this,
                                                             (isSmall) ? ImageOptionsModel.smallPortraitOptions : ImageOptionsModel.normalPortraitOptions);
                    this.setTag(this.getId(), file);
                    PPLogUtil.logFormatted("setUser file = %s ，tag=%s", file, oldFile);
                } else {
                    PPLogUtil.logFormatted("setUser file error");
                }
            } else {
                // A user without a thumbnail file shows the default icon and drops the cached URL,
                // so the next real URL loads.
                showDefaultIcon();
                this.setTag(this.getId(), null);
                PPLogUtil.logFormatted("setUser default usericon");
            }
        } else {
            showDefaultIcon();
            this.setTag(this.getId(), null);
            PPLogUtil.logFormatted("setUser default usericon");
        }
        MethodTracer.o(51598);
    }


    /**
     * 设置是否禁止进入个人PLUS页
     */
    public void setDisableEnterUserPlusActivity(boolean disableEnterUserPlusActivity) {
        MethodTracer.i(51597);
        this.disableEnterUserPlusActivity = disableEnterUserPlusActivity;
        if (this.disableEnterUserPlusActivity) {
            // Disabling removes the click listener. Enabling again later restores it.
            this.setOnClickListener(null);
        } else {
            this.setOnClickListener(this);
        }
        MethodTracer.o(51597);
    }


    /**
     * Unlike loadSimpleUser, a null user here leaves the cached URL tag and userId as they were; a
     * non-null user always loads with the small-portrait options.
     */
    public void setUserOrDefaultUserIcon(final SimpleUser mUser) {
        MethodTracer.i(51599);
        if (mUser != null) {
            loadSimpleUser(mUser, true);
        } else {
            showDefaultIcon();
        }
        MethodTracer.o(51599);
    }

    public void setUser(final User user) {
        MethodTracer.i(51600);
        if (user != null) {
            userId = user.id;
            String file = null;
            Object value = this.getTag(getId());
            String oldFile = (value != null) ? (String) value : null;
            if (user.portrait != null && user.portrait.thumb != null &&
                    user.portrait.thumb.file != null) {
                file = user.portrait.thumb.file;
                // Loads when there is no tag at all, or when isEmptyOrNull rejects the tag and it
                // differs from the new URL; otherwise nothing is loaded. A user without a
                // thumbnail leaves both the image and the tag unchanged.
                if (oldFile == null ||
                        !(TextUtils.isEmptyOrNull(oldFile) || oldFile.equals(file))) {
                    LZImageLoader.getInstance().displayImage(file, this, ImageOptionsModel.portraitOptions);
                    this.setTag(this.getId(), file);
                    PPLogUtil.logFormatted("setUser file = %s ", file);
                }
            }
        } else {
            // The tag is cleared here, so a later setUser with the previous URL reloads over the
            // default icon.
            showDefaultIcon();
            this.setTag(this.getId(), null);
        }
        MethodTracer.o(51600);
    }

    public void setUser(final LiveUser user) {
        MethodTracer.i(51601);
        if (user != null) {
            userId = user.id;
            String file = null;
            Object value = this.getTag(getId());
            String oldFile = (value != null) ? (String) value : null;
            // Here the portrait is the URL string itself, with no thumbnail wrapper.
            file = user.portrait;
            if (user.portrait != null) {
                if (oldFile == null ||
                        !(TextUtils.isEmptyOrNull(oldFile) || oldFile.equals(file))) {
                    LZImageLoader.getInstance().displayImage(file, this, ImageOptionsModel.portraitOptions);
                    this.setTag(this.getId(), file);
                    PPLogUtil.logFormatted("setUser file = %s ", file);
                }
            } else {
                // With no portrait, or with no user (below), an empty URL is passed to the loader
                // and the cached tag is left as it was, unlike in loadSimpleUser.
                LZImageLoader.getInstance().displayImage("", this, ImageOptionsModel.portraitOptions);
            }
        } else {
            LZImageLoader.getInstance().displayImage("", this, ImageOptionsModel.portraitOptions);
        }
        MethodTracer.o(51601);
    }

    public void setUserUrl(String url) {
        MethodTracer.i(51602);
        // An empty or null URL shows the default icon and clears the old tag.
        if (TextUtils.isEmptyOrNull(url)) {
            showDefaultIcon();
            this.setTag(this.getId(), null);
        } else {
            String file = null;
            Object value = this.getTag(getId());
            String oldFile = (value != null) ? (String) value : null;
            file = url;

            // Same rule as setUser: a tag of a.jpg and a url of b.jpg loads b.jpg and stores it as
            // the tag, while a url equal to the tag does nothing.
            if (oldFile == null ||
                    !(TextUtils.isEmptyOrNull(oldFile) || oldFile.equals(file))) {
                LZImageLoader.getInstance().displayImage(file, this, ImageOptionsModel.portraitOptions);
                this.setTag(this.getId(), file);
                PPLogUtil.logFormatted("setUserUrl file = %s ", file);
            }
        }
        MethodTracer.o(51602);
    }


    public long getUserId() {
        return userId;
    }


    @Override
    public void onClick(View v) {
        MethodTracer.i(51605);
        CobraClickReport.startTrace(v);
        PPLogUtil.logFormatted("UserIconHollowImageView OnClickListener");
        // The flag is checked again here, so a call while disabled only ends the trace;
        // reportSafely and MethodTracer.o must also run on this early exit to pair with the calls
        // at entry.
        if (disableEnterUserPlusActivity) {
            CobraClickReport.reportSafely(0);
            MethodTracer.o(51605);
            return;
        }
        // The extra callback fires on every enabled click, before the navigation checks and
        // whatever their outcome, even when userId is 0.
        if (otherEventListener != null) {
            otherEventListener.onClickEvent();
        }
        // 数据统计 - 点击头像进入个人主页
        UmsAgent.d(getContext(), "EVENT_PROFILE");
        if (userId > 0) {
            // Skips navigation when the hosting context reports the same user id, or when its
            // class's simple name is LiveTalkActivity; any other context navigates when userId is
            // positive.
            if (!(getContext() instanceof IUserId) ||
                    ((IUserId) getContext()).getUserId() != userId) {
                // 在LiveTalkActivity中不跳转
                if (!getContext().getClass().getSimpleName().equals("LiveTalkActivity")) {
                    NavActivityUtils.startUserPlusHome(getContext(), userId);
                }
            }
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(51605);
    }


    /**
     * This override and setOnClickListener below only wrap the superclass call with tracing.
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(51606);
        super.onDetachedFromWindow();
        MethodTracer.o(51606);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        MethodTracer.i(51604);
        super.setOnClickListener(l);
        MethodTracer.o(51604);
    }

    /**
     * Keeps one callback; a later call replaces it, and null removes it.
     */
    public void setOnClickOtherEvent(OnClickOtherEvent otherEvent) {
        this.otherEventListener = otherEvent;
    }

    public interface OnClickOtherEvent {
        void onClickEvent();
    }
}
