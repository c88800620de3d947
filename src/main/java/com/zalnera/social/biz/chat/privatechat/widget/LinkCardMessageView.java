/*
 * Link-card view whose layout depends on the bound card type: type 2 uses a horizontal layout, and
 * anything else, including a null card or entity, uses a vertical one. Because the base class
 * caches the layout id, switching between type 2 and any other type re-inflates the children.
 */
package com.zalnera.social.biz.chat.privatechat.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard;

/**
 * 聊天链接卡片卡片
 **/
public class LinkCardMessageView extends BaseLinkCardMessageView {


    public LinkCardMessageView(Context context) {
        super(context);
    }

    public LinkCardMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkCardMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LinkCardMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called from setLinkCard after linkCard is assigned, so it sees the new card. It also sets
     * this view's orientation on every call, before the layout is inflated.
     */
    @Override
    protected int getLayoutResId() {
        MethodTracer.i(26769);
        int layoutId;
        if (linkCard != null && linkCard.card != null && linkCard.card.type == 2) {
            setOrientation(HORIZONTAL);
            layoutId = R.layout.view_message_link_card_2;
        } else {
            setOrientation(VERTICAL);
            layoutId = R.layout.view_message_link_card_0;
        }
        MethodTracer.o(26769);
        return layoutId;
    }


}
