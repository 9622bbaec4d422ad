/*
 * Binds the pay screen's views to a CommonPayActivity. setActivity() stores the activity,
 * executeBindings() reads five observable fields from it into texts and image visibility, and four
 * click callbacks lead back to activity methods. Pending work is a bitmask in mDirtyFlags, guarded
 * by the binding's lock. Bits 0x1 to 0x10 are the five observed fields, 0x20 is the activity and
 * 0x40 is a full invalidation that also attaches listeners. Field observers set their bit through
 * onFieldChange(), requestRebind() schedules a pass, and executeBindings() takes and clears the
 * mask before acting on it.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.CommonPayActivity;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;

public class CommonPayActivityBinding extends CommonPayBinding implements OnClickListener.Listener {

    /**
     * Maps the ids of views with no binding expression to slots 11 to 15 of the array
     * mapBindings() fills. Slots 0 to 10 are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.sixth_text_view, 13);
        sViewsWithIds.put(R.id.root_layout_2, 14);
        sViewsWithIds.put(R.id.bottom_divider_2, 15);
    }

    /**
     * Each callback wraps this binding with a source id, and a click reaches
     * _internalCallbackOnClick() with that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final ImageView mIvBadge;
    @NonNull
    private final ImageView mIvCover;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, but invalidateAll() in the constructor overwrites it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public CommonPayActivityBinding(@Nullable DataBindingComponent component, @NonNull View rootView) {
        // 16 is the size of the slot array, one slot for each index 0 to 15 read by the private
        // constructor.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 16, null, sViewsWithIds));
    }

    private CommonPayActivityBinding(@Nullable DataBindingComponent component, View root, Object[] bindings) {
        // The 5 here must match the five local field ids 0–4 that onFieldChange() dispatches on.
        super(component, root, 5
                , (ConstraintLayout) bindings[14]
                , (ImageView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (View) bindings[12]
                , (View) bindings[15]
        );
        // After mapping, the views' binding tags are cleared, and setRootTag(root) links the root
        // back to this binding.
        this.imageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIvCover = (ImageView) bindings[6];
        this.mIvCover.setTag(null);
        this.mIvBadge = (ImageView) bindings[8];
        this.mIvBadge.setTag(null);
        this.ninthTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.fifthTextView.setTag(null);
        this.eighthTextView.setTag(null);
        this.tipView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        // Runs last, so the first pass binds every field and attaches all four listeners.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x40 rather than OR-ing it in. Every mask in executeBindings() includes
     * 0x40, so the next pass re-reads every field and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // Only schedules the pass; executeBindings() runs later and consumes the bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed, including a bit set by a field change during the
        // last pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cases 0–4 follow the ids passed to G in executeBindings(). Any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAmountField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFlagBoolean((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSubtitleField((ObservableField<String>) object, fieldId);
            case 3:
                return onChangePriceField((ObservableField<Spannable>) object, fieldId);
            case 4:
                return onChangeTitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableBoolean and ObservableField report a new value with fieldId 0. Only then is the
     * bit set and true returned, so a rebind is scheduled. Local field 1 owns bit 0x2.
     */
    private boolean onChangeFlagBoolean(ObservableBoolean FlagBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, the field from getOrderName(), owns bit 0x10.
     */
    private boolean onChangeTitleField(ObservableField<String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the field from getSubText(), owns bit 0x4.
     */
    private boolean onChangeSubtitleField(ObservableField<String> SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the field from getPriceText(), owns bit 0x8.
     */
    private boolean onChangePriceField(ObservableField<Spannable> PriceField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, the field from getTipText(), owns bit 0x1.
     */
    private boolean onChangeAmountField(ObservableField<String> AmountField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 1 is the activity, the same id passed to notifyPropertyChanged() in
        // setActivity(). Any other id changes nothing and returns false.
        if (1 == variableId) {
            setActivity((CommonPayActivity) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable CommonPayActivity commonPayActivity) {
        // Setting the activity, even to null, sets bit 0x20. Every field group mask includes 0x20,
        // so all five fields are re-read and re-registered from the new activity. Listeners stay
        // as they are because 0x40 is not set.
        this.activity = commonPayActivity;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String countViewAndroidStringToStringObservableField = null;
        String subtitleViewAndroidStringToStringObservableField = null;
        boolean flagBoolean = false;
        Spannable priceViewAndroidTextSpannableToSpannableObservableField = null;
        String originalPriceViewAndroidStringToStringObservableField = null;
        boolean flagBooleanNot = false;

        // Taking and clearing the mask under the lock means a change arriving mid-pass sets a
        // fresh bit for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonPayActivity activity = this.activity;
        ObservableField<String> countView = null;
        ObservableField<String> subtitleView = null;
        ObservableBoolean flagBoolean1 = null;
        ObservableField<? extends Spannable> priceView = null;
        ObservableField<String> originalPriceView = null;
        // 0x7f covers bits 0x1 to 0x40. Each inner mask is one field's bit plus 0x20 and 0x40. For
        // example, a new price value sets only 0x8, so only the 0x68 group runs and only
        // thirdTextView is updated.
        if ((0x7fL & dirtyFlags) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (activity != null) {
                        // read activity.getTipText()
                        countView = activity.getTipText();
                    }
                    // Re-registering slot 0 observes the field the activity now returns. With a
                    // null activity it registers null, which drops the old observer.
                    updateRegistration(0, countView);


                // A null field leaves the text null, so eighthTextView is cleared.
                if (countView != null) {
                    // read activity.getTipText().get()
                    countViewAndroidStringToStringObservableField = countView.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (activity != null) {
                        // read activity.getWxPayEnabled()
                        flagBoolean1 = activity.getWxPayEnabled();
                    }
                    updateRegistration(1, flagBoolean1);


                // With no activity or no field, flagBoolean stays false, so mIvCover gets false
                // and mIvBadge gets true.
                if (flagBoolean1 != null) {
                    // read activity.getWxPayEnabled().get()
                    flagBoolean = flagBoolean1.get();
                }


                // read !activity.getWxPayEnabled().get()
                flagBooleanNot = !flagBoolean;
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (activity != null) {
                        // read activity.getSubText()
                        subtitleView = activity.getSubText();
                    }
                    updateRegistration(2, subtitleView);


                if (subtitleView != null) {
                    // read activity.getSubText().get()
                    subtitleViewAndroidStringToStringObservableField = subtitleView.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (activity != null) {
                        // read activity.getPriceText()
                        priceView = activity.getPriceText();
                    }
                    updateRegistration(3, priceView);


                if (priceView != null) {
                    // read activity.getPriceText().get()
                    priceViewAndroidTextSpannableToSpannableObservableField = priceView.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    if (activity != null) {
                        // read activity.getOrderName()
                        originalPriceView = activity.getOrderName();
                    }
                    updateRegistration(4, originalPriceView);


                if (originalPriceView != null) {
                    // read activity.getOrderName().get()
                    originalPriceViewAndroidStringToStringObservableField = originalPriceView.get();
                }
            }
        }
        // Only invalidateAll() sets 0x40, so listeners are attached after construction and not on
        // ordinary field changes.
        if ((dirtyFlags & 0x40L) != 0) {

            // The wiring is: mCallback1 on imageView calls onBackPressed(), mCallback2 on tipView
            // calls useWeChatPay(), mCallback3 on ninthTextView calls useAliPay(), and mCallback4
            // on secondTextView calls requestPay().
            this.imageView.setOnClickListener(mCallback1);
            this.ninthTextView.setOnClickListener(mCallback3);
            this.secondTextView.setOnClickListener(mCallback4);
            this.tipView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Both images take the same flag with opposite signs, so setVisible always receives
            // one true and one false.
            ViewBindingAdapters.setVisible(this.mIvCover, flagBoolean);
            ViewBindingAdapters.setVisible(this.mIvBadge, flagBooleanNot);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.thirdTextView, priceViewAndroidTextSpannableToSpannableObservableField);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // fourthTextView shows the getOrderName() value, held in the local named
            // originalPriceView.
            TextViewBindingAdapter.setText(this.fourthTextView, originalPriceViewAndroidStringToStringObservableField);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.fifthTextView, subtitleViewAndroidStringToStringObservableField);
        }
        // eighthTextView shows the getTipText() value, held in countView.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.eighthTextView, countViewAndroidStringToStringObservableField);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The activity is read once per click. With no activity set, every case does nothing.
        CommonPayActivity activity = this.activity;
        boolean activityJavaLangObjectNull;
        boolean activityJavaLangObjectNull1;
        boolean activityJavaLangObjectNull2;

        // An id outside 1 to 4 matches no case and causes no action.
        switch (sourceId) {
            case 3: {
                activityJavaLangObjectNull2 = (activity) != (null);
                if (activityJavaLangObjectNull2) {
                    activity.useAliPay();
                }
                break;
            }
            case 4: {
                activityJavaLangObjectNull1 = (activity) != (null);
                if (activityJavaLangObjectNull1) {
                    activity.requestPay();
                }
                break;
            }
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull2 = (activity) != (null);
                if (activityJavaLangObjectNull2) {
                    activity.useWeChatPay();
                }
                break;
            }
        }
    }
}
