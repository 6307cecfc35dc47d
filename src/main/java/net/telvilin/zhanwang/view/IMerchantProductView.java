/*
 * Declares four callback pairs: an Aliyun OSS token fetch, product insertion, product deletion,
 * and a product list fetch delivered as MerchantProductResult. Insertion and deletion both report
 * through StaticResult, and every failure takes a message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.result.MerchantProductResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IMerchantProductView extends IView {

    //获取阿里云Token
    void getAliTokenSuccess(AliyunOss resultBean, String path);
    /**
     * The matching success method is the only one in this file with a second argument: a path
     * string alongside the AliyunOss result.
     */
    void getAliTokenFaild(String msg);

    //发布的产品上传
    void insertMerchantProductSuccess(StaticResult resultBean);
    void insertMerchantProductFaild(String msg);

    //删除产品
    void deleteProductSuccess(StaticResult resultBean);
    void deleteProductFaild(String msg);




    void getMerchantProductSuccess(MerchantProductResult result);
    void getMerchantProductFaild(String msg);


}
