/*
 * Binds the more-info profile screen to its activity. Four text views follow four
 * ObservableField<String> values read from the activity, and five clickable views call activity
 * methods through numbered OnClickListener callbacks. setActivity, invalidateAll and the field
 * listeners each set a bit in dirtyFlags. executeBindings takes and clears those bits under the
 * lock, then re-reads and re-registers only the fields whose masks hit and writes text only on the
 * matching views. Click listeners are attached only on a full refresh, and each callback reads the
 * activity at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.personal.MoreInfoActivity;

public class MoreInfoBindingImpl extends MoreInfoBinding implements OnClickListener.Listener {

    /**
     * Maps title_text to slot 10 of the mapped views; the remaining slots come from the layout's
     * binding tags.
     */
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView countText;
    @Nullable
    private final View.OnClickListener fifthClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener fourthClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark the four observable fields, 0x10 the activity variable and
     * 0x20 a full refresh. Each text view's mask joins its own field bit with 0x10 and 0x20.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_text, 10);
    }

    public MoreInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are mapped: slot 0 is the root and slot 10 is the title_text view passed to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private MoreInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindingComponents) {
        // Four local fields are reserved, one for each observable string registered in
        // executeBindings.
        super(bindingComponent, root, 4
                , (ImageView) bindingComponents[1]
                , (LinearLayout) bindingComponents[4]
                , (LinearLayout) bindingComponents[2]
                , (LinearLayout) bindingComponents[8]
                , (LinearLayout) bindingComponents[6]
                , (TextView) bindingComponents[10]
        );
        this.avatarImage.setTag(null);
        this.nameLayout.setTag(null);
        this.genderLayout.setTag(null);
        this.birthdayLayout.setTag(null);
        this.locationLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindingComponents[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindingComponents[5];
        this.subtitleText.setTag(null);
        this.dateText = (TextView) bindingComponents[7];
        this.dateText.setTag(null);
        this.countText = (TextView) bindingComponents[9];
        this.countText.setTag(null);
        setRootTag(root);
        // Each listener carries its source id, and clicks come back to _internalCallbackOnClick
        // with that id, which chooses the activity method.
        this.fifthClickListener = new OnClickListener(this, 5);
        this.thirdClickListener = new OnClickListener(this, 3);
        this.fourthClickListener = new OnClickListener(this, 4);
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value){
        boolean variableSet = true;
        // Only variable id 1 is taken, as the activity; other ids return false.
        if (1 == variableId) {
            setActivity((MoreInfoActivity) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable MoreInfoActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x10 lies in all four text masks, so a new activity re-reads and re-registers
            // every field. The listeners are not reattached, because 0x20 stays clear.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x20 instead of OR-ing it still reaches every block, since 0x20 is in
                // every mask, including the listener block that checks 0x20 alone.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids 0 to 3 follow the updateRegistration calls in executeBindings,
                // and the cast relies on those registrations holding ObservableField<String>.
                return onTitleChanged(((ObservableField<String>) object), fieldId);
            case 1 :
                return onSubtitleChanged(((ObservableField<String>) object), fieldId);
            case 2 :
                return onDateChanged(((ObservableField<String>) object), fieldId);
            case 3 :
                return onCountChanged(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> ActivityTitleText, int fieldId) {
        // Only field id 0 sets the bit; a change reported with any other id returns false and
        // leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> ActivitySubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDateChanged(ObservableField<String> ActivityDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(ObservableField<String> ActivityCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a field change during binding sets
        // a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String activityTitleTextGet = null;
        ObservableField<String> activityTitleText = null;
        ObservableField<String> activityDateText = null;
        String activityCountTextGet = null;
        ObservableField<String> activityCountText = null;
        String activityDateTextGet = null;
        ObservableField<String> activitySubtitleText = null;
        String activitySubtitleTextGet = null;
        MoreInfoActivity activity = this.activity;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a change to the gender field alone sets 0x1. Since 0x1 & 0x31 is nonzero
            // while the 0x32, 0x34 and 0x38 masks miss, only this block runs and only titleText is
            // written.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (activity != null) {
                        // With a null activity the field stays null, registration 0 is pointed at
                        // null and the text becomes null.
                        activityTitleText = activity.getGenderText();
                    }
                    // Re-registers local field 0 on the current field object, so later sets on it
                    // come back through onTitleChanged.
                    updateRegistration(0, activityTitleText);

                    if (activityTitleText != null) {
                        activityTitleTextGet = activityTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (activity != null) {
                        activitySubtitleText = activity.getRegionText();
                    }
                    updateRegistration(1, activitySubtitleText);

                    if (activitySubtitleText != null) {
                        activitySubtitleTextGet = activitySubtitleText.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (activity != null) {
                        activityDateText = activity.getBirthdayText();
                    }
                    updateRegistration(2, activityDateText);

                    if (activityDateText != null) {
                        activityDateTextGet = activityDateText.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (activity != null) {
                        activityCountText = activity.getOccupationText();
                    }
                    updateRegistration(3, activityCountText);

                    if (activityCountText != null) {
                        activityCountTextGet = activityCountText.get();
                    }
            }
        }
        // Listeners are set only on a full refresh. They never need replacing, because each one
        // reads the activity when clicked.
        if ((dirtyFlags & 0x20L) != 0) {
            this.avatarImage.setOnClickListener(firstClickListener);
            this.nameLayout.setOnClickListener(thirdClickListener);
            this.genderLayout.setOnClickListener(secondClickListener);
            this.birthdayLayout.setOnClickListener(fifthClickListener);
            this.locationLayout.setOnClickListener(fourthClickListener);
        }
        // Each view is written under the same mask that gated reading its value: titleText gets
        // the gender text, subtitleText the occupation text, dateText the region text and
        // countText the birthday text.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, activityTitleTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, activityCountTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, activitySubtitleTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.countText, activityDateTextGet);
        }
    }

    /**
     * Source ids map as follows: 1, the avatar image, calls onBackPressed; 2, the gender layout,
     * calls showGenderDialog; 3, the name layout, calls openIndustry; 4, the location layout,
     * calls openRegion; 5, the birthday layout, calls openBirthday.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
            switch(sourceId) {
                case 5: {
                    // The activity is read at click time, so a click before setActivity, or after
                    // the activity is set to null, does nothing.
                    MoreInfoActivity activity = this.activity;
                    boolean activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {
                        activity.openBirthday();
                    }
                    break;
                }
                case 3: {
                    MoreInfoActivity activity = this.activity;
                    boolean activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {
                        activity.openIndustry();
                    }
                    break;
                }
                case 4: {
                    MoreInfoActivity activity = this.activity;
                    boolean activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {
                        activity.openRegion();
                    }
                    break;
                }
                case 1: {
                    MoreInfoActivity activity = this.activity;
                    boolean activityJavaLangObjectNull2 = (activity) != (null);
                    if (activityJavaLangObjectNull2) {
                        activity.onBackPressed();
                    }
                    break;
                }
                case 2: {
                    MoreInfoActivity activity = this.activity;
                    boolean activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {
                        activity.showGenderDialog();
                    }
                    break;
                }
            }
    }
}
