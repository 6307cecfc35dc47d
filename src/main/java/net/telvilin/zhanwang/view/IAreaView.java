package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.AreaResult;

/**
 * Single callback with no failure counterpart declared here.
 */
public interface IAreaView extends IView {
    void getList(AreaResult data);
}
