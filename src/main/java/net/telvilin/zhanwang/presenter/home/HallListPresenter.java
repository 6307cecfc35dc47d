/*
 * Fetches the hall list for a HallListRequest through a HallListModel and hands the HallListResult
 * straight to the view.
 */
package net.telvilin.zhanwang.presenter.home;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.HallListRequest;
import net.telvilin.zhanwang.common.bean.result.HallListResult;
import net.telvilin.zhanwang.model.home.HallListModel;
import net.telvilin.zhanwang.model.home.IHallListModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IHallListView;

public class HallListPresenter extends BasePresenter<IHallListModel, IHallListView> {

	HallListModel model = new HallListModel();

	public void getHallList(HallListRequest request){

		model.getHallList(request, new IModel.DataResultCallBack<HallListResult>() {
			@Override
			public void onSuccess(HallListResult result) {
				getIView().getHallListSuccess(result);
			}

			@Override
			public void onFailed(Object msg) {
				// msg is ignored, so the view's failure callback gets no text about why the
				// request failed.
				getIView().getHallListFaild();
			}
		});
	}

	@Override
	public IModel getIModel() {
		return model;
	}
}
