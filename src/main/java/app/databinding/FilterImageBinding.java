/*
 * Binds one HomeListState item to a row made of a circular image, a second image shown according
 * to the item's lock flag, and a title. setItem and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock. If a
 * relevant bit was set, it pushes the cover, lock flag and name into the views. The view
 * references come from mapBindings, which fills a five-slot array from the inflated layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;

public class FilterImageBinding extends ImageFilterBinding {

  /**
   * Maps views found by ID, rather than by binding tag, to their slot in the array. cover_image
   * lands in slot 4 and is passed to the super constructor as its second image view.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover_image, 4);
  }

  /**
   * Bit 0x1 means the item changed and bit 0x2 means a full rebind. Starting with all bits set
   * counts as pending until invalidateAll replaces the value.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout containerLayout;

  @NonNull
  private final ImageView thumbImage;

  public FilterImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FilterImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 3 are the root layout, left image, title and lock image; slot 4 was filled
    // through sViewsWithIds.
    super(bindingComponent, root, 0, (ImageFilterView) bindings[1], (ImageFilterView) bindings[4],
        (TextView) bindings[2]);
    // Clears the tag each view carried for mapping, now that the view is held in a field.
    this.leftImage.setTag(null);
    this.containerLayout = (ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.thumbImage = (ImageView) bindings[3];
    this.thumbImage.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, so a pending item bit is replaced by the full-rebind bit.
          // Both bits fall inside the 0x3 mask that executeBindings checks.
          dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ID 1 is the item; any other ID returns false, telling the caller this binding has
    // no such variable.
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
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since zero local fields were passed to the super
    // constructor, so field changes never cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a setItem arriving during this pass sets
    // a fresh bit and gets its own pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState item = adapter;
    long itemDirtyFlags = dirtyFlags & 0x3L;
    Object itemImage;
    boolean itemShowEnterIcon;
    CharSequence itemTitle;
    // A null item with dirty flags still updates the views, with a null image, a false visibility
    // flag and a null title. For example, flags 0x2 from invalidateAll with no item give
    // itemDirtyFlags 0x2, so these values are applied.
    if (itemDirtyFlags != 0 && item != null) {
      itemImage = item.getCover();
      itemShowEnterIcon = item.isLock();
      itemTitle = item.getName();
    } else {
      itemImage = null;
      itemShowEnterIcon = false;
      itemTitle = null;
    }
    if (itemDirtyFlags != 0) {
      ImageFilterView image = leftImage;
      // The placeholder colour is read from resources on each pass and handed to loadCircleImage
      // along with the cover.
      ViewBindingAdapters.loadCircleImage(image, itemImage, ViewDataBinding.getColorFromResource(image, R.color.image_placeholder));
      ViewBindingAdapters.setVisible(thumbImage, itemShowEnterIcon);
      TextViewBindingAdapter.setText(titleText, itemTitle);
    }
  }
}
