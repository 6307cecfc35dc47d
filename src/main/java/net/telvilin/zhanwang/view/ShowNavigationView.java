/*
 * Callback contract for a navigation screen. It delivers a title bean and two lists of image
 * strings for the pager and the tip picture.
 */
package net.telvilin.zhanwang.view;

import java.util.List;

import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.result.NavigationPicture;

public interface ShowNavigationView extends IView {

    void pavilionTitle(NavigationPicture navigationPicture);

    void onLoadViewPagerPicturesSuccess(List<String> images);

    void onLoadTipPictureSuccess(List<String> images);


    /**
     * A single failure callback serves all three loads.
     */
    void onFaild(String errorMsg);
}
