/*
 * Builds a three-column grid of square label tiles from a page JSON block. parse fills the Data
 * array from "items", and each Data reads its own title, image and action. getViewInternal lays
 * the tiles out in a RelativeLayout once and caches the result until releaseSelf clears it. A tile
 * that has an action runs it through ActionEngine and reports the click with its index.
 */
package com.dorvinia.cylavik.page.json.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签分类
 *
 */
public class LabelClassModel extends PageModel {
    /**
     * Starts empty, so getViewInternal can build an empty grid before or without parse; parse
     * replaces it only when "items" holds at least one entry.
     */
    private Data[] array = new Data[0];
    private View labelClassView;

    public LabelClassModel() {
        this(null);
    }

    public LabelClassModel(PageFragment context) {
        super(context);
    }

    @Override
    public View getViewInternal() {
        if (labelClassView != null) {
            return labelClassView;
        }
        final Activity activity = mContext.getActivity();
        RelativeLayout root = new RelativeLayout(activity);
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Masking leaves the low 16 bits of baseId zero, so adding a tile index below 65536 to
        // form ids never disturbs the masked bits.
        int baseId = root.hashCode() & 0xFFF0000;
        // Tile side is a third of the screen width left after the model's horizontal margins,
        // which are converted from dp; e.g. a 1080 px screen with 20 dp of margins at density 3
        // gives (1080 - 60) / 3 = 340 px.
        int width = (DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, marginLeft + marginRight)) / 3;
        for (int i = 0, length = array.length; i < length; i++) {
            View item = getLabelClassItemView(activity, root, width, array[i], i);
            item.setId(baseId + i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item.getLayoutParams();
            // Ids of earlier tiles anchor later ones: tile 4 sits right of tile 3 and below tile
            // 1, which places it in row 1, column 1. First-column tiles get no RIGHT_OF rule and
            // first-row tiles no BELOW rule.
            if (i % 3 != 0) {
                params.addRule(RelativeLayout.RIGHT_OF, i - 1 + baseId);
            }
            if (i >= 3) {
                params.addRule(RelativeLayout.BELOW, i - 3 + baseId);
            }
            root.addView(item);
        }
        labelClassView = root;
        return labelClassView;
    }

    @Override
    public void onModelClicked() {
    }

    /**
     * Inflates one tile with root as parent only for its layout params and makes it square. The
     * thumbnail loads only when both image and thumb exist, and a tile whose item has no action
     * gets no click handler.
     */
    public View getLabelClassItemView(final Activity activity, RelativeLayout root, int width, final Data data, final int index) {
        View item = LayoutInflater.from(activity).inflate(R.layout.view_labelclass_item, root, false);
        item.getLayoutParams().width = width;
        item.getLayoutParams().height = width;
        if (data.image != null && data.image.thumb != null) {
            LZImageLoader.getInstance().displayImage(data.image.thumb.file, (ImageView) item.findViewById(R.id.label_class_icon));
        }
        ((TextView) item.findViewById(R.id.label_class_name)).setText(data.title);
        if (data.action != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionEngine.getInstance().action(data.action, activity, data.title);
                    // The report carries this tile's position in the grid along with the model's
                    // row.
                    EventReporter.reportModuleClick(mContext.getActivity(), "EVENT_FINDER_MODULE_CLICK"
                            , mContext.getTitle(), getType(), data.title, index, getRow(), 1, 1);
                }
            });
        }
        return item;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        try {

        if (json.has("items")) {
            JSONArray array = json.getJSONArray("items");
            if (array.length() > 0) {
                this.array = new Data[array.length()];
                for (int i = 0, length = array.length(); i < length; i++) {
                    this.array[i] = new Data(array.getJSONObject(i));
                }
            }
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseSelf() {
        // Dropping the cached grid makes the next getViewInternal inflate a fresh one.
        labelClassView = null;
        mContext = null;
    }

    class Data {
        String title;
        Photo image;
        Action action;

        public Data(JSONObject json) {
            try {
                if (json.has("title")) {
                    title = json.getString("title");
                }
                if (json.has("image")) {
                    image = Photo.parseJson(json.getJSONObject("image"));
                }
                if (json.has("action")) {
                    // Actions are parsed with the fragment title, so building a Data reads
                    // mContext at parse time.
                    action = Action.parseJson(json.getJSONObject("action"), mContext.getTitle());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
