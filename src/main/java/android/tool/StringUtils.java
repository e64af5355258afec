/*
 * String checks for form input: isNull treats blanks and the literal "null" as empty, and isPhone
 * builds on it to validate a mobile number and toast the reason on failure.
 */
package android.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空白、"null"（服务端空值）都算空
     */
    public static boolean isNull(String str) {
        // Only an exact lowercase "null" counts, so " null " with spaces is neither equal nor
        // blank.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 校验手机号（1开头11位数字），不正确时提示原因
     */
    public static boolean isPhone(String phone, Context context) {
        if (isNull(phone)) {
            Toast.makeText(context, "手机号未输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        // matches needs the whole string to fit, a leading 1 then ten digits, so surrounding
        // spaces or any prefix fail.
        if (!phone.matches("^1\\d{10}$")) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
