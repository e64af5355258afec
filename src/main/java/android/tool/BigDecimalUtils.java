/*
 * Static helper that divides two ints exactly into a BigDecimal with a fixed number of decimal
 * places.
 */
package android.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确计算
 */
public class BigDecimalUtils {

    /**
     * a / b，保留 scale 位小数（四舍五入）；除数为0时返回0
     */
    public static BigDecimal divide(int a, int b, int scale) {
        if (b == 0) {
            return BigDecimal.ZERO.setScale(scale);
        }
        // e.g. divide(2, 3, 2) gives 0.67 by rounding half up.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP);
    }
}
