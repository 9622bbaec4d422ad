/*
 * Shows one nullable String in a layout whose root is the only TextView. setText stores the value
 * and marks it dirty. executeBindings later copies and clears the dirty bits and writes the value
 * through TextViewBindingAdapter.setText, while hasPendingBindings reports whether any bit is
 * still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends StringBaseBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No views need an ID lookup; mapBindings works with one slot, and slot 0 is the root
    // TextView.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final TextView textView;

  private long dirtyFlags = -1;
  public SingleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }
  private SingleTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            );
    this.textView = (android.widget.TextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  public void invalidateAll() {
    synchronized(this) {
      // 0x2 forces a full rebind; executeBindings tests 0x1 and 0x2 together, so either bit leads
      // to the text being written.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
        setText((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setText(@Nullable String Text) {
    this.mValue = Text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are registered with the base, so no field change can arise.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String text = mValue;

    // setText("Hi") on a fresh binding leaves flags 0x3, so 0x3 & 0x3 is non-zero and the view
    // receives "Hi"; a later pass with no new call sees 0 and skips the write.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
  }
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): null
    flag mapping end*/
}
