package com.quavavo.edu.base;

/**
 * Base of every contract's Presenter. The screen that owns it hands it its view and model through
 * setVM before any hook runs.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V mView;
    protected M mModel;

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }
}
