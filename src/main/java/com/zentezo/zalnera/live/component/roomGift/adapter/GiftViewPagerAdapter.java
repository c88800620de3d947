/*
 * Builds the pages of a gift-panel ViewPager from gift groups. Through the chained setters, the
 * caller supplies the groups, a map from each group id to the pager positions that group occupies,
 * the page size and the total page count. createPage finds the group that owns a position. For a
 * group with giftType 2 it returns a cached lucky-bag view; otherwise it returns a four-column
 * RecyclerView showing that position's slice of the group's gifts or parcels, or an empty-state
 * view. Slices are recorded by position in giftPages and parcelPages for getGiftPage and
 * getParcelPage, and the lookup helpers read the same group and position data.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.gift.views.LiveLuckBagGiftView;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.OnLiveGiftItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftViewPagerAdapter extends PagerAdapter {
    private Context context;
    private int pageCount = 0;//总页数
    /**
     * Keys are group ids and values are the global pager positions of that group's pages, in
     * order. The index of a position inside its list selects which pageSize slice of the group the
     * page shows. The whole map is replaced by setGroupPositions.
     */
    private Map<Long, List<Integer>> groupPositions = new HashMap<>();//礼物分组
    /**
     * Filled only as pages are instantiated and never pruned by destroyItem, so a position has an
     * entry only once its page has been built.
     */
    private Map<Integer, List<LiveGiftProduct>> giftPages = new LinkedHashMap<>();//礼物信息
    private Map<Integer, List<LiveParcelProduct>> parcelPages = new LinkedHashMap<>();//背包信息
    private int pageSize;//每一页包含的礼物数量
    private Long groupId = 0L; //当前的分组ID
    private boolean isDart = true;
    private int groupSource = 0;//礼物面板来源
    private OnLiveGiftItemClickListener clickListener;

    // 礼物分组，分组信息

    private Map<Long, LiveLuckBagGiftView> luckBagViews = new HashMap<>();//幸运礼物布局
    private List<LiveGiftGroup> groups = new ArrayList<>();

    public GiftViewPagerAdapter(Context context) {
        this.context = context;
    }

    public GiftViewPagerAdapter(Context context, boolean isDart) {
        this.context = context;
        this.isDart = isDart;
    }

    @Override
    public int getCount() {
        MethodTracer.i(60790);
        if (groups == null || groups.size() == 0) {
            MethodTracer.o(60790);
            return 0;
        }
        // pageCount is whatever setPageCount last stored; it is not recomputed from groups, so the
        // caller must keep it consistent with groupPositions.
        int i = pageCount;
        MethodTracer.o(60790);
        return i;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        MethodTracer.i(60791);
        boolean equals = view.equals(object);
        MethodTracer.o(60791);
        return equals;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(60792);
        Object page = createPage(position);
        // A position that yields no page is not added to the container, and null is returned as
        // its key.
        if (page == null) {
            MethodTracer.o(60792);
            return null;
        }
        container.addView((View) page);
        MethodTracer.o(60792);
        return page;
    }


    /**
     * 创建Page
     */
    private @Nullable
    Object createPage(int position) {
        MethodTracer.i(60797);
        if (groupPositions == null || groupPositions.size() <= 0) {
            MethodTracer.o(60797);
            return null;
        }
        if (groups == null || groups.size() <= 0) {
            MethodTracer.o(60797);
            return null;
        }


        List<Integer> groupPosition = null;
        long nextGroupId = 0;
        // If no list contains the position, nextGroupId stays 0 and groupPosition ends up as the
        // last list visited; the iteration order of this HashMap is unspecified.
        for (Map.Entry<Long, List<Integer>> entry : groupPositions.entrySet()) {
            groupPosition = entry.getValue();
            if (groupPosition.contains(position)) {
                //找到groupId
                nextGroupId = entry.getKey();
                break;
            }
        }
        LiveGiftGroup nextGroup = null;
        for (LiveGiftGroup group : groups) {
            if (group.getGroupId() == nextGroupId) {
                nextGroup = group;
                break;
            }
        }
        // A giftType 2 group shows all of its gifts on one view, whatever the position within the
        // group.
        if (nextGroup != null && nextGroup.giftType == 2) {//幸运礼物
            //幸运礼物
            if (luckBagViews.containsKey(nextGroup.groupId)) {// 缓存中有这个坑位
                // Reuse refreshes the cached view with the group's current gifts; init runs only
                // once, on first creation, before the first setData.
                luckBagViews.get(nextGroup.groupId).setData(nextGroup.gifts, nextGroup.groupId);
                Object obj = luckBagViews.get(nextGroup.groupId);
                MethodTracer.o(60797);
                return obj;
            } else {
                LiveLuckBagGiftView luckbagView = new LiveLuckBagGiftView(context);
                luckBagViews.put(nextGroup.groupId, luckbagView);
                luckbagView.init();
                luckbagView.setData(nextGroup.gifts, nextGroup.groupId);
                MethodTracer.o(60797);
                return luckbagView;
            }
        }


        if (nextGroup == null || groupPosition == null) {
            MethodTracer.o(60797);
            return null;
        }

        List<LiveGiftProduct> groupgifts = nextGroup.gifts;
        List<LiveParcelProduct> groupparcels = nextGroup.parcels;

        if (groupgifts != null && groupgifts.size() > 0) {
            // 礼物
            int index = groupPosition.indexOf(position);//在当前分组中的位置
            int lastIndex = index + 1;
            int startPos = index * pageSize;//根据当前分组中的索引计算
            int endPos = startPos + pageSize;

            if (startPos + pageSize > groupgifts.size()) {
                endPos = groupgifts.size();
            } else {
                endPos = lastIndex * pageSize;
            }
            // subList is a view over nextGroup.gifts, so giftPages shares storage with the group,
            // while GiftAdapter copies the elements into its own list. Both share the product
            // objects and their isSelected flags.
            List<LiveGiftProduct> liveGiftProducts = groupgifts.subList(startPos, endPos);
            if (null == giftPages) {
                giftPages = new LinkedHashMap<>();
            }
            giftPages.put(position, liveGiftProducts);
            GiftAdapter giftAdapter = new GiftAdapter(isDart,clickListener);
            giftAdapter.setGiftList(liveGiftProducts);
            giftAdapter.setGroupSource(groupSource);
            RecyclerView recyclerView = new RecyclerView(context);
            // The 4 here must match the modulo 4 in SpacesItemDecoration.getItemOffsets, which
            // derives each cell's column from its adapter position.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(context, 8.0F)));
            recyclerView.setAdapter(giftAdapter);
            recyclerView.setPadding(DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F), 0);
            MethodTracer.o(60797);
            return recyclerView;
        } else if (nextGroupId == -10086L) {//背包
            // A parcel group with no parcels still gets a page, the inflated empty layout, rather
            // than no page at all.
            if (groupparcels == null || groupparcels.size() <= 0) {//没有背包礼物
                View view = LayoutInflater.from(context).inflate(R.layout.view_live_parcel_empty, null);
                MethodTracer.o(60797);
                return view;
            }
            // Uses the same slicing as the gift branch, applied to groupparcels.
            int index = groupPosition.indexOf(position);//在当前分组中的位置
            int lastIndex = index + 1;
            int startPos = index * pageSize;//根据当前分组中的索引计算
            int endPos = startPos + pageSize;

            if (startPos + pageSize > groupparcels.size()) {
                endPos = groupparcels.size();
            } else {
                endPos = lastIndex * pageSize;
            }

            List<LiveParcelProduct> liveparcelProducts = groupparcels.subList(startPos, endPos);
            if (null == parcelPages) {
                parcelPages = new LinkedHashMap<>();
            }
            parcelPages.put(position, liveparcelProducts);
            GiftAdapter giftAdapter = new GiftAdapter(isDart,clickListener);
            giftAdapter.setParcelList(liveparcelProducts);
            giftAdapter.setGroupSource(groupSource);
            RecyclerView recyclerView = new RecyclerView(context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(context, 8.0F)));
            recyclerView.setAdapter(giftAdapter);
            recyclerView.setPadding(DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F), 0);
            giftAdapter.notifyDataSetChanged();
            MethodTracer.o(60797);
            return recyclerView;
        }
        MethodTracer.o(60797);
        return null;
    }

    public GiftViewPagerAdapter setClickItemListener(OnLiveGiftItemClickListener onLiveGiftItemClickListener) {
        clickListener = onLiveGiftItemClickListener;
        return this;
    }

    /**
     * Scans the entries linearly, comparing each key with groupId; returns null when the map is
     * empty or lacks that id.
     */
    public List<Integer> getGroupPositions(long groupId) {
        MethodTracer.i(60793);
        if (groupPositions == null || groupPositions.size() <= 0) {
            MethodTracer.o(60793);
            return null;
        }
        List<Integer> positions;
        for (Map.Entry<Long, List<Integer>> entry : groupPositions.entrySet()) {
            if (entry.getKey() == groupId) {
                positions = entry.getValue();
                MethodTracer.o(60793);
                return positions;
            }
        }
        MethodTracer.o(60793);
        return null;
    }


    /**
     * Uses the same giftType 2 test that createPage uses to choose the lucky-bag view.
     */
    public boolean isLuckBag(long groupId) {
        MethodTracer.i(60787);
        LiveGiftGroup liveGiftGroup = getGroup(groupId);
        if (liveGiftGroup != null && liveGiftGroup.giftType == 2){
            MethodTracer.o(60787);
            return true;
        }
        MethodTracer.o(60787);
        return false;
    }

    public void setGroupId(long groupId) {
        MethodTracer.i(60785);
        this.groupId = groupId;
        MethodTracer.o(60785);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(60802);
        container.removeView((View) object);
        MethodTracer.o(60802);
    }


    public GiftViewPagerAdapter setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public void setGroupSource(int groupSource) {
        this.groupSource = groupSource;
    }

    public GiftViewPagerAdapter setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }


    public GiftViewPagerAdapter setGroupPositions(Map<Long, List<Integer>> groupPositions) {
        this.groupPositions = groupPositions;
        return this;
    }

    public List<LiveGiftGroup> getGroups() {
        return groups;
    }

    /**
     * Returns the full positions list of whichever group owns this page, or null if no group does.
     */
    public List<Integer> getPositionGroupPositions(int position) {
        MethodTracer.i(60795);
        if (groupPositions == null || groupPositions.size() <= 0) {
            MethodTracer.o(60795);
            return null;
        }
        List<Integer> positions;
        for (Map.Entry<Long, List<Integer>> entry : groupPositions.entrySet()) {
            positions = entry.getValue();
            if (positions.contains(position)) {
                MethodTracer.o(60795);
                return positions;
            }
        }
        MethodTracer.o(60795);
        return null;
    }

    public LiveGiftGroup getGroup(long groupId) {
        MethodTracer.i(60786);
        if (groups == null || groups.isEmpty()) {
            MethodTracer.o(60786);
            return null;
        }
        for (LiveGiftGroup giftGroup : groups) {
            if (giftGroup.groupId == groupId) {
                MethodTracer.o(60786);
                return giftGroup;
            }
        }
        MethodTracer.o(60786);
        return null;
    }


    //获取当前背包某页的数据
    public List<LiveParcelProduct> getParcelPage(int position) {
        // Returns null for a position whose parcel page was never built, including an empty-state
        // parcel page, which records no slice.
        MethodTracer.i(60801);
        if (parcelPages != null && parcelPages.size() > 0) {
            List<LiveParcelProduct> liveParcelProducts = parcelPages.get(position);
            MethodTracer.o(60801);
            return liveParcelProducts;
        }
        MethodTracer.o(60801);
        return null;
    }

    public GiftViewPagerAdapter setGroups(List<LiveGiftGroup> groups) {
        this.groups = groups;
        return this;
    }

    //获取当前礼物某页的数据
    public List<LiveGiftProduct> getGiftPage(int position) {
        // Reads what createPage recorded, so a page not yet instantiated, or a lucky-bag page, has
        // no entry and gives null.
        MethodTracer.i(60800);
        if (giftPages != null && giftPages.size() > 0) {
            List<LiveGiftProduct> liveGiftProducts = giftPages.get(position);
            MethodTracer.o(60800);
            return liveGiftProducts;
        }
        MethodTracer.o(60800);
        return null;
    }


    /**
     * 分组是否发生变化
     */
    public boolean isGroupChanged(int lastposition, int position) {
        MethodTracer.i(60788);
        LiveGiftGroup lastGroup = getGroupAt(lastposition);
        LiveGiftGroup currentGroup = getGroupAt(position);
        // Returns true only when both positions resolve to groups with different ids; if either
        // lookup fails, the answer is false.
        if (lastGroup != null && currentGroup != null && lastGroup.getGroupId() != currentGroup.getGroupId()) {
            MethodTracer.o(60788);
            return true;
        }
        MethodTracer.o(60788);
        return false;
    }


    public LiveGiftGroup getGroupAt(int position) {
        MethodTracer.i(60789);
        // Uses the same lookup as createPage: with no matching entry, nextGroupId stays 0, so a
        // group whose id is 0 would be returned.
        if (groupPositions != null && groupPositions.size() > 0) {
            List<Integer> groupPosition;
            long nextGroupId = 0;
            for (Map.Entry<Long, List<Integer>> entry : groupPositions.entrySet()) {
                groupPosition = entry.getValue();
                if (groupPosition.contains(position)) {
                    //找到groupId
                    nextGroupId = entry.getKey();
                    break;
                }
            }
            for (LiveGiftGroup group : groups) {
                if (group.getGroupId() == nextGroupId) {
                    MethodTracer.o(60789);
                    return group;
                }
            }
        }
        MethodTracer.o(60789);
        return null;
    }


    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            MethodTracer.i(30391);
            int OFFSET = DensityUtils.dpToPx(8.0F);
            // Spreads OFFSET over four columns so that every cell loses the same width and
            // neighbouring cells sit OFFSET apart. With OFFSET at 16px, columns 0 to 3 get
            // left/right insets of 0/12, 4/8, 8/4 and 12/0; each pair totals 12, and neighbours
            // are 12+4 = 16 apart. Only horizontal insets are set.
            int column = parent.getChildAdapterPosition(view) % 4;
            outRect.left = column * OFFSET / 4;
            outRect.right = OFFSET - (column + 1) * OFFSET / 4;
            MethodTracer.o(30391);
        }
    }
}
