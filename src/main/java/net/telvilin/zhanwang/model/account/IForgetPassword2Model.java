/*
 * Adds a single sendCode call taking one string to IModel.
 */
package net.telvilin.zhanwang.model.account;

import net.telvilin.zhanwang.common.app.IModel;

public interface IForgetPassword2Model extends IModel {
    void sendCode(String s);
}
