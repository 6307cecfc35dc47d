package net.telvilin.zhanwang.presenter.base;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.app.IPresenter;
import net.telvilin.zhanwang.common.app.IView;

/**
 * MVP 的 Presenter 基类: 持有 View, 由 Activity/Fragment 在创建后 attachView, 销毁时 dettachView。
 * dettachView 会取消 Model 中还在进行的请求, 这样回调不会再打到已销毁的界面上。
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<M, V> {

    private V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void dettachView() {
        IModel model = getIModel();
        if (model != null && model.getDisposables() != null) {
            List<Disposable> disposables = model.getDisposables();
            for (Disposable d : disposables) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            disposables.clear();
        }
        this.mView = null;
    }

    public V getIView() {
        return mView;
    }

    /**
     * @return 本 Presenter 使用的 Model, 一般在子类中创建
     */
    public abstract IModel getIModel();
}
