/*
 * Reads and uploads exhibitor guide images over the remote network service. Each call builds its
 * request parameters, subscribes to the returned observable on the IO scheduler and delivers
 * results on the Android main thread. A status of 200 goes to onSuccess, while any other status or
 * any stream error goes to onFailed. Every subscription's Disposable is stored in a shared list
 * exposed through getDisposables, so the owner can dispose pending requests. Uploads send a map of
 * RequestBody parts whose keys embed each file name.
 */
package net.telvilin.zhanwang.model.cata;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.common.bean.result.ExhibitorImagesDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InfoUploadModel implements IInfoUploadModel {

    /**
     * Collects the Disposable of every request this model starts. Entries are only added, in each
     * onSubscribe, and the list is handed out through getDisposables.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * 展商导览照片信息
     *
     * @param exhibitorId
     * @param callBack
     */
    @Override
    public void getExhibitorImagesDetails(int exhibitorId, final DataResultCallBack<ExhibitorImagesDetails> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("exhibitorId", exhibitorId + "");
        // The exhibitor id travels as a string form value, so id 7 is sent as "7".
        Network.remote().getExhibitorImagesDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExhibitorImagesDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ExhibitorImagesDetails exhibitorImagesDetails) {
                        L.e("---------------exhibitorImagesDetails:"+exhibitorImagesDetails);
                        // Only status 200 counts as success; any other status passes the server's
                        // message to onFailed instead of the result.
                        if (exhibitorImagesDetails.getStatus()==200){
                            callBack.onSuccess(exhibitorImagesDetails);
                        }else {
                            callBack.onFailed(exhibitorImagesDetails.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures surface as the exception message, which
                        // can be null for exceptions created without one.
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传图片
     *
     * @param exhibitorId
     * @param nature
     * @param picturePaths
     * @param callBack
     */
    @Override
    public void uploadExhibitorImages(int exhibitorId, int nature, List<String> picturePaths, DataResultCallBack<StaticResult> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("exhibitorId", String.valueOf(exhibitorId));
        // nature is sent one higher than the value given, so 0 goes out as "1" and 2 goes out as
        // "3".
        params.put("nature", String.valueOf(nature + 1));

        Map<String,RequestBody> files=new HashMap<>();
        List<File> exhibitorPicFiles=new ArrayList<>();
        // With at least one path, every path becomes a File part. With an empty list, a single
        // empty part is put in instead, which leaves the part map non-empty.
        if (picturePaths.size() > 0){
            for (int i = 0; i < picturePaths.size(); i++) {
                exhibitorPicFiles.add(new File(picturePaths.get(i)));
            }

            if (!exhibitorPicFiles.isEmpty()) {
                for (File f : exhibitorPicFiles) {
                    // The key closes the form field name and appends a filename, so a path ending
                    // in a.jpg yields the key exhibitorFiles";filename="a.jpg. Two paths with the
                    // same file name produce the same key, and the later one replaces the earlier
                    // in the map.
                    files.put("exhibitorFiles\";filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
                }
            }
        }else {
            files.put("",RequestBody.create(MediaType.parse(""),""));
        }
        // The parameter map and the part map go out in one request. Its result is judged by the
        // same status-200 rule as the details request.
        Network.remote().uploadExhibitorImages(params,files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        L.e("-----------result:"+result);
                        if (result.getStatus()==200){
                            callBack.onSuccess(result);
                        }else {
                            callBack.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
