/*
 * Backs the welcome-message editor screen. The edit text is two-way bound to the activity's
 * welcome field, a tip text shows its count field, and two click targets call back into the
 * activity. Both ObservableFields are observed through local field slots 0 and 1, so a change to
 * either reaches onFieldChange, sets its dirty bit and schedules executeBindings, which re-reads
 * only the values whose bits are set. Typing flows the other way, through inverseTextListener into
 * the welcome field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.room.RoomWelcomeEditActivity;
import com.evnotra.mindfulness.widget.ShSwitchView;

public class RoomWelcomeEditBindingImpl extends RoomWelcomeEditBinding implements OnClickListener.Listener {
	private static final SparseIntArray viewIdToIndex;
	// bit 0: welcome field, bit 1: count field, bit 2: activity, bit 3: invalidate all
	private long dirtyFlags = -1L;
	/**
	 * Runs on each text change once executeBindings installs it. With no activity or no welcome
	 * field, the typed text is dropped.
	 */
	private InverseBindingListener inverseTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String textGet = TextViewBindingAdapter.getTextString(RoomWelcomeEditBindingImpl.this.editText);
			RoomWelcomeEditActivity activity = RoomWelcomeEditBindingImpl.this.activity;
			ObservableField<String> welcomeField;
			if (activity != null) {
				welcomeField = activity.getWelcomeField();
				if (welcomeField != null) {
					welcomeField.set(textGet);
				}
			}
		}
	};
	private final ConstraintLayout rootLayout;
	private final View.OnClickListener backClickListener;
	private final View.OnClickListener submitClickListener;

	public RoomWelcomeEditBindingImpl(DataBindingComponent bindingComponent, View root) {
		// There are ten slots: indices 5 to 9 come from the view ids in viewIdToIndex, and the
		// rest are the views whose tags the constructor clears.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdToIndex));
	}

	static {
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.img_small, 5);
		viewIdToIndex.put(R.id.switch_view, 6);
		viewIdToIndex.put(R.id.title_text, 7);
		viewIdToIndex.put(R.id.tag_text, 8);
		viewIdToIndex.put(R.id.add_tag, 9);
	}

	private boolean onFirstFieldChanged(ObservableField<String> observableField, int fieldId) {
		boolean flag = false;
		switch(fieldId) {
			// Field id 0 marks the welcome value dirty and reports the change as handled; any
			// other field id is ignored.
			case 0 :
				synchronized (this) {
					this.dirtyFlags = (this.dirtyFlags | 1L);
				}
				flag = true;
				break;
			case 1 :
				break;
		}
		return flag;
	}

	private boolean onSecondFieldChanged(ObservableField<String> observableField, int fieldId) {
		boolean flag = false;
		switch(fieldId) {
			// The count field follows the same rule, using the 2 bit.
			case 0 :
				synchronized (this) {
					this.dirtyFlags = (this.dirtyFlags | 2L);
				}
				flag = true;
				break;
			case 1 :
				break;
		}
		return flag;
	}

	@Override
	public boolean setVariable(int id, Object value) {
		boolean flag = false;
		if (1 == id) {
			this.setActivity((RoomWelcomeEditActivity)value);
			flag = true;
		}

		return flag;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Only the 8 bit is set, but masks 13 and 14 both include it, so a full refresh also
			// re-reads both fields.
			this.dirtyFlags = 8L;
		}

		this.requestRebind();
	}

	public void setActivity(RoomWelcomeEditActivity activity) {
		this.activity = activity;
		synchronized(this) {
			this.dirtyFlags |= 4L;
		}

		// A new activity sets the 4 bit, which is in both masks, so both fields are fetched from
		// it again and re-registered.
		this.notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		RoomWelcomeEditActivity activity;
		switch(sourceId) {
			// Source ids match those given to the OnClickListener instances in the constructor: 2
			// is back and 1 is submit.
			case 2:
				activity = this.activity;
				if(activity != null) {
					activity.onBackPressed();
				}
				break;
			case 1:
				activity = this.activity;
				if(activity != null) {
					activity.submit();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		String welcomeText = null;
		String countText = null;
		RoomWelcomeEditActivity activity = this.activity;
		if((flags & 15L) != 0L) {
			ObservableField field;
			// Mask 13 is 8|4|1, so the welcome text is re-read on a full refresh, a new activity
			// or a welcome change. updateRegistration moves the observer from the old field to
			// this one, or drops it when field is null.
			if((flags & 13L) != 0L) {
				if(activity != null) {
					field = activity.getWelcomeField();
				} else {
					field = null;
				}
				this.updateRegistration(0, field);
				if(field != null) {
					welcomeText = (String) field.get();
				}
			}

			// Mask 14 is 8|4|2, the same rule for the count text.
			if((flags & 14L) != 0L) {
				if(activity != null) {
					field = activity.getCountField();
				} else {
					field = null;
				}
				this.updateRegistration(1, field);
				if(field != null) {
					countText = (String) field.get();
				}
			}
		}

		// The listeners, the text watcher and the 400-character limit are set only on a full
		// refresh, since none of them hold the activity directly.
		if((8L & flags) != 0L) {
			TextViewBindingAdapter.setMaxLength(this.editText, 400);
			TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.inverseTextListener);
			this.imageBack.setOnClickListener(this.backClickListener);
			this.textHint.setOnClickListener(this.submitClickListener);
		}

		if((13L & flags) != 0L) {
			TextViewBindingAdapter.setText(this.editText, welcomeText);
		}

		if((flags & 14L) != 0L) {
			TextViewBindingAdapter.setText(this.textTip, countText);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			boolean setDirty = dirtyFlags == 0;
			return !setDirty;
		}
	}

	@Override
	protected boolean onFieldChange(int mode, Object o, int position) {
		boolean result = false;
		switch (mode) {
			case 0:
				result = onFirstFieldChanged((ObservableField<String>) o, position);
				break;
			case 1:
				result = onSecondFieldChanged((ObservableField<String>) o, position);
				break;
		}
		return result;
	}

	private RoomWelcomeEditBindingImpl(DataBindingComponent component, View root, Object[] mappedBindings) {
		// The two local fields match the two observed ObservableFields.
		super(component, root, 2, (EditText) mappedBindings[3]
				, (ImageView) mappedBindings[2]
				, (ShSwitchView) mappedBindings[9]
				, (TextView) mappedBindings[8]
				, (TextView) mappedBindings[1]
				, (TextView) mappedBindings[7]
				, (TextView) mappedBindings[5]
				, (TextView) mappedBindings[4]
				, (View) mappedBindings[6]);

		this.editText.setTag(null);
		this.imageBack.setTag(null);
		this.rootLayout = (ConstraintLayout) mappedBindings[0];
		this.rootLayout.setTag(null);
		this.textHint.setTag(null);
		this.textTip.setTag(null);
		setRootTag(root);

		// Each listener wraps this binding and a source id, so clicks come back through
		// _internalCallbackOnClick with that id.
		this.backClickListener = new OnClickListener(this, 2);
		this.submitClickListener = new OnClickListener(this, 1);
		invalidateAll();
	}
}
