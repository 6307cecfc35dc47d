/*
 * Loads hall details by id through a HallDetailsModel. On success the HallDetailsResult is passed
 * to the view unchanged.
 */
package net.telvilin.zhanwang.presenter.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.HallDetailsResult;
import net.telvilin.zhanwang.model.home.HallDetailsModel;
import net.telvilin.zhanwang.model.home.IHallDetailsModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IHallDetailsView;

public class HallDetailsPresenter extends BasePresenter<IHallDetailsModel, IHallDetailsView> {

	HallDetailsModel model = new HallDetailsModel();

	public void getHallDetails(int id){

		model.getHallDetails(id, new IModel.DataResultCallBack<HallDetailsResult>() {
			@Override
			public void onSuccess(HallDetailsResult result) {
				getIView().getHallDetailsSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				// The model's failure message is dropped; the view only learns that the request
				// failed, with no text to show.
				getIView().getHallDetailsFaild();
			}
		});
	}

	@Override
	public IModel getIModel() {
		return model;
	}
}
