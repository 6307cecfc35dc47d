/*
 * Backs the exhibition invite and sharing screens with three independent requests to an
 * ExhibitionInviteModel: the invite list, binding an exhibition from a share, and the details of
 * one share. Each call registers an anonymous callback that forwards the typed result, or the
 * error cast to String, to IExhibitionInviteView. No state is kept between calls besides the
 * single model instance, which getIModel also returns.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.BindExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.DistributionDatailsResult;
import net.telvilin.zhanwang.common.bean.result.DistributionResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.ExhibitionInviteModel;
import net.telvilin.zhanwang.model.personal.IExhibitionInviteModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IExhibitionInviteView;

public class DistributionPresenter extends BasePresenter<IExhibitionInviteModel,IExhibitionInviteView> {
    private ExhibitionInviteModel model = new ExhibitionInviteModel();

    public void getExhibitionInvite() {
        model.getInviteExhibitionList(new IModel.DataResultCallBack<DistributionResult>() {
            @Override
            public void onSuccess(DistributionResult data) {
                getIView().getInviteExhibitionListSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getInviteExhibitionListFaild((String) error);
            }
        });
    }

    /**
     * The request goes to the model's shareBindExhibition exactly as the caller built it, and the
     * raw StaticResult is handed to the view unchanged.
     */
    public void bindExhibition(BindExhibitionRequest resquest) {
        model.shareBindExhibition(resquest, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().bindExhibitionSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().bindExhibitionFaild((String) error);
            }
        });
    }
    /**
     * The id is forwarded as is and the view gets the whole DistributionDatailsResult.
     */
    public void getShareDateils(int id){
        model.getShareDateils(id, new IModel.DataResultCallBack<DistributionDatailsResult>() {
            @Override
            public void onSuccess(DistributionDatailsResult data) {
                getIView().getShareDateilsSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getShareDateilsFaild((String) error);
            }
        });

    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
