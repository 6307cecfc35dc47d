/*
 * Serves the exhibitor detail and release screens with five independent requests to an
 * ExhibitorDetailModel: exhibitor images, saving release details, company info, product cover and
 * id card detail. Results arrive through anonymous callbacks and go to ExhibitorDetailView; two
 * handlers first pull the images list or the exhibitor out of ExhibitorDetailsBean. Company info
 * also writes the static ReleaseDetailActivity.imagesStatus, state that ExhibitorInfoPresenter
 * writes the same way, so the most recent response from either presenter determines its value.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.activities.person.ReleaseDetailActivity;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.ReleaseRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.ExhibitorDetailModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ExhibitorDetailView;

public class ExhibitorDetailPresenter extends BasePresenter<ExhibitorDetailModel, ExhibitorDetailView> {
    private final ExhibitorDetailModel model = new ExhibitorDetailModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * The int id is turned into its decimal string for the request, for example 1024 becomes
     * "1024".
     */
    public void getExhibitorImages(int id) {
        ExhibitorInfoRequest exhibitorInfoRequest = new ExhibitorInfoRequest(String.valueOf(id));
        model.getExhibitorImages(exhibitorInfoRequest, new IModel.DataResultCallBack<ExhibitorDetailsBean>() {
            @Override
            public void onSuccess(ExhibitorDetailsBean data) {
                // A success response without an images list is reported as a failure carrying the
                // server's msg, so the view's success path never receives a null list.
                if (data.getData().getImages() == null) {
                    getIView().getExhibitorImagesFaild(data.getMsg());
                }else {
                    getIView().getExhibitorImagesSuccess(data.getData().getImages());
                }
            }

            @Override
            public void onFailed(Object error) {
                getIView().getExhibitorImagesFaild((String) error);
            }
        });
    }
    /**
     * Sends the request through the model's insertUpdate and hands the raw StaticResult to the
     * view without checking its contents.
     */
    public void insertDetails(ReleaseRequest request){
        model.insertUpdate(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                    getIView().insertSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().insertFaild((String) error);
            }
        });
    }

    public void getCompanyInfo(int eid, int pid) {
        ExhibitorInfoRequest exhibitorInfoRequest = new ExhibitorInfoRequest(String.valueOf(eid));
        model.getCompanyInfo(exhibitorInfoRequest, new IModel.DataResultCallBack<ExhibitorDetailsBean>() {
            @Override
            public void onSuccess(ExhibitorDetailsBean data) {
                // Written before notifying the view, so anything getCompanyInfoSuccess triggers
                // already reads the updated status.
                ReleaseDetailActivity.imagesStatus = data.getData().getImagesStatus();
                getIView().getCompanyInfoSuccess(data.getData().getExhibitor());
            }

            @Override
            public void onFailed(Object error) {
                getIView().getCompanyInfoFaild((String) error);
            }
        });
    }

    public void getProductCover(int id) {
        model.getProductCover(id, new IModel.DataResultCallBack<ProductCover>() {
            @Override
            public void onSuccess(ProductCover data) {
                getIView().getProductCoverSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getProductCoverFaild((String) error);
            }
        });
    }
    public void getIdCardDetail(int id){
        model.getIdCardDetail(id, new IModel.DataResultCallBack<IdCardDetail>() {
            @Override
            public void onSuccess(IdCardDetail data) {
                getIView().getIdCardDetailSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getIdCardDetailFaild((String)error);
            }
        });
    }
}
