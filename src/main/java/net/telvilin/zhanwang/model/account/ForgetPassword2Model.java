/*
 * Keeps the Disposable list that IModel requires for the second recovery step; sendCode and
 * changePassword have empty bodies, so calls return at once without any network request or
 * callback.
 */
package net.telvilin.zhanwang.model.account;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.request.RequestUser;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public class ForgetPassword2Model implements IForgetPassword2Model {
    private ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    @Override
    public void sendCode(String s) {

    }

    public void changePassword(RequestUser user, DataResultCallBack<StaticResult> back) {

    }
}
