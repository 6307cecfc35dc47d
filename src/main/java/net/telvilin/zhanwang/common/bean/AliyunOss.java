/*
 * Gson fills the fields from the reply, and they are read through getters only.
 */
package net.telvilin.zhanwang.common.bean;

/**
 * aliyun/get_oss.json: where and with which STS credentials OssManager uploads files.
 */
public class AliyunOss {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * endpoint and bucketName choose where files go; the three credential fields are handed
     * together to OssManager's STS credential provider.
     */
    public static class Data {
        private String endpoint;
        private String bucketName;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
