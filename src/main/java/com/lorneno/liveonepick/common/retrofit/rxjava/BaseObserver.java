package com.lorneno.liveonepick.common.retrofit.rxjava;

import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one call: the reply goes to onSuccess, any error to onFailure as an ApiException.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * No Disposable is kept, so the subscription cannot be cancelled through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Each emitted item goes to onSuccess; completion itself triggers nothing.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Every error, of any type, goes through ExceptionEngine before onFailure sees it.
        onFailure((ApiException) ExceptionEngine.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    /**
     * Shows the message as a toast; an empty message (token failure) shows nothing.
     */
    public void onFailure(ApiException e) {
        CommonUtil.showToast(e.getMessage());
    }
}
