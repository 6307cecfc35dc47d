/*
 * Shows the signed-in user's profile page: name, avatar, role-dependent membership cards, score,
 * catalogue count and unread-message badge, with tap targets that open the related account
 * screens. It is the view half of a presenter pair. It asks PersonalPresenter for core user data,
 * user details, unread count, score and an upload token, and the presenter answers through the
 * IPersonalView callbacks below, which store roleId, userData, headImages and aliyunData for later
 * taps to read. Data is reloaded on each resume, on pull-to-refresh, when the fragment is shown
 * again and on two EventBus events. Changing the avatar runs from the picker result to a local
 * preview, then an upload to Aliyun OSS, then a server call carrying the uploaded URL.
 */
package net.telvilin.zhanwang.frags.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.BusinessTypeActivity;
import net.telvilin.zhanwang.activities.person.ChildUsersManagementActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.activities.person.DistributionActivity;
import net.telvilin.zhanwang.activities.person.IdCardActivity;
import net.telvilin.zhanwang.activities.person.IndustryTypeActivity;
import net.telvilin.zhanwang.activities.person.MemberPriceActivity;
import net.telvilin.zhanwang.activities.person.MessageCenterActivty;
import net.telvilin.zhanwang.activities.person.MyCatalogueActivity;
import net.telvilin.zhanwang.activities.person.MyCollectionActivity;
import net.telvilin.zhanwang.activities.person.MyInvitActivity;
import net.telvilin.zhanwang.activities.person.MyOrderActivity;
import net.telvilin.zhanwang.activities.person.MyReleaseActivity;
import net.telvilin.zhanwang.activities.person.MySpellActivity;
import net.telvilin.zhanwang.activities.person.MyVisiterActivity;
import net.telvilin.zhanwang.activities.person.PersonalInformationActivity;
import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.activities.person.VoucherCenterActivity;
import net.telvilin.zhanwang.common.aliyun.OssManager;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.event.UsernameChangeEvent;
import net.telvilin.zhanwang.common.bean.request.UserRequest;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.ProceedingsCount;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.PermissionsUtil;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.main.PersonalPresenter;
import net.telvilin.zhanwang.view.IPersonalView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IPersonalView so the presenter can push results back into the fragment. Most UI state
 * here is filled in by those callbacks, not by the fragment itself.
 */
