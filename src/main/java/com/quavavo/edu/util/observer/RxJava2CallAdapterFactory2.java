package com.quavavo.edu.util.observer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The call adapter factory of ApiRetrofit. It hands every method on to Retrofit's
 * RxJava2CallAdapterFactory (synchronous calls; the models pick the schedulers), so a non-2xx
 * answer reaches the observer as a retrofit2.HttpException holding the error body.
 */
public final class RxJava2CallAdapterFactory2 extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();

    private RxJava2CallAdapterFactory2() {
    }

    public static RxJava2CallAdapterFactory2 create() {
        return new RxJava2CallAdapterFactory2();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return factory.get(returnType, annotations, retrofit);
    }
}
