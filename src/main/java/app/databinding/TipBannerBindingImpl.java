/*
 * Concrete data binding for an image-and-title layout that binds no data. Views are mapped once,
 * and executeBindings only clears the pending flag. The constructor maps a three-slot array,
 * passes the ImageView and TextView to ImageTextBinding, clears the root's tag and calls
 * invalidateAll so that one empty pass runs.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TipBannerBindingImpl extends ImageTextBinding {
  /**
   * cover_image and title_text_4 have no binding tags, so they are placed by id in slots 1 and 2.
   */
  private static final SparseIntArray viewIdMap;

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so hasPendingBindings() reports pending work before any other call.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.cover_image, 1);
    viewIdMap.put(R.id.title_text_4, 2);
  }

  public TipBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root in slot 0 from its tag, and the two mapped views in slots 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private TipBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value means work is pending. executeBindings() only clears it, because nothing here is
      // bound from data.
      this.dirtyFlags = 1L;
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
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id reports success, but the value is ignored because this binding has no variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so there is nothing to react to.
    return false;
  }
}
