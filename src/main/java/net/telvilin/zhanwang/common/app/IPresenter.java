/*
 * Attaches and detaches a view, typed over IModel and IView.
 */
package net.telvilin.zhanwang.common.app;

public interface IPresenter<M extends IModel, T extends IView> {
    void attachView(T view);

    void dettachView();
}
