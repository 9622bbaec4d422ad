/*
 * Binds a meditation share-card state object onto a heart-rate share layout through Android data
 * binding. Three sources each set a bit in a shared dirty mask under the object lock: the item
 * setter, and two observables inside the item (a QR-visibility boolean and a background-type int).
 * requestRebind then leads to executeBindings, which snapshots and clears that mask. It recomputes
 * only the value groups whose bits are set and pushes them into the views. invalidateAll must run
 * once in the constructor so the first pass writes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationShareVpAdapter;
import com.evnotra.mindfulness.widget.chart.HeartRateShareChartView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeartRateShareBindingImpl extends HeartRateShareBinding {

    /**
     * Maps the chart's view id to slot 16 of the 17-slot array that mapBindings fills. The chart
     * is handed to the superclass, but executeBindings never touches it.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Bit meanings: 1 means the show-QR observable changed, 2 the background-type observable
     * changed, 4 the item was replaced, and 8 a full rebind. The starting -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    private final FrameLayout frameRoot;

    private final RoundedImageView shareImage;

    static {

        viewIndexes.put(R.id.heart_rate_chart, 16);
    }

    public HeartRateShareBindingImpl(DataBindingComponent dataBindingComponent, View view) {

        // mapBindings walks the inflated view tree into a 17-entry array. The private constructor
        // then casts fixed slots, so the slot order must match the layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, viewIndexes));
    }

    private HeartRateShareBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] viewArr) {

        // The 2 is the number of observable fields this binding can listen to, matching local ids
        // 0 and 1 handled in onFieldChange.
        super(dataBindingComponent, view, 2, (HeartRateShareChartView) viewArr[16], (ConstraintLayout) viewArr[1], (RoundedImageView) viewArr[8], (ImageView) viewArr[4], (ImageView) viewArr[3], (ImageView) viewArr[5], (TextView) viewArr[14], (TextView) viewArr[11], (TextView) viewArr[13], (TextView) viewArr[10], (TextView) viewArr[6], (TextView) viewArr[15], (TextView) viewArr[12], (TextView) viewArr[9], (TextView) viewArr[7]);

        // Clears each bound view's tag once mapBindings has used it to locate the view.
        this.rootLayout.setTag(null);

        this.avatarImage.setTag(null);

        this.iconStart.setTag(null);

        this.iconEnd.setTag(null);

        this.iconBottom.setTag(null);

        // The root FrameLayout and the share image sit in slots 0 and 2. They are kept here
        // because the superclass receives no reference to them.
        this.frameRoot = (FrameLayout) viewArr[0];

        this.frameRoot.setTag(null);

        this.shareImage = (RoundedImageView) viewArr[2];

        this.shareImage.setTag(null);

        this.titleText.setTag(null);

        this.subtitleText.setTag(null);

        this.valueText.setTag(null);

        this.dateText.setTag(null);

        this.timeText.setTag(null);

        this.durationText.setTag(null);

        this.scoreText.setTag(null);

        this.labelText.setTag(null);

        this.noteText.setTag(null);

        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(view);

        // Sets the dirty mask to 8, so the first executeBindings computes every group.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local id 0 is the show-QR ObservableBoolean and local id 1 is the background-type
        // ObservableInt, as registered by updateRegistration in executeBindings. Any other id
        // reports no change.
        if (localFieldId != 0) {

            if (localFieldId != 1) {

                return false;
            }

            return onChangeCounter((ObservableInt) object, fieldId);
        }

        return onChangeFlag((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Only variable id 1, the item, is accepted; returning false tells the caller this binding
        // has no such variable.
        if (1 != variableId) {

            return false;
        }

        setItem((MeditationShareVpAdapter.ShareState) variable);

        return true;
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any set bit, including one left by a change listener since the last pass, means
            // executeBindings still has work.
            if (this.dirtyFlags == 0) {

                return false;
            }

            return true;
        }
    }

    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs, because bit 8 alone hits every mask checked in
            // executeBindings (0xc, 0xd, 0xe), so the other bits add nothing.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    private boolean onChangeFlag(ObservableBoolean observableBoolean, int fieldId) {

        // Field id 0 is the notification for the whole value; other property ids are ignored and
        // trigger no rebind.
        if (fieldId != 0) {

            return false;
        }

        synchronized (this) {

            // Marks only the QR group (mask 0xd) for recomputation.
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    private boolean onChangeCounter(ObservableInt observableInt, int fieldId) {

        if (fieldId != 0) {

            return false;
        }

        synchronized (this) {

            // Marks only the color and background group (mask 0xe).
            this.dirtyFlags |= 2L;
        }

        return true;
    }

    @Override
    protected void executeBindings() {

        long dirty;

        // Reading and clearing under the lock means a change arriving during the pass sets a fresh
        // bit and schedules another rebind instead of being lost.
        synchronized (this) {

            dirty = this.dirtyFlags;

            this.dirtyFlags = 0L;
        }

        MeditationShareVpAdapter.ShareState shareState = this.shareItem;

        String value;

        String avatar;

        boolean startIconVisible;

        int valueColor;

        int labelColor;

        int subtitleColor;

        int dateColor;

        int checked;

        int scoreColor;

        String time;

        int titleColor;

        Drawable background;

        int imageRes;

        String title;

        String note;

        int notChecked;

        int durationColor;

        String duration;

        String label;

        // Computes three independent groups: item fields when bit 4 or 8 is set (0xc), the QR flag
        // when bit 1, 4 or 8 is set (0xd), and style colors when bit 2, 4 or 8 is set (0xe). For
        // example, a background-type change alone gives dirty = 2. The item group then falls to
        // the else branch and its views are not written, and the QR group is skipped. Only the
        // colors and background are recomputed and applied.
        if ((dirty & 0xfL) != 0L) {

            if ((dirty & 0xcL) != 0L) {

                int type;

                // A null item leaves every text null, the image resource 0 and the type 0, so the
                // start icon is hidden.
                if (shareState != null) {

                    value = shareState.getAverageHeartRate();

                    avatar = shareState.getAvatar();

                    imageRes = shareState.getBackgroundIconRes();

                    title = shareState.getNickname();

                    time = shareState.getStartDateText();

                    duration = shareState.getCurrentDuration();

                    note = shareState.getGuideTitle();

                    type = shareState.getType();

                    label = shareState.getHighestHeartRate();

                } else {

                    value = null;

                    avatar = null;

                    type = 0;

                    label = null;

                    imageRes = 0;

                    title = null;

                    time = null;

                    duration = null;

                    note = null;
                }

                // Only type 6 shows the start icon.
                startIconVisible = type == 6;

            } else {

                value = null;

                avatar = null;

                startIconVisible = false;

                label = null;

                imageRes = 0;

                title = null;

                time = null;

                duration = null;

                note = null;
            }

            long checkedDirty = dirty & 0xdL;

            if (checkedDirty != 0L) {

                // Registering under local id 0 makes later set() calls on this boolean reach
                // onChangeFlag. Passing null drops the old listener when the item is cleared or
                // replaced.
                ObservableBoolean checkedState = shareState != null ? shareState.isShowQrCode() : null;

                updateRegistration(0, checkedState);

                if (checkedState != null) {

                    checked = checkedState.get() ? 1 : 0;

                } else {

                    checked = 0;
                }

                if (checkedDirty != 0L) {

                    dirty |= checked != 0 ? 128L : 64L;
                }

                // notChecked is the inverse 0/1 value: with the QR shown, checked = 1 and
                // notChecked = 0, and it is later used as the icons' bias.
                notChecked = checked ^ 1;

            } else {

                checked = 0;

                notChecked = 0;
            }

            long styleDirty = dirty & 0xeL;

            if (styleDirty != 0L) {

                // Uses the same registration pattern under local id 1, so a background-type change
                // sets bit 2 through onChangeCounter.
                ObservableInt style = shareState != null ? shareState.getBackgroundType() : null;

                updateRegistration(1, style);

                // style 11 switches to the alternative colors and background
                boolean dark = (style != null ? style.get() : 0) == 11;

                if (styleDirty != 0L) {

                    dirty |= dark ? 2796064L : 1398032L;
                }

                // Each color comes from a color resource resolved against that view's context. A
                // missing background-type observable counts as 0, so it picks the default colors
                // and the light card.
                TextView durationView = this.durationText;

                durationColor = dark ? getColorFromResource(durationView, R.color.share_value_dark) : getColorFromResource(durationView, R.color.share_text_default);

                TextView valueView = this.valueText;

                valueColor = dark ? getColorFromResource(valueView, R.color.share_value_dark) : getColorFromResource(valueView, R.color.share_text_default);

                TextView labelView = this.labelText;

                labelColor = dark ? getColorFromResource(labelView, R.color.share_label_dark) : getColorFromResource(labelView, R.color.share_text_default);

                // The card drawable is applied to the inner ConstraintLayout, not to the outer
                // FrameLayout.
                background = dark ? AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.bg_share_card_dark) : AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.bg_share_card_light);

                titleColor = dark ? getColorFromResource(this.titleText, R.color.share_value_dark) : getColorFromResource(this.titleText, R.color.share_text_default);

                subtitleColor = dark ? getColorFromResource(this.subtitleText, R.color.share_label_dark) : getColorFromResource(this.subtitleText, R.color.share_text_default);

                scoreColor = dark ? getColorFromResource(this.scoreText, R.color.share_label_dark) : getColorFromResource(this.scoreText, R.color.share_text_default);

                dateColor = dark ? getColorFromResource(this.dateText, R.color.share_label_dark) : getColorFromResource(this.dateText, R.color.share_text_default);

            } else {

                titleColor = 0;

                dateColor = 0;

                scoreColor = 0;

                valueColor = 0;

                background = null;

                labelColor = 0;

                subtitleColor = 0;

                durationColor = 0;
            }

        } else {

            // With nothing dirty, the locals get defaults only to satisfy definite assignment. No
            // apply block below runs, since each of their masks is a subset of 0xf.
            titleColor = 0;

            dateColor = 0;

            scoreColor = 0;

            valueColor = 0;

            title = null;

            value = null;

            avatar = null;

            labelColor = 0;

            subtitleColor = 0;

            label = null;

            durationColor = 0;

            startIconVisible = false;

            time = null;

            background = null;

            duration = null;

            checked = 0;

            notChecked = 0;

            note = null;

            imageRes = 0;
        }

        // Uses the same mask as the style computation, so the views never receive the zero
        // defaults of a skipped group.
        if ((dirty & 0xeL) != 0L) {

            ViewBindingAdapter.setBackground(this.rootLayout, background);

            this.titleText.setTextColor(titleColor);

            this.subtitleText.setTextColor(subtitleColor);

            this.valueText.setTextColor(valueColor);

            this.dateText.setTextColor(dateColor);

            this.durationText.setTextColor(durationColor);

            this.scoreText.setTextColor(scoreColor);

            this.labelText.setTextColor(labelColor);
        }

        if ((dirty & 0xcL) != 0L) {

            RoundedImageView avatarView = this.avatarImage;

            // The avatar value is loaded with the default avatar drawable passed as the
            // placeholder.
            ViewBindingAdapters.loadImageWithPlaceholder(avatarView, avatar, AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_avatar_default));

            ViewBindingAdapters.setVisible(this.iconStart, startIconVisible);

            // Loads the background icon resource id into the share image; a null item passes id 0.
            ViewBindingAdapters.loadImage(this.shareImage, imageRes, 0);

            TextViewBindingAdapter.setText(this.titleText, title);

            TextViewBindingAdapter.setText(this.valueText, value);

            TextViewBindingAdapter.setText(this.timeText, time);

            TextViewBindingAdapter.setText(this.durationText, duration);

            TextViewBindingAdapter.setText(this.labelText, label);

            TextViewBindingAdapter.setText(this.noteText, note);
        }

        if ((dirty & 0xdL) != 0L) {

            ImageView startIcon = this.iconStart;

            // The 0/1 int becomes a float bias for both side icons: 1f with the QR hidden and 0f
            // with it shown. The bottom icon is visible only when the QR is shown.
            float bias = notChecked;

            ViewBindingAdapters.setBias(startIcon, bias);

            ViewBindingAdapters.setBias(this.iconEnd, bias);

            ViewBindingAdapters.setVisible(this.iconBottom, checked != 0);
        }
    }

    public void setItem(MeditationShareVpAdapter.ShareState shareState) {

        this.shareItem = shareState;

        synchronized (this) {

            // Bit 4 falls in all three group masks, so a new item recomputes the texts, QR state
            // and colors, and re-registers both observables.
            this.dirtyFlags |= 4L;
        }

        // Notifies listeners on this binding for property 1, then schedules executeBindings.
        notifyPropertyChanged(1);

        super.requestRebind();
    }
}
