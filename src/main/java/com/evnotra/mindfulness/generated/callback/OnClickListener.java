/*
 * Adapts a View click into a call on a shared Listener, passing the callbackId fixed at
 * construction plus the clicked view, so one Listener can serve several click sources told apart
 * by id.
 */
package com.evnotra.mindfulness.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(callbackId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
