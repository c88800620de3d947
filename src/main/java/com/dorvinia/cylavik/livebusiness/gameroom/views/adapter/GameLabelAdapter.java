/*
 * Renders a horizontal-style list of selectable text labels and reports a click on an unselected
 * label as its position and id. The caller owns the label list and the selection state: the
 * adapter only reads isSelected to style each label and to decide whether a click is forwarded.
 * After a click the caller is expected to update isSelected and call notifyDataSetChanged so
 * styles are rebound.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.gameroom.models.bean.GameLabel;

import java.util.List;

public class GameLabelAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<GameLabel> labels;
    /**
     * May be null; when it is, clicks only produce the click report.
     */
    private OnItemClickListenter itemClickListener;
    public interface OnItemClickListenter{
        void onItemClick(int position, long id);
    }

    public void setOnItemClickListener(OnItemClickListenter listener){
        this.itemClickListener = listener;
    }

    public GameLabelAdapter(Context mcontext, List<GameLabel> labels){
        this.context = mcontext;
        this.labels = labels;
    }


    @Override
    public GameLabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MethodTracer.i(93421);
        GameLabelViewHolder holder = new GameLabelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_label_layout, viewGroup, false));
        MethodTracer.o(93421);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MethodTracer.i(93424);
        bindViewHolder((GameLabelViewHolder) viewHolder, i);
        MethodTracer.o(93424);
    }

    /**
     * Position and label are captured when the row is bound, so a click reports the values from
     * the last bind.
     */
    public void bindViewHolder(GameLabelViewHolder holder, final int position) {
        MethodTracer.i(93422);
        final GameLabel label = labels.get(position);
        holder.labelView.setText(label.label);
        holder.labelView.setTextViewSelect(label.isSelected);
        // Selected labels get white text, a color_22e5fd fill and a color_00c3ff stroke;
        // unselected ones get white_60 text and white_10 for both fill and stroke.
        int color = label.isSelected ? R.color.white : R.color.white_60;
        int bgColor = label.isSelected ? R.color.color_22e5fd : R.color.white_10;
        int strokeColor = label.isSelected ? R.color.color_00c3ff : R.color.white_10;
        holder.labelView.setNormaltextColor(ContextCompat.getColor(context, color));
        holder.labelView.setShapeColors(ContextCompat.getColor(context, bgColor), ContextCompat.getColor(context, strokeColor));
        holder.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(88024);
                long currentTimeMillis = SystemClock.elapsedRealtime();
                if (itemClickListener != null) {
                    // A click on the label that is already selected returns early without calling
                    // the listener, so reselecting it changes nothing; the click report is still
                    // sent first.
                    if (label.isSelected)
                        {
                            CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - currentTimeMillis, 0);
                            MethodTracer.o(88024);
                            return;
                        }
                    itemClickListener.onItemClick(position, label.id);
                }
                CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - currentTimeMillis, 0);
                MethodTracer.o(88024);
            }
        });
        MethodTracer.o(93422);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(93423);
        // A null list is treated as empty.
        int itemCount=labels == null ? 0 : labels.size();
        MethodTracer.o(93423);
        return itemCount;
    }

    /**
     * Holds the single label view of a row, looked up once at creation.
     */
    class GameLabelViewHolder extends RecyclerView.ViewHolder {
        public ShapeTvTextView labelView;
        public GameLabelViewHolder(View view){
            super(view);
            labelView = (ShapeTvTextView) view.findViewById(R.id.tv_label);
        }
    }
}
