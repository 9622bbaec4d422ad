/*
 * Binds the search tag row, whose root, right button, text and tag views are mapped from their
 * ids. The TagState passed in through setVariable or setAdapter is only stored in item.
 * executeBindings writes nothing to the views and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter;

/**
 * Concrete binding for a search item. The three mapped views go to the constructor of
 * SearchTagItemBinding.
 */
public class SearchTagItemBindingImpl extends SearchTagItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The ids map to slots 1 to 3, which the constructor hands to the base class as an ImageView
    // and two TextViews; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_right, 1);
    sViewsWithIds.put(R.id.text_view, 2);
    sViewsWithIds.put(R.id.tv_tag, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SearchTagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private SearchTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer runs after the base constructor returns and before this line, so its
    // all-ones value is replaced by 0x2 here.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the tag state; other ids return false.
    if (1 == variableId) {
      setAdapter((TogetherSearchAdapter.TagState) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setAdapter(@Nullable TogetherSearchAdapter.TagState adapter) {
    this.item = adapter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view reads item here, so a pass only resets the flags that hasPendingBindings checks.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
