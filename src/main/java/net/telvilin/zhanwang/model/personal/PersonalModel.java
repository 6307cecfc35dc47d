/*
 * Backs the personal area with six remote requests: score, user detail, unread message count, an
 * Aliyun OSS token, core user data, and a username change. Every method follows the same shape. It
 * subscribes on the RxJava io scheduler, observes on the Android main thread, stores the
 * Disposable in the shared list, and reports status 200 as success. Any other status or a thrown
 * error is reported as failure. The list returned by getDisposables only grows, with one entry per
 * request started on this instance.
 */
package net.telvilin.zhanwang.model.personal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.request.UserRequest;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;

public class PersonalModel implements IPersonalModel {

    /**
     * Declared as ArrayList but exposed as List. Entries are added in each onSubscribe and never
     * removed in this class.
     */
    private final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * Status 200 passes the Score to onSuccess, and any other status passes its msg to onFailed.
     */
    @Override
    public void getScore(DataResultCallBack<Score> dataResultCallBack) {
        Network.remote().getscore().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Score>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Score score) {
                if (score.getStatus()==200) {
                    dataResultCallBack.onSuccess(score);
                } else {
                    dataResultCallBack.onFailed(score.getMsg());
                }
            }

            // A failed request prints the stack trace and forwards e.getMessage(), which can be
            // null.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dataResultCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same status-200 rule as getScore, applied to the UserDetail response.
     */
    @Override
    public void getUserDetail(IModel.DataResultCallBack<UserDetail> dataResultCallBack) {
        Network.remote().getUserDetail().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UserDetail userDetail) {
                if (userDetail.getStatus()==200) {
                    dataResultCallBack.onSuccess(userDetail);
                } else {
                    dataResultCallBack.onFailed(userDetail.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dataResultCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the unread count. Status 200 delivers the MessageCountResult, and anything else
     * delivers its msg.
     */
    @Override
    public void getReadCount(DataResultCallBack<MessageCountResult> listener) {
        Network.remote().unReadCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageCountResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MessageCountResult countResult) {
                if (countResult.getStatus() == 200) {
                    listener.onSuccess(countResult);
                } else {
                    listener.onFailed(countResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the AliyunOss data. Its failure path differs from the other methods in this class.
     */
    @Override
    public void getAliyunToken(DataResultCallBack<AliyunOss> listener) {
        Network.remote().getAliyunToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AliyunOss>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AliyunOss aliyunOss) {
                if (aliyunOss.getStatus() == 200) {
                    listener.onSuccess(aliyunOss);
                } else {
                    // On a non-200 status, the whole AliyunOss object goes to onFailed instead of
                    // getMsg(), so the failure handler receives the full response, status
                    // included.
                    listener.onFailed(aliyunOss);
                }
            }


            // This error path neither prints nor logs. Only the message reaches the listener.
            @Override
            public void onError(Throwable e) {
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests core user data. Status 200 means success, and any other status forwards the User's
     * msg.
     */
    @Override
    public void gerUserCore(DataResultCallBack<User> listener) {
        Network.remote().getUserCore().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(User user) {
                if (user.getStatus()==200) {
                    listener.onSuccess(user);
                } else {
                    listener.onFailed(user.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a change-personal-data request that carries only the new username.
     */
    @Override
    public void changeUsername(String username, IModel.DataResultCallBack<StaticResult> dataResultCallBack) {
        // The username fills the fifth UserRequest argument. The first, second and fourth are
        // null, and the third is a fresh empty ArrayList.
        Network.remote().changePersonalData(new UserRequest(null,null,new ArrayList<>(),null,username)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StaticResult staticResult) {
                // Status 200 reports the StaticResult as success. Other statuses report its msg.
                if (staticResult.getStatus() == 200) {
                    dataResultCallBack.onSuccess(staticResult);
                } else {
                    dataResultCallBack.onFailed(staticResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dataResultCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
