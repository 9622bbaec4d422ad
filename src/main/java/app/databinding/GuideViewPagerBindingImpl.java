/*
 * Binds a GuideConfigViewModel to the guide pager layout, where titleText shows the model's
 * observable volumeText string. setModel and a change of that ObservableField each set a dirty bit
 * and request a rebind. executeBindings clears the bits under the lock, re-reads volumeText and
 * re-registers on it, then writes the string to titleText. The other views are only mapped by id
 * for the base class to expose. Bit 1 is the field change, bit 2 the model, and bit 4 a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;

public class GuideViewPagerBindingImpl extends GuideViewPagerBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.down_title_image, 2);
        sViewsWithIds.put(R.id.title_line, 3);
        sViewsWithIds.put(R.id.bottom_space, 4);
        sViewsWithIds.put(R.id.right_title_image, 5);
        sViewsWithIds.put(R.id.left_logo_image, 6);
        sViewsWithIds.put(R.id.top_space, 7);
        sViewsWithIds.put(R.id.tab_indicator, 8);
        sViewsWithIds.put(R.id.down_logo_image, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GuideViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 through 10 as read in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private GuideViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, used for volumeText.
        super(bindingComponent, root, 1
            , (com.evnotra.mindfulness.widget.indicator.TabPageIndicator) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Space) bindings[7]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.evnotra.lib.utilandview.view.NoScrollViewPager) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: bit 4 on its own makes executeBindings rewrite the text, so
                // bits already pending add nothing.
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
        // Variable id 3 is the model; other ids are rejected with false.
        if (3 == variableId) {
            setModel((com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, made for volumeText in executeBindings.
                return onChangeField((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField(androidx.databinding.ObservableField ObserField, int fieldId) {
        // Only fieldId 0 counts as a change; any other id is ignored and nothing is marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField viewModelVolumeText = null;
        com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel viewModel = this.viewModel;
        java.lang.String viewModelVolumeTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.volumeText
                    viewModelVolumeText = viewModel.getVolumeText();
                }
                // Called even when viewModelVolumeText is null, so replacing the model moves the
                // listener off the old field or removes it.
                updateRegistration(0, viewModelVolumeText);


                // With no model or no field, viewModelVolumeTextGet stays null and that null is
                // passed to setText.
                if (viewModelVolumeText != null) {
                    // read viewModel.volumeText.get()
                    viewModelVolumeTextGet = (java.lang.String) viewModelVolumeText.get();
                }
        }
        // Example: a volumeText update sets only bit 1, and 1 & 7 is nonzero, so the text is
        // rewritten without setModel being called.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelVolumeTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.volumeText
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
