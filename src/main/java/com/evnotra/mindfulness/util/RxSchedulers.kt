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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// 统一切换订阅线程与观察线程的 Transformer
object RxSchedulers {
    /**
     * Observable
     */
    fun <T : Any> observableSchedulers(): ObservableTransformer<T, T> {
        // Each call returns a new transformer, applied with compose(). Work upstream subscribes on
        // Schedulers.io(). Operators added after compose run on AndroidSchedulers.mainThread(), because observeOn moves
        // everything downstream of it.
        return ObservableTransformer { upstream: Observable<T> ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /** The name the API layer calls observableSchedulers by. */
    fun <T : Any> ioMain(): ObservableTransformer<T, T> = observableSchedulers()

    fun completableSchedulers(): CompletableTransformer {
        // Uses the same two scheduler sources in the same order: Schedulers.io() first, then
        // AndroidSchedulers.mainThread().
        return CompletableTransformer { upstream: Completable ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Flowable
     */
    fun <T : Any> flowableSchedulers(): FlowableTransformer<T, T> {
        // Same pair as observableSchedulers: Schedulers.io(), then AndroidSchedulers.mainThread().
        return FlowableTransformer { upstream: Flowable<T> ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Maybe
     */
    fun <T : Any> maybeSchedulers(): MaybeTransformer<T, T> {
        // Same pair as observableSchedulers: Schedulers.io(), then AndroidSchedulers.mainThread().
        return MaybeTransformer { upstream: Maybe<T> ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 单个
     */
    fun <T : Any> singleSchedulers(): SingleTransformer<T, T> {
        // Same pair as observableSchedulers: Schedulers.io(), then AndroidSchedulers.mainThread().
        return SingleTransformer { upstream: Single<T> ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
