/*
 * Wraps ListIndustryModel for three industry lookups and one save, forwarding the results to
 * IndustryTypeView. All three lookups report failure through getListFaild, so the failure callback
 * alone does not tell the view which lookup failed. getInsutryList and getExhibitionViewIndustry
 * both deliver IndustryTypeResult to getListSuccess, while getMerchantIndustry uses
 * getList2Success with IndustryType2Result.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.IndustryType2Result;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.ILikeIndustryModel;
import net.telvilin.zhanwang.model.personal.ListIndustryModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IndustryTypeView;

public class IndustryTypePresenter extends BasePresenter<ILikeIndustryModel, IndustryTypeView> {

    /**
     * The field has the concrete type, so the presenter reaches ListIndustryModel methods directly
     * rather than through the ILikeIndustryModel type parameter.
     */
    ListIndustryModel model=new ListIndustryModel();
    @Override
    public IModel getIModel() {
        return model;
    }

    public void getMerchantIndustry(){
        model.getMerchantIndustry(new IModel.DataResultCallBack<IndustryType2Result>() {
            @Override
            public void onSuccess(IndustryType2Result result) {
                getIView().getList2Success(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getListFaild((String) o);
            }
        });
    }


    /**
     * Shares both view callbacks with getExhibitionViewIndustry, so if both are in flight the view
     * cannot tell which one answered.
     */
    public void getInsutryList(){
        model.getInsutryList(new IModel.DataResultCallBack<IndustryTypeResult>() {
            @Override
            public void onSuccess(IndustryTypeResult result) {
                getIView().getListSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getListFaild((String) o);
            }
        });
    }
    
    public void getExhibitionViewIndustry(){
        model.getExhibitionViewIndustry(new IModel.DataResultCallBack<IndustryTypeResult>() {
            @Override
            public void onSuccess(IndustryTypeResult result) {
                getIView().getListSuccess(result);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getListFaild((String) o);
            }
        });
    }


    /**
     * request is captured by the callback. On success the view gets back the request it sent, and
     * the StaticResult is discarded. upDataFaild receives the failure payload cast to String.
     */
    public void insertUpDateIndustry(final LikeIndustryRequest request){
        model.insertUpDateIndustry(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().upDateSuccess(request);
            }

            @Override
            public void onFailed(Object o) {
                getIView().upDataFaild((String) o);
            }
        });
    }
}
