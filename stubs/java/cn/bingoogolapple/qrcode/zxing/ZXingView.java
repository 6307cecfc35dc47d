/* Stand-in for BGAQRCode's ZXingView (no registry serves BGAQRCode): the camera-less scanner of
   QRCodeView; picture files are decoded for real with zxing core. */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the picture on a background thread; a found text goes to onScanQRCodeSuccess. */
    public void decodeQRCode(final String picturePath) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String text = decode(picturePath);
            if (text != null) {
                main.post(() -> deliverResult(text));
            }
        }, "qrcode-decode").start();
    }

    private static String decode(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
