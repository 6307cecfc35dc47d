/*
 * Loads navigation pictures for an int id and splits the response across ShowNavigationView: top
 * images feed the view pager, below images feed the tip picture, and the whole NavigationPicture
 * goes to pavilionTitle. Failures reach onFaild as a String.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;
import net.telvilin.zhanwang.model.cata.ShowNavigationMode;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ShowNavigationView;

public class ShowNavigationPresenter extends BasePresenter<ShowNavigationMode, ShowNavigationView> {

    /**
     * The field is not final, so replacing it would also change what getIModel returns.
     */
    private ShowNavigationMode mode = new ShowNavigationMode();

    @Override
    public IModel getIModel() {
        return mode;
    }

    public void getNavigationPictures(int id){
        mode.getNavigationPictures(id, new IModel.DataResultCallBack<NavigationPicture>() {
            @Override
            public void onSuccess(NavigationPicture data) {
                // Top images are always sent, even when the list is empty. Below images are sent
                // only when the list has at least one entry, so an empty list leaves the tip
                // picture untouched.
                getIView().onLoadViewPagerPicturesSuccess(data.getData().getTopImagesUrl());
                if (data.getData().getBelowImagesUrl().size()>0){
                    getIView().onLoadTipPictureSuccess(data.getData().getBelowImagesUrl());
                }
                // pavilionTitle runs last in every success case and gets the full response rather
                // than a single field.
                getIView().pavilionTitle(data);

            }

            @Override
            public void onFailed(Object msg) {
                getIView().onFaild((String) msg);

            }
        });

    }



}
