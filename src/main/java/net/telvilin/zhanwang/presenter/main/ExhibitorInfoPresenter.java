/*
 * Loads company information for one exhibitor through an ExhibitorInfoModel and hands the
 * exhibitor part of the response to IExhibitorInfoView. On success it also stores the response's
 * image status in the static ReleaseDetailActivity.imagesStatus, the same field
 * ExhibitorDetailPresenter.getCompanyInfo writes, so the last response from either presenter wins.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.activities.person.ReleaseDetailActivity;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.ExhibitorInfoRequest;
import net.telvilin.zhanwang.model.cata.ExhibitorInfoModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IExhibitorInfoView;

public class ExhibitorInfoPresenter extends BasePresenter<ExhibitorInfoModel, IExhibitorInfoView> {
    private final ExhibitorInfoModel model = new ExhibitorInfoModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    public void getCompanyInfo(int eid, int pid) {
        // eid is sent as its decimal string, for example 7 becomes "7".
        ExhibitorInfoRequest exhibitorInfoRequest = new ExhibitorInfoRequest(String.valueOf(eid));
        model.getCompanyInfo(exhibitorInfoRequest, new IModel.DataResultCallBack<ExhibitorDetailsBean>() {
            @Override
            public void onSuccess(ExhibitorDetailsBean data) {
                ReleaseDetailActivity.imagesStatus = data.getData().getImagesStatus();
                getIView().getCompanyInfoSuccess(data.getData().getExhibitor());
            }

            @Override
            public void onFailed(Object error) {
                getIView().getCompanyInfoFaild((String) error);
            }
        });
    }
}
