/*
 * Wraps an Rx Observable, Flowable, Single or Completable so that one progress dialog is shown on
 * subscription and dismissed when the stream ends. The dialog is created from the context and
 * message when the transformer is built. All four apply methods attach the same pair of hooks.
 * doFinally runs after completion, error or disposal, so the dialog is dismissed on every exit
 * path.
 */
package com.evnotra.mindfulness.https

import android.content.Context
import com.evnotra.mindfulness.util.DialogHelper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * description:网络请求时显示对话框
 */
class DialogTransformer<T : Any>(context: Context?, msg: String = "") : ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, CompletableTransformer {

    /**
     * requireNotNull throws IllegalArgumentException at construction if the context is null; this
     * single dialog is shared by every stream the transformer is applied to.
     */
    private val dialog = DialogHelper.createDialog(requireNotNull(context), msg)

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnSubscribe {
            DialogHelper.showDialog(dialog)
        }.doFinally {
            DialogHelper.dismissDialog(dialog)
        }
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.doOnSubscribe {
            DialogHelper.showDialog(dialog)
        }.doFinally {
            DialogHelper.dismissDialog(dialog)
        }
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream.doOnSubscribe {
            DialogHelper.showDialog(dialog)
        }.doFinally {
            DialogHelper.dismissDialog(dialog)
        }
    }

    override fun apply(upstream: Completable): CompletableSource {
        return upstream.doOnSubscribe {
            DialogHelper.showDialog(dialog)
        }.doFinally {
            DialogHelper.dismissDialog(dialog)
        }
    }
}
