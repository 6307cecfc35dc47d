package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * A year and its months, for the year/month picker of PlanExhibitionActivity.
 */
public class PlanTimeData {

    private String year;
    private List<String> months;

    public PlanTimeData(String year, List<String> months) {
        this.year = year;
        this.months = months;
    }

    public String getYear() {
        return year;
    }

    public List<String> getMonths() {
        return months;
    }
}
