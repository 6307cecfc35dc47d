/*
 * Adds no methods, so implementations owe only what IModel itself requires.
 */
package net.telvilin.zhanwang.model.personal;

import net.telvilin.zhanwang.common.app.IModel;

public interface IInsertUsersModel extends IModel {
}
