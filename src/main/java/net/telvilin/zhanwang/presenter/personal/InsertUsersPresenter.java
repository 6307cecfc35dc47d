/*
 * Requests an SMS verification code for a phone number and relays the outcome to the bound view.
 * sendSmsCode builds a flat query map and hands it to the model field, and the anonymous callback
 * routes success or failure to the view returned by getIView().
 */
package net.telvilin.zhanwang.presenter.personal;

import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.personal.InsertUsersModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IInsertUsersView;

public class InsertUsersPresenter extends BasePresenter<InsertUsersModel, IInsertUsersView> {
    private final InsertUsersModel model=new InsertUsersModel();
    @Override
    public IModel getIModel() {
        return model;
    }

    public void sendSmsCode(String pnone){
        Map<String, String> query = new HashMap<>();
        query.put("phone",pnone);
        // The "+" is stripped from the prefix, so the value sent is "86".
        query.put("pre_phone","+86".replace("+",""));
        query.put("type","1");
        model.sendCode(query, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult staticResult) {
                getIView().sendSmsSuccess(staticResult);
            }

            @Override
            public void onFailed(Object o) {
                // The failure payload is turned into text with toString() rather than cast, so any
                // object type is accepted, but it must be non-null.
                getIView().sendSmsFaild(o.toString());
            }
        });
    }
}
