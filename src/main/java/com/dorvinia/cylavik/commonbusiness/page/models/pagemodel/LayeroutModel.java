/*
 * Container model whose parse reads an orientation and builds child models from "items" through
 * parseJsonArray. getViewInternal turns those children into one cached root view. With one child
 * the root is that child's view. With several, the root is a RecyclerView fed by the inner adapter
 * or a LinearLayout holding every child view, picked by useRecyclerView, which parseJsonArray may
 * clear. When a scroll settles, checkModelsVisibility reads the model tags set by
 * BaseModel.getView and calls checkViewsVisibility on the models implementing
 * NeedCheckViewsVisibility.
 */
package com.dorvinia.cylavik.commonbusiness.page.models.pagemodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * 列表 Model
 */
public class LayeroutModel extends BaseModel {

  /**
   * Cached root, cleared only by releaseSelf, so later child changes do not rebuild it.
   */
  private View rootView;
  /**
   * "v" or "h" from the JSON "orient" key. Any other value keeps the platform default: vertical
   * for LinearLayoutManager, horizontal for LinearLayout.
   */
  private String orientation;
  /**
   * Read only with two or more children; false selects the LinearLayout path.
   */
  private boolean useRecyclerView = true;
  private String modelType;

  public LayeroutModel() {
    this(null);
  }

  public LayeroutModel(PageFragment context) {
    super(context);
  }

  public void setUseRecyclerView(boolean useRecyclerView) {
    this.useRecyclerView = useRecyclerView;
  }

  @Override
  public ViewGroup.MarginLayoutParams getLayoutParams(ViewGroup.MarginLayoutParams lp) {
    // Unlike the base version, always fills the parent in both dimensions while keeping the
    // converted margins.
    lp = super.getLayoutParams(lp);
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    return lp;
  }

  @Override
  public void onModelClicked() {
  }

  /**
   * 解析Json对象中的每一个字段
   */
  @SneakyThrows
  @Override
  public void parse(JSONObject jsonObject) {
    super.parse(jsonObject);

    // Same value as the base type field; getType returns this copy.
    if (jsonObject.has("type")) {
      modelType = jsonObject.getString("type");
    }
    if (jsonObject.has("orient")) {
      orientation = jsonObject.getString("orient");
    }
    if (jsonObject.has("items")) {
      // Without an attached activity, items are ignored and the container stays empty.
      if (mContext != null && mContext.getActivity() != null) {
        parseJsonArray(mContext, jsonObject.getJSONArray("items"), this);
      }
    }
  }

  @Override
  public void releaseSelf() {
    // With the context gone, getViewInternal returns null and the scroll callback does nothing
    // until setContext attaches a new one.
    rootView = null;
    mContext = null;
    PPLogUtil.logFormatted(" releaseSelf()");
  }

  public String getType() {
    return modelType;
  }

