/*
 * Fills an order item view from an OrderEntity through the data-binding runtime. setEntity()
 * stores the entity and sets a dirty bit, and requestRebind() schedules executeBindings(). That
 * pass snapshots and clears the bits under a lock, reads label, time and status text from the
 * entity, and writes them into three TextViews. Construction maps the views, clears their tags and
 * calls invalidateAll(), so the first pass runs even if no entity is ever set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.order.entity.OrderEntity;

public class OrderDetailBindingImpl extends OrderItemBinding {
  /**
   * Maps views that carry no expressions to slots 4 and 5 of the six-slot array that mapBindings()
   * fills.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.status_text, 4);
    sViewsWithIds.put(R.id.barrier, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 1 marks a new entity and bit 2 a full invalidation; executeBindings() acts when either bit
   * of the 0x3 mask is set.
   */
  private long mDirtyFlags = -1L;

  public OrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private OrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Barrier)bindings[5], (TextView)bindings[3], (TextView)bindings[4]
        , (TextView)bindings[2], (TextView)bindings[1]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Tags are cleared once mapBindings() has located the views, so they no longer hold the
    // runtime's lookup markers.
    this.rootLayout.setTag(null);
    this.labelText.setTag(null);
    this.statusText.setTag(null);
    this.dateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 1 is the variable id for the entity; any other id returns false so the caller knows it was
    // not handled.
    if (1 == variableId) {
      setEntity((OrderEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEntity(@Nullable OrderEntity Entity) {
    this.order = Entity;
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
    // Taking and zeroing the flags under the lock means a setEntity() call during the pass sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderEntity orderEntity = this.order;
    boolean statusEmpty = false;
    String labelValue = null;
    String timeValue = null;
    String statusValue = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (orderEntity != null) {
          labelValue = orderEntity.getLabelText(true);
          timeValue = orderEntity.getTimeText();
          statusValue = orderEntity.getStatusText();
        }
        // A null entity or null status leaves statusEmpty false, so the status view is shown with
        // null text; an entity with status "" gives true and hides it.
        if (statusValue != null) {
          statusEmpty = statusValue.isEmpty();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, labelValue);
      TextViewBindingAdapter.setText(this.statusText, statusValue);
      // The status stays visible unless its text is empty.
      ViewBindingAdapters.setVisible(this.statusText, !statusEmpty);
      TextViewBindingAdapter.setText(this.dateText, timeValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any pending bit counts, including the initial one from invalidateAll().
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
}
