/*
 * Binds a balance screen's views to an AccountBalanceActivity. A click on the icon calls the
 * activity's onBackPressed. Two ObservableField<String> values read from the activity fill two
 * text views, and one of them goes through a format string resource first. setActivity and the
 * field callbacks only OR bits into dirtyFlags under the object's lock and then request a rebind.
 * executeBindings later takes those bits and clears them in one step, then refreshes only the
 * views whose bits are set. Until an activity is given through setActivity or setVariable(1, ...),
 * both fields read as null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.personal.AccountBalanceActivity;

public class AccountBalanceBindingImpl extends AccountBalanceBinding implements OnClickListener.Listener {

    /**
     * Slot 0 of the mapped view array; kept so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;

    /**
     * The only listener, built with source id 1; _internalCallbackOnClick never checks that id.
     */
    private final View.OnClickListener clickListener;

    /**
     * Maps ids of views with no binding expression to slots 4 to 6 of the array built by
     * mapBindings.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_text, 4);
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.expense_text, 6);
    }

    /**
     * When the constructor calls invalidateAll, this all-ones start value is replaced by 0x8.
     */
    private long dirtyFlags = -1L;

    public AccountBalanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the view array: slots 0 to 3 come from tagged views, and slots 4 to 6
        // come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private AccountBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 2 is the number of observable slots, which matches the updateRegistration slots 0 and 1
        // used in executeBindings.
        super(bindingComponent, root, 2, (ImageView) objects[1], (TextView) objects[2], (TextView) objects[3], (TextView) objects[6], (TextView) objects[4], (View) objects[5]);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.dateText.setTag(null);

        setRootTag(root);
        // Created once, and attached only on a pass whose flags include 0x8.
        clickListener = new OnClickListener(this, 1);
        // Sets only 0x8, a bit that lies inside both masks 0xd and 0xe, so the first pass reads
        // both fields and also attaches the click listener.
        invalidateAll();
    }

    public void setActivity(@Nullable AccountBalanceActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // 0x4 also lies in both masks 0xd and 0xe, so a new activity makes the next pass fetch
            // and re-register both of its fields.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled, and a value of another type makes the cast throw
        // ClassCastException. Any other id leaves everything unchanged and returns false.
        if (1 == localFieldId) {
            setActivity((AccountBalanceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the field from getUserCoinIOS and slot 1 the field from
                // getUserCoinAndroid, matching updateRegistration in executeBindings.
                return onBalanceChanged((ObservableField) object, fieldId);
            case 1 :
                return onUserNameChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onBalanceChanged(ObservableField<String> mBalance, int fieldId) {
        // fieldId 0 means the whole field changed. Any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onUserNameChanged(ObservableField<String> mUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click that arrives before an activity is set does nothing.
        ComponentActivity activity = this.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are copied and cleared under the lock, bits set by another thread
        // during this pass are kept for the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountBalanceActivity activity = this.activity;
        String mUserNameGet = null;
        String stringFormatBalance;

        // dirty bits: 0x1 balance field, 0x2 user name field, 0x4 activity, 0x8 first binding
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: if only the slot-0 field changed, the flags are 0x1. Then 0x1 & 0xd is
            // nonzero and 0x1 & 0xe is zero, so only dateText is recomputed.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField mBalance = activity != null ? activity.getUserCoinIOS() : null;
                // Registering again replaces any field held in slot 0. With no activity, a null
                // field is registered.
                updateRegistration(0, mBalance);
                String mBalanceGet = mBalance != null ? (String) mBalance.get() : null;
                // The getUserCoinIOS value is put into R.string.account_balance_format, and a null
                // value is passed to String.format as it is.
                stringFormatBalance = String.format(this.dateText.getResources().getString(R.string.account_balance_format), mBalanceGet);
            } else {
                stringFormatBalance = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField mUserName = activity != null ? activity.getUserCoinAndroid() : null;
                // Slot 1 watches the getUserCoinAndroid field. Its value stays null when the field
                // is null.
                updateRegistration(1, mUserName);
                if (mUserName != null) {
                    mUserNameGet = (String) mUserName.get();
                }
            }
        } else {
            stringFormatBalance = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // balanceText gets the raw getUserCoinAndroid value, not the formatted string.
            TextViewBindingAdapter.setText(this.balanceText, mUserNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, stringFormatBalance);
        }
    }
}
