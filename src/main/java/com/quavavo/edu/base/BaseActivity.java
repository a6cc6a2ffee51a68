/*
 * Gives every screen one start-up path and shared state: the stored login values, a Gson, an
 * ImmersionBar, an optional progress dialog and a presenter-model pair. Subclasses supply the
 * layout id and the init hooks. After onCreate, the presenter, when there is one, is already
 * linked to this activity as its view and to the model. onDestroy then undoes the dialog, the
 * EventBus registration and the ImmersionBar in turn.
 */
package com.quavavo.edu.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen. onCreate sets the layout, loads the login state from the store "token",
 * binds the views, creates the presenter and model named by the type arguments (a raw subclass gets
 * none), registers with EventBus when the class has @Subscribe methods, and then runs
 * initImmersionBar, initData, initView and setListener in that order.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {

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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind below, which needs the views to exist.
        setContentView(setLayoutId());
        mActivity = this;
        spUtils = SPUtils.getInstance("token");
        // These values are read once here. Later writes to the store, such as a cleared token, do
        // not change them until the screen is created again.
        accountId = spUtils.getString("accountId");
        token = spUtils.getString("AuthenticationRefreshToken");
        isLogin = spUtils.getBoolean("isLogin");
        anon = spUtils.getString("Anon");
        ButterKnife.bind(this);
        createPresenter();
        // EventBus.register throws for a class with no @Subscribe methods, so screens without one
        // skip it.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
        initData();
        initView();
        setListener();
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
     * Shows the loading dialog; a second call while it shows does nothing.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped when the activity is finishing or destroyed, since its window can no longer host
        // a dialog.
        if (!progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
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
    protected void onDestroy() {
        hideProgress();
        // The dialog is hidden before it is dropped, so it is not left attached to a closing
        // window.
        progressDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void createPresenter() {
        Class<?> c = getClass();
        // The loop climbs to the class that extends BaseActivity directly, so a deeper subclass
        // uses the type arguments given there. For example, ScoresShopActivity yields
        // ScoresShopPresenter and ScoresShopModel.
        while (c.getSuperclass() != BaseActivity.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        try {
            // Both types need a no-argument constructor. Any failure, including a type argument
            // that is not a plain class, becomes a RuntimeException that stops onCreate.
            mPresenter = (P) ((Class<?>) arguments[0]).newInstance();
            mModel = (M) ((Class<?>) arguments[1]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Because of this cast, a parameterized screen must implement BaseView.
        mPresenter.setVM((BaseView) this, mModel);
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
