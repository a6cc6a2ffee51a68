package com.quavavo.edu.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every page. onCreate creates the presenter and model named by the type arguments (a raw
 * subclass gets none); onCreateView inflates setLayoutId(), binds the views and loads the login
 * state from the store "token". The hooks run lazily: initImmersionBar, initData, initView and
 * setListener run the first time the page is shown to the user (resumed and, inside a pager, the
 * current page); later showings run initImmersionBar again. A class with @Subscribe methods is
 * registered with EventBus once its hooks have run, until its view is destroyed.
 */
public abstract class BaseLazyFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {

    protected P mPresenter;
    protected M mModel;
    protected Activity mActivity;
    protected SPUtils spUtils;
    protected ImmersionBar mImmersionBar;
    protected String accountId;
    /**
     * The refresh token ("AuthenticationRefreshToken").
     */
    protected String token;
    protected boolean isLogin;
    protected String anon;
    protected Gson gson = new Gson();
    private ProgressDialog progressDialog;
    /**
     * True from onCreateView until onDestroyView.
     */
    private boolean viewCreated;
    /**
     * True once the hooks have run for the current view.
     */
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        getLoginMsg();
        viewCreated = true;
        loaded = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!viewCreated) {
            return;
        }
        initImmersionBar();
        if (!loaded) {
            loaded = true;
            initData();
            initView();
            setListener();
            if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    protected abstract int setLayoutId();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void setListener();

    /**
     * Reads the login state again from the store "token".
     */
    protected void getLoginMsg() {
        spUtils = SPUtils.getInstance("token");
        accountId = spUtils.getString("accountId");
        token = spUtils.getString("AuthenticationRefreshToken");
        isLogin = spUtils.getBoolean("isLogin");
        anon = spUtils.getString("Anon");
    }

    /**
     * A new empty-list view for an adapter's setEmptyView.
     */
    protected View getEmptyView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.layout_base_empty, null);
    }

    /**
     * A new empty-list view for the lists of an expert's home page.
     */
    protected View getEmptyView2() {
        return LayoutInflater.from(mActivity).inflate(R.layout.layout_base_empty2, null);
    }

    /**
     * Shows the loading dialog; a second call while it shows does nothing.
     */
    public void showProgress() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the loading dialog; does nothing when none shows.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideProgress();
        progressDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void createPresenter() {
        Class<?> c = getClass();
        while (c.getSuperclass() != BaseLazyFragment.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        try {
            mPresenter = (P) ((Class<?>) arguments[0]).newInstance();
            mModel = (M) ((Class<?>) arguments[1]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        mPresenter.setVM((BaseView) this, mModel);
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != BaseLazyFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
