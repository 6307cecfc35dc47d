/*
 * Drives the home screen through a HomeModel: user core info, the hot list, a paged merchant list,
 * two collection actions, an unread message count and planned exhibitions. Each method starts one
 * model request and routes its callback to a pair of success and failure view methods. getHomeList
 * and getMerchantList check the result status and treat only 200 as success, passing the result's
 * msg otherwise. The remaining methods forward results without checking status.
 */
package net.telvilin.zhanwang.presenter.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.HomeHotResult;
import net.telvilin.zhanwang.common.bean.result.HomeMerchatResult;
import net.telvilin.zhanwang.common.bean.result.HomePlanResult;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.model.home.HomeModel;
import net.telvilin.zhanwang.model.home.IHomeModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IHomeView;

public class HomePresent extends BasePresenter<IHomeModel, IHomeView> {

	HomeModel model = new HomeModel();

	public void gerUserCore() {

		model.gerUserCore(new IModel.DataResultCallBack<User>() {
			@Override
			public void onSuccess(User result) {
				getIView().gerUserCoreSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				getIView().gerUserCoreFaild((String) msg);
			}

		});
	}

	/**
	 * Only the hot list is requested here. Status 200 goes to getListSuccess, and any other
	 * status, for example 404, sends the result's msg to getListFaild.
	 */
	public void getHomeList(){

		model.getHotList(new IModel.DataResultCallBack<HomeHotResult>() {
			@Override
			public void onSuccess(HomeHotResult result) {
				if(result.getStatus() == 200){
					getIView().getListSuccess(result);
				}else {
					getIView().getListFaild(result.getMsg());
				}
			}

			@Override
			public void onFailed(Object msg) {

			}
		});
	}

	public void getMerchantList(PageRequest pageRequest){

		model.getMerchatList(pageRequest, new IModel.DataResultCallBack<HomeMerchatResult>() {
			@Override
			public void onSuccess(HomeMerchatResult result) {
				if(result.getStatus() == 200){
					getIView().getMerchantListSuccess(result);
				}else {
					getIView().getMerchantListFaild(result.getMsg());
				}
			}

			@Override
			public void onFailed(Object msg) {
				// The model's failure message is not passed on. The view gets the same failure
				// callback as for a non-200 status, but with an empty string.
				getIView().getMerchantListFaild("");
			}
		});
	}


	/**
	 * Takes a long id and reports success without passing the StaticResult, so the view never sees
	 * its status or message.
	 */
	public void exhibitionCollection(long exhibition_id){

		model.exhibitionCollection(exhibition_id, new IModel.DataResultCallBack<StaticResult>() {
			@Override
			public void onSuccess(StaticResult result) {
				getIView().collectionExhibitionSuccess();
			}

			@Override
			public void onFailed(Object msg) {
				getIView().collectionExhibitionFailed((String) msg);
			}
		});
	}

	/**
	 * The exhibition_id parameter goes to the model's industryCollection, and the StaticResult
	 * reaches collectionSuccess as is.
	 */
	public void collection(int exhibition_id){
		model.industryCollection(exhibition_id, new IModel.DataResultCallBack<StaticResult>() {
			@Override
			public void onSuccess(StaticResult result) {
				getIView().collectionSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				getIView().collectionFaild((String) msg);
			}
		});
	}

	/**
	 * The MessageCountResult is forwarded to the view without a status check.
	 */
	public void getReadCount(){

		model.getReadCount(new IModel.DataResultCallBack<MessageCountResult>() {
			@Override
			public void onSuccess(MessageCountResult result) {
				getIView().getReadCountSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				getIView().getReadCountFaild((String) msg);
			}
		});
	}

	public void getHomePlanExhibition(){
		model.getHomePlanExhibition(new IModel.DataResultCallBack<HomePlanResult>() {
			@Override
			public void onSuccess(HomePlanResult result) {
				getIView().getPlanExhibitionSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				getIView().getPlanExhibitionFaild((String) msg);
			}
		});
	}

	@Override
	public IModel getIModel() {
		return model;
	}


}
