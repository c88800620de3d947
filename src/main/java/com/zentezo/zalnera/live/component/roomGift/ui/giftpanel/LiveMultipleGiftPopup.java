/*
 * Shows a popup list of gift count choices beside an anchor view and passes the tapped entry to a
 * listener. show records the anchor, shows a loading indicator and reads a JSON-cached list from
 * shared preferences. With a usable cache it passes that list on for display and asks the
 * presenter for fresh data; otherwise it only asks. The presenter answers through onUpdateData,
 * which caches changed data and either replaces the list with setGiftCounts or, during a refresh,
 * merges it with insertGiftCounts. As entries are added, each subtitle is measured so popupWidth
 * fits the widest one, and showPopup sizes and places the window from that width, the item height
 * and the entry count.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.CountCharacterHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveMultipleGiftComponent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveMultipleGiftPresenter;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftCount;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class LiveMultipleGiftPopup implements LiveMultipleGiftComponent.IView, PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private GiftCountAdapter adapter;
    private AVLoadingIndicatorView loadingView;

    private Context context;
    private TextPaint textPaint;
    private View contentView;
    private int popupWidth;
    private onMultipleGiftClickListener listener;
    private String performanceId;
    /**
     * Pixel height of one list row, measured once from the item layout; it stays 0 until the first
     * measurement, and showPopup then falls back to 39dp.
     */
    private int itemHeight;

    /**
     * Set by refreshGiftCounts so that the next presenter response is merged into the visible list
     * instead of replacing it, and cleared once a non-null response list has been handled.
     */
    private boolean isRefreshing;
    private View anchorView;

    private LiveMultipleGiftPresenter model;
    /**
     * When false, entries whose count string parses as JSON with type 2 are left out; onDismiss
     * resets it, so setShowTypeTwo has to be called again before each show that needs those
     * entries.
     */
    private boolean showTypeTwo = false;

    public LiveMultipleGiftPopup(Context context, onMultipleGiftClickListener listener) {
        this.context = context;
        this.listener = listener;
        // initViews must run first: it creates the RecyclerView and popup that initAdapter and the
        // later presenter callbacks use.
        initViews();
        initPresenter();
    }

    private void initAdapter() {
        MethodTracer.i(18205);
        adapter = new GiftCountAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GiftDividerDecoration(context));
        recyclerView.setAdapter(adapter);
        MethodTracer.o(18205);
    }

    /**
     * Grows popupWidth to fit this entry's subtitle. On the first call it inflates and measures a
     * throwaway row, which also sets itemHeight and keeps that row's subtitle paint, so a null
     * textPaint works as the one-time setup guard. If the paint reports zero width, or anything
     * here throws, the width falls back to the per-character estimate from measureCountTextWidth.
     */
    private void measureCountWidth(Rect rect, LiveGiftCount count) {
        MethodTracer.i(18216);
        if (null != count) {
            try {
                if (null == textPaint) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_live_multiple_gift, null);
                    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    itemHeight = view.getMeasuredHeight();
                    if (itemHeight <= 0) {
                        itemHeight = dpToPx(39);
                    }
                    TextView tvTitle = view.findViewById(R.id.txtSubtitle);
                    textPaint = tvTitle.getPaint();
                }
                // getTextBounds fills rect with the pixel bounds of the text drawn in the row's
                // real subtitle style; rect is reused across entries by the caller to avoid
                // allocating one per entry.
                textPaint.getTextBounds(count.subtitle, 0, count.subtitle.length(), rect);
                int textWidth = rect.width();
                if (textWidth > 0) {
                    updatePopupWidth(textWidth);
                } else {
                    updatePopupWidth(measureCountTextWidth(count));
                }
            } catch (Exception e) {
                Ln.d(e);
                itemHeight = dpToPx(39);
                updatePopupWidth(measureCountTextWidth(count));
            }
        }
        MethodTracer.o(18216);
    }

    /**
     * Rounds to the nearest pixel: 39dp at density 2.75 gives 107.25 + 0.5, truncated to 107.
     */
    private int dpToPx(float f) {
        MethodTracer.i(18220);
        float density = context.getResources().getDisplayMetrics().density;
        int pxValue = (int) (f * density + 0.5f);
        MethodTracer.o(18220);
        return pxValue;
    }

    /**
     * Needs an anchor from show; without one nothing is shown. The height is row height times
     * entry count, capped at two thirds of the screen height (maxHeight is twice the screen,
     * divided by 3), so a 1920px screen caps the list at 1280px and the RecyclerView scrolls past
     * that.
     */
    private void showPopup() {
        MethodTracer.i(18215);
        if (null == anchorView) {
            MethodTracer.o(18215);
            return;
        }

        try {
            int itemH = itemHeight;
            if (itemH == 0) {
                itemH = dpToPx(39);
            }
            int listHeight = itemH * adapter.gifts.size();
            int maxHeight = ViewUtils.getScreenHeight(context) * 2;
            if (listHeight > maxHeight / 3) {
                listHeight = maxHeight / 3;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(popupWidth, listHeight);
            contentView.setLayoutParams(layoutParams);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(popupWidth);
            popupWindow.setHeight(listHeight);
            popupWindow.setFocusable(true);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int startX = location[0];
            int startY = location[1];
            // Places the popup so its right edge lines up with the anchor's right edge, and its
            // bottom sits 10dp above the anchor's top.
            int x = startX - popupWidth + anchorView.getWidth();
            int y = startY - listHeight - dpToPx(10);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        } catch (Exception e) {
            Ln.d(e);
        }
        MethodTracer.o(18215);
    }

    /**
     * Estimates the subtitle width in dp from character classes, then converts to pixels. For
     * example, two digits and three lower-case letters give 2 * 6 + 3 * 5 = 27dp, which is 54px at
     * density 2. The helper keeps its tallies behind static getters, so reset and count are called
     * in this order before they are read.
     */
    private int measureCountTextWidth(LiveGiftCount count) {
        MethodTracer.i(18218);
        CountCharacterHelper.reset();
        CountCharacterHelper.count(count.subtitle);
        int countWidth = CountCharacterHelper.getChineseCount() * 13 +
                CountCharacterHelper.getDigitCount() * 6 +
                CountCharacterHelper.getUpperCaseCount() * 8 +
                CountCharacterHelper.getLowerCaseCount() * 5 +
                CountCharacterHelper.getOtherCount() * 8;
        countWidth = dpToPx(countWidth);
        MethodTracer.o(18218);
        return countWidth;
    }

    /**
     * A cached list is passed to setGiftCounts and then refreshed from the server with
     * isRefreshing set, so the answer is merged into what is already shown. An empty, missing or
     * unparseable cache leads to a plain request, whose answer replaces the list.
     */
    private void loadCachedGiftCounts() {
        MethodTracer.i(18208);
        String json = LiveSharePreferencesUtil.getString2("LIVE_GIFT_COUNT_LIST_JSON_STRING_KEY");
        if (null == json || json.isEmpty()) {
            requestGiftCounts();
        } else {
            List<LiveGiftCount> gifts = null;
            Gson gson = new Gson();
            try {
                // Gson needs the TypeToken to keep the generic element type; a bare List.class
                // would not yield LiveGiftCount objects.
                gifts = gson.fromJson(json, new TypeToken<List<LiveGiftCount>>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == gifts) {
                requestGiftCounts();
            } else {
                setGiftCounts(gifts);
                refreshGiftCounts();
            }
        }
        MethodTracer.o(18208);
    }

    private void initPresenter() {
        MethodTracer.i(18203);
        model = new LiveMultipleGiftPresenter(this);
        MethodTracer.o(18203);
    }

    private void initViews() {
        MethodTracer.i(18204);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_live_multiple_gift, null, false);

        popupWindow = new PopupWindow(context);
        recyclerView = contentView.findViewById(R.id.MulRecycleView);
        loadingView = contentView.findViewById(R.id.MulLoadingView);

        // A fully transparent background is set together with outside touch, so taps outside the
        // window dismiss it without drawing any frame around the list.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_animTranslate);
        // Every dismissal, including the one triggered by an item click, comes back through
        // onDismiss.
        popupWindow.setOnDismissListener(this);

        initAdapter();
        MethodTracer.o(18204);
    }

    /**
     * Returns true only when countString is a JSON object whose "type" field is the integer 2; a
     * missing field, non-JSON text or any parse failure gives false.
     */
    private boolean isTypeTwo(String countString) {
        MethodTracer.i(18212);
        try {
            JSONObject jsonObject = new JSONObject(countString);
            boolean has = jsonObject.has("type");
            if (has) {
                int type = jsonObject.getInt("type");
                MethodTracer.o(18212);
                return type == 2;
            }
        } catch (Exception e) {
            MethodTracer.o(18212);
            return false;
        }
        MethodTracer.o(18212);
        return false;
    }

    /**
     * Matches entries by title using equals; entries with a null title in the list never match,
     * and a null or empty list or a null count gives false.
     */
    private boolean containsTitle(List<LiveGiftCount> gifts, LiveGiftCount count) {
        MethodTracer.i(18214);
        if (null == gifts || gifts.isEmpty() || null == count) {
            MethodTracer.o(18214);
            return false;
        } else {
            Iterator titleIterator = gifts.iterator();

            while (titleIterator.hasNext()) {
                LiveGiftCount gift = (LiveGiftCount) titleIterator.next();
                if (gift.title != null && gift.title.equals(count.title)) {
                    MethodTracer.o(18214);
                    return true;
                }
            }
            MethodTracer.o(18214);
            return false;
        }
    }

    private void requestGiftCounts() {
        MethodTracer.i(18210);
        model.requestLiveGiftCountList(performanceId);
        MethodTracer.o(18210);
    }

    /**
     * Adds the fixed row insets (15 + 50 + 10 + 15 dp) to the text width, and only ever widens
     * popupWidth, with a floor of 130dp. At density 2, an 80px subtitle gives 30 + 100 + 20 + 80 +
     * 30 = 260px, which replaces any smaller width.
     */
    private void updatePopupWidth(int width) {
        MethodTracer.i(18217);
        int popWidth = dpToPx(15) + dpToPx(50) + dpToPx(10) + width + dpToPx(15);
        if (popWidth > popupWidth) {
            popupWidth = popWidth;
        }
        if (popupWidth < dpToPx(130)) {
            popupWidth = dpToPx(130);
        }
        MethodTracer.o(18217);
    }

    /**
     * Replaces the shown list. An empty or null input returns before anything changes, so the
     * loading indicator stays up. popupWidth is reset to 0 so the width reflects only the new
     * entries, and the popup is shown or resized at the end.
     */
    private void setGiftCounts(List<LiveGiftCount> gifts) {
        MethodTracer.i(18211);
        if (null == gifts || gifts.isEmpty()) {
            MethodTracer.o(18211);
            return;
        }

        adapter.clear();
        popupWidth = 0;
        Rect rect = new Rect();
        Iterator iterator = gifts.iterator();

        while (iterator.hasNext()) {
            LiveGiftCount gift = (LiveGiftCount) iterator.next();
            // 未开启 showTypeTwo 时，跳过 type 为 2 的礼物数量
            if (!showTypeTwo && isTypeTwo(gift.countString)) {
                continue;
            }
            adapter.gifts.add(gift);
            measureCountWidth(rect, gift);
        }

        // The loading view is hidden only when at least one entry survived the type-2 filter;
        // otherwise the list stays hidden behind it.
        if (null != adapter.gifts && !adapter.gifts.isEmpty()) {
            showLoading(false);
        }
        adapter.notifyDataSetChanged();
        showPopup();

        MethodTracer.o(18211);
    }

    private void showLoading(boolean show) {
        MethodTracer.i(18206);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        MethodTracer.o(18206);
    }

    /**
     * Merges a refreshed list into the shown one. Entries whose title is already present are
     * skipped, and each new one is inserted at its index in the server list, clamped to the
     * current size. With [A, B] shown and [C, A, B] received, C goes to index 0, giving [C, A, B].
     * popupWidth is not reset here, so it can only grow.
     */
    private void insertGiftCounts(List<LiveGiftCount> gifts) {
        MethodTracer.i(18213);
        if (null == gifts || gifts.isEmpty()) {
            // An empty or null refresh result empties the adapter.
            adapter.clear();
        } else {
            Rect rect = new Rect();

            for (int i = 0; i < gifts.size(); ++i) {
                if (!containsTitle(adapter.gifts, (LiveGiftCount) gifts.get(i))
                        && (showTypeTwo || gifts.get(i) == null || !isTypeTwo(((LiveGiftCount) gifts.get(i)).countString))) {
                    adapter.gifts.add(Math.min(i, adapter.gifts.size()), (LiveGiftCount) gifts.get(i));
                    measureCountWidth(rect, (LiveGiftCount) gifts.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
        MethodTracer.o(18213);
    }

    @Override
    public void onDismiss() {
        MethodTracer.i(18221);
        if (null != listener) {
            // The listener is told before showTypeTwo is cleared.
            listener.onPopDimission();
        }
        showTypeTwo = false;
        MethodTracer.o(18221);
    }

    /**
     * 更新礼物连送的数据
     */
    @Override
    public void onUpdateData(LZLiveBusinessPtlbuf.ResponseLiveGiftCountList response) {
        MethodTracer.i(18219);
        performanceId = response.getPerformanceId();
        Gson gson = new Gson();
        List<LZModelsPtlbuf.liveGiftCount> countList = response.getCountList();
        if (null != countList) {
            List<LiveGiftCount> from = LiveGiftCount.from(countList);
            if (null != from) {
                String newJsonString = gson.toJson(from);
                if (null != newJsonString //判断newJsonString不为空
                        && !newJsonString.equals(LiveSharePreferencesUtil.getString2("LIVE_GIFT_COUNT_LIST_JSON_STRING_KEY")) //判断是不是和旧数据不同
                ) { //如果不相同重新更新
                    LiveSharePreferencesUtil.putString2("LIVE_GIFT_COUNT_LIST_JSON_STRING_KEY", newJsonString);
                    if (!isRefreshing) {
                        setGiftCounts(from);
                    } else {
                        insertGiftCounts(from);
                    }
                }
                // Cleared whether or not the data changed, so only the response that follows a
                // refreshGiftCounts call is merged.
                isRefreshing = false;
            } else {
                Ln.c("from == null");
            }
        } else {
            Ln.c("countList == null");
        }
        MethodTracer.o(18219);
    }

    public interface onMultipleGiftClickListener {
        void onItemMultipleGiftClick(LiveGiftCount gits);

        void onPopDimission();
    }

    /**
     * Holds the entries behind the list in a LinkedList, which the popup code fills directly,
     * adding or inserting before calling notifyDataSetChanged.
     */
    private class GiftCountAdapter extends RecyclerView.Adapter {
        public List<LiveGiftCount> gifts = new LinkedList<>();

        /**
         * Built on the first bind using popupWidth at that moment, then shared by every row's
         * subtitle; later width changes do not reach it.
         */
        private RelativeLayout.LayoutParams subtitleParams;

        public GiftCountAdapter() {
        }

        public void clear() {
            MethodTracer.i(18194);
            gifts.clear();
            MethodTracer.o(18194);
        }

        class GiftCountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView titleView;
            public TextView subtitleView;
            View itemView;

            public GiftCountViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleView = itemView.findViewById(R.id.txtTitle);
                subtitleView = itemView.findViewById(R.id.txtSubtitle);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                MethodTracer.i(18193);
                CobraClickReport.startTrace(v);
                if (null != listener) {
                    LiveGiftCount gift = (LiveGiftCount) v.getTag();
                    listener.onItemMultipleGiftClick(gift);
                }
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18193);
            }
        }

        /**
         * Picks the row background by position: the top style for index 0, the bottom style for
         * the last index, and the middle style otherwise. A single-entry list gets the top style,
         * because index 0 is checked first.
         */
        public void bindHolder(GiftCountAdapter.GiftCountViewHolder holder, int position) {
            MethodTracer.i(18196);
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.live_gift_multiple_item_selector_top);
            } else if (position == gifts.size() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.live_gift_multiple_item_selector_bottom);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.multiple_item_selector);
            }

            LiveGiftCount count = gifts.get(position);
            holder.titleView.setText(count.title);
            if (null == subtitleParams) {
                subtitleParams = new RelativeLayout.LayoutParams(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                subtitleParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                subtitleParams.addRule(RelativeLayout.RIGHT_OF, holder.titleView.getId());
                subtitleParams.setMargins(dpToPx(5), 0, 0, 0);
            }
            holder.subtitleView.setLayoutParams(subtitleParams);
            holder.subtitleView.setText(count.subtitle);
            holder.itemView.setTag(count);
            MethodTracer.o(18196);
        }

        public GiftCountAdapter.GiftCountViewHolder createHolder(ViewGroup parent, int viewType) {
            MethodTracer.i(18195);
            // Inflated without a parent, so the row keeps the layout params the RecyclerView
            // assigns instead of those from the parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_multiple_gift, null);
            GiftCountViewHolder holder = new GiftCountViewHolder(view);
            MethodTracer.o(18195);
            return holder;
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(18197);
            int size = gifts.size();
            MethodTracer.o(18197);
            return size;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MethodTracer.i(18198);
            GiftCountViewHolder viewHolder = (GiftCountViewHolder) holder;
            this.bindHolder(viewHolder, position);
            MethodTracer.o(18198);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(18199);
            GiftCountViewHolder holder = this.createHolder(parent, viewType);
            MethodTracer.o(18199);
            return holder;
        }
    }

    /**
     * Draws a divider along the bottom of each visible row except the last, inset 15dp from the
     * first row's left edge and running to the RecyclerView's right edge.
     */
    private class GiftDividerDecoration extends RecyclerView.ItemDecoration {
        Drawable divider;
        Context context;

        public GiftDividerDecoration(Context context) {
            divider = context.getResources().getDrawable(R.drawable.live_multiple_gift_divider);
            this.context = context;
        }

        /**
         * Uses the same rounding as the outer dpToPx, but with the context passed to the
         * decoration.
         */
        private int dpToPx(float f) {
            MethodTracer.i(18202);
            float density = context.getResources().getDisplayMetrics().density;
            int pxValue = (int) (f * density + 0.5f);
            MethodTracer.o(18202);
            return pxValue;
        }

        private void drawDividers(Canvas canvas, RecyclerView parent) {
            MethodTracer.i(18201);
            int child = parent.getChildCount();
            View view = parent.getChildAt(0);
            if (view == null) {
                MethodTracer.o(18201);
                return;
            }
            int height = divider.getIntrinsicHeight();
            int left = view.getLeft() + dpToPx(15);
            int right = parent.getRight();
            // The loop starts at 1 but draws under the previous child before moving on, so with n
            // visible children it draws n - 1 dividers, each centred on the bottom edge of
            // children 0 to n - 2.
            for (int childIndex = 1; childIndex < child; ++childIndex) {
                int dividerTop = view.getBottom() - height / 2;
                int dividerBottom = view.getBottom() + height / 2;
                divider.setBounds(left, dividerTop, right, dividerBottom);
                divider.draw(canvas);
                view = parent.getChildAt(childIndex);
            }
            MethodTracer.o(18201);
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            MethodTracer.i(18200);
            super.onDraw(canvas, parent, state);
            drawDividers(canvas, parent);
            MethodTracer.o(18200);
        }
    }

    /**
     * 显示连送选择面板
     *
     * @param anchorView 锚点
     */
    public void show(View anchorView) {
        MethodTracer.i(18207);
        if (null != popupWindow) {
            this.anchorView = anchorView;
            showLoading(true);
            loadCachedGiftCounts();
        }
        MethodTracer.o(18207);
    }

    /**
     * 刷新连送面板数据
     */
    public void refreshGiftCounts() {
        // The request goes out with the performanceId from the last response, which is null before
        // any response has arrived.
        MethodTracer.i(18209);
        isRefreshing = true;
        requestGiftCounts();
        MethodTracer.o(18209);
    }

    public void setShowTypeTwo(boolean showTypeTwo) {
        this.showTypeTwo = showTypeTwo;
    }
}
