/*
 * Hosts a single UploadSpellFragment in the fl_content container of the activity_my_pub_spell
 * layout. It has no presenter, and initLayout adds nothing beyond what the base class does.
 */
package net.telvilin.zhanwang.activities.upload;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.frags.upload.UploadSpellFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class MyPubSpellActivity extends BaseFragmentActivity {
    @Override
    protected void initLayout() {
        
    }

    @Override
    protected void init() {
        // The whole screen is this one fragment, and init does nothing else.
        startFragmentWithReplace(R.id.fl_content, new UploadSpellFragment());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_pub_spell;
    }
}
