/*
 * Shows a list of search results, handed in at creation, in a vertical RecyclerView and opens an
 * expert home screen when a row is tapped. newInstance stores the list in the fragment arguments,
 * onCreate reads it back, and initView copies it into the list that the adapter and the click
 * handler share. Errors from the search-detail contract reach onError, which requests a token
 * refresh, closes the screen, sends the user to login, shows a blocking logout dialog or shows a
 * toast. accessToken stores the renewed token. spUtils, accountId, token, gson, mPresenter and
 * mActivity come from the base fragment.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.adapter.SearchExpertAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Search;
import com.quavavo.edu.mvp.contract.SearchDetailContract;
import com.quavavo.edu.mvp.model.SearchDetailModel;
import com.quavavo.edu.mvp.presenter.SearchDetailPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SearchExpertFragment extends BaseLazyFragment<SearchDetailPresenter, SearchDetailModel> implements SearchDetailContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private List<Search> mParam1;
    private String mParam2;
    /**
     * Backs the adapter: tap positions index straight into this list, so it must hold exactly the
     * rows the adapter shows.
     */
    private List<Search> expertList = new ArrayList<>();
    private SearchExpertAdapter expertAdapter;
    /**
     * A field so the button handlers, created before the dialog, can dismiss it once it exists.
     */
    private AlertDialog dialog;


    @BindView(R.id.rv_expert)
    RecyclerView mRvExpert;


    /**
     * Arguments survive fragment recreation, unlike constructor parameters. The list must be
     * serializable, such as an ArrayList, or the cast throws ClassCastException.
     */
    public static SearchExpertFragment newInstance(List<Search> param1, String param2) {

        SearchExpertFragment fragment = new SearchExpertFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);//解决软键盘与底部输入框冲突问题
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_expert;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, both fields stay
        // null.
        if (getArguments() != null) {
            mParam1 = (List<Search>) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {

        // addAll throws on a null list, so the fragment must be created through newInstance with a
        // non-null list.
        expertList.addAll(mParam1);
        expertAdapter = new SearchExpertAdapter(R.layout.item_search_expert, expertList);

        mRvExpert.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvExpert.setAdapter(expertAdapter);

        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ExpertHomeActivity.class);
                // The account id becomes a string through concatenation, so 42 is sent as "42",
                // and "type" is fixed to "expert" for every row.
                intent.putExtra("accountId",""+expertList.get(position).getAccount_id());
                intent.putExtra("type","expert");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


    @Override
    public void sousuoOne(List<Search> list) {

    }

    @Override
    public void onError(int code, String error) {
        // Tried in order, so a code-1009 error whose message equals the fixed network text takes
        // the second branch and only finishes the activity.
        if (code == 1001) {
            // The token is blanked before the refresh; accessToken restores it on success.
            // Long.parseLong throws NumberFormatException on a non-numeric accountId.
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean bean = new AccessTokenBean();
            bean.setAccountId(Long.parseLong(accountId));
            bean.setRefreshToken(token);
            String json = (gson.toJson(bean));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(error)) {
            // Posts the string "address" to any default-EventBus subscriber, then closes the host
            // activity.
            EventBus.getDefault().post("address");
            mActivity.finish();
        }else if(code == 1009){
            // Both tokens and the login flag are cleared before login opens; finishing keeps Back
            // from returning here.
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        }else if(code == 1011){


            View loginOutView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tvChangePassword = loginOutView.findViewById(R.id.tv_change_password);
            TextView tvLogin = loginOutView.findViewById(R.id.tv_login);

            // Both buttons clear the same three entries and differ only in the screen they open.
            tvChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    mActivity.finish();
                    // dialog is assigned below, before show(), so it is non-null whenever a button
                    // can be tapped.
                    dialog.dismiss();
                }
            });
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    mActivity.finish();
                    dialog.dismiss();
                }
            });

            dialog = new AlertDialog.Builder(mActivity)
                    .setView(loginOutView)//自定义布局
                    .create();
            // Back presses and outside taps cannot close it; one of the two buttons must be
            // chosen.
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Stretched to full screen width after show(); the transparent background lets the
            // custom layout supply its own look.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }  else {
            // Any other error, including codes the branches above do not match, is shown as a
            // short toast.
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void accessToken(AccessToken accessToken) {
        // Completes the 1001 branch by writing the new token under the key that branch blanked.
        spUtils.put("AuthenticationToken", accessToken.getAuthenticationToken());
    }
}
