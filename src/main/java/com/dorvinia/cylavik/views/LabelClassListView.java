/*
 * Grid of selectable tag buttons, four per row, filled either with every label class or with the
 * labels of one class, read from the app's storage. loadLabel or loadLabelsByClass clears the grid
 * and the button list, builds TagInfo entries, and addTagButtons lays them out in a RelativeLayout
 * and highlights the one matching the current label. Clicks move the single highlight and report
 * the tag, and the back icon reports a back press, both to the registered listener.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Label;
import com.dorvinia.cylavik.common.base.models.bean.LabelClass;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.TagButton;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 分类及标签列表
 * </p>
 */
@NBSInstrumented
public class LabelClassListView extends LinearLayout implements View.OnClickListener {

    /**
     * Pixel sizes set in initViews: itemMargin (16dp) is each button's top margin, itemHeight
     * (27dp) is both the button height and the gap between columns, itemWidth (64dp) is the button
     * width.
     */
    private int itemMargin;
    private int itemHeight;
    private int itemWidth;
    private List<TagButton> buttons = new ArrayList<TagButton>();
    private RelativeLayout container;
    private Label label;
    private ImageView backIcon;
    private View leftIcon;
    private Context context;
    private TextView titleView;
    /**
     * The highlighted button, or null; onClick and addTagButtons keep it in step with the buttons'
     * selected state.
     */
    private TagButton selectedButton;
    private int mode;
    private OnSelectedTagChangeListener tagSelectListener;

    public LabelClassListView(Context context) {
        this(context, null);
    }

