/*
 * Binds an account screen's views to an AccountCenterActivity. Three ObservableField<String>
 * values from the activity drive three things: an avatar loaded by URL with a default drawable,
 * the phoneView text, and the emailView text together with whether logoutView is hidden. Nine
 * click listeners, told apart by source ids 1 to 9, call methods on the activity. setActivity and
 * the field callbacks only OR bits into mDirtyFlags under the lock and then request a rebind.
 * executeBindings takes and clears those bits and re-reads a field only when its mask matches, and
 * it attaches listeners only on a pass that carries bit 16, which invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountCenterBindingImpl extends AccountCenterBinding implements OnClickListener.Listener {

    /**
     * Maps ids of views with no binding expression to slots 12 to 15 of the mapped view array.
     */
    private static final SparseIntArray sIdToViewMap;

    /**
     * Slot 0; kept so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Slot 2; gets listener 2, which calls openPersonalCard.
     */
    private final ImageView personalCardView;

    /**
     * Slot 4; listener 4 calls onAvatarClick, the same method that listener 3 on avatarImage
     * calls.
     */
    private final TextView nicknameView;

    /**
     * Slot 6; shows the value of the slot-1 field, which comes from getNicknameField.
     */
    private final TextView phoneView;

    /**
     * Slot 7; shows the value read from getUidField.
     */
    private final TextView emailView;

    /**
     * Slot 8; listener 6 calls copyUid, and setInvisible is passed true when the getUidField value
     * is an empty string.
     */
    private final TextView logoutView;

    /**
     * Each listener carries its own source id, and _internalCallbackOnClick switches on that id;
     * the number in each field name equals its id.
     */
    private final View.OnClickListener clickListener4;

    private final View.OnClickListener clickListener2;

    private final View.OnClickListener clickListener9;

    private final View.OnClickListener clickListener7;

    private final View.OnClickListener clickListener5;

    private final View.OnClickListener clickListener3;

    private final View.OnClickListener clickListener1;

    private final View.OnClickListener clickListener8;

    private final View.OnClickListener clickListener6;

    // bits 1, 2, 4: observable fields 0-2; bit 8: activity; bit 16: rebind everything
    private long mDirtyFlags = -1L;

    static {
        sIdToViewMap = new SparseIntArray();
        sIdToViewMap.put(R.id.textView, 12);
        sIdToViewMap.put(R.id.boundEmailLayout, 13);
        sIdToViewMap.put(R.id.settingsLayout, 14);
        sIdToViewMap.put(R.id.logoutText, 15);
    }

    public AccountCenterBindingImpl(DataBindingComponent parent, View root) {
        // 16 is the size of the view array, slots 0 to 15.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 16, null, sIdToViewMap));
    }

    private AccountCenterBindingImpl(DataBindingComponent parent, View root, Object[] data) {
        // 3 is the number of observable slots, which matches the updateRegistration slots 0 to 2.
        // The array indices must follow the order of the superclass parameters, and that order is
        // not ascending.
        super(parent, root, 3, (RoundedImageView) data[3], (ImageView) data[1], (LinearLayout) data[14], (LinearLayout) data[5], (TextView) data[11], (TextView) data[15], (TextView) data[9], (TextView) data[10], (TextView) data[13], (TextView) data[12]);
        this.avatarImage.setTag(null);
        this.vipIcon.setTag(null);
        this.settingsLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) data[0];
        this.rootLayout.setTag(null);
        this.personalCardView = (ImageView) data[2];
        this.personalCardView.setTag(null);
        this.nicknameView = (TextView) data[4];
        this.nicknameView.setTag(null);
        this.phoneView = (TextView) data[6];
        this.phoneView.setTag(null);
        this.emailView = (TextView) data[7];
        this.emailView.setTag(null);
        this.logoutView = (TextView) data[8];
        this.logoutView.setTag(null);
        this.nicknameText.setTag(null);
        this.levelText.setTag(null);
        this.pointsText.setTag(null);
        setRootTag(root);
        this.clickListener4 = new OnClickListener(this, 4);
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener9 = new OnClickListener(this, 9);
        this.clickListener7 = new OnClickListener(this, 7);
        this.clickListener5 = new OnClickListener(this, 5);
        this.clickListener3 = new OnClickListener(this, 3);
        this.clickListener1 = new OnClickListener(this, 1);
        this.clickListener8 = new OnClickListener(this, 8);
        this.clickListener6 = new OnClickListener(this, 6);
        // Sets only bit 16, which lies inside all three masks 0x19, 0x1a and 0x1c, so the first
        // pass reads every field and attaches all nine listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR: bit 16 alone already selects every refresh,
            // so any pending bits can be dropped.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Only variable id 1 is handled, and a value of the wrong type makes the cast throw
        // ClassCastException. Any other id returns false with no change.
        if (1 == variableId) {
            setActivity((AccountCenterActivity) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setActivity(AccountCenterActivity Activity) {
        this.accountActivity = Activity;
        synchronized (this) {
            // Bit 8 lies in all three field masks, so a new activity makes the next pass fetch
            // each field from it and register that field again.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        // Whatever the handler names say, slot 0 holds getAvatarField, slot 1 holds
        // getNicknameField and slot 2 holds getUidField, as registered in executeBindings. Unknown
        // slots return false.
        switch(localFieldId) {
            case 0:
                return onChangeNameField((ObservableField) object, fieldChangeFlags);
            case 1:
                return onChangePhoneField((ObservableField) object, fieldChangeFlags);
            case 2:
                return onChangeAvatarField((ObservableField) object, fieldChangeFlags);
        }
        return false;
    }

    private boolean onChangeNameField(ObservableField nameField, int fieldChangeFlags) {
        // Only fieldId 0, meaning the whole field changed, sets bit 1. Any other id returns false.
        switch(fieldChangeFlags) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangePhoneField(ObservableField phoneField, int fieldChangeFlags) {
        // fieldId 0 sets bit 2, which lies only in mask 0x1a, so only phoneView is refreshed.
        switch(fieldChangeFlags) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAvatarField(ObservableField avatarField, int fieldChangeFlags) {
        // fieldId 0 sets bit 4, which lies only in mask 0x1c, so only emailView and logoutView are
        // refreshed.
        switch(fieldChangeFlags) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableField nameField = null;
        String nameFieldString = null;
        ObservableField phoneField = null;
        String phoneFieldString = null;
        ObservableField avatarField = null;
        String avatarFieldString = null;
        boolean emailEmpty = false;
        synchronized (this) {
            // Because the bits are taken and cleared under the lock, bits set during this pass are
            // kept for the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountCenterActivity accountActivity = this.accountActivity;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: if only the slot-0 field changed, the flags are 0x1. That value matches
            // 0x19 but not 0x1a or 0x1c, so only the avatar is reloaded.
            if ((dirtyFlags & 0x19L) != 0) {
                if (accountActivity != null) {
                    avatarField = accountActivity.getAvatarField();
                }
                // Registration replaces the field held in slot 0. With no activity, a null field
                // is registered and avatarFieldString stays null.
                updateRegistration(0, avatarField);
                if (avatarField != null) {
                    avatarFieldString = (String) avatarField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (accountActivity != null) {
                    // The getNicknameField value is stored under the name phoneField, and it ends
                    // up as the text of phoneView.
                    phoneField = accountActivity.getNicknameField();
                }
                updateRegistration(1, phoneField);
                if (phoneField != null) {
                    phoneFieldString = (String) phoneField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (accountActivity != null) {
                    // The getUidField value is stored under the name nameField and feeds both
                    // emailView and the logoutView visibility.
                    nameField = accountActivity.getUidField();
                }
                updateRegistration(2, nameField);
                if (nameField != null) {
                    nameFieldString = (String) nameField.get();
                }
                // emailEmpty stays false when the field or its value is null, so only an empty
                // string such as "" makes it true.
                if (nameFieldString != null) {
                    emailEmpty = nameFieldString.isEmpty();
                }
            }
        }
        // setActivity's bit 8 does not attach listeners again. Each callback reads
        // this.accountActivity at click time, so it does not need to.
        if ((dirtyFlags & 0x10L) != 0) {
            this.avatarImage.setOnClickListener(this.clickListener3);
            this.vipIcon.setOnClickListener(this.clickListener1);
            this.settingsLayout.setOnClickListener(this.clickListener5);
            this.personalCardView.setOnClickListener(this.clickListener2);
            this.nicknameView.setOnClickListener(this.clickListener4);
            this.logoutView.setOnClickListener(this.clickListener6);
            this.nicknameText.setOnClickListener(this.clickListener9);
            this.levelText.setOnClickListener(this.clickListener7);
            this.pointsText.setOnClickListener(this.clickListener8);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null URL is passed on as it is, together with the app_ic_default_head drawable.
            ViewBindingAdapters.loadUrlImage(this.avatarImage, avatarFieldString, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.app_ic_default_head));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.phoneView, phoneFieldString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.emailView, nameFieldString);
            // This is passed true only when the uid value is an empty string.
            ViewBindingAdapters.setInvisible(this.logoutView, emailEmpty);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads the activity at click time, and a null activity makes the click do
        // nothing. Ids 3 and 4 both call onAvatarClick.
        switch(sourceId) {
            case 4: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.onAvatarClick();
                }
                break;
            }
            case 2: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.openPersonalCard();
                }
                break;
            }
            case 9: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.openAccountSecurity();
                }
                break;
            }
            case 7: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.openPersonalIntroduction();
                }
                break;
            }
            case 5: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.openChangeNickname();
                }
                break;
            }
            case 3: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.onAvatarClick();
                }
                break;
            }
            case 1: {
                // onBackPressed is called through the ComponentActivity type, which
                // AccountCenterActivity extends.
                ComponentActivity activity = this.accountActivity;
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 8: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.openMoreInfo();
                }
                break;
            }
            case 6: {
                AccountCenterActivity accountActivity = this.accountActivity;
                if (accountActivity != null) {
                    accountActivity.copyUid();
                }
                break;
            }
        }
    }
}
