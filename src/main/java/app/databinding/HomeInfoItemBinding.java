/*
 * Binds a ShowHomeInfo to a row layout, putting the room description in titleText and the home
 * name in subtitleText. Setting the info or invalidating sets bits in dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, and pushes text only
 * when a relevant bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.entity.ShowHomeInfo;

public class HomeInfoItemBinding extends ShowHomeInfoBinding {

    private static final SparseIntArray sIdMap = new SparseIntArray();
    /**
     * Bit 0x1 means the info changed and 0x2 means a full refresh. Starting at -1 sets every bit,
     * so the first executeBindings writes both texts.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout parentLayout;

    static {
        sIdMap.put(R.id.icon_second_track, 3);
    }

    public HomeInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots from the root, and sIdMap puts the view with id
        // icon_second_track in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sIdMap));
    }

    private HomeInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.parentLayout = (ConstraintLayout) bindings[0];
        // Clears the tags the layout used to locate these views, once they are held in fields.
        this.parentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean bound = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller knows nothing
        // was bound.
        if (1 == variableId) {
            this.setInfo((ShowHomeInfo) value);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        final boolean result = false;
        return result;
    }

    @Override
    protected void executeBindings() {
        long oldDirtyFlags = 0;
        String infoFormatRoomDesc = null;
        String infoHomeName = null;
        synchronized (this) {
            oldDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShowHomeInfo info = this.showHomeInfo;
        // When info is null, both strings stay null, so the texts are set to null rather than left
        // stale.
        if ((oldDirtyFlags & 0x3L) != 0) {
            if (info != null) {
                infoFormatRoomDesc = info.formatRoomDesc();
                infoHomeName = info.getHomeName();
            }
        }
        if ((oldDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, infoFormatRoomDesc);
            TextViewBindingAdapter.setText(this.subtitleText, infoHomeName);
        }
    }

    public void setInfo(ShowHomeInfo info) {
        this.showHomeInfo = info;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