public class PersonalFragment extends BaseFragment<IPersonalView, PersonalPresenter> implements IPersonalView, PermissionsUtil.IPermissionsCallback {

    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_cata_mount)
    TextView tvCataMount;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_my_Orader)
    TextView tvMyOrader;
    @BindView(R.id.tv_my_collections)
    TextView tvMyCollections;
    @BindView(R.id.tv_my_pub)
    TextView tvMyPub;
    @BindView(R.id.tv_my_identity)
    TextView tvMyIdentity;
    @BindView(R.id.tv_my_idcard)
    TextView tvMyIdcard;
    @BindView(R.id.tv_my_share)
    TextView tvMyShare;
    @BindView(R.id.tv_my_company)
    TextView tvMyCompany;
    @BindView(R.id.tv_my_spell)
    TextView tvMySpell;
    @BindView(R.id.ll_list_2)
    LinearLayoutCompat llList2;
    @BindView(R.id.tv_exhibitor_vip)
    TextView tvExhibitorVip;
    @BindView(R.id.tv_exhibitor_type)
    TextView tvExhibitorType;
    @BindView(R.id.rl_exhibitor_vip)
    RelativeLayout rlExhibitorVip;
    @BindView(R.id.tv_service_vip)
    TextView tvServiceVip;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.rl_service_vip)
    RelativeLayout rlServiceVip;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.ib_setting)
    TextView ibSetting;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_member_center)
    TextView tvMemberCenter;
    @BindView(R.id.tv_integral_exchange)
    LinearLayout tvIntegralExchange;
    @BindView(R.id.tv_my_invit)
    TextView tvMyInvit;
    @BindView(R.id.tv_my_cata)
    LinearLayout tvMyCata;

    @BindView(R.id.tv_my_visiter)
    TextView tvMyVisiter;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_no_vip)
    LinearLayout llNoVip;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_subuser_management)
    TextView tvSubuserManagement;
    @BindView(R.id.rl_person_card)
    LinearLayout rlPersonCard;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    Unbinder unbinder;

    private AlertDialog alertDialog;
    /**
     * Avatar URL from the latest core-user response. It is forwarded in several intents, and the
     * avatar is reset to it when the head-image change call fails.
     */
    private String headImages;
    /**
     * Display name and merchant name from the latest core-user response. Both are passed as extras
     * to the release, invitation and membership screens, and they stay null until that response
     * arrives.
     */
    private String userName;
    private String merchantName;
    /**
     * Stays null until gerUserDetailsSuccess runs. The tap handlers for release and identity
     * return early while it is null, because they need its merchant id and merchant status.
     */
    private UserDetail.DataBean userData;
    /**
     * Upload credentials stored by getTokenSuccess and handed to OssManager in uploadTouXiang.
     * Each onResume requests a fresh token, which replaces this value.
     */
    private AliyunOss.Data aliyunData;
    /**
     * Role code from the core-user response. It is 0 until that response arrives, and it decides
     * which cards are visible and which screen or dialog each role-gated tap leads to.
     */
    int roleId;
    private boolean isSponsor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        // Registration must come before any ScoreUpdateEvent or UsernameChangeEvent is posted, or
        // that event is missed. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The edit button gets its drawable resized as a whole. Every grid entry after it gets its
        // top drawable set to the same 20dp size, so the icons line up.
        ImageUtils.setDrawableSize(tvBianji, R.dimen.dp_18);
        ImageUtils.setDrawableTopSize(tvMyPub, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(ibSetting, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvSubuserManagement, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyCollections, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyOrader, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyIdentity, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyIdcard, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyShare, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyInvit, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyCompany, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMySpell, R.dimen.dp_20);
        ImageUtils.setDrawableTopSize(tvMyVisiter, R.dimen.dp_20);

        // A pull refreshes details, unread count and score. Only the score callbacks clear the
        // spinner, so the spinner stays on until the score request ends.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mPresenter.getUserDetail();
                mPresenter.getReadCount();
                mPresenter.gerCore();
            }
        });
    }

    /**
     * Runs the one-time loads (core user data and catalogue count) and then wires the tap
     * handlers. Later refreshes go through onResume, pull-to-refresh and the event handlers
     * instead.
     */
    @Override
    protected void init() {
        initData();
        initEvent();
    }

    /**
     * A fragment switched with hide/show gets no onResume call, so this is the only place a score
     * reload happens when the tab becomes visible again. Only the score is refreshed here, not the
     * details or the unread count.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.gerCore();
        }
    }

    /**
     * Runs on the main thread because it leads to view updates. Only events whose getWhat() is 10
     * reload both the core user data and the score, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scoreUpdate(ScoreUpdateEvent event) {
        if (event.getWhat() == 10) {
            mPresenter.gerUserCore();
            mPresenter.gerCore();
        }
    }

    /**
     * Every return to this screen reloads details, unread count and score, and fetches a new OSS
     * token. Core user data (name, role, avatar) is not reloaded here; it comes from initData and
     * the two event handlers.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUserDetail();
        mPresenter.getReadCount();
        mPresenter.gerCore();
        mPresenter.getAliyunToken();
    }

    /**
     * Starts the core-user load through the presenter, and fetches the catalogue count straight
     * from the network on an IO thread. The count result is delivered on the main thread so it can
     * set tvCataMount.
     */
    private void initData() {
        mPresenter.gerUserCore();
        Network.remote().getProceedingsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProceedingsCount>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProceedingsCount proceedingsCount) {
                        // Only status 200 fills the count. Any other status shows the server's
                        // message and leaves the previous text in place. Network errors are only
                        // printed to the log.
                        if (proceedingsCount.getStatus() == 200) {

                            // The empty-string prefix turns the count into a String, so setText
                            // gets a CharSequence and not a number.
                            tvCataMount.setText("" + proceedingsCount.getData());
                        } else {
                            T.showShort(proceedingsCount.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wires every tap target through RxViewUtils.throttleFirst instead of plain click listeners.
     * Several handlers read roleId, userData, userName, headImages and merchantName at tap time,
     * so they use whatever the latest presenter callbacks stored.
     */
    private void initEvent() {
        RxViewUtils.throttleFirst(ibSetting, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                startActivity(mActivity, SettingActivity.class, false);
            }
        });
        RxViewUtils.throttleFirst(tvBianji, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                startActivity(mActivity, PersonalInformationActivity.class, false);
            }
        });

        RxViewUtils.throttleFirst(tvMyIdcard, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                startActivity(mActivity, IdCardActivity.class, false);
            }
        });

        // Tapping the avatar opens the picker. The chosen image comes back through
        // onActivityResult.
        RxViewUtils.throttleFirst(ivTouxiang, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                openCamera();

            }
        });

        RxViewUtils.throttleFirst(tvIntegralExchange, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                startActivity(getActivity(), VoucherCenterActivity.class, false);
            }
        });
        RxViewUtils.throttleFirst(tvMyOrader, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent);
            }
        });

        RxViewUtils.throttleFirst(tvMyCollections, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
            }
        });

        RxViewUtils.throttleFirst(tvMyCata, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), MyCatalogueActivity.class);
                startActivity(intent);
            }
        });

        RxViewUtils.throttleFirst(tvMyPub, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Role 1 gets a notice dialog with one dismiss button instead of the release
                // screen. Every other role needs userData for the merchant id, and while details
                // are still loading the tap does nothing.
                if (roleId == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("温馨提示");
                    builder.setMessage("抱歉,该功能仅对展商和服务商开放！");
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    if (userData == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MyReleaseActivity.class);
                    intent.putExtra("merchantId", userData.getMerchantId());
                    intent.putExtra("userName", userName);
                    intent.putExtra("headImages", headImages);
                    intent.putExtra("merchantName", merchantName);
                    startActivity(intent);
                }
            }
        });
        RxViewUtils.throttleFirst(tvSubuserManagement, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // The sub-user screen opens for any roleId other than 1, 2 or 5, and those three
                // get a notice dialog instead. For example, roleId 3 opens the screen and roleId 2
                // shows the dialog.
                if (roleId != 1 && roleId != 2 && roleId != 5) {
                    Intent subuserIntent = new Intent(getActivity(), ChildUsersManagementActivity.class);
                    startActivity(subuserIntent, false);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("温馨提示");
                    builder.setMessage("抱歉,该功能仅对展商会员和服务商会员开放！");
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });

        RxViewUtils.throttleFirst(ivMsg, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), MessageCenterActivty.class);
                intent.putExtra("roleId", roleId);
                startActivity(intent);
            }
        });

        RxViewUtils.throttleFirst(tvMyShare, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), DistributionActivity.class);
                startActivity(intent);
            }
        });
        RxViewUtils.throttleFirst(tvMyInvit, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), MyInvitActivity.class);
                intent.putExtra("userName", userName);
                intent.putExtra("headImages", headImages);
                intent.putExtra("merchantName", merchantName);
                startActivity(intent);
            }
        });

        RxViewUtils.throttleFirst(tvMyCompany, new RxViewUtils.EventStart() {
            @Override
            public void start() {

                // Maps roleId to a target screen. Role 1 opens BusinessTypeActivity and returns
                // early. Roles 2 to 4 open CompanyInfoActivity with identityId 2, and roles 5 to 7
                // open it with identityId 3. Any other value, including the 0 held before the core
                // response arrives, leaves intent null, so nothing starts.
                Intent intent = null;
                if (roleId==1){
                    intent = new Intent(getActivity(), BusinessTypeActivity.class);
                    startActivity(intent, false);
                    return;
                }
                if (roleId == 2 || roleId == 3
                        || roleId == 4) {
                    intent = new Intent(getActivity(), CompanyInfoActivity.class);
                    intent.putExtra("identityId", 2);
                } else if (roleId == 5 || roleId == 6
                        || roleId == 7) {
                    intent = new Intent(getActivity(), CompanyInfoActivity.class);
                    intent.putExtra("identityId", 3);
                }
                if (intent != null) {
                    startActivity(intent, false);
                }
            }
        });
        RxViewUtils.throttleFirst(tvMySpell, new RxViewUtils.EventStart() {
            @Override
            public void start() {

                Intent intent = new Intent(getActivity(), MySpellActivity.class);
                startActivity(intent, false);
            }
        });

        // The exhibitor and service membership cards open the same MemberPriceActivity with the
        // same extras. The only difference is the position extra: 0 for the exhibitor card and 1
        // for the service card.
        RxViewUtils.throttleFirst(rlExhibitorVip, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), MemberPriceActivity.class);
                intent.putExtra("headImages", headImages);
                intent.putExtra("userName", userName);
                intent.putExtra("roleId", roleId);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });

        RxViewUtils.throttleFirst(rlServiceVip, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                Intent intent = new Intent(getActivity(), MemberPriceActivity.class);
                intent.putExtra("headImages", headImages);
                intent.putExtra("userName", userName);
                intent.putExtra("roleId", roleId);
                intent.putExtra("position", 1);
                startActivity(intent);

            }
        });

        RxViewUtils.throttleFirst(tvMyVisiter, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                startActivity(new Intent(getActivity(), MyVisiterActivity.class));
            }
        });

    }


    /**
     * Only images can be chosen, with camera capture enabled, and the picker is cropped to one
     * selection. PictureConfig.CHOOSE_REQUEST is the request code that onActivityResult checks to
     * recognise this result. Because the builder is created from this fragment, the result comes
     * back to this fragment's onActivityResult.
     */
    private void openCamera() {
        // 打开相册选择单张图片，可拍照，裁剪并压缩
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCamera(true)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .enableCrop(true)
                .imageFormat(".png")
                .scaleEnabled(true)
                .compress(true)
                .showCropGrid(true)
                .isDragFrame(true)
                .showCropFrame(true)
                .hideBottomControls(true)
                .rotateEnabled(false)
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("///////////", "onActivityResult");
        // Only the picker's request code is handled, and the result is read through the library's
        // obtainMultipleResult. When the selection list is empty, nothing is uploaded.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() > 0) {
                L.e("///////////", images.size() + "path = " + images.get(0));
                // Only the first entry is used, which matches maxSelectNum(1) in openCamera.
                LocalMedia media = images.get(0);
                // 已压缩则用压缩后的路径，否则用裁剪后的路径
                String path;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getCutPath();
                }

                uploadTouXiang(path);
            }
        }
    }

    /**
     * Shows the picked file in the avatar right away, before any network work. It then uploads the
     * same path to OSS with the stored aliyunData, passing request code 0, which the listener
     * callbacks receive back.
     */
    private void uploadTouXiang(String path) {
        // This local preview stays on screen unless changeUserHead's network call fails; in that
        // case the avatar is reset to headImages.
        ImageUtils.setCircleBitmap(mActivity, new File(path), ivTouxiang);
        File file = new File(path);
        OssManager.getInstance().upload(aliyunData, getActivity(), 0, file.getPath(), new OssManager.OnUploadListener() {
            @Override
            public void onProgress(int requestCode, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(int requestCode) {

            }

            // The callback's url, not the local file path, is what gets sent to changeUserHead.
            @Override
            public void onSuccess(int requestCode, String fileName, String url) {
                changeUserHead(url);
            }
        });
    }

    /**
     * Sends the new avatar URL as the first constructor argument of UserRequest, with the other
     * four arguments null. The call runs on an IO thread, and its result is handled on the main
     * thread.
     */
    public void changeUserHead(String headImageUrl) {
        UserRequest userRequest = new UserRequest(headImageUrl, null, null, null, null);
        Network.remote().changePersonalHead(userRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // The server's message is shown for any response the call delivers,
                        // whatever the outcome it reports. headImages is not updated here; it
                        // changes only on the next core-user response.
                        T.showShort(staticResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing error, the avatar is put back to the last
                        // server-provided URL, replacing the local preview set in uploadTouXiang,
                        // and a failure toast is shown.
                        e.printStackTrace();
                        ImageUtils.setCircleBitmap(mActivity, headImages, ivTouxiang);
                        T.showShort("头像修改失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Stores name, merchant name, avatar URL and roleId for the tap handlers, then arranges the
     * membership area by role. This callback is the only place roleId is set.
     */
    @Override
    public void gerUserCoreSuccess(User result) {
        User.DataBean data = result.getData();
        userName = data.getUserName();
        merchantName = data.getMerchantName();
        tvName.setText(userName);
        tvVip.setText(data.getRoleName());
        headImages = data.getHeadImages();
        roleId = data.getRoleId();
        // Role 1 shows llNoVip. Role 2 shows the exhibitor card with a join prompt. Roles 3 and 4
        // show the exhibitor card with the role name, and role 5 shows the service card. Roles 6
        // and 7 show the service card with the role name. Other values change no visibility.
        if (roleId == 1) {
            llNoVip.setVisibility(View.VISIBLE);
        } else if (roleId == 2) {
            rlExhibitorVip.setVisibility(View.VISIBLE);
            rlServiceVip.setVisibility(View.GONE);
            tvExhibitorType.setText("开通会员，尊享特权");
            tvExhibitorVip.setText("立即加入");
        } else if (roleId == 3 || roleId == 4) {
            rlExhibitorVip.setVisibility(View.VISIBLE);
            rlServiceVip.setVisibility(View.GONE);
            tvExhibitorType.setText("已开通" + data.getRoleName());
            tvExhibitorVip.setText("立即进入");
        } else if (roleId == 5) {
            rlExhibitorVip.setVisibility(View.GONE);
            rlServiceVip.setVisibility(View.VISIBLE);
        } else if (roleId == 6 || roleId == 7) {
            rlExhibitorVip.setVisibility(View.GONE);
            rlServiceVip.setVisibility(View.VISIBLE);
            tvServiceType.setText("已开通" + data.getRoleName());
            tvServiceVip.setText("立即进入");
        }

        // Reloads the avatar from the server URL. This replaces any local preview still shown from
        // an earlier pick.
        ImageUtils.setCircleBitmap(mActivity, headImages, ivTouxiang);

        // The listener is replaced on every core response. The new one captures this response's
        // data object, while roleId and userData are read when the tap happens. It needs userData
        // for the merchant status, and while details are missing the tap is ignored.
        tvMyIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userData == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), IndustryTypeActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("roleId", roleId);
                intent.putExtra("merchantStatus",userData.getMerchantStatus());
                startActivity(intent);
            }
        });
    }

    @Override
    public void gerUserCoreFaild(String msg) {

    }

    /**
     * Reloads the core user data when the event tag is 10, so the name and role fields refresh
     * after an edit elsewhere. Events with any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsernameUpdate(UsernameChangeEvent event) {
        if (event.getTag() == 10) {
            mPresenter.gerUserCore();
        }
    }

    /**
     * This callback and gerCoreFaild are the only places that stop the pull-to-refresh spinner.
     * The score request therefore decides when the refresh ends.
     */
    @Override
    public void gerCoreSuccess(Score score) {
        refreshLayout.setRefreshing(false);
        // Concatenating with an empty string turns the score into text for setText.
        tvIntegral.setText("" + score.getData().getScore());
    }

    @Override
    public void gerCoreFaild(String msg) {
        // On failure the spinner is stopped as well, so a failed score request cannot leave it
        // running, and the presenter's message is shown.
        refreshLayout.setRefreshing(false);
        T.showShort(msg);
    }

    @Deprecated
    @Override
    public void changeNiChengSuccess() {
        T.showShort("修改昵称成功");
    }

    @Deprecated
    @Override
    public void changeNiChengFailed() {
        T.showShort("修改昵称失败");
    }


    @Override
    public void getTokenFaild() {

    }

    /**
     * Keeps only the token's data part, the form that OssManager.upload takes in uploadTouXiang.
     */
    @Override
    public void getTokenSuccess(AliyunOss aliyunToken) {
        aliyunData = aliyunToken.getData();
    }

    @Override
    public void gerUserDetailsFaild(String msg) {

    }

    /**
     * Stores the details for the release and identity taps, and writes the merchant id and role id
     * into Account. The role id here comes from the details response, while the roleId field comes
     * from the core-user response.
     */
    @Override
    public void gerUserDetailsSuccess(UserDetail userDetail) {
        userData = userDetail.getData();
        isSponsor = userDetail.getData().isSponsor();
        Account.setMerchantId(userData.getMerchantId());
        Account.setRoleId(userData.getRoleId());

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    public void getReadCountFaild(String msg) {

    }

    /**
     * Hides the unread badge when the total is 0. Otherwise it shows the badge with the total.
     */
    @Override
    public void getReadCountSuccess(MessageCountResult result) {

        if (result.getData().getTotal() == 0) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            // The empty-string prefix makes the count a String, so the CharSequence overload of
            // setText is used rather than the int overload that takes a resource id.
            tvNum.setText("" + result.getData().getTotal());
        }
    }

    @Deprecated
    @Override
    public void niChengIsEmpty() {

    }

    @Override
    public void showProgress(int code) {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * Unregisters from EventBus, which pairs with the registration in initView, so the bus stops
     * delivering events to this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, String... permission) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, String... permission) {

    }
}
