package com.evnotra.mindfulness.util

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer

// 统一切换订阅线程与观察线程的 Transformer
object RxSchedulers {
    /**
     * Observable
     */
    fun <T : Any> observableSchedulers(): ObservableTransformer<T, T> {
        // Each call returns a new transformer, applied with compose(). Work upstream subscribes on
        // f8.a_2.c(). Operators added after compose run on z7.a_2.a(), because observeOn moves
        // everything downstream of it.
        return ObservableTransformer { upstream: Observable<T> ->
            upstream
                .subscribeOn(f8.a_2.c())
                .observeOn(z7.a_2.a())
        }
    }

    fun completableSchedulers(): CompletableTransformer {
        // Uses the same two scheduler sources in the same order: f8.a_2.c() first, then
        // z7.a_2.a().
        return CompletableTransformer { upstream: Completable ->
            upstream
                .p(f8.a_2.c())
                .k(z7.a_2.a())
        }
    }

    /**
     * Flowable
     */
    fun <T : Any> flowableSchedulers(): FlowableTransformer<T, T> {
        // Same pair as observableSchedulers: f8.a_2.c(), then z7.a_2.a().
        return FlowableTransformer { upstream: Flowable<T> ->
            upstream
                .I(f8.a_2.c())
                .t(z7.a_2.a())
        }
    }

    /**
     * Maybe
     */
    fun <T : Any> maybeSchedulers(): MaybeTransformer<T, T> {
        // Same pair as observableSchedulers: f8.a_2.c(), then z7.a_2.a().
        return MaybeTransformer { upstream: Maybe<T> ->
            upstream
                .i(f8.a_2.c())
                .e(z7.a_2.a())
        }
    }

    /**
     * 单个
     */
    fun <T : Any> singleSchedulers(): SingleTransformer<T, T> {
        // Same pair as observableSchedulers: f8.a_2.c(), then z7.a_2.a().
        return SingleTransformer { upstream: Single<T> ->
            upstream
                .n(f8.a_2.c())
                .i(z7.a_2.a())
        }
    }
}
