/*
 * Builds a fixed-height, tappable row from an inflated layout with a left icon, a title and an
 * info text. The row is filled either from plain color, title and info XML attributes or from a
 * TableCellItem passed to setTableCell. A click runs the stored item's Action through
 * ActionEngine, then reports an EVENT_MY_PROMOTE_LINK event carrying the item's title. Until
 * setTableCell gets a non-null item, a click does nothing beyond the instrumentation calls,
 * because both the action and the report read cellItem.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.model.TableCellItem;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.StringResUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

@NBSInstrumented
public class TableCellItemView extends RelativeLayout implements View.OnClickListener {
   private ImageView leftIcon;
   private TextView  titleText;
   private TextView  rightIcon;
   private TextView  infoText;

   /**
    * Last non-null item given to setTableCell, or null before that; onClick reads both its action
    * and its title from here.
    */
   private TableCellItem cellItem;

   public TableCellItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflate(context, R.layout.table_cell_item_view, this);
      TypedValue outValue = new TypedValue();
      // Resolves the theme's selectableItemBackground attribute to a drawable resource id, so the
      // row shows the theme's press feedback.
      getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
      setBackgroundResource(outValue.resourceId);
      
      // A view still under construction usually has no layout params yet, so new match-parent
      // params are made; either way the height is then forced to 50dp.
      ViewGroup.LayoutParams lp = getLayoutParams();
      if (lp == null) {
         lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50.0F));
      }
      lp.height = DensityUtils.dpToPx(50.0F);
      setLayoutParams(lp);
      int paddingLeft = getResources().getDimensionPixelSize(R.dimen.general_margin_left);
      setPadding(paddingLeft, 0, 0, 0);
      initViews();
      // Attributes are read with a null namespace, so only unprefixed names match, and each of
      // color, title and info is applied only when present and non-empty, leaving the layout's own
      // values otherwise.
      if (attrs != null) {
         String color = attrs.getAttributeValue(null, "color");
         if (!StringUtils.isEmpty(color)) {
            setColor(StringResUtils.resolveColor(context, color,
                  context.getResources().getColor(R.color.color_ccc7c0)));
         }
         String title = attrs.getAttributeValue(null, "title");
         if (!StringUtils.isEmpty(title)) {
            setTitle(StringResUtils.resolveString(context, title, title));
         }
         String info = attrs.getAttributeValue(null, "info");
         if (!StringUtils.isEmpty(info)) {
            setInfo(StringResUtils.resolveString(context, info, info));
         }
      }
      setOnClickListener(this);
   }

   private void initViews() {
      leftIcon = (ImageView) findViewById(R.id.table_cell_item_left_icon);
      titleText = (TextView) findViewById(R.id.table_cell_item_text);
      rightIcon = (TextView) findViewById(R.id.table_cell_item_right_normal_icon);
      infoText = (TextView) findViewById(R.id.table_cell_item_info_text);
   }

   public void setColor(int color) {
      titleText.setTextColor(color);
   }

   public void setTitle(String text) {
      titleText.setText(text);
   }

   public void setTitle(int textRes) {
      titleText.setText(textRes);
   }

   public void setInfo(String info) {
      this.infoText.setText(info);
   }

   /**
    * A null item is ignored and keeps any earlier one; otherwise the item becomes the click target
    * and fills the title, info and icon.
    */
   public void setTableCell(TableCellItem tableCell) {
      if (tableCell != null) {
         this.cellItem = tableCell;
         setTitle(cellItem.title);
         setInfo(cellItem.text);
         setLeftIcon(cellItem.icon);
      }
   }

   /**
    * A null or blank uri skips loading, so the icon keeps whatever image it already shows.
    */
   public void setLeftIcon(String uri) {
      if (!StringUtils.isBlank(uri)) {
         LZImageLoader.getInstance().displayImage(uri, leftIcon);
      }
   }

   /**
    * The action runs before the event is reported, and both run between the instrumentation's
    * enter and exit calls.
    */
   @Override
   public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      Action action = getAction();
      if (action != null) {
         ActionEngine.getInstance().action(action, getContext(), "");
      }
      if (cellItem != null) {
         EventReporter.reportEvent(getContext(), "EVENT_MY_PROMOTE_LINK", cellItem.title, 1);
      }
      NBSActionInstrumentation.onClickEventExit();
   }

   private Action getAction() {
      return cellItem != null ? cellItem.action : null;
   }
}