    public LabelClassListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflation must come before initViews, which finds the container, title and icons by id
        // in the inflated layout.
        inflate(getContext(), R.layout.view_label_calss_listview, this);
        setOrientation(VERTICAL);
        initViews();
    }

    public void setTagSelectChangeListener(OnSelectedTagChangeListener listener) {
        tagSelectListener = listener;
    }

    /**
     * Mode 1 shows all label classes and highlights the one whose id equals label.classId; any
     * other mode shows the labels of label.classId and highlights the one equal to label.id.
     */
    public void loadLabel(Label label, int mode) {
        this.label = label;
        this.mode = mode;
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        buttons.clear();

        if (mode == 1) {
            loadAllLabelClasses();
        } else {
            loadLabels();
        }
    }

    public void loadLabelsByClass(long id) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        buttons.clear();
        // Cleared because the old button is no longer in the container.
        selectedButton = null;
        if (label == null) {
            this.label = new Label();
        }
        label.classId = id;
        // With id -1, only a tag whose id is -1 would be highlighted, so normally no label starts
        // selected.
        label.id = -1;
        loadLabels();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setBackIconVisibility(boolean visibility) {
        if (visibility) {
            backIcon.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.GONE);
        } else {
            backIcon.setVisibility(View.GONE);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        itemMargin = DensityUtils.dpToPx(context, 16.0F);
        itemHeight = DensityUtils.dpToPx(context, 27.0F);
        itemWidth = DensityUtils.dpToPx(context, 64.0F);

        container = (RelativeLayout) findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.title_text);
        backIcon = (ImageView) findViewById(R.id.ic_back);

        leftIcon = findViewById(R.id.left_icon);
        backIcon.setOnClickListener(this);
    }

    private void loadAllLabelClasses() {
        // Nothing is added when storage returns null or an empty list, leaving the grid empty.
        List<LabelClass> labels = AppComponents.getInstance().getLabelClassStorage().getAllLabelClass();
        if (labels == null || labels.size() == 0) {
            return;
        }
        List<TagButton.TagInfo> infos = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            // Type 1 marks class tags and type 2 label tags; addTagButtons and the listener in
            // LabelSelectView branch on this value. order is 1-based.
            TagButton.TagInfo info = new TagButton.TagInfo(1,
                    labels.get(i).id,
                    labels.get(i).name);
            info.order = i + 1;
            infos.add(info);
        }
        addTagButtons(infos);
    }

    private void loadLabels() {
        if (label == null) {
            return;
        }
        List<Label> labels = AppComponents.getInstance().getLabelStorage().getLabelsByClassId(label.classId);
        if (labels == null || labels.size() == 0) {
            return;
        }
        List<TagButton.TagInfo> infos = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            TagButton.TagInfo info = new TagButton.TagInfo(2,
                    labels.get(i).id,
                    labels.get(i).name);
            info.order = i + 1;
            infos.add(info);
        }
        addTagButtons(infos);
    }

    private void addTagButtons(List<TagButton.TagInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            TagButton.TagInfo info = list.get(i);
            TagButton button = new TagButton(getContext());
            buttons.add(button);
            button.tagInfo = info;

            // Ids are 0x20000 | position, so a button's left and upper neighbours are found from
            // its index alone, with no lookup.
            button.setId(generateButtonId(i));
            button.setTag(info);
            button.setText(info.text);
            button.setOnClickListener(this);
            int leftWidgetId = 0;
            int leftMargin = 0;
            // Example with i = 5: 5 % 4 = 1, so it anchors right of button 4 with a 27dp gap, and
            // since 5 >= 4 it anchors below button 1, placing it second in the second row.
            if (i % 4 != 0) { // 排列在行首的按钮不处理
                leftWidgetId = generateButtonId(i - 1);
                leftMargin = itemHeight;
            }
            int topWidgetId = 0;

            if (i >= 4) {
                topWidgetId = generateButtonId(i - 4);
            }
            RelativeLayout.LayoutParams params = createButtonLayoutParams(itemWidth,
                    itemHeight,
                    leftWidgetId,
                    topWidgetId,
                    leftMargin,
                    itemMargin);
            // 高亮显示选中的按钮
            if (label != null) {
                // Class tags are compared with label.classId, label tags with label.id.
                if (info.type == 1) {
                    if (info.id == label.classId) {
                        button.setSelectedStatus(true);
                        selectedButton = button;
                    }
                } else {
                    if (info.id == label.id) {
                        button.setSelectedStatus(true);
                        selectedButton = button;
                    }
                }
            }

            container.addView(button, params);
        }
    }

    private int generateButtonId(int pos) {
        return 0x20000 | pos;
    }

    private RelativeLayout.LayoutParams createButtonLayoutParams(int width,
                                                                 int height,
                                                                 int leftWidgetId,
                                                                 int topWidgetId,
                                                                 int leftMargin,
                                                                 int topMargin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = height;

        // Margins count from the anchors set below; an anchor id of 0, used for the first column
        // or row, names no sibling, so those buttons start from the container's left or top edge.
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        // 设置相对位置
        params.addRule(RelativeLayout.RIGHT_OF, leftWidgetId);
        params.addRule(RelativeLayout.BELOW, topWidgetId);

        return params;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the whole handler, so every path must
        // reach the exit call at the end.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view instanceof TagButton) {
            TagButton button = (TagButton) view;
            // Re-clicking the selected button keeps it selected and still notifies the listener.
            if (view != selectedButton) {
                if (selectedButton != null) {
                    selectedButton.setSelectedStatus(false);
                }
                selectedButton = button;
                selectedButton.setSelectedStatus(true);
            }

            if (tagSelectListener != null) {
                tagSelectListener.onSelectedTagChange(button.tagInfo);
            }
        } else if (view.getId() == R.id.ic_back) {
            // The back icon is the only view other than the tag buttons given this click listener.
            if (tagSelectListener != null) {
                tagSelectListener.onBackClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 选择标签变化监听
     */
    public interface OnSelectedTagChangeListener {
        /**
         * 标签变化
         *
         * @param tagInfo 选中的 标签|一级分类
         */
        void onSelectedTagChange(TagButton.TagInfo tagInfo);

        /**
         * 回退按钮被点击
         */
        void onBackClick();
    }

}
