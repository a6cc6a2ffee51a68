/*
 * Lists consultants and lets the user start a consultation order with one. initView() requests the
 * list, and the reply replaces the contents of the shared list that the adapter and click handlers
 * index into. A row tap opens ExpertHomeActivity for that consultant. A tap on the advisory button
 * posts an order whose type depends on the "type" extra, and a successful reply opens ChatActivity
 * with the returned id. Errors follow the same token and login handling as the other screens, plus
 * code 1032, which opens AdvisoryActivity.
 */
package com.quavavo.edu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.adapter.ConsultantListAdapter;
import com.quavavo.edu.base.BaseActivity;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Consultant;
import com.quavavo.edu.entity.OrderPostBean;
import com.quavavo.edu.mvp.contract.ConsultantListContract;
import com.quavavo.edu.mvp.model.ConsultantListModel;
import com.quavavo.edu.mvp.presenter.ConsultantListPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ConsultantListActivity extends BaseActivity<ConsultantListPresenter, ConsultantListModel> implements View.OnClickListener, ConsultantListContract.View {

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_consultant)
    RecyclerView mRvConsultant;

    /**
     * Shares the list instance below, so refilling that list and calling setNewData updates the
     * rows.
     */
    private ConsultantListAdapter adapter;
    /**
     * Same instance throughout; click positions index into it directly.
     */
    private List<Consultant> list = new ArrayList<>();
    /**
     * From the "type" extra. "online" selects order type 1, and any other value, null included,
     * selects 2. It is also given to the adapter and forwarded to the next screens.
     */
    private String type;
    /**
     * Hold the request body and its JSON from the last advisory tap.
     */
    private RequestBody body;
    private String s;
    private AlertDialog dialog;
    private int pos;


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_consultant_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("咨询师列表");
        type=getIntent().getStringExtra("type");
        // The consultant list arrives in zixunshiorder().
        mPresenter.zixunshiorder();
        adapter=new ConsultantListAdapter(R.layout.item_consultant,list,type);
        mRvConsultant.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvConsultant.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mActivity, ExpertHomeActivity.class);
                // The consultant's account id is passed as a string extra. "service" goes under
                // "type", and this screen's own type goes under "type2".
                intent.putExtra("accountId",""+list.get(position).getAccount_id());
                intent.putExtra("type","service");
                intent.putExtra("type2",type);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the advisory button among the row's children starts an order.
                if(view.getId()==R.id.tv_advisory){
                    pos=position;
                    if("online".equals(type)){
                        OrderPostBean orderPostBean=new OrderPostBean();
                        // The account id is turned into a long by way of its string form.
                        orderPostBean.setAccountToId(Long.parseLong(""+list.get(position).getAccount_id()));
                        // The two branches differ only in this order type: 1 for "online" and 2
                        // otherwise.
                        orderPostBean.setLeixing(1);
                        s=gson.toJson(orderPostBean);
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                        mPresenter.orderPost(Long.parseLong(accountId),body);
                    }else {
                        OrderPostBean orderPostBean=new OrderPostBean();
                        orderPostBean.setAccountToId(Long.parseLong(""+list.get(position).getAccount_id()));
                        orderPostBean.setLeixing(2);
                        s=gson.toJson(orderPostBean);
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                        mPresenter.orderPost(Long.parseLong(accountId),body);
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(int code, String msg) {
        // As in the other screens, code 1001 blanks the token and asks for a new one. The reply in
        // accessToken() reloads the consultant list but does not repeat an order post.
        if (code == 1001) {
            spUtils.put("AuthenticationToken", "");
            AccessTokenBean atb = new AccessTokenBean();
            atb.setAccountId(Long.parseLong(accountId));
            atb.setRefreshToken(token);
            String s = gson.toJson(atb);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            mPresenter.accessToken(body);
        } else if ("网络出错".equals(msg)) {
            EventBus.getDefault().post("address");
            finish();
        } else if (code == 1009) {
            spUtils.put("AuthenticationToken", "");
            spUtils.put("AuthenticationRefreshToken", "");
            spUtils.put("isLogin", false);
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (code == 1011) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
            TextView tv_change_password = inflate.findViewById(R.id.tv_change_password);
            TextView tv_login = inflate.findViewById(R.id.tv_login);
            tv_change_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spUtils.put("AuthenticationToken", "");
                    spUtils.put("AuthenticationRefreshToken", "");
                    spUtils.put("isLogin", false);
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            AlertDialog.Builder dd = new AlertDialog.Builder(mActivity).setView(inflate);
            dialog = dd.create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
        } else if (code == 1032) {
            startActivity(new Intent(mActivity, AdvisoryActivity.class));
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void accessToken(AccessToken token) {
        // The new token is stored before the list request is repeated.
        spUtils.put("AuthenticationToken", token.getAuthenticationToken());
        mPresenter.zixunshiorder();
    }

    @Override
    public void zixunshiorder(List<Consultant> list) {
        // Clearing and refilling in place keeps the field pointing at the same list the handlers
        // read, e.g. after a reload, position 0 is the first consultant of the new reply.
        this.list.clear();
        this.list.addAll(list);
        adapter.setNewData(this.list);
    }

    @Override
    public void orderPost(Code code) {
        Intent intent=new Intent(mActivity, ChatActivity.class);
        // The id from the order reply is passed as "expertId", together with this screen's type.
        intent.putExtra("expertId",""+code.getId());
        intent.putExtra("type",type);
        startActivity(intent);
    }
}
