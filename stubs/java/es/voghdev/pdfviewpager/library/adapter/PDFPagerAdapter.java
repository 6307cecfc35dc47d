/* Stand-in for pdfviewpager's PDFPagerAdapter (no registry serves pdfviewpager): one page per
   item, rendered with android.graphics.pdf.PdfRenderer. A relative path is taken from the cache
   dir, where RemotePDFViewPager saves its downloads. A file that can't be opened (or a host that
   can't render PDF) gives no pages. */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {

    /** Pages are rendered at twice their size in points, for sharper text. */
    private static final int RENDER_SCALE = 2;

    private final Context context;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | SecurityException | LinkageError e) {
            // LinkageError: a host without the native PDF renderer (Robolectric)
            Log.e("PDFPagerAdapter", "cannot open " + file, e);
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        PdfRenderer.Page page = renderer.openPage(position);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * RENDER_SCALE, page.getHeight() * RENDER_SCALE,
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The renderer closes its file itself; the file alone is closed when it could not be read. */
    public void close() {
        try {
            if (renderer != null) {
                renderer.close();
            } else if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            Log.e("PDFPagerAdapter", "close failed", e);
        }
    }
}
