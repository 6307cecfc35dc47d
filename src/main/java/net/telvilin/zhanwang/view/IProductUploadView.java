/*
 * Adds no methods of its own, so implementors need only what IView declares.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;

public interface IProductUploadView extends IView {
}
