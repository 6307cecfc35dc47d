/*
 * Fetches the user's score through getscore on an IO thread and delivers it to a
 * DataResultCallBack on the Android main thread. Status 200 passes the Score to onSuccess, any
 * other status passes its msg to onFailed, and exceptions pass their message. Each subscription's
 * Disposable is kept in a list that getDisposables returns.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

public class InvestModel implements IInvestModel {
    List<Disposable> disposables = new ArrayList<Disposable>();

    @Override
    public void getScore(final DataResultCallBack<Score> scoreDataResultCallBack) {
        Network.remote().getscore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Score>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Score score) {
                        L.e("***********" + score.toString());
                        if (score.getStatus() == 200) {
                            scoreDataResultCallBack.onSuccess(score);
                        } else {
                            scoreDataResultCallBack.onFailed(score.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // getMessage can be null, so onFailed may receive null rather than text.
                        scoreDataResultCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public List<Disposable> getDisposables() {
        // The list itself is returned, so cancelling its Disposables stops callbacks for requests
        // still running.
        return disposables;
    }
}
