/*
 * Forwards a request for a user's releases to ReleaseModel. The callback then hands the
 * MyReleaseBean or the failure message to the view.
 */
package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.MyReleaseBean;
import net.telvilin.zhanwang.model.personal.ReleaseModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IReleaseView;

public class ReleasePresent extends BasePresenter<ReleaseModel,IReleaseView> {

    private ReleaseModel model;

    public ReleasePresent(){
        model = new ReleaseModel();
    }


    /**
     * id is passed to getMyRelease unchanged. The view is looked up only when the callback runs.
     */
    public void getReleaseList(long id){
        model.getMyRelease(id, new IModel.DataResultCallBack<MyReleaseBean>() {
            @Override
            public void onSuccess(MyReleaseBean data) {
                getIView().getMyReleaseSuccess(data);
            }

            @Override
            public void onFailed(Object msg) {
                // The failure payload is cast to String, so it must be a String or null.
                getIView().getMyReleaseFaild((String) msg);
            }
        });
    }

    @Override
    public IModel getIModel() {
        return model;
    }
}
