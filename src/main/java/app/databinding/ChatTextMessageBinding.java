/*
 * Binds one chat text message item to a SendTxtMsgData value, filling circleAvatarView, nameView
 * and contentView from the ChatItemBinding superclass. The constructor maps the views into a
 * seven-slot array, passes them up, and calls invalidateAll so the first bind pass runs. setData
 * sets a dirty bit, and so does setVariable with id 1. executeBindings reads and clears the bits
 * under the object's lock, then walks data, chat record, quote and record to push values into the
 * views.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.Quote;
import com.evnotra.mindfulness.ui.room.entity.Record;
import com.evnotra.mindfulness.ui.room.entity.SendTxtMsgData;

public class ChatTextMessageBinding extends ChatItemBinding {
  /**
   * Maps three layout ids to slots 4, 5 and 6 of the array built by mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(R.id.root_layout_3, 4);
    sViewsWithIds.put(R.id.time_view_2, 5);
    sViewsWithIds.put(R.id.avatar_view_2, 6);
  }
  
  /**
   * Bit 0x1 marks a new data value and bit 0x2 a full invalidation; the constructor replaces the
   * initial -1 with 0x2 before any bind runs.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final ConstraintLayout mboundView4;
  
  public ChatTextMessageBinding(@Nullable DataBindingComponent c, View v) {
    this(c, v, ViewDataBinding.mapBindings(c, v, 7, null, sViewsWithIds));
  }
  
  private ChatTextMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ImageView) bindings[6]
            , (CircleImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
    this.circleAvatarView.setTag(null);
    this.mboundView4 = (ConstraintLayout)bindings[0];
    this.mboundView4.setTag(null);
    this.nameView.setTag(null);
    this.contentView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings treats either
      // bit the same, so the next pass still does the same work.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setData((SendTxtMsgData)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  public void setData(@Nullable SendTxtMsgData Data) {
    this.sendTxtMsgData = Data;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Notifies listeners with the same id 1 that setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so nothing
    // triggers a rebind from here.
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean hasQuote = false;
    String avatar = null;
    String createTime = null;
    NewChatRecord chatRecord = null;
    Quote quote = null;
    Record record = null;
    boolean dayFirstRecord = false;
    SendTxtMsgData data = this.sendTxtMsgData;
    // Either bit triggers the same work. For example, flags 0x2 after construction give 0x2 & 0x3
    // = 0x2, so every view is set even before any data arrives.
    long dirtyFlags2 = dirtyFlags & 0x3L;
    if (dirtyFlags2 != 0L) {
      // Each step checks for null, so a missing data, chat record or record leaves avatar and
      // createTime null and both visibility flags false.
      if (data != null) {
        chatRecord = data.getChatRecord();
      }
      if (chatRecord != null) {
        quote = chatRecord.getQuote();
        record = chatRecord.getRecord();
      }
      boolean quoteIsNull = quote != null;
      hasQuote = quoteIsNull;
      if (record != null) {
        dayFirstRecord = record.isDayFirstRecord();
        avatar = record.getAvatar();
        createTime = record.getFormatCreateTime();
      }
    }
    if (dirtyFlags2 != 0L) {
      ViewBindingAdapters.loadImage(this.circleAvatarView, avatar, 0);
      TextViewBindingAdapter.setText(this.nameView, createTime);
      // nameView is shown only for the first record of a day, and contentView only when a quote
      // exists.
      ViewBindingAdapters.setVisible(this.nameView, dayFirstRecord);
      ViewBindingAdapters.setVisible(this.contentView, hasQuote);
    } 
  }
}
