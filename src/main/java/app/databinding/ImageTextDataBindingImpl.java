/*
 * Binds a HomeListState item's observable addText string into the label and stays subscribed to
 * that field, so later changes redraw the label without a new item. setItem sets bit 0x2 and
 * invalidateAll sets 0x4. A change reported on the observed field sets 0x1 through onFieldChange
 * and onTitleChanged. executeBindings clears every bit, re-registers local field 0 on the current
 * item's addText, and writes the field's value to the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;

public class ImageTextDataBindingImpl extends ImageTextDataBinding {
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image has an id but no expression and fills slot 2.
    sViewsWithIds.put(R.id.image, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ImageTextDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 is the label, and 2 is the id-only image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageTextDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observer slot that executeBindings registers
    // addText in.
    super(bindingComponent, root, 1
      , (ImageView) bindings[2]
      , (TextView) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState Item) {
    this.adapter = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the addText registration, exists. The unchecked cast relies on
    // executeBindings having registered an ObservableField<String> in that slot.
    if (localFieldId != 0) {
      return false;
    }
    return onTitleChanged((ObservableField<String>) object, fieldId);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState Item = adapter;
    ObservableField<String> item_addText = null;
    String itemTitle = null;
    // Any of the three bits under mask 0x7 rereads addText. For example, a change on the field
    // sets 0x1, so this block runs and the label gets the field's new value.
    if ((dirtyFlags & 0x7L) != 0) {

        if (Item != null) {
          // read item.addText
          item_addText = (ObservableField<String>) Item.getAddText();
        }
        // Runs even when the field is null, so when the item or its addText becomes null the
        // listener on the previous field is removed and stops reporting changes.
        updateRegistration(0, item_addText);


        // A null item or a null field leaves itemTitle null, and the label is then set to null.
        if (item_addText != null) {
          // read item.addText.get()
          itemTitle = item_addText.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        TextViewBindingAdapter.setText(this.label, itemTitle);
    }
  }

  private boolean onTitleChanged(ObservableField<String> adapter_addText, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other id returns false and causes no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding that a rebind is needed, and that rebind then runs
        // executeBindings with bit 0x1 set.
        return true;
      }
    }
    return false;
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.addText
      flag 1 (0x2L): item
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
