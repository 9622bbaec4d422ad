/*
 * Shows the current choices of a guide configuration screen. Three GuideConfigView rows take their
 * right-hand text from observable strings of a GuideConfigViewModel, and one row's visibility
 * follows an observable boolean. setModel stores the model and marks it dirty; executeBindings
 * then re-reads each observable, registers a listener on it under a fixed local id from 0 to 3,
 * and writes the value. When one of those observables changes, onFieldChange marks only that
 * observable's bit, so the next pass re-reads and rewrites just the matching view.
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

public class GuideConfigBinding extends MeditationGuideConfigBinding {

    /**
     * Ids for three views, at slots 4 to 6. mapBindings fills slots 1 to 3 without an id entry,
     * and slot 0 is the root, so the array holds 7 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bell_config_view, 6);
        sViewsWithIds.put(R.id.group_bell_config, 5);
        sViewsWithIds.put(R.id.group_guide, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits are 0x1 for the language name, 0x2 for the prompt tone name, 0x4 for the voice
     * name, 0x8 for the loop flag, 0x10 for the model and 0x20 for everything. Each read mask
     * joins one field bit with 0x30; for example, 0x31 covers the language name.
     */
    private long mDirtyFlags = -1L;

    public GuideConfigBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private GuideConfigBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 4 matches the local field ids 0 to 3 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[2]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[3]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[1]
            );
        this.bellConfigView.setTag(null);
        this.durationConfigView.setTag(null);
        this.timeConfigView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Only variable id 3, the view model, is taken; any other id returns false.
        if (3 == variableId) {
            setModel((com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x10, which every read mask includes, so a new model makes all four observables be
     * re-read and re-registered against it.
     */
    public void setModel(@Nullable com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel model) {
        this.mViewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onThirdFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onFourthFieldChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0, the whole-value change an ObservableField reports when set, marks the
     * bit and returns true. Any other id is ignored.
     */
    private boolean onFirstFieldChanged(androidx.databinding.ObservableField<java.lang.String> FieldChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondFieldChanged(androidx.databinding.ObservableField<java.lang.String> FieldChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdFieldChanged(androidx.databinding.ObservableField<java.lang.String> FieldChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x8, so only the loop-flag block and the visibility of durationConfigView run again.
     */
    private boolean onFourthFieldChanged(androidx.databinding.ObservableField<java.lang.Boolean> FieldChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so changes that arrive during this pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTonesGet = null;
        com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel viewModel = mViewModel;
        java.lang.String viewModelDuration = null;
        java.lang.Boolean viewModelShowCyclicSoundGet = null;
        java.lang.String viewModelLanguage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTones = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowCyclicSound = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDuration1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLanguage1 = null;
        boolean viewModelShowCyclicSoundBoxingUnboxViewModelShowCyclicSoundGet = false;

        // 0x3f covers any bit. Each inner block then checks its own field bit joined with 0x30.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.language
                        viewModelLanguage1 = viewModel.getLanguageName();
                    }
                    // Registers a listener on the language name field under local id 0 and drops
                    // the one on any earlier field. With a null model the field is null, and
                    // nothing stays observed under that id.
                    updateRegistration(0, viewModelLanguage1);

                    if (viewModelLanguage1 != null) {
                        // read viewModel.language.get()
                        viewModelLanguage = viewModelLanguage1.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tones
                        viewModelTones = viewModel.getPromptToneName();
                    }
                    updateRegistration(1, viewModelTones);

                    if (viewModelTones != null) {
                        // read viewModel.tones.get()
                        viewModelTonesGet = viewModelTones.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.duration
                        viewModelDuration1 = viewModel.getVoiceName();
                    }
                    updateRegistration(2, viewModelDuration1);

                    if (viewModelDuration1 != null) {
                        // read viewModel.duration.get()
                        viewModelDuration = viewModelDuration1.get();
                    }
            }
            // The loop flag can be null, either from a null model or from an unset field.
            // safeUnbox turns null into false, so durationConfigView is hidden.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCyclicSound
                        viewModelShowCyclicSound = viewModel.getLoopEnabled();
                    }
                    updateRegistration(3, viewModelShowCyclicSound);

                    if (viewModelShowCyclicSound != null) {
                        // read viewModel.showCyclicSound.get()
                        viewModelShowCyclicSoundGet = viewModelShowCyclicSound.get();
                    }

                // read SafeUnbox(viewModel.showCyclicSound.get())
                viewModelShowCyclicSoundBoxingUnboxViewModelShowCyclicSoundGet = ViewDataBinding.safeUnbox(viewModelShowCyclicSoundGet);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.bellConfigView.setRightText(viewModelLanguage);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The visibility of durationConfigView follows the loop flag, and its right text below
            // follows the prompt tone name, each under its own bit.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.durationConfigView, viewModelShowCyclicSoundBoxingUnboxViewModelShowCyclicSoundGet);
        }
        // Example: if only the prompt tone name changes, the bits are 0x2. Only the 0x32 test
        // passes, so durationConfigView's right text is the only view rewritten.
        if ((dirtyFlags & 0x32L) != 0) {
            this.durationConfigView.setRightText(viewModelTonesGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // timeConfigView shows the value read from getVoiceName.
            this.timeConfigView.setRightText(viewModelDuration);
        }
    }
}
