/*
 * Connects a quick-start form layout to its activity in both directions: executeBindings copies
 * the activity's note field into the name EditText, and a text watcher copies edits back into that
 * field. Changes are kept as bits in dirtyFlags under this object's lock (1 for note field
 * changed, 2 for activity replaced, 4 for full setup), and executeBindings consumes them in one
 * pass. A click on the icon image reaches _internalCallbackOnClick, which calls the activity's
 * onBackPressed. Until setActivity is called, each path skips the null activity, so the text stays
 * empty and clicks do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.shortcut.AddQuickStartMeditationActivity;

public class AddQuickStartMeditationBinding extends AddQuickStartBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slot indexes in the array filled by mapBindings. Slots 0 to 2 (the root,
     * icon image and EditText) are not listed, because mapBindings finds them through their
     * binding tags.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * Runs on each edit of nameEditText and stores the text in the activity's note field. When the
     * stored value changes, bit 1 is set, so the text is bound back on the next pass.
     */
    private InverseBindingListener editTextListener;
    private long dirtyFlags;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray vi = new SparseIntArray();
        VIEW_IDS = vi;
        vi.put(R.id.tv_title, 3);
        vi.put(R.id.layout_add_main, 4);
        vi.put(R.id.tv_time_md_time_hm, 5);
        vi.put(R.id.tv_time_md_time, 6);
        vi.put(R.id.tv_time_md_date, 7);
        vi.put(R.id.tv_time_md_week, 8);
        vi.put(R.id.layout_add_name, 9);
        vi.put(R.id.tv_intelligence_name, 10);
        vi.put(R.id.tv_aliment, 11);
        vi.put(R.id.tv_date, 12);
        vi.put(R.id.tv_time_taken, 13);
        vi.put(R.id.layout_repeat, 14);
        vi.put(R.id.tv_repeat_name, 15);
        vi.put(R.id.tv_repeat_content, 16);
        vi.put(R.id.tv_delete_alarm, 17);
        vi.put(R.id.tv_save_alarm, 18);
        vi.put(R.id.layout_delete_alarm, 19);
        vi.put(R.id.count_view, 20);
        vi.put(R.id.layout_time_wheel, 21);
        vi.put(R.id.btn_save, 22);
    }

    public AddQuickStartMeditationBinding(DataBindingComponent bindingComponent, View root) {
        // The 23 slots cover indexes 0 to 22, one past the highest slot in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS));
    }

    private AddQuickStartMeditationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[22], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[19], (EditText) bindings[2], (FrameLayout) bindings[21], (ImageView) bindings[1],
                (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[12],
                (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[20], (TextView) bindings[3],
                (TextView) bindings[16], (TextView) bindings[15]);
        this.editTextListener = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String content = TextViewBindingAdapter.getTextString(AddQuickStartMeditationBinding.this.nameEditText);
                ObservableField<String> noteField;
                AddQuickStartMeditationActivity quickStartMeditationActivity = AddQuickStartMeditationBinding.this.activity;
                if (quickStartMeditationActivity != null && (noteField = quickStartMeditationActivity.getNoteField()) != null) {
                    noteField.set(content);
                }
            }
        };
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.nameEditText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // Replaces the -1 above with 4, so the first pass sets the text and also installs the
        // watcher and the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        ObservableField<String> noteField;
        synchronized (this) {
            // The flags are copied and then cleared inside the lock, so a change that arrives
            // while views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddQuickStartMeditationActivity quickStartMeditationActivity = this.activity;
        // Any of bits 1, 2 or 4 refreshes the text. After setActivity alone the flags are 2: 2 & 7
        // = 2 re-reads the note field, while 2 & 4 = 0 skips reinstalling the listeners.
        long dirtyFlags2 = dirtyFlags & 7;
        String str = null;
        if (dirtyFlags2 != 0) {
            if (quickStartMeditationActivity != null) {
                noteField = quickStartMeditationActivity.getNoteField();
            } else {
                noteField = null;
            }
            // Called even when the field is null, so a previous activity's field is unregistered
            // and only the current one can set bit 1.
            updateRegistration(0, noteField);
            if (noteField != null) {
                str = noteField.get();
            }
        }
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.nameEditText, str);
        }
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, this.editTextListener);
            this.iconImage.setOnClickListener(this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onObservableFieldChange((ObservableField) object, fieldId);
    }

    private boolean onObservableFieldChange(ObservableField<String> observableField, int fieldId) {
        // Only field id 0 marks the text dirty. Returning true tells the caller that a rebind is
        // needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the activity, is accepted. Any other id returns false, and a non-activity
        // object passed under id 1 fails the cast.
        if (1 != variableId) {
            return false;
        }
        setActivity((AddQuickStartMeditationActivity) variable);
        return true;
    }

    public void setActivity(AddQuickStartMeditationActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // com.evnotra.mindfulness.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The activity is read at click time, so a click before setActivity does nothing.
        AddQuickStartMeditationActivity quickStartMeditationActivity = this.activity;
        if (quickStartMeditationActivity != null) {
            quickStartMeditationActivity.onBackPressed();
        }
    }
}
