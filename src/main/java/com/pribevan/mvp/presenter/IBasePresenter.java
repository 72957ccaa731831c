package com.pribevan.mvp.presenter;

/**
 * Presenter的基础接口
 */
public interface IBasePresenter {
}
