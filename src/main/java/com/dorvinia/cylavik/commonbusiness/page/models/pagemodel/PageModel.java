/*
 * Describes one page parsed from JSON with an id, a name and a layout child model that supplies
 * the page's view, tinted with the fragment's background color. Released pages are pooled per id
 * in a static LRU cache. releaseSelf() frees the layout, drops the fragment and recycles the
 * model, and acquire() later returns a released one. That model needs setContext() before
 * getViewInternal() can read the fragment again. Traced methods pair MethodTracer.i and
 * MethodTracer.o with one number, calling o before each normal return.
 */
package com.dorvinia.cylavik.commonbusiness.page.models.pagemodel;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LruCache;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.util.ArrayList;

import org.json.JSONObject;

public class PageModel extends BaseModel {
    private int pageId;
    private String pageName;
    private BaseModel layoutModel;
    /**
     * Models are pooled by page id and sizeOf counts the models in each list, so the cache holds
     * at most 20 models across all ids. When it goes over, whole lists are evicted, least recently
     * used first.
     */
    private static LruCache recycledModels = new LruCache<Integer, ArrayList<PageModel>>(20) {
        @Override
        protected int sizeOf(Integer key, ArrayList<PageModel> value) {
            MethodTracer.i(52012);
            int size = sizeOfList(key, value);
            MethodTracer.o(52012);
            return size;
        }

        protected int sizeOfList(Integer key, ArrayList<PageModel> value) {
            MethodTracer.i(52011);
            int size = value.size();
            MethodTracer.o(52011);
            return size;
        }
    };

    public PageModel(PageFragment context) {
        super(context);
        this.marginLeft = 0;
        this.marginRight = 0;
        this.marginTop = 0;
        this.marginBottom = 0;
    }

    public static PageModel acquire(int pageId) {
        MethodTracer.i(52015);
        PageModel result = null;
        ArrayList<PageModel> models = (ArrayList<PageModel>) recycledModels.get(pageId);
        if (models != null) {
            int i = 0;
            // Takes the first model flagged isReleased; if none is found, result stays null and
            // the pooled list is left unchanged.
            for (i = 0; i < models.size(); i++) {
                PageModel model = models.get(i);
                if (model != null && model.isReleased) {
                    result = model;
                    break;
                }
            }
            // The list is removed and put back so LruCache recounts its size, since changing it in
            // place would leave the counted size too high. For example, a pool [a, b] with only b
            // released returns b and stores [a] with size 1.
            if (result != null) {
                recycledModels.remove(pageId);
                models.remove(i);
                recycledModels.put(pageId, models);
            }
        }
        MethodTracer.o(52015);
        return result;
    }

    /**
     * Adds the model to this id's pool list, creating the list on first use and putting it back
     * into the cache so its new size is counted.
     * Duplicates are not checked, so recycling the same model twice pools it twice.
     */
    public static void recycle(int pageId, PageModel model) {
        MethodTracer.i(52013);
        ArrayList<PageModel> models = (ArrayList<PageModel>) recycledModels.remove(pageId);
        if (models == null) {
            models = new ArrayList<PageModel>();
        }
        models.add(model);
        recycledModels.put(pageId, models);
        MethodTracer.o(52013);
    }

    /**
     * Drops the models pooled for this page id, so acquire() no longer hands out a stale one.
     */
    public static void clearPage(int pageId) {
        recycledModels.remove(pageId);
    }

    public String getPageName() {
        return this.pageName;
    }

    public void refreshLayout() {
        MethodTracer.i(52021);
        // Only a LayeroutModel layout has its children's visibility rechecked; other layout types
        // are left alone.
        if (layoutModel != null && layoutModel instanceof LayeroutModel) {
            ((LayeroutModel) layoutModel).checkModelsVisibility();
        }
        MethodTracer.o(52021);
    }

    public boolean hasLayout() {
        return this.layoutModel != null;
    }

    @Override
    public ViewGroup.MarginLayoutParams getLayoutParams(ViewGroup.MarginLayoutParams lp) {
        MethodTracer.i(52019);
        // A page with child models takes the layout params of its first child; only a childless
        // page falls back to the base computation.
        if (this.mModels.size() > 0) {
            ViewGroup.MarginLayoutParams result = this.mModels.get(0).getLayoutParams(lp);
            MethodTracer.o(52019);
            return result;
        }
        ViewGroup.MarginLayoutParams layoutParams = super.getLayoutParams(lp);
        MethodTracer.o(52019);
        return layoutParams;
    }

    @Override
    public int getPageId() {
        return this.pageId;
    }

    @Override
    public View getViewInternal() {
        MethodTracer.i(52018);
        // Without an activity there are no resources to read the background color from, so no view
        // is built.
        if (this.mContext.getActivity() == null) {
            MethodTracer.o(52018);
            return null;
        }
        View view = null;
        if (this.layoutModel != null) {
            view = this.layoutModel.getView();
            if (view != null) {
                view.setBackgroundColor(mContext.getActivity().getResources().getColor(mContext.getBackgroundColorRes()));
            }
        }
        MethodTracer.o(52018);
        return view;
    }

    @Override
    public void onModelClicked() {

    }

    @Override
    public void parse(JSONObject jsonObject) {
        try {
            MethodTracer.i(52017);
            super.parse(jsonObject);
            if (jsonObject.has("pageid")) {
                this.pageId = jsonObject.getInt("pageid");
            }
            if (jsonObject.has("pagename")) {
                this.pageName = jsonObject.getString("pagename");
            }
            if (jsonObject.has("layerout")) {
                this.layoutModel = BaseModel.parseJSONGetModel(this.mContext, jsonObject.getJSONObject("layerout"));
                // When the layout JSON yields no model, parsing stops here and leaves layoutModel
                // null, so hasLayout() reports false.
                if (this.layoutModel == null) {
                    MethodTracer.o(52017);
                    return;
                }
                this.layoutModel.setParent(this);
                if (this.layoutModel.mModels.size() > 0) {
                    // The layout's last child gets a bottom margin of 48 unless its type is
                    // liveCardList or tabsIndicator; both comparisons are null-safe.
                    BaseModel model = this.layoutModel.mModels.get(this.layoutModel.mModels.size() - 1);
                    if (!"liveCardList".equals(model.getType()) && !"tabsIndicator".equals(model.getType())) {
                        model.marginBottom = 48;
                        Ln.debug("pageId=%s model.marginBottom 48", pageId);
                    }
                }
            }
            MethodTracer.o(52017);
        } catch (Throwable throwable) {
            // Any failure, such as a JSONException from getInt or getString on a value of the
            // wrong type, is rethrown as is, and the closing MethodTracer.o is skipped on that
            // path.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void releaseSelf() {
        MethodTracer.i(52020);
        try {
            // The layout is released before the context is dropped, and the model is pooled only
            // after both. An exception is logged and skips the remaining steps, so the model is
            // then not pooled.
            if (this.layoutModel != null) {
                this.layoutModel.release();
            }
            mContext = null;
            PageModel.recycle(this.pageId, this);
        } catch (Exception exception) {
            Ln.errorThrowable(exception);
        }
        MethodTracer.o(52020);
    }

    @Override
    public void setContext(PageFragment context) {
        MethodTracer.i(52016);
        super.setContext(context);
        // releaseSelf() does not clear layoutModel, so a pooled model's layout receives the new
        // context along with the page.
        if (this.layoutModel != null) {
            this.layoutModel.setContext(context);
        }
        MethodTracer.o(52016);
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
