/*
 * Declares the personal-page calls: user detail, core user data, a username change, an Aliyun OSS
 * credential, a message count and a score. Each call returns nothing and delivers its own bean
 * through a DataResultCallBack.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserDetail;

public interface IPersonalModel extends IModel {
    void getUserDetail(DataResultCallBack<UserDetail> dataResultCallBack);

    void gerUserCore(DataResultCallBack<User> dataResultCallBack);

    void changeUsername(String username, DataResultCallBack<StaticResult> dataResultCallBack);

    void getAliyunToken(DataResultCallBack<AliyunOss> dataResultCallBack);
    void getReadCount( DataResultCallBack<MessageCountResult> dataResultCallBack);

    void getScore(DataResultCallBack<Score> dataResultCallBack);
}
