/*
 * Turns each fragment lifecycle callback into a FragmentEvent sent through one BehaviorSubject, so
 * RxJava streams can be stopped at a chosen lifecycle point through RxLifecycle. Setup callbacks
 * emit after calling super. Teardown callbacks emit before calling super, so bound streams see the
 * event while the fragment is still in the matching state.
 */
package com.evnotra.mindfulness.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.subjects.BehaviorSubject

open class BaseRxFragment :
    Fragment(),
    LifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject keeps the latest event and hands it to each new subscriber.
     * bindToLifecycle reads it to choose the end event: for example, a stream bound after
     * CREATE_VIEW stops at DESTROY_VIEW.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    /**
     * hide() exposes the events read-only, so callers cannot push their own.
     */
    override fun lifecycle() = lifecycleSubject.hide()

    override fun <T : Any?> bindUntilEvent(event: FragmentEvent) = RxLifecycle.bindUntilEvent<T, FragmentEvent>(
        lifecycleSubject,
        event
    )

    override fun <T : Any?> bindToLifecycle() = RxLifecycleAndroid.bindFragment<T>(lifecycleSubject)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    override fun onStart() {
        super.onStart()

        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()

        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)

        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)

        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)

        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)

        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)

        super.onDetach()
    }

}
