/*
 * Concrete data binding for a list row that shows a SelectGuideLanguageAdapter.GuideItem's name
 * and description. The constructor maps the layout into a five-slot array, passes the views to the
 * superclass, clears the tags and schedules a first bind. setItem records the item, sets dirty bit
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock on this.
 * When bit 0x1 or 0x2 is set, it writes the name to titleText and the description to subtitleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.shortcut.adapter.SelectGuideLanguageAdapter;

public class ShortcutItemBindingImpl extends ShortcutItemBinding {
  /**
   * Untagged views by id: icon_view fills slot 3 and divider fills slot 4.
   */
  private static final SparseIntArray viewIdMap;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.icon_view, 3);
    viewIdMap.put(R.id.divider, 4);
  }

  public ShortcutItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 to 2 come from binding tags, 3 and 4 from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private ShortcutItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is subtitleText and slot 1 is titleText, matched by position to the superclass
    // parameters.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (TextView)bindings[2], (TextView)bindings[1], (View)bindings[4]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Only 0x2 is set, but executeBindings() tests the 0x3 mask, so this still sets both texts.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Both stay null when the item is null, so a null item empties both texts.
    String str = null;
    String str1 = null;
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and reset under the lock, so a setItem() during the bind triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SelectGuideLanguageAdapter.GuideItem guideItem = this.item;
    if ((dirtyFlags & 0x3L) != 0L && guideItem != null) {
      str1 = guideItem.getName();
      str = guideItem.getDesc();
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleText, str);
      TextViewBindingAdapter.setText(this.titleText, str1);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean bool = true;
    if (1 == variableId) {
      // Id 1 is the item; other ids return false.
      setItem((SelectGuideLanguageAdapter.GuideItem)variable);
    } else {
      bool = false;
    }
    return bool;
  }

  public void setItem(SelectGuideLanguageAdapter.GuideItem item) {
    this.item = item;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    // Property 1 is announced before the rebind is requested.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
