/*
 * Declares callbacks for a credit score (Score), user details in two forms (UserDetail and User),
 * an Aliyun OSS token, and a read count as MessageCountResult. It also declares three deprecated
 * nickname callbacks that every implementor must still provide.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

/**
 * 个人中心主页
 */
public interface IPersonalView extends IView {
    //获取信用积分
    void gerCoreSuccess(Score resultBean);
    void gerCoreFaild(String meg);

    //获取会员
    void gerUserDetailsSuccess(UserDetail resultBean);
    void gerUserDetailsFaild(String meg);

    //获取会员
    void gerUserCoreSuccess(User resultBean);
    /**
     * This pair has the same signatures as IMerchantSelectView's gerUserCore pair.
     * IPersonalDetailView's success variant takes UserDetail instead, so a class implementing both
     * interfaces holds two overloads.
     */
    void gerUserCoreFaild(String meg);

    @Deprecated
    void changeNiChengSuccess();
    @Deprecated
    void changeNiChengFailed();
    @Deprecated
    void niChengIsEmpty();

    //获取阿里云Token
    void getTokenSuccess(AliyunOss resultBean);
    /**
     * Unlike the other failure callbacks here, this one receives no message string.
     */
    void getTokenFaild();

    void getReadCountFaild( String msg);

    void getReadCountSuccess( MessageCountResult result);

}
