package net.telvilin.zhanwang.common.aliyun;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

import net.telvilin.zhanwang.common.bean.AliyunOss;

/**
 * 上传文件到阿里云OSS: uploads a local file with the endpoint, bucket and STS credentials of
 * aliyun/get_oss.json. The object key ("zwmds/..."), which the app stores and shows behind its
 * image host, comes back through the listener; every callback runs on the main thread.
 */
public class OssManager {

    private static OssManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    /**
     * @param requestCode passed back to each callback (callers use it as the image position)
     * @param path        the local file
     */
    public void upload(AliyunOss.Data data, Context context, final int requestCode, String path,
                       final OnUploadListener listener) {
        OSSClient oss = new OSSClient(context.getApplicationContext(), data.getEndpoint(),
                new OSSStsTokenCredentialProvider(data.getAccessKeyId(), data.getAccessKeySecret(),
                        data.getSecurityToken()));
        int dot = path.lastIndexOf('.');
        final String objectKey = "zwmds/" + UUID.randomUUID().toString().replace("-", "")
                + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
        PutObjectRequest request = new PutObjectRequest(data.getBucketName(), objectKey, path);
        request.setProgressCallback((put, currentSize, totalSize) ->
                handler.post(() -> listener.onProgress(requestCode, currentSize, totalSize)));
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest put, PutObjectResult result) {
                handler.post(() -> listener.onSuccess(requestCode, objectKey, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest put, ClientException clientException,
                                  ServiceException serviceException) {
                handler.post(() -> listener.onFailure(requestCode));
            }
        });
    }

    public interface OnUploadListener {
        void onProgress(int requestCode, long currentSize, long totalSize);

        /** objectKey and url are the uploaded object's key. */
        void onSuccess(int requestCode, String objectKey, String url);

        void onFailure(int requestCode);
    }
}
