package com.zentezo.zalnera.user.ui.profile.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder;

import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

import zalnera.kotlin.profile.bean.UserConfigInfo;

@Metadata(d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\b\u0016¢\u0006\u0002\u0010\u0004J\u001c\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00032\b\u0010\b\u001a\u0004\u0018\u00010\u0002H\u0014¨\u0006\t"}, d2 = {"Lcom/zentezo/zalnera/user/ui/profile/adapter/UserConfigEditAdapter;", "Lcom/dorvinia/cylavik/common/base/views/multiadapter/BaseQuickAdapter;", "Lpplive/kotlin/profile/bean/UserConfigInfo;", "Lcom/dorvinia/cylavik/common/base/views/multiadapter/BaseViewHolder;", "()V", "convert", "", "helper", "item", "user_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class UserConfigEditAdapter extends BaseQuickAdapter<UserConfigInfo, BaseViewHolder> {
    public UserConfigEditAdapter() {
        super(R.layout.item_config_info_edit_view);
    }

    @Override
    protected void convert(@Nullable BaseViewHolder baseViewHolder, @Nullable UserConfigInfo userConfigInfo) {
        MethodTracer.i(84507);
        InfoChangeMoreItemView infoChangeMoreItemView = null;
        if (baseViewHolder == null) {
            infoChangeMoreItemView = null;
        } else {
            infoChangeMoreItemView = (InfoChangeMoreItemView) baseViewHolder.getView(R.id.user_edit);
        }
        String tagName = userConfigInfo != null ? userConfigInfo.getTagName() : null;
        if (infoChangeMoreItemView != null) {
            infoChangeMoreItemView.setTitle(tagName == null ? "" : tagName);
        }
        String tagValue = userConfigInfo != null ? userConfigInfo.getTagValue() : null;
        if (infoChangeMoreItemView != null) {
            infoChangeMoreItemView.setDescription(tagValue == null ? "" : tagValue);
        }
        MethodTracer.o(84507);
    }
}
