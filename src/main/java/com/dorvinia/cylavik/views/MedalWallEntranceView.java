/*
 * Shows a tappable entry with a horizontal strip of worn medals, each image sized from its badge
 * aspect ratio at a fixed 26 dp height. Taps on the whole view or on any medal hand the relevant
 * stored Action to the host action service; with no Action set, taps do nothing. The view and its
 * adapter each keep their own Action field, so setting one does not affect the other.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.model.WearMedal;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented public class MedalWallEntranceView extends ConstraintLayout {

    private RecyclerView wearListView;
    private WearMedalAdapter adapter;
    /**
     * Run on a tap anywhere on the view; null makes the tap a no-op.
     */
    private Action action;

    public MedalWallEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public MedalWallEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Both constructors share this setup: the layout is inflated into this view itself, then the
     * list gets a non-reversed horizontal manager and the adapter.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        inflate(context,getLayoutRes(),this);
        wearListView = findViewById(R.id.tv_medal_wall_wear_list);
        adapter = new WearMedalAdapter(context);
        wearListView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        wearListView.setAdapter(adapter);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(action != null){
                    // Dispatched with the view's context, while medal taps use the adapter's
                    // stored context.
                    ModuleServiceUtil.HostService.actionService.action(action,getContext());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @LayoutRes private int getLayoutRes(){
        return R.layout.view_medal_wall_entance;
    }

    /**
     * Declared with the raw Adapter type, so holders are typed as RecyclerView.ViewHolder and cast
     * back when bound.
     */
    private static class WearMedalAdapter extends RecyclerView.Adapter{

        /**
         * Backs getItemCount, so while it is empty the strip shows nothing.
         */
        private List<WearMedal> medals = new ArrayList<>();
        private Context context;
        private Action action;

        public WearMedalAdapter(Context context){
            this.context = context;
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemView only ever builds WearMedalViewHolder
            // instances.
            bindItem((WearMedalViewHolder) holder, position);
        }

        public WearMedalViewHolder createItemView(ViewGroup parent, int viewType) {
            return new WearMedalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_entrance_wear_medal,parent,false));
        }

        public void bindItem(WearMedalViewHolder holder, int position) {
            WearMedal medal = medals.get(position);
            holder.bind(medal.getImageUrl(),medal.getBadgeAspect());
            // A new listener is set on each bind, replacing the one a recycled holder carried; it
            // reads the adapter's Action at tap time, not at bind time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(action != null){
                        ModuleServiceUtil.HostService.actionService.action(action,context);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        @Override
        public int getItemCount() {
            return medals.size();
        }


    }

    private static class WearMedalViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout wearLayout;
        public ImageView wearImage;

        public WearMedalViewHolder(View itemView) {
            super(itemView);
            wearLayout = itemView.findViewById(R.id.fl_wear_layout);
            wearImage = itemView.findViewById(R.id.iv_wear_img);
        }

        /**
         * Sizes the image to a 26 dp height with a width of 26 / aspect dp, so aspect 2 gives 13
         * dp wide and aspect 0.5 gives 52 dp; a zero or negative aspect counts as 1, giving a
         * square. With a missing image view or an empty URL nothing is changed, so the holder
         * keeps its previous image and size.
         */
        public void bind(String imgUrl,float aspect){
            if(wearImage != null && !TextUtils.isEmpty(imgUrl)){
                aspect = aspect > 0 ?aspect : 1.f;
                int width = DensityUtils.dpToPx(26/aspect);
                int height = DensityUtils.dpToPx(26);
                FrameLayout.LayoutParams itemViewParams = new FrameLayout.LayoutParams(width,height);
                RecyclerView.LayoutParams containerParams = new RecyclerView.LayoutParams(DensityUtils.dpToPx(4)+width,height);
                // Keeps a 4 dp gap to the right of each medal within its frame.
                itemViewParams.rightMargin = DensityUtils.dpToPx(4);
                wearImage.setLayoutParams(itemViewParams);
                // With a positive size the loader is told the exact target size; otherwise the
                // same options are built without it.
                if (width > 0 && height > 0) {
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                            .centerCrop().dontAnimate().centerCrop()
                            .setImageSize(width, height).setPlaceholderRes(R.color.transparent).asBitmap().build();
                    LZImageLoader.getInstance().displayImage(imgUrl, wearImage, options);
                } else {
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                            .centerCrop().dontAnimate().centerCrop().setPlaceholderRes(R.color.transparent).asBitmap().build();
                    LZImageLoader.getInstance().displayImage(imgUrl, wearImage, options);
                }
            }
        }
    }
}
