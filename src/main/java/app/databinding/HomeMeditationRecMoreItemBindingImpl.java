/*
 * Binds a HomeListState item to a course-list row. Only the item's more-text is written, into
 * durationText. The cover image and divider are found by id alone and handed to the base class
 * with no expression on them. setItem stores the item in the inherited adapter field and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings takes a snapshot of the bits, clears them under
 * the object's lock, and then pushes the text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;

public class HomeMeditationRecMoreItemBindingImpl extends MeditationCourseItemBinding {
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Views found only by id: the cover image goes to slot 2 and the divider to slot 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // bit 0 (0x1): item changed, bit 1 (0x2): full rebind requested
  private  long dirtyFlags = -1L;

  public HomeMeditationRecMoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, 1 is the text view passed to the base class, and 2 and 3 are the
    // id-only cover image and divider.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private HomeMeditationRecMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.durationText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops any pending item bit, but 0x2 alone still rereads the item in
        // executeBindings.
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
    // Only variable id 1 is handled. Other ids return false so that a caller can try elsewhere.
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
      // Set under the lock so that it cannot race with the read-and-clear in executeBindings.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is ever registered here, so local field 0 and any other id return false
    // and never cause a rebind.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState currentVal = adapter;
    String itemMoreText = null;

    // Either bit under mask 0x3 rereads the more-text. For example, setItem(null) sets 0x1,
    // itemMoreText stays null, and durationText is set to null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (currentVal != null) {
            itemMoreText = currentVal.getMoreText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, itemMoreText);
    }
  }
}
