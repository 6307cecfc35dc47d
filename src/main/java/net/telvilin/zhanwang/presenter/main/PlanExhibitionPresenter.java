/*
 * Backs the plan exhibition screen with one PlanExhibitionModel: paged listing, keyword search,
 * area lookups and two levels of industry lists. Each method wraps its model call in an anonymous
 * DataResultCallBack and forwards the outcome to PlanExhibitionView. getAreaList and getAreaList2
 * send the same model request and differ only in which view method, getList or getList2, receives
 * the result. getIndustry takes an id named leve1Id and passes it to the model unchanged, next to
 * getIndustryLevel1, which needs no argument.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.model.main.PlanExhibitionModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.PlanExhibitionView;

public class PlanExhibitionPresenter extends BasePresenter<PlanExhibitionModel, PlanExhibitionView> {

    private final PlanExhibitionModel model = new PlanExhibitionModel();

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * 规划展会列表
     * @param bean
     */
    public void getPlanExhibitionList(PageRequestBean bean) {
        // The page request goes to the model as given; this presenter keeps no page counter, so
        // the caller must advance the page itself.
        model.getPlanExhibitionList(bean,new IModel.DataResultCallBack<PlanExhibitionBean>() {
            @Override
            public void onSuccess(PlanExhibitionBean data) {
                getIView().PlanLoadSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().PlanLoadFaild((String)msg);
            }
        });
    }

    /**
     * 搜索
     * @param keyword
     * @param bean
     */
    public void search(String keyword,PageRequestBean bean){
        // The keyword and page request are sent together, and the result reaches the view through
        // onSearchSuccess rather than PlanLoadSuccess, so the view can tell search results from
        // plain listing.
        model.search(keyword, bean, new IModel.DataResultCallBack<PlanExhibitionBean>() {
            @Override
            public void onSuccess(PlanExhibitionBean data) {
                getIView().onSearchSuccess(data);

            }

            @Override
            public void onFailed(Object msg) {
                getIView().onSearchSuccess((String)msg);
            }
        });
    }

    /**
     * 获取行政区域列表
     * @param request
     */
    public void getAreaList(AreaRequest request){
        // The call goes to the model's getCountryList with the request unchanged; only getList
        // receives the result.
        model.getCountryList(request, new IModel.DataResultCallBack<AreaResult>() {
            @Override
            public void onSuccess(AreaResult data) {
                getIView().getList(data);
            }

            @Override
            public void onFailed(Object msg) {

            }
        });
    }

    /**
     * 获取行政区域列表
     * @param request
     */
    public void getAreaList2(AreaRequest request){
        model.getCountryList(request, new IModel.DataResultCallBack<AreaResult>() {
            @Override
            public void onSuccess(AreaResult data) {
                // This sends the same model request as getAreaList; only the receiving view
                // method, getList2, differs.
                getIView().getList2(data);
            }

            @Override
            public void onFailed(Object msg) {

            }
        });
    }



    /**
     * 获取一级行业列表
     */
    public void getIndustryLevel1() {
        // This takes no arguments, so every call requests the same level-one list.
        model.getIndustryLevel1(new IModel.DataResultCallBack<MerchantIndustryLevel>() {
            @Override
            public void onSuccess(MerchantIndustryLevel data) {
                getIView().getIndustryLevelSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getIndustryLevelFaild((String) msg);
            }
        });
    }


    /**
     * 根据一级id获取二级行业列表
     */
    public void getIndustry(int leve1Id) {
        // The int id is forwarded without a range check, so 0 or negative values reach the model
        // as they are.
        model.getIndustry(leve1Id, new IModel.DataResultCallBack<IndustrySelectBean>() {
            @Override
            public void onSuccess(IndustrySelectBean data) {
                getIView().getIndustrySuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getIndustryFaild((String) msg);
            }
        });
    }


}
