package com.zentezo.zalnera.user.ui.profile.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserBaseInfoView;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder;

import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

import zalnera.kotlin.profile.bean.UserConfigInfo;

@Metadata(d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\b\u0016¢\u0006\u0002\u0010\u0004J\u001c\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00032\b\u0010\b\u001a\u0004\u0018\u00010\u0002H\u0014¨\u0006\t"}, d2 = {"Lcom/zentezo/zalnera/user/ui/profile/adapter/UserConfigAdapter;", "Lcom/dorvinia/cylavik/common/base/views/multiadapter/BaseQuickAdapter;", "Lpplive/kotlin/profile/bean/UserConfigInfo;", "Lcom/dorvinia/cylavik/common/base/views/multiadapter/BaseViewHolder;", "()V", "convert", "", "helper", "item", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class UserConfigAdapter extends BaseQuickAdapter<UserConfigInfo, BaseViewHolder> {
    public UserConfigAdapter() {
        super(R.layout.user_base_info_view_item);
    }

    @Override
    protected void convert(@Nullable BaseViewHolder baseViewHolder, @Nullable UserConfigInfo userConfigInfo) {
        MethodTracer.i(91384);
        UserBaseInfoView userBaseInfoView = null;
        if (baseViewHolder == null) {
            userBaseInfoView = null;
        } else {
            userBaseInfoView = (UserBaseInfoView) baseViewHolder.getView(R.id.baseinfoView);
        }
        String tagName = userConfigInfo != null ? userConfigInfo.getTagName() : null;
        if (userBaseInfoView != null) {
            userBaseInfoView.setTitle(tagName == null ? "" : tagName);
        }
        String tagValue = userConfigInfo != null ? userConfigInfo.getTagValue() : null;
        if (userBaseInfoView != null) {
            userBaseInfoView.setContent(tagValue == null ? "" : tagValue);
        }
        MethodTracer.o(91384);
    }
}
