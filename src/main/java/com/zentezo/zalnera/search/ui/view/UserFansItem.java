/*
 * Binds a UserFansFollowBean to the shared CommonUserItemView row and handles its two tap targets.
 * setFansData stores the bean and calls updateData. updateData converts the bean with
 * CommonUserItemBean.parseFrom, copies the online status across and hands the result to the
 * parent's setData. initListener attaches debounced listeners: the row one forwards the bean to
 * OnUserFansItemClickListener, and the chat-button one opens a private chat with the bean's user.
 */
package com.zentezo.zalnera.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zalnera.common.bean.CommonUserItemBean;
import com.zalnera.common.widget.CommonUserItemView;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserFansItem extends CommonUserItemView {
    /**
     * Latest bean from setFansData. Both listeners read it at tap time, so rebinding takes effect
     * without re-registering them.
     */
    private UserFansFollowBean fansFollowBean;

    public UserFansItem(@NotNull Context context) {
        super(context);
    }

    public UserFansItem(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserFansItem(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserFansItem(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initListener() {
        MethodTracer.i(36213);
        setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(36211);
                if (clickListener != null && fansFollowBean != null) {
                    clickListener.onUserFansItemClick(fansFollowBean);
                }
                MethodTracer.o(36211);
            }
        });

        findViewById(R.id.btnChat).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(36212);
                // The chat is opened only when the bean carries a user, passing that user's id and
                // the constant 1 to startPrivateChatActivity.
                if (fansFollowBean != null && fansFollowBean.getUserPlus() != null && fansFollowBean.getUserPlus().user != null) {
                    ModuleServiceUtil.SocialService.socialModuleService
                            .startPrivateChatActivity(getContext(), fansFollowBean.getUserPlus().user.userId, 1);
                }
                MethodTracer.o(36212);
            }
        });
        MethodTracer.o(36213);
    }

    public void updateData(boolean isShowOnlineAndRelation) {
        MethodTracer.i(36214);
        if (this.fansFollowBean == null) {
            MethodTracer.o(36214);
            return;
        }
        // Beans without a user are skipped and the row keeps its previous content, so parseFrom
        // only ever sees beans that have a user.
        if (this.fansFollowBean.getUserPlus() == null || this.fansFollowBean.getUserPlus().user == null) {
            MethodTracer.o(36214);
            return;
        }
        CommonUserItemBean bean = CommonUserItemBean.parseFrom(this.fansFollowBean);
        // Online status is assigned after parsing, so the row shows the bean's onlineStatus
        // whatever parseFrom produced.
        bean.setOnlineStatus(fansFollowBean.onlineStatus);
        setData(bean);
        MethodTracer.o(36214);
    }

    public void setFansData(UserFansFollowBean data, boolean isShowOnlineAndRelation) {
        MethodTracer.i(36215);
        this.fansFollowBean = data;
        updateData(isShowOnlineAndRelation);
        MethodTracer.o(36215);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(36216);
        super.onDetachedFromWindow();
        MethodTracer.o(36216);
    }

    /**
     * Read inside the row click handler at tap time, so it can be set after initListener has run.
     */
    private OnUserFansItemClickListener clickListener;

    public void setOnUserFansItemClickListener(OnUserFansItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnUserFansItemClickListener {
        void onUserFansItemClick(UserFansFollowBean userFansItem);
    }
}
