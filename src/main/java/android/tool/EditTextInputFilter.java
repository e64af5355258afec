/*
 * Appends an InputFilter to an EditText that strips whitespace from each insertion, keeping the
 * filters already on the field ahead of it.
 */
package android.tool;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框过滤
 */
public class EditTextInputFilter {

    /**
     * 禁止输入空格（保留输入框原有的过滤器）
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The builder is created only at the first whitespace character, seeded with the
                // text before it, and later non-whitespace characters are appended; e.g. inserting
                // "a b" gives "ab", while "ab" returns null.
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c)) {
                        if (sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                // null 表示原样接受
                return sb == null ? null : sb.toString();
            }
        };
        // Copying the old array into one a slot longer keeps length limits and other filters, and
        // the new filter runs last.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }
}
