/*
 * Shows a single-choice list of team-war play lengths and reports the chosen length in seconds. By
 * default the list holds entries for 30, 40 and 60 minutes, with none of them selected. Tapping a
 * row clears every entry's flag, sets that row's flag and redraws the list, and selectFirst does
 * the same for the first row. Each bound row takes its highlight state and text colour from the
 * entry's selected flag, so the flags in the list are the only record of the selection.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

public class TeamWarTimeAdapter extends BaseRecylerAdapter<TeamWarTimeAdapter.TeamWarTimeBean> {


    public static TeamWarTimeAdapter create() {
        MethodTracer.i(18625);
        TeamWarTimeAdapter adapter = new TeamWarTimeAdapter();
        MethodTracer.o(18625);
        return adapter;
    }

    public TeamWarTimeAdapter() {
        this(TeamWarTimeBean.createDefaultList());
    }

    public TeamWarTimeAdapter(List<TeamWarTimeBean> items) {
        super(items);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, Object item) {
        MethodTracer.i(18630);
        bindItem(viewHolder, position, (TeamWarTimeBean) item);
        MethodTracer.o(18630);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        MethodTracer.i(18626);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.item_teamwar_play_time_layout, parent, false);
        MethodTracer.o(18626);
        return convertView;
    }

    /**
     * 获取游戏时长单位秒
     */
    public int getPlaySeconds() {
        MethodTracer.i(18629);
        TeamWarTimeBean select = null;
        // Takes the first selected entry. If none is selected, or the selected entry's minutes are
        // not positive, the result falls back to 1800 seconds. For example, picking the 40-minute
        // entry gives 40 * 60 = 2400, while an untouched default list gives 1800.
        for (TeamWarTimeBean bean : (List<TeamWarTimeBean>) items) {
            if (bean.selected) {
                select = bean;
                break;
            }
        }
        if (select != null && TeamWarTimeBean.getMinutes(select) > 0) {
            int second = TeamWarTimeBean.getMinutes(select) * 60;
            MethodTracer.o(18629);
            return second;
        } else {
            MethodTracer.o(18629);
            return 1800;
        }
    }

    public void bindItem(ViewHolder holder, final int position, TeamWarTimeBean bean) {
        MethodTracer.i(18627);
        if (bean != null) {
            holder.findView(R.id.teamwar_play_time_laout).setSelected(bean.selected);
            // The listener keeps the position this row had when it was bound. After each tap the
            // full redraw rebinds every row, so only one row stays highlighted.
            holder.findView(R.id.teamwar_play_time_laout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18623);
                    CobraClickReport.startTrace(v);
                    // Clearing every flag before setting one keeps at most one entry selected.
                    for (TeamWarTimeBean bean : (List<TeamWarTimeBean>) items) {
                        bean.selected = false;
                    }
                    ((TeamWarTimeBean) items.get(position)).selected = true;
                    notifyDataSetChanged();
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18623);
                }
            });
            TextView timeTv = holder.findTextView(R.id.tv_teamwar_play_time);
            // The text and the icon use the same colour pair, chosen by the selected flag.
            timeTv.setTextColor(ContextCompat.getColor(timeTv.getContext(), bean.selected ? R.color.color_3dbeff : R.color.color_80_000000));
            timeTv.setText(bean.text);
            IconFontTextView imageView = (IconFontTextView) holder.findView(R.id.tv_teamwar_play_icon);
            imageView.setTextColor(ContextCompat.getColor(timeTv.getContext(), bean.selected ? R.color.color_3dbeff : R.color.color_80_000000));
        }

        MethodTracer.o(18627);
    }

    public static class TeamWarTimeBean {
        private int minutes;
        public String text = "";
        public boolean selected;

        public TeamWarTimeBean(int minutes) {
            // The label is built once from the minutes, so it always matches the value
            // getPlaySeconds reads.
            this.text = String.format("%d分钟", minutes);
            this.minutes = minutes;
        }

        static int getMinutes(TeamWarTimeBean bean) {
            return bean.minutes;
        }

        // 创建默认列表
        public static List<TeamWarTimeBean> createDefaultList() {
            MethodTracer.i(18624);
            // The order here is the row order, so selectFirst picks the 30-minute entry.
            int[] minutes = {30, 40, 60};
            List<TeamWarTimeBean> list = new ArrayList<>();
            for (int i = 0; i < minutes.length; i++) {
                TeamWarTimeBean bean = new TeamWarTimeBean(minutes[i]);
                list.add(bean);
            }
            MethodTracer.o(18624);
            return list;
        }
    }

    public void selectFirst() {
        MethodTracer.i(18628);
        for (TeamWarTimeBean bean : (List<TeamWarTimeBean>) items) {
            bean.selected = false;
        }
        // On an empty list nothing is selected and no redraw is requested, so getPlaySeconds then
        // returns its 1800-second default.
        if (items.size() > 0) {
            ((TeamWarTimeBean) items.get(0)).selected = true;
            notifyDataSetChanged();
        }
        MethodTracer.o(18628);
    }
}
