/*
 * Shows a two-column grid of fun-mode choices and reports the tapped one to a listener.
 * Construction inflates the layout, binds the grid through ButterKnife, builds the fixed option
 * list and then attaches an adapter, in that order, because bindAdapter needs both the bound grid
 * and the filled list. The adapter keeps its own copy of the list and renders each FunModeItem as
 * an icon, an optional badge and a text. Each row's click handler reads the listener field at tap
 * time, so setOnFunModeOptionClickListener can be called before or after the grid is shown.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.ControlMoreGridView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.FunModeItem;

import java.util.ArrayList;
import java.util.List;

public class MyLiveFunModeOptionView extends LinearLayout {
    @BindView(R.id.iv_fun_option_more_gv)
    ControlMoreGridView iveFunOptionMoreGridView;
    /**
     * May stay null; taps are then ignored.
     */
    private onFunModeOptionClickListener listener;
    private List<FunModeItem> funModeOptions = new ArrayList<>();
    private FunModeOptionAdapter adapter;
    private Context context;
    private long liveId;
    public interface onFunModeOptionClickListener {
        void onFunModeOptionClick(FunModeItem funModeItem);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MyLiveFunModeOptionView setOnFunModeOptionClickListener(onFunModeOptionClickListener s) {
        listener = s;
        return this;
    }
    /**
     * The one- and two-argument constructors delegate here, so init runs once per instance
     * whichever constructor is used.
     */
    public MyLiveFunModeOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public MyLiveFunModeOptionView(Context context) {
        this(context, null);
    }

    public MyLiveFunModeOptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_mylive_fun_mode_option, this);
        ButterKnife.bind(this);

        loadOptions();
        bindAdapter();
    }

    /**
     * Builds the options from parallel arrays read at the same index, so all four arrays must keep
     * the same length and order: index 0 is the bonus option with mode 1 and a badge icon, and
     * index 1 is the normal option with mode 0 and badge -1, meaning none. The loop is bounded by
     * iconMode.length.
     */
    private void loadOptions() {
        // Clearing first keeps the list at two entries even if this runs again.
        funModeOptions.clear();
        int[] iconRes = {R.drawable.my_live_funmode_bonus, R.drawable.my_live_funmode_normal};
        int[] newIconRes = {R.drawable.my_live_funmode_bonus_icon_new, -1};
        int[] iconText = new int[]{R.string.live_fun_mode_bonus, R.string.live_fun_mode_normal};
        int[] iconMode = {1, 0};
        for (int i = 0; i < iconMode.length; i++) {
            FunModeItem item = new FunModeItem().setIconRes(iconRes[i]).setNewIconRes(newIconRes[i]).setTextRes(iconText[i]).setMode(iconMode[i]);
            funModeOptions.add(item);
        }
    }

    /**
     * Each call replaces the grid's adapter with a new one holding a copy of funModeOptions;
     * padding and spacing are given in dp and converted to pixels.
     */
    public void bindAdapter() {
        adapter = new FunModeOptionAdapter(context);
        iveFunOptionMoreGridView.setAdapter(adapter);
        iveFunOptionMoreGridView.setNumColumns(2);
        iveFunOptionMoreGridView.setGravity(Gravity.CENTER);
        iveFunOptionMoreGridView.setPadding(DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(30.0F), DensityUtils.dpToPx(14.0F), DensityUtils.dpToPx(20.0F));
        iveFunOptionMoreGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        iveFunOptionMoreGridView.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        iveFunOptionMoreGridView.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 16.0F));
        // setItems copies the list and calls notifyDataSetChanged, so the grid draws both options.
        adapter.setItems(funModeOptions);
    }

    class FunModeOptionAdapter extends BaseAdapter {
        List<FunModeItem> items = new ArrayList<>();
        LayoutInflater inflater;
        public FunModeOptionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null instead of throwing; getView then leaves the row's
            // previous contents in place.
            return position >= 0 && position < getCount() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled: a row is inflated and its child views cached in a ViewHolder tag
            // only when convertView is null; otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.view_live_fun_mode_option_item, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.fun_mode_option_icon);
                holder.newIconView = (ImageView) convertView.findViewById(R.id.fun_mode_option_icon_new);
                holder.textView = (TextView) convertView.findViewById(R.id.funMode_option_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FunModeItem item = (FunModeItem) getItem(position);
            if (item != null) {
                holder.textView.setText(convertView.getContext().getResources().getString(item.textRes));
                holder.iconView.setImageDrawable(convertView.getContext().getResources().getDrawable(item.iconRes));
                // -1 marks an item without a badge. The else branch clears and hides the badge, so
                // a row recycled from the bonus option does not keep showing it on the normal one.
                if (item.newIconRes != -1) {
                    holder.newIconView.setImageDrawable(convertView.getContext().getResources().getDrawable(item.newIconRes));
                    holder.newIconView.setVisibility(View.VISIBLE);

                } else {
                    holder.newIconView.setImageDrawable(null);
                    holder.newIconView.setVisibility(View.GONE);
                }
            }
            // A new listener is set on every bind, so a recycled row reports the item for its
            // current position, not the one it was first created for.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(listener != null) {
                        listener.onFunModeOptionClick(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return convertView;
        }
        /**
         * A null list is ignored and the current items stay. Otherwise the adapter keeps its own
         * copy, so later changes to the caller's list do not show until setItems is called again.
         */
        public void setItems(List<FunModeItem> item) {
            if (item != null) {
                items.clear();
                items.addAll(item);
                notifyDataSetChanged();
            }
        }
        public final class ViewHolder {
            public ImageView iconView;
            public ImageView newIconView;
            public TextView textView;
        }
    }

    public void setmLiveId(long liveId) {
        this.liveId = liveId;
    }
}
