/*
 * Presents the catalogue detail screen: each public method hands one request to a CataDetailsModel
 * and forwards the callback outcome to the view returned by getIView(). getCataDetails is the one
 * method whose callback sorts results by runtime class and by a status of 200, sending each kind
 * to its own success or failure view method. The other methods pass the model result straight
 * through. The presenter holds no state beyond its model field, which getIModel also hands to the
 * base class.
 */
package net.telvilin.zhanwang.presenter.home;

import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.request.SendContactRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.MerchantProductCover;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.model.cata.CataDetailsModel;
import net.telvilin.zhanwang.model.cata.ICataDetailsModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ICataDetailsView;

public class CataDetailsPresenter extends BasePresenter<ICataDetailsModel, ICataDetailsView> {

	/**
	 * Every request in this class goes through this one instance, and getIModel returns it too, so
	 * the base class and these methods share the same model.
	 */
	CataDetailsModel model = new CataDetailsModel();

	/**
	 * One request can come back as several result types. The model returns an Object and the
	 * branch below is picked by its runtime class, so which view callback runs depends on what the
	 * model returns for these exhibitorId, exhibitionId and merchantId values.
	 */
	public void getCataDetails(int exhibitorId,int exhibitionId,int merchantId){

		model.getCataDetails(exhibitorId, exhibitionId, merchantId, new IModel.DataResultCallBack<Object>() {
			@Override
			public void onSuccess(Object result) {
				// In every branch, status 200 is the only value taken as success. Any other status
				// sends the bean's msg to the matching failure callback; for example, an
				// ExhibitorDetailsBean with status 500 calls getCompanyInfoFaild with its msg.
				if(result instanceof ExhibitorDetailsBean){
					ExhibitorDetailsBean bean = (ExhibitorDetailsBean) result;
					if(bean.getStatus() == 200){
						getIView().getCompanyInfoSuccess(bean);
					}else {
						getIView().getCompanyInfoFaild(bean.getMsg());
					}


				}else if(result instanceof CompanyProfile){
					CompanyProfile profile = (CompanyProfile) result;
					if(profile.getStatus() == 200){
						getIView().getCompanyInstructionsSuccess(profile);
					}else {
						getIView().getCompanyInstructionsFaild(profile.getMsg());
					}
				}else if(result instanceof ProductCover){
					ProductCover product = (ProductCover) result;
					if(product.getStatus() == 200){
						getIView().getProductCoverSuccess(product);
					}else {
						getIView().getProductCoverFaild(product.getMsg());
					}
				}else if(result instanceof IdCardDetail){
					IdCardDetail card = (IdCardDetail) result;
					if(card.getStatus() == 200){
						getIView().getIdCardDetailSuccess(card);
					}else {
						getIView().getIdCardDetailFaild(card.getMsg());
					}
				}else if(result instanceof MerchantProductCover){
					MerchantProductCover cover = (MerchantProductCover) result;
					if(cover.getStatus() == 200){
						getIView().getMerchantProductCoverSuccess(cover);
					}else {
						getIView().getMerchantProductCoverFaild(cover.getMsg());
					}
				}
			}

			@Override
			public void onFailed(Object msg) {
				// A failed request stops the chain before the contact cards, whose failure
				// callback is what ends the screen's loading state.
				getIView().getIdCardDetailFaild((String) msg);
			}
		});
	}

	/**
	 * Passes the list result to the view unchanged. Unlike getCataDetails there is no status
	 * check, so the view receives whatever body the model reports as success.
	 */
	public void getIdCardList(){
		model.getIdCardList(new IModel.DataResultCallBack<IdCardListResult>() {
			@Override
			public void onSuccess(IdCardListResult result) {
				getIView().getIdCardListSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				// onFailed receives an Object, and the cast assumes the model reports failure as a
				// String message, as in the other methods here.
				getIView().getIdCardListFaild((String) msg);
			}
		});
	}

	/**
	 * The two ids are wrapped into a SendContactRequest in the order given, id first and eid
	 * second.
	 */
	public void sendContact(int id, int eid){
		model.sendContact(new SendContactRequest(id, eid), new IModel.DataResultCallBack<StaticResult>() {
			@Override
			public void onSuccess(StaticResult result) {
				getIView().sendContactSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				getIView().sendContactFaild((String) msg);
			}
		});
	}

	/**
	 * Forwards the UserDetail result to gerUserDetailsSuccess, and the failure message cast to
	 * String to gerUserDetailsFaild.
	 */
	public void getUserDetail(){
		model.getUserDetail(new IModel.DataResultCallBack<UserDetail>() {
			@Override
			public void onSuccess(UserDetail result) {
				getIView().gerUserDetailsSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				getIView().gerUserDetailsFaild((String) msg);
			}
		});
	}


	public void getUserDetails(){
		model.getUserDetail(new IModel.DataResultCallBack<UserDetail>() {
			@Override
			public void onSuccess(UserDetail result) {

			}

			@Override
			public void onFailed(Object msg) {

			}
		});
	}

	/**
	 * The body map goes to the model as given; this method adds no keys and does not check it. The
	 * outcome is reported through the changeLike callbacks.
	 */
	public void setExhibitorCollection(Map<String, String> body ){

		model.setExhibitorCollection(body, new IModel.DataResultCallBack<StaticResult>() {
			@Override
			public void onSuccess(StaticResult result) {
				getIView().changeLikeSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				getIView().changeLikeFaild((String) msg);
			}
		});
	}

	/**
	 * Returns the same model instance that the request methods above use.
	 */
	@Override
	public IModel getIModel() {
		return model;
	}
}
