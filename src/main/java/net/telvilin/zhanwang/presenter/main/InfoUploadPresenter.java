/*
 * Reads and uploads an exhibitor's image catalogue through an InfoUploadModel and reports each
 * result to the upload view. Fetching takes an exhibitor id, while uploading takes a catalogue
 * image id, a type and a list of image strings. The presenter keeps nothing between the two calls,
 * so the caller must supply the catalogue id itself.
 */
package net.telvilin.zhanwang.presenter.main;

import java.util.List;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImagesDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.model.cata.InfoUploadModel;
import net.telvilin.zhanwang.presenter.base.BasePresenter;
import net.telvilin.zhanwang.view.IInfoUploadView;

public class InfoUploadPresenter extends BasePresenter<InfoUploadModel, IInfoUploadView> {

    private final InfoUploadModel model = new InfoUploadModel();

    @Override
    public IModel getIModel() {
        return model;
    }

    /**
     * 查询展商图录
     */
    public void getExhibitorImagesDetails(int exhibitorId) {
        model.getExhibitorImagesDetails(exhibitorId, new IModel.DataResultCallBack<ExhibitorImagesDetails>() {
            @Override
            public void onSuccess(ExhibitorImagesDetails result) {
                getIView().getExhibitorImagesDetailsSuccess(result);
            }

            @Override
            public void onFailed(Object result) {
                getIView().getExhibitorImagesDetailsFaild((String) result);
            }
        });
    }

    /**
     * 上传展商图录
     *
     * @param exhibitorImageId
     * @param type
     * @param images
     */
    public void uploadExhibitorImages(int exhibitorImageId, int type, List<String> images) {

        // The image list is passed to the model as given; nothing here checks it for null or
        // emptiness.
        model.uploadExhibitorImages(exhibitorImageId, type, images, new IModel.DataResultCallBack<StaticResult>() {
            @Override
            public void onSuccess(StaticResult result) {
                getIView().uploadSuccess(result);
            }

            @Override
            public void onFailed(Object result) {

                // An upload failure arrives as a String message and goes only to uploadFaild.
                getIView().uploadFaild((String) result);
            }
        });
    }

}
