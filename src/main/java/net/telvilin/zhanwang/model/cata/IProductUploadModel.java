package net.telvilin.zhanwang.model.cata;

import net.telvilin.zhanwang.common.app.IModel;

/**
 * 模型层
 */

public interface IProductUploadModel extends IModel {
}
