/*
 * Binds a region screen layout to a RegionActivity, which supplies two observable strings and an
 * observable boolean, and routes clicks on two views back to it. setActivity, invalidateAll and
 * the observable callbacks in onFieldChange each OR a bit into dirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose bits are
 * set. Both click listeners feed one callback, _internalCallbackOnClick, which tells them apart by
 * the id each listener was built with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.personal.RegionActivity;

public class ActivityRegionBindingImpl extends ActivityRegionBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots 5 to 8 of the array that mapBindings fills; the constructor passes
     * those slots to the superclass as the recycler and text views.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Bit values: 1 title observable changed, 2 visibility flag changed, 4 status observable
     * changed, 8 activity replaced, 16 full invalidate; the -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final TextView titleText4;

    /**
     * Built with source id 1, so its clicks reach _internalCallbackOnClick as the back action; the
     * listener below uses id 2.
     */
    private final View.OnClickListener onBackClickListener;

    private final View.OnClickListener onNavClickListener;

    static {

        viewIndexes.put(R.id.title_text, 5);

        viewIndexes.put(R.id.title_text_15, 6);

        viewIndexes.put(R.id.subtitle_text_8, 7);

        viewIndexes.put(R.id.recycler, 8);
    }

    public ActivityRegionBindingImpl(DataBindingComponent dataBindingComponent, View view) {

        // Fills a 9-slot view array, using viewIndexes for slots 5 to 8, then hands it to the
        // private constructor, which casts each slot to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIndexes));
    }

    private ActivityRegionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] viewArr) {

        // 3 is the number of observables this binding can register, matching the local field ids
        // 0, 1 and 2 used by updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 3, (ImageView) viewArr[1], (ConstraintLayout) viewArr[2], (RecyclerView) viewArr[8], (TextView) viewArr[6], (TextView) viewArr[7], (TextView) viewArr[4], (TextView) viewArr[5]);

        this.image.setTag(null);

        this.layout.setTag(null);

        this.rootLayout = (ConstraintLayout) viewArr[0];

        this.rootLayout.setTag(null);

        this.titleText4 = (TextView) viewArr[3];

        this.titleText4.setTag(null);

        this.hintText.setTag(null);

        setRootTag(view);

        this.onBackClickListener = new OnClickListener(this, 1);

        this.onNavClickListener = new OnClickListener(this, 2);

        // Sets the full-invalidate bit, so the first executeBindings installs the click listeners
        // and reads every observable.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Routes by local field id: 0 is the title field, 1 the visibility flag and 2 the status
        // field, as registered in executeBindings; any other id is ignored.
        if (localFieldId != 0) {

            if (localFieldId != 1) {

                if (localFieldId != 2) {

                    return false;
                }

                return onChangeLabelField((ObservableField) object, fieldId);
            }

            return onChangeFlag((ObservableBoolean) object, fieldId);
        }

        return onChangeNameField((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (1 != variableId) {

            return false;
        }

        setActivity((RegionActivity) variable);

        return true;
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags == 0) {

                return false;
            }

            return true;
        }
    }

    public void invalidateAll() {

        synchronized (this) {

            // Replaces the bits rather than ORing them; 16 alone passes every mask in
            // executeBindings, so all views refresh.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    private boolean onChangeNameField(ObservableField observableField, int fieldId) {

        // Only change id 0 marks the title bit; returning true lets the base class schedule a
        // rebind, and false leaves the views as they are.
        if (fieldId != 0) {

            return false;
        }

        synchronized (this) {

            this.dirtyFlags |= 1L;
        }

        return true;
    }

    public void setActivity(RegionActivity regionActivity) {

        // The field is written before the bit is set, so a rebind triggered by this call reads the
        // new activity.
        this.activity = regionActivity;

        synchronized (this) {

            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    private boolean onChangeLabelField(ObservableField observableField, int fieldId) {

        if (fieldId != 0) {

            return false;
        }

        synchronized (this) {

            this.dirtyFlags |= 4L;
        }

        return true;
    }

    private boolean onChangeFlag(ObservableBoolean observableBoolean, int fieldId) {

        if (fieldId != 0) {

            return false;
        }

        synchronized (this) {

            this.dirtyFlags |= 2L;
        }

        return true;
    }

    @Override
    protected void executeBindings() {

        long dirty;

        synchronized (this) {

            // Copying and clearing under the lock means a change that arrives while views update
            // sets fresh bits and causes another pass, instead of being erased.
            dirty = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        RegionActivity regionActivity = this.activity;

        String status = null;

        String title;

        boolean countryVisible;

        // 0x1f covers every bit, and each inner mask is 16|8 plus one observable's bit. Example:
        // only the flag changed, so dirty = 2. The title block is skipped (2 & 0x19 = 0), the flag
        // is re-read (2 & 0x1a = 2), and only setVisible runs below.
        if ((dirty & 0x1fL) != 0L) {

            if ((dirty & 0x19L) != 0L) {

                ObservableField titleField;

                if (regionActivity != null) {

                    titleField = regionActivity.getTitleText();

                } else {

                    titleField = null;
                }

                // Registers local field 0 on the current title observable so that its later
                // changes come back through onFieldChange.
                updateRegistration(0, titleField);

                if (titleField != null) {

                    title = (String) titleField.get();

                } else {

                    title = null;
                }

            } else {

                title = null;
            }

            if ((dirty & 0x1aL) != 0L) {

                ObservableBoolean visibleFlag;

                if (regionActivity != null) {

                    visibleFlag = regionActivity.getCountryVisible();

                } else {

                    visibleFlag = null;
                }

                updateRegistration(1, visibleFlag);

                if (visibleFlag != null) {

                    countryVisible = visibleFlag.get();

                } else {

                    // A missing activity or flag is treated as not visible.
                    countryVisible = false;
                }

            } else {

                countryVisible = false;
            }

            if ((dirty & 0x1cL) != 0L) {

                ObservableField statusField;

                if (regionActivity != null) {

                    statusField = regionActivity.getStatusText();

                } else {

                    statusField = null;
                }

                updateRegistration(2, statusField);

                if (statusField != null) {

                    status = (String) statusField.get();
                }
            }

        } else {

            title = null;

            countryVisible = false;
        }

        // Listeners are set only on a full invalidate, because they never change after
        // construction; setActivity alone does not reattach them.
        if ((dirty & 0x10L) != 0L) {

            this.image.setOnClickListener(this.onBackClickListener);

            this.layout.setOnClickListener(this.onNavClickListener);
        }

        if ((dirty & 0x1aL) != 0L) {

            ViewBindingAdapters.setVisible(this.layout, countryVisible);
        }

        if ((dirty & 0x1cL) != 0L) {

            // titleText4 shows the status string and hintText the title string; when the activity
            // or field is missing, a null string reaches setText.
            TextViewBindingAdapter.setText(this.titleText4, status);
        }

        if ((dirty & 0x19L) != 0L) {

            TextViewBindingAdapter.setText(this.hintText, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        // Source 1 calls onBackPressed and source 2 calls saveLocation; with no activity set, a
        // click does nothing.
        if (sourceId != 1) {

            if (sourceId == 2) {

                RegionActivity regionActivity = this.activity;

                if (regionActivity != null) {

                    regionActivity.saveLocation();
                }

            }

        } else {

            RegionActivity regionActivity2 = this.activity;

            if (regionActivity2 != null) {

                regionActivity2.onBackPressed();
            }

        }
    }
}
