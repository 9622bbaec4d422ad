/*
 * Binds a list row to a LocationState item. When the item is checked, the title shows its city in
 * the highlight color; otherwise it shows a fixed string in the normal color. The subtitle shows
 * the label and its visibility, and the image's visibility follows the item's enabled observable.
 * setItem, invalidateAll and the observable listener each set a bit in dirtyFlags, and
 * executeBindings later takes and clears those bits and writes only the views they reach.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.BR;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;

public class MeditationItemBindingImpl extends MeditationItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 marks the enabled observable, 0x2 the item and 0x4 a full refresh. executeBindings
   * adds 0x08 to 0x40 to its local copy to choose the title branch.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout constraintLayout;

  public MeditationItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // sViewsWithIds is null, so all four slots are filled from the views' binding tags, and slot 0
    // is the root layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private MeditationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is reserved, for the enabled observable registered in executeBindings.
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.imageView.setTag(null);
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 instead of OR-ing it still reaches every branch, because 0x4 lies inside
        // both the 0x7 and the 0x6 masks.
        dirtyFlags = 0x4L;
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
      // Only variable id 1 is taken, as the item; any other id returns false and leaves the
      // binding unchanged.
      if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.meditation.adapter.LocationState)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  public void setItem(@Nullable com.evnotra.mindfulness.ui.meditation.adapter.LocationState Item) {
      this.adapter = Item;
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeItemEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemEnabled(ObservableBoolean ItemEnabled, int fieldId) {
    // Only a whole-object change sets bit 0x1. That bit alone rebinds the image visibility and
    // leaves the text views as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The snapshot is taken and cleared under the lock, so a change that arrives during
        // binding sets a bit for the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    com.evnotra.mindfulness.ui.meditation.adapter.LocationState item = adapter;
    boolean itemChecked = false;
    String itemLabel;
    boolean itemLabelVisible;
    int titleTextColor;
    boolean itemEnabled;
    if ((dirtyFlags & 0x7L) != 0) {
      long itemDirtyFlags = dirtyFlags & 0x6L;
      if (itemDirtyFlags != 0) {
        if (item != null) {
          itemChecked = item.isChecked();
          itemLabel = item.getLabel();
          itemLabelVisible = item.isLabelVisible();
        } else {
          itemChecked = false;
          itemLabel = null;
          itemLabelVisible = false;
        }
        if (itemDirtyFlags != 0) {
          // Example: setItem with a checked item gives flags 0x2, which become 0x52, and bit 0x40
          // makes the city be read below. An unchecked item gives 0x2A and the not-shown string
          // instead.
          dirtyFlags |= itemChecked ? 0x50L : 0x28L;
        }
        titleTextColor = itemChecked
            ? ViewDataBinding.getColorFromResource(titleText, R.color.text_highlight)
            : ViewDataBinding.getColorFromResource(titleText, R.color.text_normal);
      } else {
        itemChecked = false;
        itemLabel = null;
        titleTextColor = 0;
        itemLabelVisible = false;
      }
      ObservableBoolean itemEnabledObservable;
      if (item != null) {
        itemEnabledObservable = item.getEnabled();
      } else {
        itemEnabledObservable = null;
      }
      // Points local field 0 at the current item's enabled observable, so its later changes come
      // back through onFieldChange case 0.
      updateRegistration(0, itemEnabledObservable);
      if (itemEnabledObservable != null) {
        itemEnabled = itemEnabledObservable.get();
      } else {
        itemEnabled = false;
      }
    } else {
      itemEnabled = false;
      itemLabel = null;
      titleTextColor = 0;
      itemLabelVisible = false;
    }
    // the city is only read when the item is checked
    String titleTextValue = (dirtyFlags & 0x40L) != 0 && item != null ? item.getCity() : null;
    long bindingDirtyFlags = dirtyFlags & 0x6L;
    if (bindingDirtyFlags != 0) {
      // With the item or full-refresh bits set, an unchecked or null item shows the not-shown
      // string. Otherwise the title value is dropped, and the title view is not written.
      if (!itemChecked) {
        titleTextValue = titleText.getResources().getString(R.string.location_not_shown);
      }
    } else {
      titleTextValue = null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdapters.setVisible(imageView, itemEnabled);
    }
    if (bindingDirtyFlags != 0) {
      TextViewBindingAdapter.setText(subtitleText, itemLabel);
      ViewBindingAdapters.setVisible(subtitleText, itemLabelVisible);
      TextViewBindingAdapter.setText(titleText, titleTextValue);
      titleText.setTextColor(titleTextColor);
    }
  }
}
