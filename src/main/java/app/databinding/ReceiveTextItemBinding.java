/*
 * Concrete data binding for a received text message row: one ReceiveTxtMsgData variable is pushed
 * into an avatar image, two text views and a badge's visibility. setData or invalidateAll set bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and walks data to chat record, quote and record before writing to the views. The
 * views come from an 8-slot array filled by mapBindings and are handed to the superclass
 * constructor.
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

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.Quote;
import com.evnotra.mindfulness.ui.room.entity.ReceiveTxtMsgData;
import com.evnotra.mindfulness.ui.room.entity.Record;

public class ReceiveTextItemBinding extends ReceiveTxtMsgItemBinding{
	private static final SparseIntArray viewIdToIndex;
	// bit 0: data changed, bit 1: invalidate all
	private long dirtyFlags = -1L;
	private final ConstraintLayout contentLayout;

	public ReceiveTextItemBinding(DataBindingComponent bindingComponent, View root) {
		// 8 is the size of the bindings array. The SparseIntArray places the three views that are
		// found only by id into slots 5, 6 and 7.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
	}

	static {
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.content_layout, 5);
		viewIdToIndex.put(R.id.img_small_small, 6);
		viewIdToIndex.put(R.id.name_text, 7);
	}

	@Override
	public boolean setVariable(int id, Object value) {
		boolean flag;
		// Only variable id 1 is handled; any other id returns false so the caller knows this
		// binding ignored it.
		if (1 == id) {
			setData((ReceiveTxtMsgData) value);
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces any pending bits with bit 1, which executeBindings' mask 3 treats the same
			// as a data change.
			this.dirtyFlags = 2;
		}
		this.requestRebind();
	}

	public void setData(ReceiveTxtMsgData receiveTxtMsgData) {
		this.data = receiveTxtMsgData;
		synchronized (this) {
			// OR-ing keeps a pending invalidate-all bit; right after construction dirtyFlags is 2,
			// and setData makes it 3.
			this.dirtyFlags |= 1;
		}
		this.notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long l = 0;
		NewChatRecord chatRecord = null;
		boolean b = false;
		ReceiveTxtMsgData receiveTxtMsgData = null;
		String s = null;
		String formatCreateTime = null;
		boolean hasQuote = false;
		Object object = null;
		int k = 0;
		Record record = null;
		Quote quote = null;
		synchronized (this) {
			// Snapshot and reset happen together under the lock, so a setData that arrives while
			// the views are being written sets the bit again and causes another pass.
			l = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		receiveTxtMsgData = this.data;
		if((l & 3L) != 0) {
			// A null data, chat record or record leaves the locals at null or false, so the views
			// get null text, false visibility flags and a null image source.
			if(receiveTxtMsgData != null) {
				chatRecord = receiveTxtMsgData.getChatRecord();
			}
			if(chatRecord != null) {
				quote = chatRecord.getQuote();
			}
			if(chatRecord != null) {
				record = chatRecord.getRecord();
			}
			// hasQuote is true only when the chat record exists and returns a non-null quote.
			hasQuote = quote != null;
			if(record != null) {
				b = record.isDayFirstRecord();
				s = record.getUsername();
				object = record.getAvatar();
				formatCreateTime = record.getFormatCreateTime();
			}
		}
		if ((l & 3L) != 0) {
			// The avatar object is cast to String, so the record's avatar must be a String or
			// null; k is always 0 here.
			ViewBindingAdapters.loadImage(this.avatar, (String) object, k);
			// formatCreateTime goes to textName and the username to textTime, each exactly as the
			// views are named here.
			TextViewBindingAdapter.setText(this.textName, formatCreateTime);
			ViewBindingAdapters.setVisible(this.textName, b);
			TextViewBindingAdapter.setText(this.textTime, s);
			ViewBindingAdapters.setVisible(this.textBadge, hasQuote);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero bit, including the initial -1, counts as a pending binding.
			boolean dirtyFlagsNonzero = dirtyFlags == 0;
			return !dirtyFlagsNonzero;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int index) {
		// Always false: no observable local fields are tracked, matching the localFieldCount of 0
		// passed to the superclass.
		return false;
	}

	private ReceiveTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 1 to 4 and slot 0 are filled by mapBindings from the root's own layout, and slots
		// 5 to 7 come from the id map. Slot 5 goes to the superclass as its ConstraintLayout, and
		// slot 0 becomes contentLayout.
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[5]
				, (ImageView) bindings[7]
				, (CircleImageView) bindings[2]
				, (TextView) bindings[1]
				, (TextView) bindings[3]
				, (TextView) bindings[6]
				, (TextView) bindings[4]);

		// Clearing these tags removes the markers mapBindings used to find the views, and
		// setRootTag then attaches this binding to the root.
		avatar.setTag(null);
		contentLayout = (ConstraintLayout) bindings[0];
		contentLayout.setTag(null);
		this.textName.setTag(null);
		textTime.setTag(null);
		textBadge.setTag(null);
		setRootTag(root);

		// Sets dirtyFlags to 2 and requests a rebind, so the first pass writes every view even
		// before setData is called.
		invalidateAll();
	}
}
