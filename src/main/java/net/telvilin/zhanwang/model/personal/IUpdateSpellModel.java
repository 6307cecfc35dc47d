package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;

/**
 * Adds no methods of its own; everything comes from IModel.
 */
public interface IUpdateSpellModel extends IModel {
    
}
