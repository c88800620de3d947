/*
 * Shows live-room search results, one row per SimpleLiveCard in the list given to the constructor.
 * onCreateViewHolder inflates the result layout into a LiveRoomViewHolder, and onBindViewHolder
 * hands it to bindRoom. bindRoom fills the cover, name, listener count, formatted id and a state
 * badge. The state code picks both the badge text (stateText) and its gradient (applyStateStyle).
 * A preview card with a positive previewTime shows its start time in place of the listener count.
 * Tapping a row with a positive liveId opens that live room and reports the click with the row
 * index and the matching entry from positionTags.
 */
package com.zentezo.zalnera.search.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.search.util.SearchBuriedReportUtil;
import com.zalnera.base.model.beans.LiveHomeExposureSource;
import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 直播间适配器
 */
public class LiveHomeSearchLiveAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    private List<SimpleLiveCard> cards;
    /**
     * Indexed in parallel with cards; it may be shorter, and clicks past its end then report an
     * empty tag.
     */
    private List<String> positionTags;
    private Context context;
    /**
     * Built lazily on the first cover load and then reused for every row.
     */
    private ImageLoaderOptions imageOptions;

    public LiveHomeSearchLiveAdapter(List<SimpleLiveCard> cards, List<String> positionTags, Context context) {
        this.cards = cards;
        this.positionTags = positionTags;
        this.context = context;
    }

    class LiveRoomViewHolder extends RecyclerView.ViewHolder {
        public ShapeTvTextView stateView;
        public ImageView coverView;
        public TextView peopleCountView;
        public TextView nameView;
        public TextView idView;
        public IconFontTextView peopleIcon;


        public LiveRoomViewHolder(View view) {
            super(view);
            stateView = view.findViewById(R.id.iv_search_live_room_state);
            coverView = view.findViewById(R.id.iv_search_live_room_pic);
            peopleCountView = view.findViewById(R.id.iv_search_live_room_people);
            nameView = view.findViewById(R.id.iv_search_live_room_name);
            idView = view.findViewById(R.id.iv_search_live_room_id);
            peopleIcon = view.findViewById(R.id.ic_search_live_room_people);
        }
    }


    /**
     * 给房间状态图标控件设置底色
     */
    private void applyStateStyle(LiveRoomViewHolder holder, int state) {
        MethodTracer.i(36027);
        // The default covers state 1 and any other code: a flat color_3de5ff gradient. Only state
        // 0 gets the two-color color_22e5fd to color_00c3ff gradient.
        int startColor = R.color.color_3de5ff;
        int endColor = R.color.color_3de5ff;
        switch (state) {
            case 0:
                startColor = R.color.color_22e5fd;
                endColor = R.color.color_00c3ff;
                break;
            case 1:
                break;
        }
        holder.stateView.setNormalGradient(ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor));
        MethodTracer.o(36027);
    }


    /**
     * 加载图片
     */
    private void loadCover(ImageView imageView, String file) {
        MethodTracer.i(36025);
        // Created once with an 8dp corner radius; dpToPx converts that to pixels for the device
        // density.
        if (imageOptions == null) {
            imageOptions = new ImageLoaderOptions.Builder().setRounded().setRadius(ViewUtils.dpToPx(8.0F)).build();
        }
        LZImageLoader.getInstance().displayImage(file, imageView, imageOptions);
        MethodTracer.o(36025);
    }

    /**
     * 获取房间状态文字
     */
    private String stateText(int state) {
        MethodTracer.i(36026);
        String pre = context.getResources().getString(R.string.search_live_state_pre);
        String after = context.getResources().getString(R.string.search_live_state_liveing);
        String result = "";
        // Maps 0 to the preview label and 1 to the live label. 2 and any unknown code give an
        // empty string, which bindRoom treats as "hide the badge".
        switch (state) {
            case 0:
                result = pre;
                break;
            case 1:
                result = after;
                break;
            case 2:
                result = "";
                break;
        }
        MethodTracer.o(36026);
        return result;
    }

    /**
     * 绑定房间信息
     */
    public void bindRoom(@NonNull LiveRoomViewHolder holder, int position) {
        MethodTracer.i(36024);
        // position comes from RecyclerView and is below getItemCount, so it indexes cards
        // directly; a null entry leaves the recycled row untouched.
        SimpleLiveCard card = cards.get(position);
        if (null != card) {
            loadCover(holder.coverView, card.image);
            // String concatenation accepts any field type and turns null into the text "null".
            holder.nameView.setText("" + card.name);
            holder.peopleCountView.setText("" + card.totalListeners);
            holder.idView.setText(String.format(context.getResources().getString(R.string.search_live_card_id_format),
                    card.waveBand));
            // Reset to visible on each bind because a recycled row may have hidden it for a
            // preview card.
            holder.peopleIcon.setVisibility(View.VISIBLE);
            String stateText = stateText(card.state);
            if (TextUtils.isEmpty(stateText)) {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift.
                holder.stateView.setVisibility(View.INVISIBLE);
            } else {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(stateText);
                applyStateStyle(holder, card.state);
                //预告时，监听人数替换为预约时间
                if (card.state == 0) {
                    // Date takes previewTime as epoch milliseconds; a value of 0 or below skips
                    // the swap and the listener count stays.
                    try {
                        if (card.previewTime > 0) {
                            // Formats in the device's default time zone and locale.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String yourselfFormat = simpleDateFormat.format(new Date(card.previewTime));
                            holder.peopleCountView.setText(yourselfFormat);
                            holder.peopleIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
            }
            // The position is stored on the view so the click handler reads the row index at tap
            // time.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(36022);
                    CobraClickReport.startTrace(v);
                    // Reads the tag set at bind time, so cards must still hold an entry at that
                    // index when the row is tapped.
                    int index = (Integer) v.getTag();
                    SimpleLiveCard card = cards.get(index);
                    if (card.liveId > 0) {
                        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("", "search", LiveHomeExposureSource.ComeServerSource.ofType(5));
                        ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(context, card.liveId);
                        // Falls back to an empty tag when positionTags has fewer entries than
                        // cards.
                        String positionTag = positionTags.size() > index ? positionTags.get(index) : "";
                        SearchCobubEventUtils.reportSearchResultClick(card.liveId, 1, stateText(card.state), "房间", card.liveId + "", "0", index + "", positionTag);
                        SearchBuriedReportUtil.INSTANCE.reportRecentRoomClick(card.liveId, card.jockeyId);
                    }
                    // Runs whether or not the card had a live id, closing the trace started at the
                    // top of onClick.
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(36022);
                }
            });
        }
        MethodTracer.o(36024);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(36028);
        // A null list counts as empty, so no rows are shown.
        int size = cards == null ? 0 : cards.size();
        MethodTracer.o(36028);
        return size;
    }

    @NonNull
    public LiveRoomViewHolder createRoomHolder(@NonNull ViewGroup parent, int viewType) {
        MethodTracer.i(36023);
        LiveRoomViewHolder liveRoomViewHolder = new LiveRoomViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_home_search_result_live, parent, false));
        MethodTracer.o(36023);
        return liveRoomViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(36029);
        bindRoom((LiveRoomViewHolder) holder, position);
        MethodTracer.o(36029);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MethodTracer.i(36030);
        LiveRoomViewHolder liveRoomViewHolder = createRoomHolder(parent, viewType);
        MethodTracer.o(36030);
        return liveRoomViewHolder;
    }

}
