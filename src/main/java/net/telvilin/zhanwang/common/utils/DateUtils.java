/*
 * Small date helpers built on SimpleDateFormat and Calendar in the device's time zone.
 */
package net.telvilin.zhanwang.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 毫秒时间戳转成日期字符串
     *
     * @param seconds 毫秒时间戳(字符串), 空或 "null" 返回 ""
     * @param format  格式, 为空时用 yyyy-MM-dd
     */
    public static String timeStamp2Date(String seconds, String format) {
        // The literal "null" covers text produced by String.valueOf(null); other non-numeric text
        // throws NumberFormatException in Long.valueOf.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // The value is read as milliseconds despite the parameter name, e.g. "0" with the default
        // format gives "1970-01-01" in UTC.
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    /**
     * @return 两个时间相差的秒数 (endDate - startDate)
     */
    public static long getDateDifference(Date endDate, Date startDate) {
        // Integer division truncates, e.g. a 1999 ms gap gives 1; the result is negative when
        // endDate is earlier.
        return (endDate.getTime() - startDate.getTime()) / 1000;
    }

    /**
     * @return 当前月份, 1-12
     */
    public static int getNowMonth() {
        // Calendar.MONTH counts from 0, so January is 0 + 1 = 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
