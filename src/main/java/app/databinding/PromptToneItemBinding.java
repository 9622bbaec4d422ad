/*
 * Binds one prompt tone row from a PromptTone and a shared PromptToneConfig. Together they decide
 * which of two icons is selected, the ring counts shown in titleText and durationText, and the
 * tone's name in subtitleText. The two setters and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings clears the bits under the lock, derives the values from the
 * two variables, then writes only the views whose bits were set. Either variable may be null, in
 * which case its ids and counts fall back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity;
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig;

public class PromptToneItemBinding extends MeditationPromptToneItemBinding {

    private static final SparseIntArray sIdMap = new SparseIntArray();
    /**
     * Bit 0x1 is the config, 0x2 the tone and 0x4 a full refresh. Starting at -1 sets every bit,
     * so the first pass writes all views.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sIdMap.put(R.id.cover_image, 6);
    }

    public PromptToneItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped, and sIdMap places cover_image in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sIdMap));
    }

    private PromptToneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        this.firstIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean bound = true;
        // Variable id 2 is the config and id 1 the tone. Any other id returns false.
        if (2 == variableId) {
            this.setPromptToneConfig((PromptToneConfig) value);
        } else if (1 == variableId) {
            this.setPromptTone((GuideLanguageAndBgmEntity.PromptTone) value);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final boolean result = false;
        return result;
    }

    @Override
    protected void executeBindings() {
        long oldDirtyFlags = 0;
        String titleTextAndroidStringTitleTextValueDoubleValueOf = null;
        String durationTextAndroidStringDurationTextValueDoubleValueOf = null;
        boolean isSelected = false;
        boolean firstSelected = false;
        boolean thirdSelected = false;
        boolean titleVisible = false;
        boolean durationVisible = false;
        String promptToneGetName = null;
        synchronized (this) {
            oldDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PromptToneConfig promptToneConfig = this.promptToneConfig;
        GuideLanguageAndBgmEntity.PromptTone promptTone = this.promptTone;
        // A change to either variable recomputes selection and counts, because both depend on the
        // tone id and on the config.
        if ((oldDirtyFlags & 0x7L) != 0) {
            int firstToneId = 0;
            int thirdToneId = 0;
            if (promptToneConfig != null) {
                firstToneId = promptToneConfig.getStartId();
                thirdToneId = promptToneConfig.getEndId();
            }
            int toneId = 0;
            if (promptTone != null) {
                toneId = promptTone.getId();
            }
            int firstValue = 0;
            int thirdValue = 0;
            if (promptToneConfig != null) {
                firstValue = promptToneConfig.getStartRing(toneId);
                thirdValue = promptToneConfig.getEndRing(toneId);
            }
            // Example: config start id 5, end id 8 and tone id 5 give firstSelected true and
            // thirdSelected false, so only titleText is shown, with getStartRing(5) formatted.
            // With tone and config both null, every id is 0, so both icons are selected while
            // isSelected keeps both texts hidden.
            isSelected = (toneId != 0);
            firstSelected = (firstToneId == toneId);
            thirdSelected = (thirdToneId == toneId);
            // The bits added here lie above 0x7, so the later 0x7 and 0x6 checks give the same
            // result.
            oldDirtyFlags |= isSelected ? 0x50L : 0x28L;
            // Counts are formatted even when the text will be hidden, so each text already holds
            // its current count when it is shown.
            titleTextAndroidStringTitleTextValueDoubleValueOf = this.titleText.getResources().getString(R.string.prompt_tone_count_format, Integer.valueOf(firstValue));
            durationTextAndroidStringDurationTextValueDoubleValueOf = this.durationText.getResources().getString(R.string.prompt_tone_count_format, Integer.valueOf(thirdValue));
            // The name is read only when the tone changed or on a full refresh, matching the 0x6
            // check that writes subtitleText. A config-only change leaves the subtitle untouched.
            if ((oldDirtyFlags & 0x6L) != 0 && promptTone != null) {
                promptToneGetName = promptTone.getName();
            }
            // The value texts are only shown for a tone with a non-zero id.
            titleVisible = isSelected ? firstSelected : false;
            durationVisible = isSelected ? thirdSelected : false;
        }
        if ((oldDirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setSelectedDelayed(this.firstIcon, firstSelected);
            ViewBindingAdapters.setSelectedDelayed(this.thirdIcon, thirdSelected);
            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringTitleTextValueDoubleValueOf);
            ViewBindingAdapters.setVisible(this.titleText, titleVisible);
            TextViewBindingAdapter.setText(this.durationText, durationTextAndroidStringDurationTextValueDoubleValueOf);
            ViewBindingAdapters.setVisible(this.durationText, durationVisible);
        }
        if ((oldDirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, promptToneGetName);
        }
    }

    public void setPromptTone(GuideLanguageAndBgmEntity.PromptTone promptTone) {
        // Marks bit 0x2 and notifies property 1, the same id that setVariable maps to this setter.
        this.promptTone = promptTone;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPromptToneConfig(PromptToneConfig promptToneConfig) {
        // Marks bit 0x1 only, so the next pass recomputes selection and counts but does not
        // rewrite subtitleText.
        this.promptToneConfig = promptToneConfig;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
