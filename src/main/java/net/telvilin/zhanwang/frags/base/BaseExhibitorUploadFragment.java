package net.telvilin.zhanwang.frags.base;

import android.app.Activity;

import net.telvilin.zhanwang.activities.cata.ExhibitorUploadActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * For fragments inside ExhibitorUploadActivity (the contact step also serves
 * ExhibitorInformationUploadActivity). The title is set on attach and reset on destroy.
 */
public abstract class BaseExhibitorUploadFragment<V extends IView, P extends BasePresenter> extends BaseFragment<V, P>{
    public ExhibitorUploadActivity mExhibitorActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assigned before the title hook, so subclasses can use mExhibitorActivity there. Another
        // host (the three-step upload) keeps its own titles.
        if (activity instanceof ExhibitorUploadActivity) {
            mExhibitorActivity = (ExhibitorUploadActivity) activity;
            setExhibitorUploadActivityTitle();
        }
    }

    protected abstract void setExhibitorUploadActivityTitle();

    @Override
    public boolean onBackPressed() {
        // Back always pops the back stack and consumes the event.
        popBackStack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mExhibitorActivity != null) {
            setExhibitorUploadActivityTitleWithGoBack();
        }
    }

    protected abstract void setExhibitorUploadActivityTitleWithGoBack();
}
