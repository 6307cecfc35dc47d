/*
 * Drives the exhibitor list screen through one ExhibitorModel: score lookup, the filtered
 * exhibitor list, exhibitor types for an id, toggling a collection, creating an order and fetching
 * payment parameters through wxPay. Every method is fire-and-forget: it registers an anonymous
 * callback, and the typed result, or the error cast to String, reaches IExhibitorListView later.
 * The presenter keeps no state besides the model, and nothing here orders or serialises the calls.
 */
package net.telvilin.zhanwang.presenter.main;

import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.WXPayPrams;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.ExhibitorModel;
import net.telvilin.zhanwang.model.cata.IExhibitorModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IExhibitorListView;

public class ExhibitorPresent extends BasePresenter<IExhibitorModel, IExhibitorListView> {
    ExhibitorModel exhibitorModel = new ExhibitorModel();

    @Override
    public IModel getIModel() {
        return exhibitorModel;
    }

    public void getScore() {
        exhibitorModel.getScore(new IModel.DataResultCallBack<Score>() {
            @Override
            public void onSuccess(Score data) {
                getIView().getScoreSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getScoreFaild((String) error);
            }
        });
    }

    /**
     * The caller's ExhibiotRequest goes to the model's getExibitorList unchanged, and the whole
     * ExhibitorListBean reaches the view through getDataSuccess.
     */
    public void getExhibitorList(ExhibiotRequest resquest) {
        exhibitorModel.getExibitorList(resquest, new IModel.DataResultCallBack<ExhibitorListBean>() {
            @Override
            public void onSuccess(ExhibitorListBean data) {
                getIView().getDataSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getDataFaild((String) error);
            }
        });
    }

    public void getExhibitorType(int id) {
        exhibitorModel.getExhibitorType(id, new IModel.DataResultCallBack<ExhibitorTypeBean>() {
            @Override
            public void onSuccess(ExhibitorTypeBean data) {
                getIView().getExhibitorTypeSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().getExhibitorTypeFaild((String) error);
            }
        });
    }

    /**
     * params is forwarded as built by the caller, with no key check here, and the raw StaticResult
     * goes to the view.
     */
    public void setExhibitorCollection(Map<String, String> params) {
        exhibitorModel.setExhibitorCollection(params, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult data) {
                getIView().changeLikeSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().changeLikeFaild((String) error);
            }
        });
    }

    /**
     * The OrderInfo is handed to the view unchanged; nothing here chains it into wxPay, so the
     * caller has to start payment itself.
     */
    public void crateOrder(int eid) {
        exhibitorModel.crateOrder(eid, new IModel.DataResultCallBack<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                getIView().crateOrderSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().crateOrderFailed((String) error);
            }
        });

    }

    public void wxPay(String orderId,int payname) {
        // payname becomes its decimal string through concatenation, for example 2 becomes "2",
        // while orderId passes through unchanged.
        exhibitorModel.wxPay(orderId, payname+"", new IModel.DataResultCallBack<WXPayPrams>() {
            @Override
            public void onSuccess(WXPayPrams data) {
                getIView().wxPaySuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().wxPayFaild((String) error);
            }
        });
    }
}
