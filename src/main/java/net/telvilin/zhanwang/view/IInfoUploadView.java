/*
 * Declares two callback pairs: an upload outcome delivered as a StaticResult, and an exhibitor
 * image details lookup delivered as ExhibitorImagesDetails. Both failure methods receive only a
 * message string.
 */
package net.telvilin.zhanwang.view;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImagesDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IInfoUploadView extends IView {
    void uploadSuccess(StaticResult resultBean);
    void uploadFaild(String meg);
    //展会变动信息查询
    void getExhibitorImagesDetailsSuccess(ExhibitorImagesDetails resultBean);
    void getExhibitorImagesDetailsFaild(String meg);


}
