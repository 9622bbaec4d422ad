package androidx.databinding;

/*
 * Stand-in for androidx.databinding.ObservableInt of the data-binding runtime (not served here).
 */

import java.io.Serializable;

/**
 * Unlike the runtime class, this stub is not Parcelable.
 */
public class ObservableInt extends BaseObservableField implements Serializable {
    static final long serialVersionUID = 1L;
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt(Observable... dependencies) {
        super(dependencies);
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
