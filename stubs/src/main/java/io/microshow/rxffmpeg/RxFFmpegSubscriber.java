package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Stand-in for RxFFmpeg's subscriber (not served here): it turns the progress stream into
 * onProgress / onFinish / onCancel, and a stream error into onError(message).
 */
public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress item) {
        if (item.state == RxFFmpegProgress.STATE_FINISH) {
            onFinish();
        } else if (item.state == RxFFmpegProgress.STATE_CANCEL) {
            onCancel();
        } else {
            onProgress(item.progress, item.progressTime);
        }
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
