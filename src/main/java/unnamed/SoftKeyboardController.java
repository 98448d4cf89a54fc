/*
 * Switches an EditText between the system keyboard (mode 0), the system numeric keyboard (mode 1)
 * and an in-app KeyboardView built from a symbols layout (mode 2). setInputMode stores the mode
 * and changes the input type and which keyboard is visible. handleTouch and handleFocusChange read
 * the stored mode to choose a keyboard when the field is touched or changes focus. The key
 * listener writes each pressed key into the EditText's text at the cursor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class SoftKeyboardController {
  private final KeyboardView keyboardView;

  private Activity activity;

  private Keyboard keyboard;
  private EditText editText;

  /**
   * 输入模式，默认为2，即使用自定义数字键盘
   */
  private int inputMode = 2;// 0 系统软键盘，1 系统数字软键盘,2 自定义数字软键盘

  public SoftKeyboardController(Activity activity, KeyboardView keyboardView, EditText editText) {
    this.keyboardView = keyboardView;
    this.editText = editText;
    this.activity = activity;

    // The KeyboardView gets its layout and listener here, so keys work before setInputMode is
    // called; the default mode 2 is only stored until setInputMode or handleTouch acts on it.
    keyboard = new Keyboard(this.activity, ResourceIds.Symbols.baa_symbols);
    this.keyboardView.setKeyboard(keyboard);
    this.keyboardView.setEnabled(true);
    this.keyboardView.setPreviewEnabled(false);
    this.keyboardView.setOnKeyboardActionListener(keyListener);
  }

  /**
   * use input mode as inputtype to switch between soft keyboards
   */
  public void setInputMode(int inputType) {
    this.inputMode = inputType;
    // Modes 1 and 0 differ only in input type; if the in-app keyboard is showing it is swapped for
    // the system one. Any other value besides 2 is stored with no effect here, and handleTouch
    // then treats it like 0 or 1.
    if (1 == inputType) {
      editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      if (isKeyboardVisible()) {
        showSoftInput();
        hideKeyboardView();
      }
    } else if (inputType == 0) {
      editText.setInputType(InputType.TYPE_CLASS_TEXT);
      if (isKeyboardVisible()) {
        showSoftInput();
        hideKeyboardView();
      }
    } else if (2 == inputType) {
      // On API 10 and below, TYPE_NULL keeps the system keyboard closed; newer versions keep text
      // input, set the window's soft input to always hidden, and turn off show-on-focus.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
        editText.setInputType(InputType.TYPE_NULL);
      } else {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
          // Looked up at runtime, so where EditText lacks this method the exception is caught and
          // printed, and only the window flag keeps the system keyboard hidden.
          Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
          setShowSoftInputOnFocus.setAccessible(true);
          setShowSoftInputOnFocus.invoke(editText, false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      hideSoftInput();
      showKeyboardView();
    }
  }

  /**
   * 显示软键盘显示动画
   */
  public void showKeyboardView() {
    // Only a hidden view is made visible and animated, so repeated calls do not restart the
    // slide-in.
    if (!isKeyboardVisible()) {
      int visibility = keyboardView.getVisibility();
      if ((visibility == View.GONE) || (visibility == View.INVISIBLE)) {
        keyboardView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this.activity, ResourceIds.Anims.baa_keyboard_in_anim);
        keyboardView.startAnimation(anim);
      }
    }
  }

  /**
   * 隐藏软键盘隐藏动画
   */
  public void hideKeyboardView() {
    if (isKeyboardVisible() &&
        keyboardView.getVisibility() == View.VISIBLE) {
      Animation anim = AnimationUtils.loadAnimation(activity, ResourceIds.Anims.baa_keyboard_out_anim);
      keyboardView.startAnimation(anim);
      // INVISIBLE, not GONE, so the keyboard keeps its space in the layout.
      keyboardView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * 显示系统软键盘
   */
  public void showSoftInput() {
    View view = activity.getCurrentFocus();
    // With no focused view, both soft-input helpers do nothing; showing uses SHOW_FORCED.
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
  }

  /**
   * 隐藏系统软键盘
   */
  public void hideSoftInput() {
    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * 键盘显示状态
   */
  public boolean isKeyboardVisible() {
    return (keyboardView.getVisibility() == View.VISIBLE);
  }

  /**
   * 键盘点击事件
   */
  private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
      Editable editable = editText.getText();
      int start = editText.getSelectionStart();
      // Delete removes the character before the cursor, and does nothing when the cursor is at 0.
      // Any other code is cast to a char and inserted, e.g. 55 inserts '7'.
      if (primaryCode == Keyboard.KEYCODE_DELETE) { // 回退
        if (editable != null && editable.length() > 0) {
          if (start > 0) {
            editable.delete(start - 1, start);
          }
        }
      } else {
        editable.insert(start, String.valueOf((char) primaryCode));
      }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
  };

  public void handleTouch(View view, MotionEvent event) {
    // Only the finger-up action is handled, so one tap causes one switch.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // In mode 2 a tap only shows the in-app keyboard; in any other mode it opens the system
      // keyboard and hides the in-app one.
      if (inputMode == 2) {
        if (!isKeyboardVisible()) {
          showKeyboardView();
        }
      } else {
        showSoftInput();
        hideKeyboardView();
      }
    }
  }

  public void handleFocusChange(View view, boolean hasFocus) {
    // Only mode 2 reacts to focus: gaining focus hides the system keyboard and losing it hides the
    // in-app one; in other modes focus changes are left to the system.
    if (inputMode == 2) {
      if (hasFocus) {
        hideSoftInput();
      } else {
        if (isKeyboardVisible()) {
          hideKeyboardView();
        }
      }
    }
  }
}
