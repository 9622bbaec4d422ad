package androidx.databinding;

/*
 * Stand-in for androidx.databinding.ObservableField of the data-binding runtime (not served here).
 */

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservableField implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField(Observable... dependencies) {
        super(dependencies);
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
