package net.telvilin.zhanwang.presenter.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.CollectionIndustryList;
import net.telvilin.zhanwang.model.personal.CollectionIndustryModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ICollectionIndustryView;

/**
 * Loads collected industries page by page for the view.
 */
public class CollectionIndustryPresenter extends BasePresenter<CollectionIndustryModel, ICollectionIndustryView> {

    private final CollectionIndustryModel model = new CollectionIndustryModel();

    @Override
    public IModel getIModel() {
        return model;
    }


    /**
     * Both the page request and exhibitionId go to the model unchanged; this class puts no range on
     * exhibitionId.
     * The failure payload must be a String message.
     */
    public void getCollectionIndesuty(PageRequestBean bean, int exhibitionId) {
        model.getCollectionIndesuty(bean, exhibitionId, new IModel.DataResultCallBack<CollectionIndustryList>() {
            @Override
            public void onSuccess(CollectionIndustryList industryList) {
                getIView().getCollectionIndustryListSuccess(industryList);
            }

            @Override
            public void onFailed(Object o) {
                getIView().getCollectionIndustryListFailed((String) o);
            }
        });
    }
}
