package com.jaltato.lexingcar.interfaces;

/**
 * Presenter that holds a view callback of type T.
 */
public interface IBasePresenter<T> {
    /**
     * 注册回调方法
     * @param t
     */
    void registerViewCallback(T t);

    /**
     * 取消回调注册
     * @param t
     */
    void unRegisterViewCallback(T t);
}
