package net.telvilin.zhanwang.common.view.custom;

/**
 * Hears taps on a link in a TextView that uses LinkMovementMethodEx.
 */
public interface LinkClickListener {
    /**
     * @param url the tapped link's text (e.g. the QQ number the link covers)
     * @return true when handled, so the link's own action does not run
     */
    boolean onLinkClick(String url);
}
