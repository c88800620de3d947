/*
 * Shows recommended keywords as centered text tags and reports a tapped tag to OnAdapterListener.
 * The decoration and background arithmetic assume rows of five. Item count, binding and spacing
 * all read the adapter's own keywords list, which setKeywords refills; the list handed to the
 * constructor goes only to the base class. itemDecoration and spanSizeLookup are public fields for
 * the hosting RecyclerView and GridLayoutManager to attach.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.adapters;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRViewHolder;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import java.util.LinkedList;
import java.util.List;

public class TagKeywordGroupAdapter extends AbsBaseRVAdapter<RecommendKeyword> {
    public interface OnAdapterListener{
        public void onTagClick(RecommendKeyword keyword);
    }
    private OnAdapterListener listener;
    private List<RecommendKeyword> keywords=new LinkedList<>();

    public RecyclerView.ItemDecoration itemDecoration=new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position=parent.getChildAdapterPosition(view);
            // Every tag gets the same 8dp top gap; only the last row also gets a bottom gap.
            outRect.top= DensityUtils.dpToPx(8f);
            // Rows are counted in groups of five: 12 keywords give ceil(12/5)=3 rows. Positions 10
            // and 11 then satisfy position/5 == 2 and get the larger bottom gap.
            int rowCount=(int) Math.ceil(keywords.size()/(double)5);
            if(position/5==rowCount-1){
                outRect.bottom=DensityUtils.dpToPx(16f);
            }
        }
    };

    public GridLayoutManager.SpanSizeLookup spanSizeLookup=new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Every tag takes one span, so no tag is widened to fill a row.
            return 1;
        }
    };

    public TagKeywordGroupAdapter(Context context, List<RecommendKeyword> keywords,OnAdapterListener listener) {
        super(context, keywords,null);
        this.listener=listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }
    private RecommendKeyword getKeyword(int index){
        // Indexes past the end yield null instead of throwing, and convert then leaves that row
        // unbound.
        return index<keywords.size()?keywords.get(index):null;
    }
    @Override
    public final BaseRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseRViewHolder.create(context,parent,createItemView(parent,viewType));
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
         TextView itemView=null;
        // Only type 0 builds a view; other types would return null, but getItemViewType always
        // returns 0.
        if(viewType==0){
            itemView=new TextView(context);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(32f)));
            itemView.setTextColor(context.getResources().getColor(R.color.color_cc000000));
            itemView.setTextSize(14f);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(0,DensityUtils.dpToPx(4f),0,DensityUtils.dpToPx(4f));
        }
        return itemView;
    }
    @Override
    public final void bindViewHolder(BaseRViewHolder holder, int position) {
        holder.setPosition(position);
        convert(holder,getKeyword(position),position);
    }
    @Override
    public void convert(BaseRViewHolder holder,final Object recommendKeyword, final int position){
        View parentView=holder.itemView;
        final int t=getItemViewType(position);
        if(t==0){
            final RecommendKeyword keyWord=getKeyword(position);
            if(keyWord!=null){
                TextView itemView=(TextView)parentView;
                // Columns 0 to 3 get the tag background and the fifth column gets none: position 7
                // gives 7%5=2 and is drawn with it, position 9 gives 4 and is drawn without.
                itemView.setBackground(position%5<4?context.getResources().getDrawable(R.drawable.bg_tag_keyword_group_item):null);
                itemView.setText(keyWord.keyword);
                // The listener is set anew on each bind, so a recycled view reports the keyword it
                // currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(listener!=null){
                            listener.onTagClick(keyWord);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }


    public void setKeywords(List<RecommendKeyword> keywords){
        // The base list is cleared too, while the new keywords are copied only into the internal
        // list. A null argument leaves the adapter empty, and notifyDataSetChanged redraws
        // everything.
        dataList.clear();
        this.keywords.clear();
        if(keywords!=null){
            this.keywords.addAll(keywords);
        }
        notifyDataSetChanged();
    }
}
