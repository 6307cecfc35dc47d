/*
 * Adds a list of AreasBean trees to the inherited code and msg; data stays null until it is
 * assigned.
 */
package net.telvilin.zhanwang.common.bean.city;

import java.util.List;

public class CityPickerBean extends BaseBean {

    public List<AreasBean> data;
}
