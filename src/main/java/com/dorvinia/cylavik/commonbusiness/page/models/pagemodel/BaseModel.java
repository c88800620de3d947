/*
 * Base for page models built from JSON. parseJSONGetModel looks up the "type" value in
 * mModelClasses, builds the class reflectively, attaches the PageFragment and calls parse.
 * parseJsonArray does this for each array entry and adds the kept models as children of a parent.
 * setContext passes context changes down the child tree, and release frees each model before its
 * children. getView wraps the subclass's getViewInternal and tags the view with its model, and
 * getLayoutParams turns the dp margins into pixel margins.
 */
package com.dorvinia.cylavik.commonbusiness.page.models.pagemodel;

import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.ViewGetterInterface;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel implements ViewGetterInterface {
  /**
   * class/model映射表
   */
  public static HashMap<String, Class<? extends BaseModel>> mModelClasses = new HashMap<>();
  /**
   * 当前Model上下文
   */
  public PageFragment mContext;
  /**
   * 包含的子Models
   */
  protected CopyOnWriteArrayList<BaseModel> mModels;
  /**
   * 父Model
   */
  protected BaseModel mParent;
  /**
   * 此Model类型，用以识别Model从而进行定制数据渲染。
   */
  private String type;
  /**
   * 点击下一步操作
   */
  protected Action action;
  /**
   * 上边距
   */
  protected int marginTop;
  /**
   * 左边距
   */
  protected int marginLeft = 16;
  /**
   * 底部边距
   */
  protected int marginBottom = 24;
  /**
   * 右边距
   */
  protected int marginRight = 16;
  /**
   * 是否已经被release
   */
  protected boolean isReleased = false;

  /**
   * Index of this model's entry in its JSON array, set by parseJsonArray. Skipped entries still
   * use up an index, so rows can have gaps.
   */
  private int row;

  public BaseModel() {
    this(null);
  }

  /**
   * The child list exists before setContentListeners runs. When this runs from a subclass
   * constructor, the hook runs before that subclass's own field initializers.
   */
  public BaseModel(PageFragment context) {
    mContext = context;
    mModels = new CopyOnWriteArrayList<>();
    if (mContext != null) {
      isReleased = false;
      setContentListeners(context);
    }
  }

  protected void setContentListeners(PageFragment context) {

  }

  /**
   * 实例化Model
   */
  @SneakyThrows
  private static BaseModel instantiateModel(Class type, PageFragment context) {
    // The no-argument constructor is used, so the context is attached afterwards through
    // setContext, which also resets isReleased and runs the hook.
    BaseModel model = (BaseModel) type.newInstance();
    if (model != null) {
      model.setContext(context);
    }
    return model;
  }

  public void addModel(BaseModel model) {
    mModels.add(model);
  }

  public void addModel(int position, BaseModel model) {
    mModels.add(position, model);
  }

  public void removeModel(BaseModel model) {
    mModels.remove(model);
  }
  /**
   * 设置上下文
   */
  public void setContext(PageFragment context) {
    // Children get the same context recursively, so one call on a root re-attaches the whole tree.
    // A null context is pushed down too, but it skips the flag reset and the hook.
    mContext = context;
    if (mContext != null) {
      isReleased = false;
      setContentListeners(context);
    }
    if (mModels.size() > 0) {
      for (BaseModel model : mModels) {
        if (model != null) {
          model.setContext(mContext);
        }
      }
    }
  }

  public void setParent(BaseModel parent) {
    mParent = parent;
  }

  @Override
  protected void finalize() throws Throwable {
    if (!isReleased) {
      release();
    }
    super.finalize();
  }

  /**
   * Returns 0 with no context, just as getExId and getTabName fall back to an empty string.
   */
  public int getPageId() {
    PageFragment context = getContext();
    if (context != null) {
      return context.getPageId();
    }
    return 0;
  }

  public String getExId() {
    PageFragment context = getContext();
    if (context != null) {
      return context.getExId();
    }
    return "";
  }

  public String getTabName() {
    PageFragment context = getContext();
    if (context == null) {
      return "";
    }
    return context.getTabName();
  }

  /**
   * 解析JSON串为Model
   */
  public static BaseModel parseJSONGetModel(PageFragment context, JSONObject jsonObject) {
    try {
      // Returns null when "type" is missing, the type is unregistered, construction throws, or
      // isShow rejects the model.
      if (jsonObject.has("type")) {
        String type = jsonObject.getString("type");
        Class model = mModelClasses.get(type);
        BaseModel m = null;
        try {
          m = model != null ? instantiateModel(model, context) : null;
        } catch (Exception e) {
          Ln.debugThrowable(e);
        }
        if (m != null) {
          // isShow runs before parse, so it cannot depend on the JSON.
          if (m.isShow()) {
            m.parse(jsonObject);
            return m;
          }
        }
      }
    } catch (JSONException e) {
      Ln.debugThrowable(e);
    }
    return null;
  }

  public static void parseJsonArray(PageFragment context, JSONArray array, BaseModel parent)
      throws JSONException {
    // Example: for items [unknown type, type A], index 0 is skipped and the A model becomes the
    // parent's first child with row 1.
    for (int i = 0, length = array.length(); i < length; i++) {
      JSONObject itemJson = array.getJSONObject(i);
      BaseModel model = BaseModel.parseJSONGetModel(context, itemJson);
      if (model != null) {
        model.setRow(i);
        model.setParent(parent);
        // 包含RecommendLiveCardListModel时父布局不使用RecyclerView
        if (parent instanceof LayeroutModel
            && model.getClass().getSimpleName().equals("RecommendLiveCardListModel")) {
          ((LayeroutModel) parent).setUseRecyclerView(false);
        }
        // A model with an action is kept only if the host action service accepts its action type.
        if (model.action != null) {
          if (ModuleServiceUtil.HostService.actionService.isValid(model.action.type)) {
            parent.addModel(model);
          }
        } else {
          parent.addModel(model);
        }
      }
    }
  }
  /**
   * 解析JSON串为Model
   */
  public void parse(JSONObject jsonObject) {
    // Overrides such as LayeroutModel call this first, so type, action and margins are set before
    // their own fields.
    applyJsonFields(jsonObject);
  }

  /**
   * 解析Json对象中的每一个字段
   */
  @SneakyThrows
  private void applyJsonFields(JSONObject jsonObject) {
    if (jsonObject.has("type")) {
      type = jsonObject.getString("type");
    }

    if (jsonObject.has("action")) {
      // Reads the page title from mContext, so the context must be attached before parse when the
      // JSON has an action.
      action = Action.parseJson(jsonObject.getJSONObject("action"), mContext.getTitle());
    }

    // JSON margins apply only when a subclass makes isParseLayoutParams return true. Otherwise the
    // defaults stay: top 0, left and right 16, bottom 24 dp.
    if (isParseLayoutParams()) {
      if (jsonObject.has("marginTop")) {
        marginTop = jsonObject.getInt("marginTop");
      }
      if (jsonObject.has("marginLeft")) {
        marginLeft = jsonObject.getInt("marginLeft");
      }
      if (jsonObject.has("marginBottom")) {
        marginBottom = jsonObject.getInt("marginBottom");
      }
      if (jsonObject.has("marginRight")) {
        marginRight = jsonObject.getInt("marginRight");
      }
    }
  }

  public final void release() {
    // isReleased becomes true only if both steps finish. If releaseSelf throws, the children stay
    // unreleased and the exception is not rethrown.
    try {
      releaseSelf();
      releaseChild();
      isReleased = true;
    } catch (Exception e) {
      Ln.debugThrowable(e);
    }
  }

  protected abstract void releaseSelf();

  protected void releaseChild() {
    for (int i = 0, len = mModels.size(); i < len; i++) {
      BaseModel model = mModels.get(i);
      if (model != null) {
        model.release();
      }
    }
  }

  public List<BaseModel> getChildModels() {
    return mModels;
  }

  public int getMarginTop() {
    return marginTop;
  }

  public int getMarginLeft() {
    return marginLeft;
  }

  public int getMarginBottom() {
    return marginBottom;
  }

  public int getMarginRight() {
    return marginRight;
  }

  boolean isParseLayoutParams() {
    return false;
  }

  @Override
  public ViewGroup.MarginLayoutParams getLayoutParams(ViewGroup.MarginLayoutParams lp) {
    // Builds match-parent params when none are given and widens a wrap-content width to
    // match-parent. All four margins are overwritten with their dp values converted to pixels, and
    // the height is left as given.
    if (lp == null) {
      lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    }
    if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    lp.leftMargin =
        ViewUtils.dpToPx(ApplicationContext.getAppContext(), getMarginLeft());
    lp.topMargin =
        ViewUtils.dpToPx(ApplicationContext.getAppContext(), getMarginTop());
    lp.rightMargin =
        ViewUtils.dpToPx(ApplicationContext.getAppContext(), getMarginRight());
    lp.bottomMargin =
        ViewUtils.dpToPx(ApplicationContext.getAppContext(), getMarginBottom());
    return lp;
  }

  public Action getAction() {
    return action;
  }

  public void setAction(Action action) {
    this.action = action;
  }

  public void setMarginTop(int marginTop) {
    this.marginTop = marginTop;
  }

  public void setMarginLeft(int marginLeft) {
    this.marginLeft = marginLeft;
  }

  public void setMarginBottom(int marginBottom) {
    this.marginBottom = marginBottom;
  }

  public void setMarginRight(int marginRight) {
    this.marginRight = marginRight;
  }

  public PageFragment getContext() {
    return mContext;
  }

  public String getType() {
    return type;
  }

  public void setRow(int row) {
    this.row = row;
  }

  public int getRow() {
    return row;
  }

  public boolean isShow() {
    return true;
  }

  protected abstract View getViewInternal();

  /**
   * Called when the user taps this model's view.
   */
  public abstract void onModelClicked();

  @Override
  public final View getView() {
    View mView = getViewInternal();
    // Stores the model on its view, which checkModelsVisibility in LayeroutModel reads to find the
    // model from a child view.
    if (mView != null && mView.getTag(R.id.tag_for_page_view_model) != this) {
      mView.setTag(R.id.tag_for_page_view_model, this);
    }
    return mView;
  }
}
