/*
 * Connects the exhibitor receive screen to an ExhibitorReceiveModel. One method loads a page of
 * received items for a PageQuery, and another updates a message status from a request object. Each
 * passes the model's success result to the view unchanged and casts the failure payload to a
 * String for the matching failure callback. No status code is checked here.
 */
package net.telvilin.zhanwang.presenter.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.ExhibitorMessageStatusRequest;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.ExhibitorReceiveResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.home.ExhibitorReceiveModel;
import net.telvilin.zhanwang.model.home.IExhibitorReceiveModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IExhibitorReceiveView;

public class ExhibitorReceivePresenter extends BasePresenter<IExhibitorReceiveModel, IExhibitorReceiveView> {

    /**
     * This instance is created with the presenter and is used by both requests and by getIModel.
     */
    private ExhibitorReceiveModel model = new ExhibitorReceiveModel();

    public void getExhibitorReceiveList(PageQuery query){
        model.getExhibitorReceiveList(query, new IModel.DataResultCallBack<ExhibitorReceiveResult>() {
            @Override
            public void onSuccess(ExhibitorReceiveResult result) {
                getIView().getExhibitorReceiveListSuccess(result);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().getExhibitorReceiveListFaild((String) msg);
            }
        });
    }

    /**
     * The request object is forwarded as is. Whatever StaticResult the model delivers through
     * onSuccess, including one with an error status, reaches updateExhbitorMessageStatusSuccess.
     */
    public void updateExhbitorMessageStatus(ExhibitorMessageStatusRequest request){

        model.updateExhbitorMessageStatus(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().updateExhbitorMessageStatusSuccess(result);
            }

            @Override
            public void onFailed(Object msg) {
                getIView().updateExhbitorMessageStatusFaild((String) msg);
            }
        });

    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
