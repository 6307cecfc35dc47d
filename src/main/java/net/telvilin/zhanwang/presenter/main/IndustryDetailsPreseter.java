/*
 * Loads the parts of an industry detail page, the current user's details and a collect action
 * through an IndustryModel, then reports each outcome to the detail view. The detail request is
 * the involved part: one callback can be handed several result types. It sorts them by runtime
 * type into the view's company profile, product cover, dynamic and contact callbacks. A section
 * counts as loaded only when its status field equals 200; otherwise its message goes to that
 * section's failure method.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.model.industry.IIndustryModel;
import net.telvilin.zhanwang.model.industry.IndustryModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IIndustryDetailsView;

public class IndustryDetailsPreseter extends BasePresenter<IIndustryModel, IIndustryDetailsView> {

    /**
     * The one model behind all three requests, also returned by getIModel.
     */
    private IndustryModel model = new IndustryModel();


    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * 获取行业详情
     *
     * @param industryId
     */
    public void getIndustryDetails(int industryId) {
        // The callback is typed for Object because the model can deliver different section beans
        // through the same success path.
        model.getIndustryDetails(industryId, new IModel.DataResultCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {

                // Dispatch by runtime type: a CompanyProfile with status 200 goes to
                // getCompanyInstructionsSuccess, while one with status 500 sends its getMsg text
                // to getCompanyInstructionsFaild; an object matching none of the four types
                // produces no view call at all.
                if (object instanceof CompanyProfile) {
                    CompanyProfile companyProfile = (CompanyProfile) object;

                    // Status 200 is the only value treated as success for every section here; a
                    // delivered bean with any other status is reported through the failure method
                    // with its own message.
                    if (companyProfile.getStatus() == 200) {
                        getIView().getCompanyInstructionsSuccess(companyProfile);
                    } else {
                        getIView().getCompanyInstructionsFaild(companyProfile.getMsg());
                    }
                } else if (object instanceof MerchantProductCover) {
                    MerchantProductCover merchantProductCover = (MerchantProductCover) object;

                    if (merchantProductCover.getStatus() == 200) {
                        getIView().getProductCoverSuccess(merchantProductCover);
                    } else {
                        getIView().getProductCoverFaild(merchantProductCover.getMsg());
                    }

                } else if (object instanceof MyReleaseBean) {
                    MyReleaseBean bean = (MyReleaseBean) object;

                    if (bean.getStatus() == 200) {
                        getIView().merchantDynamicSuccess(bean);
                    } else {
                        getIView().merchantDynamicFailed(bean.getMsg());
                    }
                } else if (object instanceof MerchantContactIdCard) {
                    MerchantContactIdCard card = (MerchantContactIdCard) object;

                    if (card.getStatus() == 200) {
                        getIView().getMerchantContactSuccess(card);
                    } else {
                        getIView().getMerchantContactFaild(card.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(Object result) {
                // The request carries all four sections, so each section is told it failed.
                String msg = (String) result;
                // Sections are notified in the order company, product cover, dynamic, contact,
                // each with the same message text.
                getIView().getCompanyInstructionsFaild(msg);
                getIView().getProductCoverFaild(msg);
                getIView().merchantDynamicFailed(msg);
                getIView().getMerchantContactFaild(msg);
            }
        });
    }


    /**
     * 获取用户详情
     */
    public void getUserDetail() {
        // No identifier is passed here, so the model decides which user's details to load.
        model.getUserDetail(new IModel.DataResultCallBack<UserDetail>() {
            @Override
            public void onSuccess(UserDetail result) {
                getIView().gerUserDetailsSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().gerUserDetailsFaild((String) result);
            }
        });
    }

    /**
     * 收藏
     *
     * @param industryId
     */
    public void collection(int industryId) {
        // The StaticResult is passed through unchanged; unlike the detail request, no status check
        // is made here, so the view must inspect it.
        model.industryCollection(industryId, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().collectionSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().collectionFaild((String) result);
            }
        });
    }
}
