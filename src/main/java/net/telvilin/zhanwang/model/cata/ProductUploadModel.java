/*
 * Implements the upload model with no request methods. It only supplies the disposables list that
 * IModel requires, which nothing in this class adds to.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ProductUploadModel implements IProductUploadModel {

    private final List<Disposable>disposables=new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

}
