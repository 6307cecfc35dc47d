/* Stand-in for pdfviewpager's PDFViewPager (no registry serves pdfviewpager): a ViewPager for PDF
   pages, shown through a PDFPagerAdapter. */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