  /**
   * 获取视图
   */
  @Override
  public View getViewInternal() {
    // Example: with three children and no "orient", the RecyclerView path scrolls vertically, but
    // with useRecyclerView false the LinearLayout lines them up horizontally.
    if (rootView != null) {
      return rootView;
    }
    if (mContext != null && mContext.getActivity() != null) {
      // With no children rootView stays null, so each later call tries again.
      if (mModels.size() > 0) {
        if (mModels.size() == 1) {
          // A single child's view is the root itself; an empty LinearLayout stands in when that
          // view is null.
          View view = mModels.get(0).getView();
          if (view != null) {
            rootView = view;
          } else {
            rootView = new LinearLayout(mContext.getActivity());
          }
        } else {
          if (useRecyclerView) {
            RecyclerView recyclerView = new RecyclerView(mContext.getActivity());
            LinearLayoutManager layoutManager =
                new LinearLayoutManager(mContext.getActivity()) {
                  @Override
                  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                  }
                };
            if ("v".equals(orientation)) {
              layoutManager.setOrientation(RecyclerView.VERTICAL);
            } else if ("h".equals(orientation)) {
              layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
              @Override
              public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Visibility is checked only once scrolling stops and the fragment reports itself
                // visible.
                if (mContext != null
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && mContext.getUserVisibleHint()
                    && mContext.isVisibleToUser()) {
                  checkModelsVisibility();
                }
              }

              @Override
              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
              }
            });
            rootView = recyclerView;
          } else {
            LinearLayout linearLayout = new LinearLayout(mContext.getActivity());
            if ("v".equals(orientation)) {
              linearLayout.setOrientation(LinearLayout.VERTICAL);
            } else if ("h".equals(orientation)) {
              linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            for (int i = 0; i < mModels.size(); i++) {
              BaseModel model = mModels.get(i);
              View childView = model.getView();
              if (childView != null) {
                // A View can have only one parent, and addView throws otherwise, so the view is
                // first detached from any earlier container.
                if (childView.getParent() != null &&
                    childView.getParent() instanceof ViewGroup) {
                  ((ViewGroup) childView.getParent()).removeView(childView);
                }
                linearLayout.addView(childView);
                // After addView the child holds LinearLayout params, a MarginLayoutParams
                // subclass, so this cast holds.
                childView.setLayoutParams(
                    model.getLayoutParams(
                        (ViewGroup.MarginLayoutParams) childView.getLayoutParams()));
              }
            }
            rootView = linearLayout;
          }
        }
      }

      return rootView;
    }
    return null;
  }

  /**
   * Adapter over the live child list. Each item is a LinearLayout holder that receives the model
   * view at its position.
   */
  private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup viewGroup, int viewType) {
      if (viewGroup == null || viewGroup.getContext() == null) {
        return null;
      }
      return new LayoutViewHolder(new LinearLayout(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder viewHolder, int position
    ) {
      int childCount;
      LinearLayout childView = (LinearLayout) viewHolder.itemView;
      View view = mModels.get(position).getView();
      // Rebinds only when the holder is empty or shows another view, so a recycled holder already
      // showing this view is left alone.
      if (childView.getChildCount() <= 0 || childView.getChildAt(0) != view) {
        childCount = childView.getChildCount();
        if (childCount > 0) {
          childView.removeAllViews();
        }
        if (view != null) {
          if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
          }
          childView.addView(view, new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT));
          // The model's own params then replace the fill params, so its margins apply inside the
          // holder.
          view.setLayoutParams(
              mModels.get(position)
                  .getLayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams()));
        }
      }
    }

    @Override
    public int getItemCount() {
      return mModels.size();
    }
  };

  public void checkModelsVisibility() {
    PPLogUtil.logFormatted("handleModelsViewVisibility");
    if (mContext != null
        && rootView != null
        && mContext.isVisibleToUser()) {
      // Each RecyclerView child is a holder whose first view carries the model tag. In a
      // LinearLayout root, each direct child carries it.
      if (rootView instanceof RecyclerView) {
        ViewGroup recyclerView = (RecyclerView) rootView;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
          View childView = recyclerView.getChildAt(i);
          if (childView instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) childView;
            if (childGroup.getChildCount() > 0) {
              View firstChild = childGroup.getChildAt(0);
              Object tag = firstChild.getTag(R.id.tag_for_page_view_model);
              if (tag != null && tag instanceof NeedCheckViewsVisibility) {
                NeedCheckViewsVisibility childModel = (NeedCheckViewsVisibility) tag;
                childModel.checkViewsVisibility();
              }
            }
          } else if (childView instanceof LinearLayout) {
            LinearLayout childGroup = (LinearLayout) childView;
            if (childGroup.getChildCount() > 0) {
              for (int j = 0; j < childGroup.getChildCount(); j++) {
                View child = childGroup.getChildAt(j);
                Object tag = child.getTag(R.id.tag_for_page_view_model);
                if (tag != null && tag instanceof NeedCheckViewsVisibility) {
                  NeedCheckViewsVisibility childModel = (NeedCheckViewsVisibility) tag;
                  childModel.checkViewsVisibility();
                }
              }
            }
          }
        }
      } else if (rootView instanceof LinearLayout) {
        ViewGroup layout = (LinearLayout) rootView;
        for (int i = 0; i < layout.getChildCount(); i++) {
          Object tag = layout.getChildAt(i).getTag(R.id.tag_for_page_view_model);
          if (tag != null && tag instanceof NeedCheckViewsVisibility) {
            NeedCheckViewsVisibility childModel = (NeedCheckViewsVisibility) tag;
            childModel.checkViewsVisibility();
          }
        }
      }
    }
  }

  /**
   * Plain holder whose itemView is the LinearLayout made in onCreateViewHolder.
   */
  static class LayoutViewHolder extends RecyclerView.ViewHolder {

    public LayoutViewHolder(View itemView) {
      super(itemView);
    }
  }
}
