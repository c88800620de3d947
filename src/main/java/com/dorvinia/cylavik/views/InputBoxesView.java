/*
 * Shows a row of code-entry boxes fed by a single EditText (fakeEdittext), which is the field that
 * actually receives typing. init sets the sizes and box count, inflates the layout, binds the two
 * views through ButterKnife, then builds the boxes and adds a text watcher. That order matters
 * because setupBoxes and addTextWatcher both use the bound views. Each text change is mirrored
 * into the boxes by renderInput, which hands a full four-character code to the registered
 * listener. Tapping a box or making the view visible focuses the EditText and shows the soft
 * keyboard, and hiding the view hides the keyboard.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 输入boxes
 */
public class InputBoxesView extends FrameLayout {

  public interface OnInputTextFinishedListener {

    void onInputTextFinished(String inputString);
  }
  @BindView(R.id.fake_edittext)
  EditText fakeEdittext;
  @BindView(R.id.input_boxes_layout)
  LinearLayout inputBoxesLayout;
  /**
   * One TextView per slot, with index 0 on the left; only renderInput writes their text.
   */
  TextView[] boxes;
  /**
   * Fixed at 4 in init, before setupBoxes sizes the array from it.
   */
  private int boxCount;
  /**
   * Side length in pixels shared by every box, the EditText and the row height; init converts it
   * from 48dp.
   */
  private int boxSize;
  /**
   * Left margin in pixels added before every box except the first.
   */
  private int boxMargin;
  /**
   * Number class, applied to the EditText so the keyboard offers digits, and also set on each box.
   */
  private int inputType;

  /**
   * May stay null; renderInput checks it before calling.
   */
  private OnInputTextFinishedListener inputFinishedListener;

  public InputBoxesView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public InputBoxesView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    inputType = InputType.TYPE_CLASS_NUMBER;
    boxSize = DensityUtils.dpToPx(context, 48f);
    boxCount = 4;
    boxMargin = DensityUtils.dpToPx(context, 20f);
    // Inflating and binding must come before setupBoxes, because until bind runs both bound fields
    // are null.
    inflate(context, R.layout.view_input_boxes, this);
    ButterKnife.bind(this);
    setupBoxes(context);
    addTextWatcher();
  }

  private void setupBoxes(Context context) {
    fakeEdittext.setInputType(inputType);
    // Makes the EditText a square the same size as one box.
    fakeEdittext.getLayoutParams().width = fakeEdittext.getLayoutParams().height = boxSize;
    inputBoxesLayout.getLayoutParams().height = boxSize;
    boxes = new TextView[boxCount];
    // Shared by all boxes. Boxes are plain TextViews, so a tap moves focus to the EditText and
    // requests the keyboard there.
    OnClickListener clickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fakeEdittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fakeEdittext, 0);
        NBSActionInstrumentation.onClickEventExit();
      }
    };
    LinearLayout.LayoutParams layoutParams;
    for (int i = 0; i < boxCount; i++) {
      boxes[i] = new TextView(context);
      boxes[i].setBackgroundResource(R.drawable.selector_round_corner_4dp_rect_n_fe5353_x_4c66625b);
      boxes[i].setGravity(Gravity.CENTER);
      boxes[i].setInputType(inputType);
      boxes[i].setTextSize(30f);
      boxes[i].setTextColor(context.getResources().getColor(R.color.color_fe5353));
      layoutParams = new LinearLayout.LayoutParams(boxSize, boxSize);
      // Only the first box starts enabled, as the first slot to fill. The others get a left
      // margin, so with 4 boxes of 48dp and 20dp gaps the row is 4*48 + 3*20 = 252dp wide.
      if (i == 0) {
        boxes[i].setEnabled(true);
      } else {
        boxes[i].setEnabled(false);
        layoutParams.leftMargin = boxMargin;
      }
      inputBoxesLayout.addView(boxes[i], layoutParams);
      boxes[i].setOnClickListener(clickListener);
    }
  }

  private void addTextWatcher() {
    fakeEdittext.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every change, including deletions, because renderInput recomputes every box
        // from the whole current text.
        renderInput(s);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Mirrors the hidden field into the boxes. At length 4 every box is written and enabled, so a
   * code entered in one change shows in full. The listener then gets the
   * whole string. At shorter lengths, boxes before the cursor show characters, the box at the
   * cursor is cleared and enabled as the next slot, and later boxes are cleared and disabled. For
   * example, "12" fills boxes 0 and 1, leaves box 2 empty and enabled, and disables box 3.
   */
  private void renderInput(CharSequence inputText) {
      Logger.log("InputBoxesView renderSmsCode inputText = %s",inputText);
    int i = 0;
    while (i < inputText.length()) {
      boxes[i].setText(String.valueOf(inputText.charAt(i)));
      boxes[i].setEnabled(true);
      i++;
    }
    // Compared with the literal 4, which matches the boxCount set in init.
    if (inputText.length() == 4) {
      if (inputFinishedListener != null){
          inputFinishedListener.onInputTextFinished(inputText.toString());
      }
    } else {
      // Here i equals the text length, so this is the slot just after the last typed character.
      boxes[i].setText("");
      boxes[i].setEnabled(true);

      i++;
      while (i < boxCount) {
        boxes[i].setText("");
        boxes[i].setEnabled(false);
        i++;
      }
    }
  }

  /**
   * Reads the EditText directly, so the result can be shorter than four characters.
   */
  public String getInputText() {
    return fakeEdittext.getText().toString();
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // Showing the view focuses the EditText and opens the keyboard; any other visibility hides the
    // keyboard through the EditText's window token.
    if (visibility == View.VISIBLE) {
      fakeEdittext.requestFocus();
      InputMethodManager imm = (InputMethodManager) getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(fakeEdittext, 0); // 输入法显示
    } else {
      InputMethodManager m = (InputMethodManager) getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      m.hideSoftInputFromWindow(fakeEdittext.getWindowToken(), 0); // 输入法隐藏
    }
  }

  public void setOnInputTextFinishedListener(OnInputTextFinishedListener listener){
      this.inputFinishedListener = listener;
  }
}
