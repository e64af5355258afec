/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager; showing focuses the
 * field first and asks for the keyboard 300 ms later through the view's message queue.
 */
package android.tool;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的弹出与隐藏
 */
public class PopKeyboardUtil {

    /**
     * Delay in milliseconds before showSoftInput, giving the window time to appear and take focus.
     */
    private static final long DELAY = 300;

    /**
     * 输入框获取焦点，等界面显示后弹出软键盘
     */
    public static void waitPop(final EditText editText) {
        // The field must be focusable in touch mode for requestFocus to succeed while the device
        // is in touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The runnable goes through the view's handler, so it runs on the main thread after the
        // delay.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                    // system may decline it.
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, DELAY);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInputFromWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token, so it hides the keyboard open for that window; flags
            // 0 means no restriction.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
