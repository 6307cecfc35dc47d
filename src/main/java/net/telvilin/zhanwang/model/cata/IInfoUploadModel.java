package net.telvilin.zhanwang.model.cata;

import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImagesDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;

public interface IInfoUploadModel extends IModel {
    /**
     * Sends a list of image URLs for one exhibitor under one image type.
     */
    void uploadExhibitorImages(int exhibitorId, int imageType, List<String> urls, DataResultCallBack<StaticResult> dataResultCallBack);

    /**
     * Reads back one exhibitor's image details through the callback.
     */
    void getExhibitorImagesDetails(int exhibitorId, DataResultCallBack<ExhibitorImagesDetails> dataResultCallBack);
}
