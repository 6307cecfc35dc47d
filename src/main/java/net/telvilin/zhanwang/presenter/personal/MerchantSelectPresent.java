/*
 * Saves industry selections and loads the current user. Four update methods call different model
 * endpoints; two of them call the overloaded upDateMerchantIndustry with different request types.
 * All four report through the same upDateSuccess and upDataFaild callbacks and discard the server
 * result. gerUserCore is the only call here that returns data to the view, in the form of a User.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.request.MerchantIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.model.personal.IMerchantSelectModel;
import net.telvilin.zhanwang.model.personal.MerchantSelectModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IMerchantSelectView;

public class MerchantSelectPresent extends BasePresenter<IMerchantSelectModel, IMerchantSelectView> {
    /**
     * The model is public, so other code can call it directly and bypass the view callbacks wired
     * in this class.
     */
    public MerchantSelectModel model = new MerchantSelectModel();

    /**
     * Takes a MerchantIndustryRequest, whereas upDateMerchantIndustry below passes a
     * LikeIndustryRequest to a model method of the same name. The argument type decides which
     * overload, and so which endpoint, is used.
     */
    public void upDate(MerchantIndustryRequest request) {
        model.upDateMerchantIndustry(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().upDateSuccess();
            }

            @Override
            public void onFailed(Object o) {
                getIView().upDataFaild((String) o);
            }
        });
    }

    /**
     * The User from the model reaches gerUserCoreSuccess unchanged, and a failure must be a String
     * because it is cast.
     */
    public void gerUserCore() {
        model.gerUserCore(new IModel.DataResultCallBack<User>() {
            @Override
            public void onSuccess(User user) {
                getIView().gerUserCoreSuccess(user);
            }

            @Override
            public void onFailed(Object o) {
                getIView().gerUserCoreFaild((String) o);
            }
        });
    }

    public void upDateMerchantIndustry(LikeIndustryRequest request) {
        model.upDateMerchantIndustry(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult merchantSelectResult) {
                getIView().upDateSuccess();
            }

            @Override
            public void onFailed(Object o) {
                getIView().upDataFaild((String) o);
            }
        });
    }

    /**
     * Uses the same request type as the update methods but a separate model call. The view cannot
     * tell from the callback which of the four updates finished.
     */
    public void insertUpDateIndustry(LikeIndustryRequest request) {
        model.insertUpDateIndustry(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult merchantSelectResult) {
                getIView().upDateSuccess();
            }

            @Override
            public void onFailed(Object o) {
                getIView().upDataFaild((String) o);
            }
        });
    }

    /**
     * Routed to its own model endpoint, and the outcome arrives on the shared update callbacks.
     */
    public void upDateExhibitionViewIndustry(LikeIndustryRequest request) {
        model.upDateExhibitionViewIndustry(request, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult merchantSelectResult) {
                getIView().upDateSuccess();
            }

            @Override
            public void onFailed(Object o) {
                getIView().upDataFaild((String) o);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
