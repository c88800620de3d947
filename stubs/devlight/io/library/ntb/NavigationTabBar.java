package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Devlight's NavigationTabBar (devlight.io:navigationtabbar, served by no registry
 * here), with the members the app calls: a row of equal-width tabs, each a {@link TabModel} with
 * its colour and title; the selected tab is drawn on a pill of its colour, a tap selects a tab,
 * and the listener hears the start and then the end of each selection (the library animates
 * between the two; the stand-in selects at once).
 */
public class NavigationTabBar extends View {

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private List<TabModel> models = new ArrayList<>();
    private int selectedIndex = -1;
    private OnTabBarSelectedIndexListener listener;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setColor(Color.DKGRAY);
    }

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public List<TabModel> getModels() {
        return models;
    }

    public void setModels(List<TabModel> models) {
        this.models = models == null ? new ArrayList<TabModel>() : models;
        selectedIndex = -1;
        invalidate();
    }

    public int getModelSelectedIndex() {
        return selectedIndex;
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    public OnTabBarSelectedIndexListener getOnTabBarSelectedIndexListener() {
        return listener;
    }

    /** Selects tab {@code index} (ignored when out of range or already selected). */
    public void setSelectedIndex(int index, boolean force) {
        if (index < 0 || index >= models.size() || (index == selectedIndex && !force)) {
            return;
        }
        selectedIndex = index;
        TabModel model = models.get(index);
        if (listener != null) {
            listener.onStartTabSelected(model, index);
        }
        invalidate();
        if (listener != null) {
            listener.onEndTabSelected(model, index);
        }
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (models.isEmpty() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() / ((float) getWidth() / models.size()));
            setSelectedIndex(Math.max(0, Math.min(models.size() - 1, index)), false);
        }
        return true;
    }

    /**
     * Draws only the selected tab's pill and each title; the icon kept in every TabModel is never
     * drawn here, unlike Devlight's bar, which draws each model's icon in its tab.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) {
            return;
        }
        float tabWidth = (float) getWidth() / models.size();
        float baseline = getHeight() / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f;
        for (int i = 0; i < models.size(); i++) {
            TabModel model = models.get(i);
            if (i == selectedIndex) {
                pillPaint.setColor(model.color);
                pill.set(i * tabWidth, 0, (i + 1) * tabWidth, getHeight());
                canvas.drawRoundRect(pill, getHeight() / 2f, getHeight() / 2f, pillPaint);
            }
            if (model.title != null) {
                canvas.drawText(model.title, i * tabWidth + tabWidth / 2f, baseline, titlePaint);
            }
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(TabModel model, int index);

        void onEndTabSelected(TabModel model, int index);
    }

    public static class TabModel {
        private final Drawable icon;
        private final int color;
        private final String title;

        TabModel(Builder builder) {
            this.icon = builder.icon;
            this.color = builder.color;
            this.title = builder.title;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public TabModel build() {
                return new TabModel(this);
            }
        }
    }
}
