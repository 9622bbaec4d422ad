/*
 * Keeps the order details screen in step with an OrderDetailsActivity. Six String ObservableFields
 * read from the activity are shown in six text views, and three views send clicks back to the
 * activity. Changes arrive through setActivity or onFieldChange, and each of these only sets bits
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views they cover. Bit 0x40 marks a new activity and bit 0x80 a full
 * invalidation. Every field's mask includes both bits, so either one reloads all six fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;

public class OrderDetailsBindingImpl extends OrderDetailsActivityBinding implements OnClickListener.Listener {

  /**
   * Maps views that carry no bound expression to slots 9 to 16 of the 17-entry bindings array.
   * Slots 0 to 8 hold the root and the tagged views that mapBindings finds on its own.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 9);
    sViewsWithIds.put(R.id.refresh_layout, 10);
    sViewsWithIds.put(R.id.divider, 11);
    sViewsWithIds.put(R.id.status_text, 12);
    sViewsWithIds.put(R.id.phone_text, 13);
    sViewsWithIds.put(R.id.remark_text, 14);
    sViewsWithIds.put(R.id.barrier_3, 15);
    sViewsWithIds.put(R.id.subtitle_text_5, 16);
  }

  /**
   * The root ConstraintLayout from slot 0. It is used here only to clear its tag.
   */
  private final ConstraintLayout mboundView0;
  // listeners
  @Nullable private final android.view.View.OnClickListener mCallback1;
  /**
   * Each callback carries the source id that _internalCallbackOnClick switches on: 1 for
   * imageView, 2 for addressText and 3 for priceText.
   */
  @Nullable private final android.view.View.OnClickListener mCallback3;
  @Nullable private final android.view.View.OnClickListener mCallback2;

  public OrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root once and fills a 17-slot array with the views
    // this binding needs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }
  private OrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observable fields this binding can watch, matching local ids 0 to 5 in
    // onFieldChange.
    super(bindingComponent, root, 6
        , (androidx.constraintlayout.widget.Barrier) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[11]
        );
    // Clears the tags that mapBindings used to locate the bound views.
    this.imageView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.priceText.setTag(null);
    this.addressText.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    this.totalText.setTag(null);
    this.payText.setTag(null);
    // Tags the root with this binding, so a later lookup on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback3 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
    // Replaces the all-ones starting value of mDirtyFlags with 0x80 and schedules the first
    // binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 alone is enough for a full pass. Every field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
        // 0xe0) contains it, and it is the only bit that attaches the click listeners.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a change that has not yet been pushed to the views.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1, the activity, is accepted. Any other id leaves the state unchanged and
    // returns false, so the caller can tell the variable was not taken.
    if (1 == variableId) {
      setActivity((com.evnotra.mindfulness.ui.order.OrderDetailsActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(@Nullable com.evnotra.mindfulness.ui.order.OrderDetailsActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
        // 0x40 is in all six field masks, so a new activity re-reads and re-registers every field.
        // Because 0x80 is not set, the listeners are not attached again.
        mDirtyFlags |= 0x40L;
    }
    // Notifies observers of this binding, using the same id 1 that setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passes to updateRegistration: 0 amount, 1
    // createTime, 2 orderNo, 3 payType, 4 orderSn, 5 productName. An unknown slot reports no
    // change.
    switch (localFieldId) {
        case 0 :
            return onFieldChange0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1 :
            return onFieldChange1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 2 :
            return onFieldChange2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 3 :
            return onFieldChange3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 4 :
            return onFieldChange4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 5 :
            return onFieldChange5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onFieldChange0(androidx.databinding.ObservableField<java.lang.String> ActivityAmount, int fieldId) {
    // ObservableField signals a new value with field id 0, and only that id sets bit 0x1.
    // Returning true tells the base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern as amount, with bit 0x2. The next four fields use 0x4, 0x8, 0x10 and 0x20 in the
   * same way.
   */
  private boolean onFieldChange1(androidx.databinding.ObservableField<java.lang.String> ActivityCreateTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChange2(androidx.databinding.ObservableField<java.lang.String> ActivityOrderNo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChange3(androidx.databinding.ObservableField<java.lang.String> ActivityPayType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChange4(androidx.databinding.ObservableField<java.lang.String> ActivityOrderSn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChange5(androidx.databinding.ObservableField<java.lang.String> ActivityProductName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock. A change that lands while the views are
      // being updated therefore sets a fresh bit and causes another pass, instead of being wiped
      // out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String activityAmountGet = null;
    java.lang.String activityPayTypeGet = null;
    androidx.databinding.ObservableField<java.lang.String> activityAmount = null;
    androidx.databinding.ObservableField<java.lang.String> activityOrderNo = null;
    java.lang.String activityOrderNoGet = null;
    androidx.databinding.ObservableField<java.lang.String> activityCreateTime = null;
    java.lang.String activityOrderSnGet = null;
    androidx.databinding.ObservableField<java.lang.String> activityOrderSn = null;
    java.lang.String activityProductNameGet = null;
    java.lang.String activityCreateTimeGet = null;
    androidx.databinding.ObservableField<java.lang.String> activityPayType = null;
    androidx.databinding.ObservableField<java.lang.String> activityProductName = null;
    // Read once into a local, so the whole pass works with one activity instance.
    com.evnotra.mindfulness.ui.order.OrderDetailsActivity activity = mActivity;

    // 0xff covers all eight bits. When none is set, no field is read.
    if ((dirtyFlags & 0xffL) != 0) {


        // 0xc1 is 0x80 | 0x40 | 0x1, so amount is re-read after a full invalidation, after a new
        // activity, or when amount itself changes. For example, if only amount changed, 0x01 &
        // 0xc1 is 0x01: this block runs and the other five are skipped.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (activity != null) {
                    // read activity.amount
                    activityAmount = activity.getAmount();
                }
                // Called even when activityAmount is null. The listener on the previous field is
                // dropped, and slot 0 then watches the new field, or nothing.
                updateRegistration(0, activityAmount);


                // If the activity or the field is null, the value stays null and totalText is
                // cleared below.
                if (activityAmount != null) {
                    // read activity.amount.get()
                    activityAmountGet = activityAmount.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (activity != null) {
                    // read activity.createTime
                    activityCreateTime = activity.getCreateTime();
                }
                updateRegistration(1, activityCreateTime);


                if (activityCreateTime != null) {
                    // read activity.createTime.get()
                    activityCreateTimeGet = activityCreateTime.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (activity != null) {
                    // read activity.orderNo
                    activityOrderNo = activity.getOrderNo();
                }
                updateRegistration(2, activityOrderNo);


                if (activityOrderNo != null) {
                    // read activity.orderNo.get()
                    activityOrderNoGet = activityOrderNo.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (activity != null) {
                    // read activity.payType
                    activityPayType = activity.getPayType();
                }
                updateRegistration(3, activityPayType);


                if (activityPayType != null) {
                    // read activity.payType.get()
                    activityPayTypeGet = activityPayType.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (activity != null) {
                    // read activity.orderSn
                    activityOrderSn = activity.getOrderSn();
                }
                updateRegistration(4, activityOrderSn);


                if (activityOrderSn != null) {
                    // read activity.orderSn.get()
                    activityOrderSnGet = activityOrderSn.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (activity != null) {
                    // read activity.productName
                    activityProductName = activity.getProductName();
                }
                updateRegistration(5, activityProductName);


                if (activityProductName != null) {
                    // read activity.productName.get()
                    activityProductNameGet = activityProductName.get();
                }
        }
    }
    // Only a full invalidation attaches the listeners. They never change, so later passes skip
    // this step.
    if ((dirtyFlags & 0x80L) != 0) {

        this.imageView.setOnClickListener(mCallback1);
        this.priceText.setOnClickListener(mCallback3);
        this.addressText.setOnClickListener(mCallback2);
    }
    // Each view is written only when its field's mask matched above. For example, an orderSn
    // change (0x10) matches only 0xd0, so titleText is the only view updated.
    if ((dirtyFlags & 0xd0L) != 0) {

        // TextViewBindingAdapter.setText skips the write when the new text equals the current
        // text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityOrderSnGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, activityOrderNoGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, activityPayTypeGet);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, activityCreateTimeGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, activityAmountGet);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payText, activityProductNameGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the number each listener was built with in the constructor.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.evnotra.mindfulness.ui.order.OrderDetailsActivity activity = mActivity;



        // The null check and the call both use one local copy of mActivity. If no activity is set,
        // the click is ignored.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // Source 1 is the imageView click.
            activity.onBackPressed();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.evnotra.mindfulness.ui.order.OrderDetailsActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // Source 2 is the addressText click.
            activity.openOrderLink();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.evnotra.mindfulness.ui.order.OrderDetailsActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // Source 3 is the priceText click.
            activity.copyOrderSn();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
