/*
 * Views show progress for a numeric code and hide it again.
 */
package net.telvilin.zhanwang.common.app;

public interface IView {
    void showProgress(int code);

    void hiddenProgress();

}
