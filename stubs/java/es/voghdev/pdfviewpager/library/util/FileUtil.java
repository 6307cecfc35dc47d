/* Stand-in for pdfviewpager's FileUtil (no registry serves pdfviewpager). */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The URL's last path segment, e.g. "a.pdf" for "http://host/docs/a.pdf". */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
