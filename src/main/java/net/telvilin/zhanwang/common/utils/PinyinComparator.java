/*
 * Orders countries by their initial, ignoring case, then by the pinyin of the country name.
 */
package net.telvilin.zhanwang.common.utils;

import java.util.Comparator;

import net.telvilin.zhanwang.common.bean.CountryCodeResult;

/**
 * 国家按首字母(initial)排序, 首字母相同再按国家名的拼音排序
 */
public class PinyinComparator implements Comparator<CountryCodeResult.Pres> {

    @Override
    public int compare(CountryCodeResult.Pres o1, CountryCodeResult.Pres o2) {
        int result = o1.getInitial().toUpperCase().compareTo(o2.getInitial().toUpperCase());
        if (result != 0) {
            return result;
        }
        // Breaks ties on the full pinyin, e.g. "baoding" sorts before "beijing" because 'a' < 'e'.
        return PinyinUtils.getPinYin(o1.getCountry()).compareTo(PinyinUtils.getPinYin(o2.getCountry()));
    }
}
