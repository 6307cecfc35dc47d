/*
 * Searches merchants through a CompanyUploadModel and hands the SearchMerchant result, or the
 * failure text, to ICompanyUploadView via an asynchronous callback.
 */
package net.telvilin.zhanwang.presenter.main;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.SearchMerchant;
import net.telvilin.zhanwang.model.cata.CompanyUploadModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.ICompanyUploadView;

public class CompanyUploadPresenter extends BasePresenter<CompanyUploadModel,ICompanyUploadView > {
    private final CompanyUploadModel model = new CompanyUploadModel();
    @Override
    public IModel getIModel() {
        return model;
    }
    /**
     * Both pid and name go to the model unchanged; no validation or empty-name check happens here.
     */
    public void searchMerchant(int pid,String name){
        model.searchMerchant(pid, name, new IModel.DataResultCallBack<SearchMerchant>() {
            @Override
            public void onSuccess(SearchMerchant data) {
                getIView().searchMerchantSuccess(data);
            }

            @Override
            public void onFailed(Object error) {
                getIView().searchMerchantFaild((String)error);
            }
        });
    }
}
