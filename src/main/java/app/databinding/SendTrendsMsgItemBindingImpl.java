/*
 * Concrete data binding for a trends message item that shows a SendTrendsMsgData record. The
 * constructor maps the layout into an 11-slot view array, hands the views to the superclass,
 * clears their tags and schedules a first bind. setData stores the data, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock on this, and
 * walks data, chat record and record with null fallbacks. It then picks an image source and
 * visibilities and writes texts and images to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.Record;
import com.evnotra.mindfulness.ui.room.entity.SendTrendsMsgData;
import com.evnotra.mindfulness.R;

public class SendTrendsMsgItemBindingImpl extends SendTrendsMsgBinding {
  /**
   * Views without binding tags, keyed by id to their slot in the bindings array: slots 8, 9 and
   * 10.
   */
  private static final SparseIntArray viewIdMap;

  private final ConstraintLayout rootLayout2;

  /**
   * All bits set, so hasPendingBindings() is true even before invalidateAll() runs.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.root_layout_4, 8);
    viewIdMap.put(R.id.barrier, 9);
    viewIdMap.put(R.id.divider, 10);
  }

  public SendTrendsMsgItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 is the array size; slots 0 to 7 are filled from the layout's binding tags, and slots 8 to
    // 10 from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  private SendTrendsMsgItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts map slots to superclass parameters by position, for example slot 6 is the
    // ImageFilterView and slot 0 the root, so slot numbers must match the layout.
    super(bindingComponent, root, 0, (Barrier)bindings[9], (ConstraintLayout)bindings[8], (ImageFilterView)bindings[6], (ImageView)bindings[4], (CircleImageView)bindings[2], (ImageView)bindings[5], (TextView)bindings[7], (TextView)bindings[1], (TextView)bindings[3], (View)bindings[10]);
    // Clears the tags that mapBindings used to locate these views.
    this.filterImage.setTag(null);
    this.iconImage.setTag(null);
    this.thumbImage.setTag(null);
    this.avatarImage.setTag(null);
    this.rootLayout2 = (ConstraintLayout)bindings[0];
    this.rootLayout2.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    this.contentText.setTag(null);
    // Stores this binding on the root view so the library can find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Only 0x2 is set, but executeBindings() tests the 0x3 mask, so this still rebinds every view.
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
    long dirtyFlags;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a setData() that arrives during the bind
      // sets a fresh bit and gets its own pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SendTrendsMsgData sendTrendsMsgData = this.data;
    // Bit 0x1 comes from setData() and bit 0x2 from invalidateAll(); either one recomputes every
    // value.
    long dataDirtyFlags = dirtyFlags & 0x3L;
    boolean dayFirstRecord;
    String textContent;
    String authorAvatar;
    String authorNickname;
    String cover;
    String videoCover;
    String formatCreateTime;
    boolean videoCoverEmpty;
    boolean hasCover;
    String avatar;
    boolean hasVideoCover;
    if (dataDirtyFlags != 0L) {
      NewChatRecord newChatRecord = null;
      // Any null link among data, chat record and record gives null texts and image sources and a
      // false dayFirstRecord.
      if (sendTrendsMsgData != null) {
        newChatRecord = sendTrendsMsgData.getChatRecord();
      }
      Record record = null;
      if (newChatRecord != null) {
        record = newChatRecord.getRecord();
      }
      if (record != null) {
        dayFirstRecord = record.isDayFirstRecord();
        textContent = record.getTextContent();
        authorAvatar = record.getAuthorAvatar();
        authorNickname = record.getAuthorNickname();
        cover = record.getCover();
        videoCover = record.getVideoCover();
        avatar = record.getAvatar();
        formatCreateTime = record.getFormatCreateTime();
      } else {
        formatCreateTime = null;
        dayFirstRecord = false;
        textContent = null;
        authorAvatar = null;
        authorNickname = null;
        cover = null;
        videoCover = null;
        avatar = null;
      }
      // Only a non-null empty string counts as empty, so a null cover still gives hasCover true;
      // with no record at all, showImage ends up true.
      boolean coverEmpty = cover != null ? cover.isEmpty() : false;
      videoCoverEmpty = videoCover != null ? videoCover.isEmpty() : false;
      if (dataDirtyFlags != 0L) {
        if (videoCoverEmpty) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      hasCover = !coverEmpty;
      hasVideoCover = !videoCoverEmpty;
      if ((dirtyFlags & 0x3L) != 0L) {
        if (hasCover) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
    } else {
      formatCreateTime = null;
      dayFirstRecord = false;
      textContent = null;
      avatar = null;
      hasCover = false;
      authorAvatar = null;
      authorNickname = null;
      cover = null;
      videoCover = null;
      videoCoverEmpty = false;
      hasVideoCover = false;
    }
    long bindDirtyFlags = dirtyFlags & 0x3L;
    boolean showImage;
    if (bindDirtyFlags != 0L) {
      // The cover is only used when the video cover is empty
      if (!videoCoverEmpty) {
        // A null video cover also counts as non-empty and replaces the cover. A videoCover of
        // "v.jpg" or null wins over cover; cover is kept only when videoCover is an empty string.
        cover = videoCover;
      }
      // Visible when either image is present. A cover of "c.jpg" with a video cover of "" gives
      // true; both empty gives false.
      showImage = hasCover ? true : hasVideoCover;
    } else {
      showImage = false;
      cover = null;
    }
    if (bindDirtyFlags != 0L) {
      // The author avatar goes to filterImage, with the default-avatar drawable as placeholder.
      ViewBindingAdapters.loadImageWithPlaceholder(this.filterImage, authorAvatar,
          AppCompatResources.getDrawable(this.filterImage.getContext(), R.drawable.ic_avatar_default));
      ViewBindingAdapters.setVisible(this.iconImage, showImage);
      ViewBindingAdapters.loadImageWithPlaceholder(this.iconImage, cover,
          AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ps_image_placeholder));
      // thumbImage loads the record's own avatar, while avatarImage is only shown or hidden, by
      // hasVideoCover.
      ViewBindingAdapters.loadImage(this.thumbImage, avatar, 0);
      ViewBindingAdapters.setVisible(this.avatarImage, hasVideoCover);
      TextViewBindingAdapter.setText(this.nameText, authorNickname);
      TextViewBindingAdapter.setText(this.timeText, formatCreateTime);
      // The time text is always set but shown only on the day's first record.
      ViewBindingAdapters.setVisible(this.timeText, dayFirstRecord);
      TextViewBindingAdapter.setText(this.contentText, textContent);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean bool = true;
    // Variable id 1 is the data; any other id is rejected by returning false.
    if (1 == variableId) {
      setData((SendTrendsMsgData)variable);
    } else {
      bool = false;
    }
    return bool;
  }

  public void setData(SendTrendsMsgData data) {
    this.data = data;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    // Notifies observers of property 1 before scheduling the rebind that reads the new data.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
