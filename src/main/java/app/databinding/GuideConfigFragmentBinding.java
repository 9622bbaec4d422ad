/*
 * Binds a configuration fragment layout to a view model: seven observable fields of the model feed
 * five GuideConfigView rows, a Group and a title TextView. Each field has one registration slot
 * from 0 to 6 and one dirty bit from 0x1 to 0x40; setting the model raises 0x80, and invalidateAll
 * raises 0x100. onFieldChange routes a slot's change to the matching onChange method, which sets
 * that slot's bit. executeBindings then snapshots and clears the flags, and rereads and reapplies
 * only the fields whose masks are hit. The button, container, frame, click view and recycler view
 * are captured by id but bound to nothing here.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class GuideConfigFragmentBinding extends SystemCourseFragmentBinding {

    /**
     * Views looked up by id get slots 8 to 12; slots 1 to 7 are the tagged views whose tags the
     * constructor clears, and slot 0 is the scroll root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_7, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.frame_layout, 10);
        sViewsWithIds.put(R.id.confirm_button, 11);
        sViewsWithIds.put(R.id.click_view, 12);
    }

    @NonNull
    private final NestedScrollView scrollRoot;
    // dirty flag: 0x1-0x40 model fields, 0x80 model, 0x100 everything
    private long mDirtyFlags = -1L;

    public GuideConfigFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots in all: the root, seven tagged views and five views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private GuideConfigFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable field slots, one for each model field read in
        // executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[11]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[4]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[5]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[1]
            , (com.evnotra.mindfulness.widget.GuideConfigView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.evnotra.mindfulness.energyalarm.widget.GuideClickView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
        );
        this.guideView1.setTag(null);
        this.guideView2.setTag(null);
        this.guideView3.setTag(null);
        this.guideView4.setTag(null);
        this.guideView5.setTag(null);
        this.group.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets 0x100, so the first pass reads all seven fields and sets every view.
        invalidateAll();
    }

    /**
     * Slot 3 handler: bit 0x8 drives guideView1's right text. As with every handler here, only
     * field id 0, which ObservableField reports for a change of value, counts; other ids return
     * false.
     */
    private boolean onChangeModelDescription(ObservableField<String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 handler: bit 0x4 drives guideView2's right text.
     */
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 handler: bit 0x1 drives guideView3's right text.
     */
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 handler: bit 0x20 drives guideView4's right text.
     */
    private boolean onChangeModelLabel(ObservableField<String> ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 handler: bit 0x40 drives guideView3's visibility.
     */
    private boolean onChangeModelChecked(ObservableField<Boolean> ModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 handler: bit 0x2 drives both the group's and titleView's visibility calls.
     */
    private boolean onChangeModelAutoPlayEnabled(ObservableField<Boolean> ModelAutoPlayEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 handler: bit 0x10 drives guideView5's right text.
     */
    private boolean onChangeModelHint(ObservableField<String> ModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x100 is part of every mask below, so this single assignment redoes all seven
                // reads and all view updates.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Variable id 3 is the only one accepted; any other id returns false without touching
            // mModel.
            case 3 :
                setModel((com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the slot passed to updateRegistration for that field in
        // executeBindings, and the handler it calls must set that slot's bit, or changes will
        // refresh the wrong view.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelAutoPlayEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps changes that arrive during the view
        // updates for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        java.lang.String modelLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabel = null;
        androidx.databinding.ObservableField<java.lang.String> modelHint = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelAutoPlayEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelChecked = null;
        java.lang.String modelHintGet = null;
        java.lang.Boolean modelCheckedGet = null;
        com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        java.lang.String modelSubtitleGet = null;
        java.lang.String modelTitleGet = null;
        java.lang.Boolean modelAutoPlayEnabledGet = null;
        boolean modelAutoPlayEnabledGetAViewIsEnabledViewGetViewVisibilityRootGetViewVisibilityGONE = false;
        boolean modelCheckedGetViewVisibilityModelChecked = false;

        // 0x1ff is the union of all nine bits; every later mask is a subset of it, so a zero
        // snapshot means nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is one field bit plus 0x80 and 0x100; e.g. after setModel the flags are
            // 0x80, which hits all seven masks, while a title change alone (0x1) hits only 0x181.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getPromptToneName();
                    }
                    // Registering slot 0 with the field just read, or with null, moves the change
                    // listener to the current model's field.
                    updateRegistration(0, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.autoPlayEnabled
                        modelAutoPlayEnabled = model.getAutoPlayEnabled();
                    }
                    updateRegistration(1, modelAutoPlayEnabled);


                    // A null model or field leaves the Boolean null, which safeUnbox below treats
                    // as false.
                    if (modelAutoPlayEnabled != null) {
                        // read model.autoPlayEnabled.get()
                        modelAutoPlayEnabledGet = modelAutoPlayEnabled.get();
                    }


                    // negation of model.autoPlayEnabled.get(), null counting as false
                    modelAutoPlayEnabledGetAViewIsEnabledViewGetViewVisibilityRootGetViewVisibilityGONE = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(modelAutoPlayEnabledGet));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.subtitle
                        modelSubtitle = model.getSubtitleName();
                    }
                    updateRegistration(2, modelSubtitle);


                    if (modelSubtitle != null) {
                        // read model.subtitle.get()
                        modelSubtitleGet = modelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.description
                        modelDescription = model.getDescriptionText();
                    }
                    updateRegistration(3, modelDescription);


                    if (modelDescription != null) {
                        // read model.description.get()
                        modelDescriptionGet = modelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.hint
                        modelHint = model.getVoiceName();
                    }
                    updateRegistration(4, modelHint);


                    if (modelHint != null) {
                        // read model.hint.get()
                        modelHintGet = modelHint.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.label
                        modelLabel = model.getLanguageName();
                    }
                    updateRegistration(5, modelLabel);


                    if (modelLabel != null) {
                        // read model.label.get()
                        modelLabelGet = modelLabel.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (model != null) {
                        // read model.checked
                        modelChecked = model.getLoopEnabled();
                    }
                    updateRegistration(6, modelChecked);


                    if (modelChecked != null) {
                        // read model.checked.get()
                        modelCheckedGet = modelChecked.get();
                    }


                    // safeUnbox turns a null loop value into false, so a missing model or field
                    // passes false to setVisible for guideView3.
                    modelCheckedGetViewVisibilityModelChecked = ViewDataBinding.safeUnbox(modelCheckedGet);
            }
        }
        // Each view update sits behind the same mask as its read, so a view is touched only when
        // its own field, the model or everything is dirty.
        if ((dirtyFlags & 0x188L) != 0) {

            this.guideView1.setRightText(modelDescriptionGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.guideView2.setRightText(modelSubtitleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.guideView3.setRightText(modelTitleGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // guideView3 takes its text from getPromptToneName and its visibility from
            // getLoopEnabled; bits 0x1 and 0x40 update these two independently.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.guideView3, modelCheckedGetViewVisibilityModelChecked);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.guideView4.setRightText(modelLabelGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.guideView5.setRightText(modelHintGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The same negated value goes to setVisible for the group and to setInvisible for
            // titleView; e.g. autoPlayEnabled holding true passes false to both calls, and a null
            // field passes true.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.group, modelAutoPlayEnabledGetAViewIsEnabledViewGetViewVisibilityRootGetViewVisibilityGONE);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setInvisible(this.titleView, modelAutoPlayEnabledGetAViewIsEnabledViewGetViewVisibilityRootGetViewVisibilityGONE);
        }
    }

    public void setModel(@Nullable com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x80 is in all seven field masks, so a new model rereads every field and moves all
            // seven registrations to it.
            mDirtyFlags |= 0x80L;
        }
        // 3 matches the variable id that setVariable accepts for the model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
