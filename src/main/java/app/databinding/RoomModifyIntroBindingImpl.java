/*
 * Binds the room intro editing screen to a RoomModifyIntroActivity. The intro text fills the edit
 * field and the word count text fills the count view. Each comes from an ObservableField on the
 * activity registered in its own slot, so either can refresh without touching the other. A full
 * refresh also caps input at 1000 characters and attaches the image's click listener, which sends
 * a back press to the current activity.
 */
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

public class RoomModifyIntroBindingImpl extends RoomModifyIntroBinding implements OnClickListener.Listener {

    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The title, subtitle and titleHint views are found by ID and placed at indexes 4, 5 and
        // 6.
        sparseIntArray.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.titleHint, 6);
    }

    private final ConstraintLayout mRoot;

    public RoomModifyIntroBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private RoomModifyIntroBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Two observable slots: 0 for the intro and 1 for the word count. Indexes 2, 1 and 3 are
        // the edit text, image and count view whose tags are cleared below.
        super(dataBindingComponent, view, 2, (EditText) objArr[2], (ImageView) objArr[1], (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[4], (View) objArr[6]);
        this.editText.setTag(null);
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        this.countView.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, because the first pass attaches it to the image.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 1 for slot 0, which executeBindings() binds to getIntroField.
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
     * Sets bit 2 for slot 1, which executeBindings() binds to getWordCount.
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Bit 8 is part of every mask executeBindings() tests, so it alone forces a full refresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Slots 0 and 1 must match the first argument passed to G in executeBindings() for the same field.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onIntroChanged((ObservableField) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onTitleChanged((ObservableField) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        setActivity((RoomModifyIntroActivity) obj);
        return true;
    }

    public void setActivity(RoomModifyIntroActivity roomModifyIntroActivity) {
        this.activity = roomModifyIntroActivity;
        synchronized (this) {
            // Bit 4 marks a new activity. Masks 13 and 14 both include it, so both fields are
            // re-registered on the new activity.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so both fields in this pass come from the same activity.
        RoomModifyIntroActivity roomModifyIntroActivity = this.activity;
        String intro = null;
        String wordCount = null;
        // Bits: 1 intro, 2 word count, 4 activity, 8 everything; mask 15 is their union.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                ObservableField introField;
                if (roomModifyIntroActivity != null) {
                    introField = roomModifyIntroActivity.getIntroField();
                } else {
                    introField = null;
                }
                updateRegistration(0, introField);
                if (introField != null) {
                    intro = (String) introField.get();
                }
            }
            // Example: after only the word count changes, j is 2. Masks 15 and 14 match but 13
            // does not, so only countView is rewritten and the text being typed in editText is
            // left alone.
            if ((j & 14) != 0) {
                ObservableField wordCountField;
                if (roomModifyIntroActivity != null) {
                    wordCountField = roomModifyIntroActivity.getWordCount();
                } else {
                    wordCountField = null;
                }
                updateRegistration(1, wordCountField);
                if (wordCountField != null) {
                    wordCount = (String) wordCountField.get();
                }
            }
        }
        if ((j & 8) != 0) {
            // Applied only on a full refresh, since the limit never changes.
            TextViewBindingAdapter.setMaxLength(this.editText, 1000);
            this.imageView.setOnClickListener(this.mCallback1);
        }
        if ((j & 13) != 0) {
            // A null activity or field leaves intro null, which is still written to the edit text.
            TextViewBindingAdapter.setText(this.editText, intro);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.countView, wordCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ComponentActivity componentActivity = this.activity;
        if (componentActivity != null) {
            // Ignored when no activity is set.
            componentActivity.onBackPressed();
        }
    }
}
