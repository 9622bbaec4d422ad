/*
 * Data binding for a received voice message row, filling an avatar, three text views and two
 * visibility flags from ReceiveVoiceMsgData through data, chatRecord, record and quote. The
 * constructor maps the layout into eight slots, clears tags and invalidates everything; setData
 * stores the data, sets bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * dirtyFlags under the lock and, on either bit, reads the record and pushes its values to the
 * views. The quote is read only to decide the textStatus flag; a missing data or chatRecord passes
 * false to both visibility calls and null to every text.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.Quote;
import com.evnotra.mindfulness.ui.room.entity.ReceiveVoiceMsgData;
import com.evnotra.mindfulness.ui.room.entity.Record;

public class ReceiveVoiceMsgBindingImpl extends ReceiveVoiceMsgBinding {
  /**
   * group2 and textStatus are located by id into slots 6 and 7; slot 0 is the root and slots 1 to
   * 5 are the bound views.
   */
  private static final SparseIntArray childIndexMap = new SparseIntArray();

  static {
    childIndexMap.put(R.id.group2, 6);
    childIndexMap.put(R.id.textStatus, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All ones until the constructor's invalidateAll narrows it to 0x2; this initializer runs before
   * the constructor body.
   */
  private  long dirtyFlags = -1;
  public ReceiveVoiceMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, childIndexMap));
  }
  private ReceiveVoiceMsgBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes slots 6, 2, 7, 1, 4, 3, 5 in the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (CircleImageView) bindings[2]
        , (ImageView) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    this.avatarImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textTitle.setTag(null);
    this.textSubtitle.setTag(null);
    this.textDuration.setTag(null);
    this.textStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setData((ReceiveVoiceMsgData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable ReceiveVoiceMsgData data) {
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so no case exists and changes are ignored.
    switch (localFieldId) {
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
    ReceiveVoiceMsgData data = this.data;
    NewChatRecord chatRecord = null;
    Quote quote = null;
    Record record = null;
    java.lang.String duration = null;
    boolean show = false;
    java.lang.String createTime = null;
    java.lang.String avatar = null;
    java.lang.Boolean isQuote = null;
    boolean recordDayFirstRecord = false;
    java.lang.String username = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // read data.chatRecord
        chatRecord = (data != null) ? data.getChatRecord() : null;


        // quote and record are read only when chatRecord exists, and each can still be null on its
        // own.
        if (chatRecord != null) {
          // read data.chatRecord.quote
          quote = chatRecord.getQuote();
          // read data.chatRecord.record
          record = chatRecord.getRecord();
        }

        // True exactly when the chat record carries a quote; it is boxed here and unboxed into
        // show below.
        isQuote = (quote) != (null);
        if(record != null) {
          // read data.chatRecord.record.formatDuration
          duration = record.getFormatDuration();
          // read data.chatRecord.record.dayFirstRecord
          recordDayFirstRecord = record.isDayFirstRecord();
          // read data.chatRecord.record.username
          username = record.getUsername();
          // read data.chatRecord.record.avatar
          avatar = record.getAvatar();
          // read data.chatRecord.record.formatCreateTime
          createTime = record.getFormatCreateTime();
        }

        if((dirtyFlags & 0x3L) != 0) {
                // show equals isQuote: a quote that is present passes true for textStatus, and no
                // quote passes false.
                show = (isQuote) ? (true) : (false);
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {

        ViewBindingAdapters.loadImage(this.avatarImage, avatar, 0);
        // textTitle shows the formatted create time, and dayFirstRecord decides its visibility.
        TextViewBindingAdapter.setText(this.textTitle, createTime);
        ViewBindingAdapters.setVisible(this.textTitle, recordDayFirstRecord);
        // textSubtitle shows the duration and textDuration shows the username.
        TextViewBindingAdapter.setText(this.textSubtitle, duration);
        TextViewBindingAdapter.setText(this.textDuration, username);
        // textStatus only gets a visibility flag, never text.
        ViewBindingAdapters.setVisible(this.textStatus, show);
    }
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
