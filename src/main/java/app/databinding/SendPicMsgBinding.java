/*
 * Fills a picture-message row from a SendPicMsgData. setData stores the item and marks it dirty,
 * and executeBindings later walks the data, its chat record, the record and its quote to set the
 * avatar image, the time text and two visibility flags. The dirtyFlags field, guarded by
 * synchronized(this), links the calls. setData and invalidateAll set bits and request a rebind,
 * hasPendingBindings reports any set bit, and executeBindings takes and clears the bits before
 * touching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.SendPicMsgData;

public class SendPicMsgBinding extends SendPicMsgBaseBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // the image view without bound expressions sits in bindings slot 4
    sViewsWithIds.put(R.id.iv_pic, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so the binding reports pending work from construction on.
   * invalidateAll in the constructor then narrows it to flag 1.
   */
  private long dirtyFlags = -1;
  public SendPicMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills five slots: slot 0 is the root layout and slot 4 the picture view listed
    // in sViewsWithIds; the private constructor hands the slots on to the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private SendPicMsgBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
    this.ivUserAvatar.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvNickname.setTag(null);
    this.tvContent.setTag(null);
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
      dirtyFlags = 2;
    }
    // The whole-binding flag 0x2 replaces any earlier bits; nothing is lost, since executeBindings
    // tests both bits together.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 1 is accepted and routed to setData; any other id returns false, telling
      // the caller nothing was set.
      if (1 == variableId) {
        setData((SendPicMsgData) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setData(@Nullable SendPicMsgData Data) {
    this.mData = Data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base receives zero local fields, so no observable field is watched and no field change
    // can need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a setData arriving during the view updates
    // sets fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String dataChatRecordRecordAvatar = null;
    com.evnotra.mindfulness.ui.room.entity.SendPicMsgData data = mData;
    boolean dataChatRecordQuoteNotNull = false;
    boolean dataChatRecordRecordIsDayFirstRecord = false;
    com.evnotra.mindfulness.ui.room.entity.NewChatRecord dataChatRecord = null;
    com.evnotra.mindfulness.ui.room.entity.Quote dataChatRecordQuote = null;
    java.lang.String dataChatRecordRecordFormatCreateTime = null;
    com.evnotra.mindfulness.ui.room.entity.Record dataChatRecordRecord = null;

    // Each link is read only when the one before it is non-null; with null data every value keeps
    // its default: null avatar and time, and false for both flags.
    if ((dirtyFlags & 0x3L) != 0) {

        if (data != null) {
          // read data.chatRecord
          dataChatRecord = data.getChatRecord();
        }

        if (dataChatRecord != null) {
          // read data.chatRecord.quote
          dataChatRecordQuote = dataChatRecord.getQuote();
          // read data.chatRecord.record
          dataChatRecordRecord = dataChatRecord.getRecord();
        }

        // read data.chatRecord.quote == null
        dataChatRecordQuoteNotNull = (dataChatRecordQuote) != (null);

        if (dataChatRecordRecord != null) {
          // read data.chatRecord.record.isDayFirstRecord()
          dataChatRecordRecordIsDayFirstRecord = dataChatRecordRecord.isDayFirstRecord();
          // read data.chatRecord.record.avatar
          dataChatRecordRecordAvatar = dataChatRecordRecord.getAvatar();
          // read data.chatRecord.record.formatCreateTime
          dataChatRecordRecordFormatCreateTime = dataChatRecordRecord.getFormatCreateTime();
        }
    }
    // After construction and one setData the flags are 0x2 | 0x1 = 0x3, so this block runs;
    // tvNickname gets the formatted create time and the record's isDayFirstRecord for visibility,
    // and tvContent gets true only when the chat record has a quote.
    if ((dirtyFlags & 0x3L) != 0) {

        com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.ivUserAvatar, dataChatRecordRecordAvatar, 0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, dataChatRecordRecordFormatCreateTime);
        com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.tvNickname, dataChatRecordRecordIsDayFirstRecord);
        com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.tvContent, dataChatRecordQuoteNotNull);
    }
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
