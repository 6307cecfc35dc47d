/*
 * Shows three section links inside the exhibitor upload activity. Tapping a link creates that
 * section's fragment and hands it this fragment's own arguments unchanged. The new fragment is
 * then pushed onto the back stack in the shared content container, so each child sees the same ids
 * this screen was opened with. The two title hooks set the activity title to type_2 for this
 * screen and to type_1 for going back.
 */
package net.telvilin.zhanwang.frags.exhibitor;

import android.view.View;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.ExhibitorUploadActivity;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.frags.base.BaseExhibitorUploadFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class ExhibitorDetailsUploadFragment extends BaseExhibitorUploadFragment {

    private TextView mTvInfo;
    private TextView mTvProduct;
    private TextView mTvContact;

    @Override
    protected void initView(View view) {
        mTvInfo = view.findViewById(R.id.tv_info);
        mTvProduct = view.findViewById(R.id.tv_product);
        mTvContact = view.findViewById(R.id.tv_contact);
    }

    @Override
    protected void setExhibitorUploadActivityTitle() {
        // ExhibitorUploadFragment also uses type_2 as its go-back title, so leaving that child
        // puts this screen's title back.
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_2);
    }

    @Override
    protected void setExhibitorUploadActivityTitleWithGoBack() {
        // This pairs with the child screens, which set type_2 when they go back.
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_1);
    }

    @Override
    protected void init() {
        initEvent();
        initData();
    }

    private void initEvent() {
        // All three links are wired through RxViewUtils.throttleFirst. The handlers differ only in
        // the fragment they create.
        RxViewUtils.throttleFirst(mTvInfo, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                InfoUploadFragment fragment = new InfoUploadFragment();
                fragment.setArguments(getArguments());
                startFragmentAddToBackStack(R.id.fl_exhibitor_content, fragment);
            }
        });
        RxViewUtils.throttleFirst(mTvProduct, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                ProductUploadFragment productUploadFragment = new ProductUploadFragment();
                productUploadFragment.setArguments(getArguments());
                startFragmentAddToBackStack(R.id.fl_exhibitor_content, productUploadFragment);
            }
        });
        RxViewUtils.throttleFirst(mTvContact, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // The contact section is ExhibitorUploadFragment, which reads "data_id" from these
                // same arguments as its exhibition id.
                ExhibitorUploadFragment fragment = new ExhibitorUploadFragment();
                fragment.setArguments(getArguments());
                startFragmentAddToBackStack(R.id.fl_exhibitor_content, fragment);
            }
        });
    }

    private void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests, so it supplies no presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibitor_details_upload;
    }

}
