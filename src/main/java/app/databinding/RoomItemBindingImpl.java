/*
 * Shows one share platform entry: the SharePlatformState held in the adapter field supplies an
 * icon and a subtitle, and executeBindings() writes them into the image view and titleText.
 * setItem() and invalidateAll() both set dirty bits and ask for a rebind. The constructor calls
 * invalidateAll(), so a pass is scheduled on creation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.ui.room.adapter.SharePlatformState;

public class RoomItemBindingImpl extends InviteShareItemBinding {
  /**
   * With no id table, mapBindings() fills all three slots without id lookups: the root at 0, the
   * image at 1 and the title at 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Held in this class; the parent class receives only the image view.
   */
  @NonNull
  private final TextView titleText;

  private long mDirtyFlags = -1L;

  public RoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[1]);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView)bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 2L falls inside the 0x3 mask. So the next executeBindings() pass writes both views even if no item was
      // ever set, using null text and a null icon.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 1, the item, is handled; other ids return false.
    if (1 == variableId) {
      setItem((SharePlatformState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable SharePlatformState Item) {
    // Stored in the parent's adapter field, which executeBindings() reads back as the item.
    this.adapter = Item;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed together under the lock, so an item set mid-pass raises new
    // bits and gets a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String subtitleGetSubtitle = null;
    Drawable iconGetIcon = null;
    SharePlatformState item = this.adapter;

    if ((dirtyFlags & 0x3L) != 0) {
        // With no item both values stay null, so the icon is cleared and the title gets null text.
        if (item != null) {
          subtitleGetSubtitle = item.getSubtitle();
          iconGetIcon = item.getIcon();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, iconGetIcon);
      this.titleText.setText(subtitleGetSubtitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any pending bit counts, including the initial one set in invalidateAll().
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
}
