/*
 * Binds each live-room VIP user to a list row: createItemView inflates the row layout and records
 * the parent's context, and convert casts the item and hands it to bindUserItem. bindUserItem
 * fills the avatar, name, gender-and-age tag, first grade badge, VIP medal and avatar widget, and
 * attaches click listeners to the avatar and name. Both listeners open the same user page through
 * the host module service using the captured context, so a row must be created before any row is
 * bound or clicked.
 */
package com.zentezo.zalnera.live.component.roomInfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomInfo.bean.StructLZPPVipUser;
import com.zalnera.common.widget.AvatarWidgetView;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.List;

/**
 * 直播间vip用户列表数据适配器类
 */

public class LiveVipUserListAdapter extends BaseRecylerAdapter<StructLZPPVipUser> {

    /**
     * Set in createItemView and read by bindUserItem and both click handlers; it stays null until
     * the first row is inflated.
     */
    private Context context;

    public LiveVipUserListAdapter(List<StructLZPPVipUser> list) {
        super(list);
    }

    /**
     * create the itemview.
     * need implements to inflate the layout of itemview
     *
     * @param parent   the parentView of itemView
     * @param viewType the viewType of itemView
     * @return the layout rootView of itemView
     */
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        MethodTracer.i(18276);
        // Captured here because binding needs it for drawables and strings, and the click handlers
        // need it to start the user page.
        context = parent.getContext();
        // attachToRoot is false so the recycler attaches the row itself, while layout params still
        // come from parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_vip_user_list, parent, false);
        MethodTracer.o(18276);
        return view;
    }

    /**
     * the method to convert your data into itemview
     *
     * @param holder   the itemView ViewHolder
     * @param position the positon of itemView
     * @param obj      the data
     */
    @Override
    public void convert(ViewHolder holder, int position, Object obj) {
        MethodTracer.i(18278);
        // The cast assumes every list item is a StructLZPPVipUser; a null item reaches
        // bindUserItem, which then leaves the row unchanged.
        bindUserItem(holder, position, (StructLZPPVipUser) obj);
        MethodTracer.o(18278);
    }

    public void bindUserItem(ViewHolder holder, int position, StructLZPPVipUser user) {
        MethodTracer.i(18277);
        // A null user resets nothing, so the row keeps whatever an earlier binding put there.
        if (user != null) {
            ImageView itemLiveVipUserIcon = ((ImageView) holder.findView(R.id.item_live_vip_user_icon));
            TextView itemLiveVipUserName = ((TextView) holder.findView(R.id.item_live_vip_user_name));
            IconFontTextView itemLiveVipUserGenderAndAge = ((IconFontTextView) holder.findView(R.id.item_live_vip_user_gender_and_age));
            ImageView itemLiveVipUserGrade = holder.findImageView(R.id.item_live_vip_user_grade);
            ImageView itemLiveVipUserMedal = holder.findImageView(R.id.item_live_vip_user_medal);
            AvatarWidgetView itemLiveVipAvatarWidget = (AvatarWidgetView) holder.findView(R.id.itemLiveVipAvatarWidget);

            // 头像
            LiveImageLoader.newBuilder()
                    .setUrl(user.portrait)
                    .setFitCenter()
                    .setCenterCrop()
                    .setNoAnimation()
                    .setPlaceholder(R.drawable.default_user_cover)
                    .setFadeDuration(R.drawable.default_user_cover)
                    .into(itemLiveVipUserIcon);
            // 昵称
            itemLiveVipUserName.setText(user.name);
            // 年龄&性别
            if (user.gender == 1) {
                // Gender 1 takes the girl background and string; every other value falls to the
                // boy branch. The age fills the string's format argument, so age 20 is shown as
                // 20.
                itemLiveVipUserGenderAndAge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_vip_user_item_grade_girl));
                itemLiveVipUserGenderAndAge.setText(context.getResources().getString(R.string.live_vip_user_list_gender_girl, user.age));
            } else {
                itemLiveVipUserGenderAndAge.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_vip_user_item_grade_boy));
                itemLiveVipUserGenderAndAge.setText(context.getResources().getString(R.string.live_vip_user_list_gender_boy, user.age));
            }
            // 等级
            if (user.icons.size() > 0 && !user.icons.isEmpty()) {
                // Only the first icon in the list is shown as the grade badge.
                itemLiveVipUserGrade.setVisibility(View.VISIBLE);
                LZImageLoader.getInstance().displayImage(user.icons.get(0).getBadgeUrl(), itemLiveVipUserGrade);
            } else {
                // Rows are recycled, so the drawable is cleared and the view hidden to keep a
                // previous user's badge from showing.
                itemLiveVipUserGrade.setImageDrawable(null);
                itemLiveVipUserGrade.setVisibility(View.GONE);
            }
            // vip图标
            LZImageLoader.getInstance().displayImage(user.vipIcon.getBadgeUrl(), itemLiveVipUserMedal);

            // 点击头像事件
            itemLiveVipUserIcon.setOnClickListener(v -> onVipIconClicked(user, v));
            // 点击昵称事件
            itemLiveVipUserName.setOnClickListener(v -> onVipNameClicked(user, v));

            // 头像挂件
            if (user.avatarWidget != null) {
                itemLiveVipAvatarWidget.setVisibility(View.VISIBLE);
                itemLiveVipAvatarWidget.updateEndCallback(true);
                itemLiveVipAvatarWidget.updateWidget(user.avatarWidget);
            } else {
                // Hiding and collapsing the widget keeps a recycled row from showing a previous
                // user's decoration.
                itemLiveVipAvatarWidget.hideWidget();
                itemLiveVipAvatarWidget.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(18277);
    }

    private void onVipNameClicked(StructLZPPVipUser user, View v) {
        MethodTracer.i(18279);
        CobraClickReport.startTrace(v);
        // Passes the user's id and the fixed tag livehome to the host service, between the
        // click-report calls started on the tapped view.
        ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(context, user.id, "livehome");
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18279);
    }

    private void onVipIconClicked(StructLZPPVipUser user, View v) {
        MethodTracer.i(18280);
        CobraClickReport.startTrace(v);
        // Identical to onVipNameClicked apart from the reported view, so a change to one should be
        // mirrored in the other.
        ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(context, user.id, "livehome");
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18280);
    }
}
