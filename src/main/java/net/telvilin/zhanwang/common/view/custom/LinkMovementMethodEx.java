/*
 * Intercepts the finger-lift on a TextView's link: it maps the touch point to a character offset,
 * finds a ClickableSpan there and passes the text that span covers to the listener given at
 * construction. If the listener handles it, the event is consumed. Otherwise, and for every other
 * action, LinkMovementMethod's own handling runs.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that first offers a tapped link (the text it covers) to a LinkClickListener;
 * only when the listener returns false does the link run its own action.
 */
public class LinkMovementMethodEx extends LinkMovementMethod {
    private final LinkClickListener mListener;

    public LinkMovementMethodEx(LinkClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch coordinates are relative to the view, so subtracting the total padding and
            // adding the scroll gives layout coordinates. For example, a tap at x=50 with 16 px
            // left padding and no scroll lands on layout x=34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                // A zero-length range returns the spans that contain the offset; when links
                // overlap, only the first one returned is offered.
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length > 0) {
                    String text = buffer.subSequence(buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])).toString();
                    if (mListener.onLinkClick(text)) {
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
