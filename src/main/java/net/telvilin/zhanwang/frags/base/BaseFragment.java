/*
 * Base fragment that fixes the MVP lifecycle order. onAttach stores the host. onCreateView
 * inflates getLayout() and calls initView. onViewCreated replaces the presenter with a new one
 * from createPresenter, attached to getIView(). onActivityCreated calls init, so init sees both
 * views and presenter. On teardown, onDestroyView unhooks drawables and drops the root, and onStop
 * hides the soft keyboard. The navigation helpers and selectImages forward to mActivity or the
 * picture selector library.
 */
package net.telvilin.zhanwang.frags.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * Base for MVP fragments. The host must be a BaseFragmentActivity, the root view is inflated again
 * after each onDestroyView, and the presenter is detached in onDestroy.
 */
public abstract class BaseFragment<V extends IView, P extends BasePresenter> extends Fragment {

    //tag，统一获取当前类的名称
    public final String TAG = getClass().getSimpleName();

    //布局
    protected View mRootView;

    //当前Fragment依附的Activity
    public BaseFragmentActivity mActivity;

    //MVP模式的Presenter
    public P mPresenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every navigation helper below calls through this field, so they can only be used after
        // attach.
        this.mActivity = (BaseFragmentActivity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //复用已创建的根布局，加快Fragment的加载速度
        if (mRootView == null) {
            //将布局Layout取出，不依附于Activity
            mRootView = inflater.inflate(getLayout(), container, false);
        } else {
            // A View can have only one parent, so a kept root is detached from its previous
            // container before being returned again.
            if (mRootView != null) {
                ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mRootView);
                }
            }
        }

        // This runs on every view creation. onDestroyView drops the root, so each run gets a
        // freshly inflated one.
        initView(mRootView);
        return mRootView;
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation gets a fresh presenter. The previous one is detached first so it
        // stops referring to this view.
        if (this.mPresenter != null) {
            this.mPresenter.dettachView();
        }
        this.mPresenter = createPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(getIView());
        }
    }

    /**
     * V erases to IView, so at run time this cast only checks IView. A fragment that implements
     * IView but not the subclass's V fails later, where the presenter uses the view.
     */
    @SuppressWarnings("unchecked")
    protected V getIView() {
        return (V) this;
    }


    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView and onViewCreated, so subclasses can use views found in initView
        // and mPresenter in init.
        super.onActivityCreated(savedInstanceState);
        init();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs before the field is cleared. Because the field is then null, the next
        // onCreateView inflates a new root.
        if (mRootView!=null)
            unbindDrawables(mRootView);
        mRootView = null;
    }


    //避免内存泄漏
    private void unbindDrawables(View mRootView) {
        // Clearing the callback stops the background drawable from holding a reference back to the
        // view.
        if (mRootView.getBackground() != null) {
            mRootView.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        // Other groups are walked depth-first and then emptied.
        if (mRootView instanceof ViewGroup && !(mRootView instanceof AdapterView)) {
            for (int i = 0; i<((ViewGroup)mRootView).getChildCount(); i++) {
                View vc = ((ViewGroup) mRootView).getChildAt(i);
                unbindDrawables(vc);
            }
            ((ViewGroup) mRootView).removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.dettachView();
        }

        AppClient.mRefWatcher.watch(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on each stop, so an open keyboard does not stay on screen after the fragment
        // leaves.
        if (SoftKeyboardUtils.isSoftShowing(getActivity())) {
            SoftKeyboardUtils.hideSoftKeyboard(getActivity());
        }
    }

    /**
     * @return：返回fragment的布局id
     */
    protected abstract int getLayout();

    /**
     * @param mRootView：对fragment进行一些初始化工作，如findViewById()
     */
    protected abstract void initView(View mRootView);

    /**
     * 完成控件的初始化之后做初始化工作，如加载数据，设置控件属性等
     */
    protected abstract void init();

    /*
     * @return：返回继承于BasePresenter的MVP模式的Presenter，在onViewCreated中创建
     */
    protected abstract P createPresenter();

    /**
     * Forwarded to the host activity; these helpers need mActivity, which is set in onAttach.
     */
    public void startFragmentAddToBackStack(@IdRes int rootId, @NonNull BaseFragment fragment) {
        mActivity.startFragmentAddToBackStack(rootId, fragment);
    }

    public void startFragmentWithReplace(@IdRes int rootId, @NonNull BaseFragment fragment) {
        mActivity.startFragmentWithReplace(rootId, fragment);
    }

    public void startActivity(@NonNull Activity activity, @NonNull Class<? extends Activity> clz, boolean isFinish) {
        mActivity.startActivity(activity, clz, isFinish);
    }


    public void startActivity(Intent intent, boolean isFinish) {
        mActivity.startActivity(intent, isFinish);
    }

    public void closeActivity(@NonNull Activity activity) {
        mActivity.closeActivity(activity);
    }

    public void popBackStack() {
        mActivity.popBackStack();
    }

    public void loginOut() {
        mActivity.loginOut();
    }


    /**
     * 返回键的监听
     *
     * @return 返回true表示拦截返回键的事件，不进行Activity的事件传递，
     * 反之，则会让Activity进行处理
     */
    public boolean onBackPressed() {
        // False by default, letting the activity handle the back press. Subclasses return true to
        // consume it.
        return false;
    }


    public void selectImages(int maxSize) {
        // Opens an image-only gallery with up to maxSize picks. Each pick is cropped square, saved
        // as PNG and compressed. The result comes back to this fragment's onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(BaseFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSize)
                .isCamera(false)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(true)
                .imageFormat(".png")
                .compress(true)
                .showCropGrid(true)
                .isDragFrame(false)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(false)
                .minimumCompressSize(200)//200kb
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

}
