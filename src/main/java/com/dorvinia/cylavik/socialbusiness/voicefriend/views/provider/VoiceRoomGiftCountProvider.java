/*
 * Supplies the row view and binding for gift-count items in a list built on BaseItemProvider, and
 * forwards row taps to one listener. onCreateViewHolder inflates a row and its ViewHolder
 * subscribes a throttled click stream once per row. onBindViewHolder records the position and
 * stores the item in the holder, so a later tap reports whichever item was bound last. The
 * listener field is read at tap time, so it may be set before or after rows are created.
 */
package com.dorvinia.cylavik.socialbusiness.voicefriend.views.provider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.social.chatRoomGiftCount;
import com.dorvinia.cylavik.common.base.utils.clicks.ViewClicks;
import com.dorvinia.cylavik.common.base.views.adapters.BaseItemProvider;
import com.dorvinia.cylavik.socialbusiness.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;


public class VoiceRoomGiftCountProvider extends BaseItemProvider<chatRoomGiftCount, VoiceRoomGiftCountProvider.ViewHolder> {
    private VoiceRoomGiftCountClickListener clickListener;

    public void setClickListener(VoiceRoomGiftCountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The passed inflater is not used; attachToRoot is false because RecyclerView attaches the
        // row itself.
        View itemView = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_social_gift_count_item, root, false);
        return new VoiceRoomGiftCountProvider.ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull VoiceRoomGiftCountProvider.ViewHolder holder, @NonNull chatRoomGiftCount item, int position) {
        holder.setPosition(position);
        holder.bindGiftCount(item);
    }

    public interface VoiceRoomGiftCountClickListener {
        void onGiftCountClick(chatRoomGiftCount giftCount);
    }

    public class ViewHolder extends BaseItemProvider.BaseViewHolder {

        @BindView(R.id.tv_gift_send_count)
        public TextView mTvGiftSendCount;
        @BindView(R.id.tv_gift_send_describe)
        public TextView mTvGiftSendDescribe;
        /**
         * Last item bound to this row; it stays null until the first bind with a non-null item.
         */
        private chatRoomGiftCount giftCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before bindGiftCount, which writes to these TextViews.
            ButterKnife.bind(this, itemView);

            // Clicks are throttled to one per second
            ViewClicks.clicks(itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<String>() {
                @Override
                public void accept(String string) throws Exception {
                    // A tap before a listener is set or before any item is bound is dropped with
                    // no callback.
                    if (clickListener != null) {
                        if (giftCount != null) {
                            clickListener.onGiftCountClick(giftCount);
                        }
                    }
                }
            });
        }

        public void bindGiftCount(chatRoomGiftCount giftCountData) {
            // A null item leaves the previous texts and the stored item in place, so a recycled
            // row keeps showing and reporting the earlier item.
            if (giftCountData != null) {
                this.giftCount = giftCountData;
                mTvGiftSendCount.setText(String.valueOf(giftCountData.count));
                mTvGiftSendDescribe.setText(String.valueOf(giftCountData.text));
            }
        }
    }
}
