package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.room.RoomModifyIntroActivity;

/**
 * Binds the room intro editor. The intro text and the word-count text each follow their own
 * observable field, and the image view acts as a back button.
 */
public class RoomModifyIntroBindingImpl extends RoomModifyIntroBinding implements OnClickListener.Listener {

    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These indexes must match the casts in the private constructor: 4 and 5 are TextViews, 6
        // is a plain View.
        sparseIntArray.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.titleHint, 6);
    }

    private final ConstraintLayout mRoot;

    public RoomModifyIntroBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.t(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private RoomModifyIntroBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 2, (EditText) objArr[2], (ImageView) objArr[1], (TextView) objArr[5], (TextView) objArr[4], (TextView) objArr[3], (View) objArr[6]);
        this.introEdit.setTag(null);
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        this.countView.setTag(null);
        C(view);
        this.mCallback1 = new OnClickListener(this, 1);
        requestRebind();
    }

    /**
     * Sets bit 1 for slot 0, which j() binds to getIntroField.
     */
    private boolean onIntroChanged(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2 for slot 1, which j() binds to getWordCount.
     */
    private boolean onTitleChanged(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Bit 8 is part of every mask j() tests, so it alone forces a full refresh.
     */
    public void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        y();
    }

    /**
     * Slots 0 and 1 must match the first argument passed to G in j() for the same field.
     */
    @Override
    protected boolean u(int i, Object obj, int i2) {
        if (i == 0) {
            return onIntroChanged((ObservableField) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onTitleChanged((ObservableField) obj, i2);
    }

    @Override
    public boolean D(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        setActivity((RoomModifyIntroActivity) obj);
        return true;
    }

    public void setActivity(RoomModifyIntroActivity roomModifyIntroActivity) {
        this.activity = roomModifyIntroActivity;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        b(1);
        super.y();
    }

    @Override
    protected void j() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RoomModifyIntroActivity roomModifyIntroActivity = this.activity;
        String intro = null;
        String wordCount = null;
        // Mask 13 (1, 4, 8) refreshes the intro and mask 14 (2, 4, 8) the count. Example: a
        // word-count change alone gives j of 2, so introEdit's text is not rewritten.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                ObservableField introField;
                if (roomModifyIntroActivity != null) {
                    introField = roomModifyIntroActivity.getIntroField();
                } else {
                    introField = null;
                }
                G(0, introField);
                if (introField != null) {
                    intro = (String) introField.c();
                }
            }
            if ((j & 14) != 0) {
                ObservableField wordCountField;
                if (roomModifyIntroActivity != null) {
                    wordCountField = roomModifyIntroActivity.getWordCount();
                } else {
                    wordCountField = null;
                }
                G(1, wordCountField);
                if (wordCountField != null) {
                    wordCount = (String) wordCountField.c();
                }
            }
        }
        // Applied only on a full rebind, since neither the listener nor the 1000 argument changes
        // after construction.
        if ((j & 8) != 0) {
            TextViewBindingAdapter.e(this.introEdit, 1000);
            this.imageView.setOnClickListener(this.mCallback1);
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.f(this.introEdit, intro);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.f(this.countView, wordCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ComponentActivity componentActivity = this.activity;
        // Clicks before setActivity do nothing.
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }
}
