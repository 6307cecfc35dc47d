/*
 * Formats a double with at most two decimals and no trailing zeros.
 */
package net.telvilin.zhanwang.common.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class RegexUtils {

    private RegexUtils() {
    }

    /**
     * 去掉小数点后多余的 0, 最多保留两位小数: 198.0 -> "198", 2.50 -> "2.5", 0.0 -> "0"
     */
    public static String getDoubleString(double number) {
        // Rounds half up from the decimal text of the double, e.g. 2.345 becomes 2.35, and 1200.0
        // prints "1200" through toPlainString.
        BigDecimal value = new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
