/*
 * Shows group rows from a database cursor: bindView turns each row into a fresh Qun through
 * QunCursorConverter and hands it to the nested holder. newView inflates a row through
 * QunListItemViewHolder, which stores itself as the view's tag, and bindView reads that tag back,
 * so every view given to bindView must come from newView. The holder fills in the logo, level,
 * member count, title and announcement. It shows the mute icon when ConversationStorage reports
 * the group as message-free.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.Qun;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.QunCursorConverter;

/**
 * Description:群信息的列表适配器
 */
public class QunsListAdapter extends CursorAdapter {
    /**
     * Built with no context and no cursor, so the adapter reports no rows until a cursor is
     * supplied later.
     */
    protected QunsListAdapter() {
        super(null, null);

    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflates with the parent's context rather than the context passed in.
        return new QunListItemViewHolder(viewGroup.getContext()).itemView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A new Qun is filled per bind, so no state carries over between rows.
        Qun qun = new Qun();
        QunCursorConverter.convert(cursor, qun);
        // The cast depends on the tag set in the holder constructor.
        QunListItemViewHolder qunListItemViewHolder = (QunListItemViewHolder) view.getTag();
        qunListItemViewHolder.bindQun(qun);
    }

    public static class QunListItemViewHolder {
        View itemView;
        @BindView(R.id.qun_logo)
        RoundedImageView portraitView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.qun_level)
        TextView qunLevelView;
        @BindView(R.id.members)
        TextView membersView;
        @BindView(R.id.announcement)
        TextView announcementView;
        @BindView(R.id.qun_msg_free)
        IconFontTextView qunMsgFreeView;

        public QunListItemViewHolder(Context context){
            // With a null root the layout's own root parameters are not applied, so the minimum
            // height below is set in code.
            itemView = View.inflate(context, R.layout.view_qun_list_item,null);
            ButterKnife.bind(this,itemView);
            itemView.setTag(this);
            itemView.setMinimumHeight(DensityUtils.dipToPx(context, 84));
        }

        public void bindQun(Qun qun) {
            // Falls back to the default cover when either the cover or its thumbnail is missing.
            if (qun.cover != null && qun.cover.thumb != null) {
                LZImageLoader.a().displayImage(qun.cover.thumb.file, portraitView);
            } else {
                portraitView.setImageResource(R.drawable.default_user_cover);
            }

            qunLevelView.setText("lv." + qun.level);
            // For example 12 members with capacity 50 shows "12/50".
            membersView.setText(qun.members+"/"+qun.memberCapacity);
            nameView.setText(qun.title);
            announcementView.setText(qun.announcement);
            // The mute state is read from storage on every bind.
            boolean isMessageFree = ConversationStorage.getInstance().isMessageFree(qun.id);
            Logger.d("QunListItemViewHolder bind qunId = %d, isMessageFree = %b", qun.id, isMessageFree);
            qunMsgFreeView.setVisibility(isMessageFree ? View.VISIBLE : View.GONE);
        }
    }
}
