/*
 * A list of answers for the account id passed in as the first argument. initView asks the
 * presenter for that list, and the zhuyeHuida callback fills a RecyclerView; tapping a row opens
 * ParentalInteractionActivity with that answer's id. Errors are dispatched in the same order as on
 * the home screen, and after a token refresh the list request is sent again. The other
 * PersonalContract results do nothing here.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.adapter.HomepageAnswerAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;
import com.quavavo.edu.mvp.contract.PersonalContract;
import com.quavavo.edu.mvp.model.PersonalModel;
import com.quavavo.edu.mvp.presenter.PersonalPresenter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the PersonalContract callbacks, only zhuyeHuida, accessToken and onError act; all the others
 * are empty.
 */
public class HomepageAnswerFragment extends BaseLazyFragment<PersonalPresenter, PersonalModel> implements PersonalContract.View {


    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * mParam1 must hold a decimal id, because initView and the retry pass it to Long.parseLong. If
     * the fragment was built without newInstance it is null, and parseLong then throws
     * NumberFormatException.
     */
    private String mParam1;
    private String mParam2;

    private HomepageAnswerAdapter answerAdapter;
    /**
     * Kept as a field so that the dialog's button listeners can dismiss it.
     */
    private AlertDialog dialog;
    
    public HomepageAnswerFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }
    public static HomepageAnswerFragment newInstance(String param1, String param2) {
        HomepageAnswerFragment fragment = new HomepageAnswerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_homepage_answer;
    }

    @Override
    protected void initView() {
        // Requests the answer list for the id passed as the first argument; the result arrives in
        // zhuyeHuida or onError.
        mPresenter.zhuyeHuida(Long.parseLong(mParam1));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError(int code, String msg) {
        // The token refresh sends the logged-in accountId, but the retry in accessToken uses
        // mParam1, so the two ids may differ. The branch order matches HomeFragment, so the
        // network-error text is checked before codes 1009 and 1011.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setAccountId(Long.parseLong(accountId));
            accessTokenBean.setRefreshToken(token);
            String json = gson.toJson(accessTokenBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        }else if ("网络出错".equals(msg)){
            // Posts "address" on the default EventBus and then closes the host activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        }else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();

        }else if (code == 1011) {
            // A non-cancelable full-width dialog; both buttons clear the tokens and the login flag
            // and finish the host activity, then open either password change or login.
            View view= LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out,null);
            TextView tv_change_password = view.findViewById(R.id.tv_change_password);
            TextView tv_login = view.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setView(view).create();
            dialog.setCancelable(false);
            dialog.show();
            //在dialog.show()后调用
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Widens the dialog window to the full screen width.
            p.width = (int)WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(p);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        }else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        spUtils.put("AuthenticationToken",accessToken.getAuthenticationToken());
        // Stores the refreshed token and sends the answer-list request again.
        mPresenter.zhuyeHuida(Long.parseLong(mParam1));
    }

    @Override
    public void zhuyeHuida(List<ZhuyeHuida> baseResult) {
        answerAdapter = new HomepageAnswerAdapter(R.layout.item_homepage_answer,baseResult);
        mRvAnswer.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvAnswer.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity,ParentalInteractionActivity.class);
                // position indexes the same list that was given to the adapter; the id is sent as
                // a string, for example 17 becomes "17".
                intent.putExtra("exchangeId",baseResult.get(position).getId()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public void zhuyeFabu(List<ZhuyeFabu> baseResult) {

    }

    @Override
    public void accountInfo(List<AccountInfo> baseResult) {

    }

    @Override
    public void accountInfoPut(Code baseResult) {

    }

    @Override
    public void ossUploadToken(OssUploadToken baseResult) {

    }

    @Override
    public void exchangeGet(List<Interactive> baseResult) {

    }
}
