/*
 * Binds one prompt-tone row against a cyclic sound config. The tone supplies the description text
 * and an id; the config, asked about that id, supplies the interval text, the ring count and
 * whether that tone is its current one. setConfig and setTone store their value, mark a dirty bit
 * and request a rebind, and executeBindings later reads both according to the bits set since the
 * last pass. The right icon shows whenever the config id equals the tone id, while the title and
 * subtitle also need that tone id to be non-zero.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class CyclicSoundBinding extends PromptToneBinding  {

    /**
     * Only cover_image is listed by id, at slot 5. mapBindings fills the other slots without an id
     * entry, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits are 0x1 for config, 0x2 for tone and 0x4 for everything, set by invalidateAll.
     * 0x8 and 0x10 are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CyclicSoundBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CyclicSoundBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 2 and 1 select config and tone. Any other id returns false, so the caller
        // knows the value was not taken.
        if (2 == variableId) {
            setConfig((com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig) variable);
        }
        else if (1 == variableId) {
            setTone((com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity.PromptTone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which falls under both the 0x7 block (interval, ring count, visibility) and the
     * 0x6 block (description text).
     */
    public void setTone(@Nullable com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity.PromptTone tone) {
        this.mTone = tone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets 0x1, which falls only under the 0x7 mask, so the description text is not rewritten when
     * only the config changes.
     */
    public void setConfig(@Nullable com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig config) {
        this.mConfig = config;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears the field under the lock. A setter that runs during this pass
        // then marks a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextAndroidStringGuideOptionTime = null;
        boolean configIsCurrent = false;
        int configRingNum = 0;
        int configCurrentId = 0;
        int promptToneId = 0;
        boolean configCurrentIdIsVisible = true;
        java.lang.String subtitleTextAndroidStringGuideCyclicSoundInfo = null;
        java.lang.String configIntervalTime = null;
        java.lang.String promptToneName = null;
        com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig config = mConfig;
        com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity.PromptTone promptTone = mTone;
        boolean configIsVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (config != null) {
                    // read config.currentId
                    configCurrentId = config.getId();
                }
                if (promptTone != null) {
                    // read tone.id
                    promptToneId = promptTone.getId();
                }

                // The interval text and the ring count are looked up by the tone's id, which is 0
                // when no tone is set. With a null config they stay null and 0, and the format
                // strings receive those values.
                if (config != null) {
                    // read config.formatIntervalTime(tone.id)
                    configIntervalTime = config.formatIntervalTime(promptToneId);
                    // read config.getRingNumberById(tone.id)
                    configRingNum = config.getRingNumberById(promptToneId);
                }

                // read config.currentId == tone.id
                configIsCurrent = (configCurrentId) == (promptToneId);
            // Records the id match as a local bit: 0x10 for a match and 0x8 otherwise. Only 0x10
            // is read below.
            if((dirtyFlags & 0x7L) != 0) {
                if(configIsCurrent) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Both strings are formatted on every pass that touches config or tone, even when
                // the row will hide them.
                titleTextAndroidStringGuideOptionTime = titleText.getResources().getString(R.string.guide_option_interval_time, configIntervalTime);
                subtitleTextAndroidStringGuideCyclicSoundInfo = subtitleText.getResources().getString(R.string.prompt_tone_count_format, configRingNum);

            if ((dirtyFlags & 0x6L) != 0) {
                if (promptTone != null) {
                    // read tone.name
                    promptToneName = promptTone.getName();
                }
            }
        }
        // tone.id != 0 and config.currentId == tone.id
        if ((dirtyFlags & 0x10L) == 0 || promptToneId == 0) {
            // Example: config id 3 and tone id 3 set 0x10 and keep this true. A tone id of 0
            // clears it even when the config id is also 0, and a null config and a null tone both
            // read as 0.
            configCurrentIdIsVisible = false;
        }
        // Title and subtitle therefore need a match and a non-zero tone id. A null config and a
        // null tone match on 0, which shows the right icon but hides the title and subtitle.
        if ((dirtyFlags & 0x7L) != 0 && configIsCurrent) {
            configIsVisible = configCurrentIdIsVisible;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The right icon follows the bare id match.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.rightIcon, configIsCurrent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringGuideOptionTime);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.titleText, configIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextAndroidStringGuideCyclicSoundInfo);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.subtitleText, configIsVisible);
        }
        // Only a tone change or a full invalidation rewrites the description. A null tone leaves
        // the text null.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, promptToneName);
        }
    }
}
