/*
 * Turns Chinese text into toneless lowercase pinyin, and maps a pinyin string to a section header
 * for alphabetical lists.
 */
package net.telvilin.zhanwang.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(pinyin4j), 用于按字母排序和分组
 */
public class PinyinUtils {

    private PinyinUtils() {
    }

    /**
     * 汉字转成小写无声调的拼音, 其它字符原样保留: "北京" -> "beijing"
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        // A new format object is built on each call, so calls share no state.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // Returns null for characters that are not Chinese; those fall through to the copy
                // below.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // For a character with several readings, the first one pinyin4j lists is used.
                sb.append(pinyins[0]);
            } else {
                // Other characters are copied unchanged, e.g. "A1北" becomes "A1bei".
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 拼音的首字母(大写), 作为列表的分组标题。"0" 开头为 "定位", "1" 开头为 "热门", 其它为 "#"
     */
    public static String getFirstLetter(String pinyin) {
        // Null or empty input goes to the "#" section.
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char c = pinyin.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            // Letters are uppercased, so "beijing" and "Beijing" both land under "B".
            return String.valueOf(c).toUpperCase();
        } else if (c == '0') {
            return "定位";
        } else if (c == '1') {
            return "热门";
        }
        return "#";
    }
}
