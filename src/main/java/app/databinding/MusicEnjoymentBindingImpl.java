/*
 * Binds a MusicEnjoymentViewModel's LiveData values to the visibility, text and drawable of views
 * in an inflated layout. Setting the view model, or a change in one of three observed LiveData
 * slots, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock, re-reads only the groups whose bits are set, re-registers the
 * observers, and pushes the values into the views. Bit 0x10 is part of every group mask, so
 * invalidateAll refreshes all three groups.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.vm.MusicEnjoymentViewModel;


public class MusicEnjoymentBindingImpl extends MusicEnjoymentBinding  {

    /**
     * Maps the layout ids of views that carry no binding expression to their slots in the bindings
     * array, 4 to 13, leaving slots 0 to 3 for the root and the views found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.pagerIndicatorView, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.play_image, 7);
        sViewsWithIds.put(R.id.count_text_4, 8);
        sViewsWithIds.put(R.id.backLayout, 9);
        sViewsWithIds.put(R.id.favoriteText, 10);
        sViewsWithIds.put(R.id.moreImage, 11);
        sViewsWithIds.put(R.id.interactLayout, 12);
        sViewsWithIds.put(R.id.audioStateText, 13);
    }

    // 0x1: playing, 0x2: favorite, 0x4: title, 0x8: viewModel, 0x10: full rebind
    private long mDirtyFlags = -1;

    public MusicEnjoymentBindingImpl(@androidx.annotation.Nullable final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root) {
        // 14 is the size of the bindings array: one slot for each view index from 0 to 13 read by
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private MusicEnjoymentBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        // The 3 is the count of local observable slots, 0 to 2, that onFieldChange dispatches on;
        // each cast pulls a view out of its bindings slot in the order the superclass constructor
        // expects.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[11]
                , (com.evnotra.mindfulness.widget.PagerIndicatorView2) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        // The tags on these views only let mapBindings find them, so they are cleared once the
        // views are held.
        this.bottomLayout.setTag(null);
        this.topLayout.setTag(null);
        this.coverImage.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit so the first executeBindings fills every view group.
        invalidateAll();
    }

    /**
     * Only variable id 3 is accepted and routed to setViewModel; any other id returns false,
     * telling the caller the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.evnotra.mindfulness.ui.home.vm.MusicEnjoymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        // Overwrites rather than ORs, because the full-rebind bit alone already matches every
        // group mask in executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including the all-ones starting value before
        // invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the view model, marks bit 0x8, which is in all three group masks, announces property
     * 3, then asks for a rebind; the LiveData observers move to the new model in executeBindings,
     * not here.
     */
    public void setViewModel(@Nullable com.evnotra.mindfulness.ui.home.vm.MusicEnjoymentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slots 0, 1 and 2 each set
        // their own bit, and an unknown slot returns false so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onPlayingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onFavoriteChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.lifecycle.MutableLiveData ViewModelPlaying, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFavoriteChanged(androidx.lifecycle.MutableLiveData ViewModelFavorite, int fieldId) {
        // Same rule as the handler above, for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        // Same rule again, for bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving while views are
        // being set ORs into a fresh value and triggers the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        MusicEnjoymentViewModel viewModel = this.viewModel;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPlaying().getValue())
        boolean viewModelPlayingE = false;
        // androidx.databinding.ViewDataBinding.safeUnbox(!viewModelPlayingE)
        boolean viewModelPlayingENot = false;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getFavorite().getValue())
        boolean viewModelFavoriteE = false;
        // drawable and text of timeText, chosen by viewModel.getTitle()
        Drawable timeTextDrawable = null;
        java.lang.String timeTextString = null;

        // 0x1f covers all five bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is bit 0x1, the view model or a full rebind. Example: after only setViewModel
            // the flags are 0x8, so this group and the next two all run.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelPlaying = null;
                if (viewModel != null) {
                    // read viewModel.getPlayingLiveData()
                    viewModelPlaying = viewModel.getPlayingLiveData();
                }
                // Moves the observer at slot 0 to the LiveData just read; passing null, when the
                // view model is null, drops the old observer.
                updateLiveDataRegistration(0, viewModelPlaying);
                // safeUnbox turns a null value or a null LiveData into false, so a missing view
                // model feeds false to bottomLayout and true to timeText.
                viewModelPlayingE = ViewDataBinding.safeUnbox(viewModelPlaying != null ? (java.lang.Boolean) viewModelPlaying.getValue() : null);
                viewModelPlayingENot = ViewDataBinding.safeUnbox(!viewModelPlayingE);
            }
            // 0x1a is bit 0x2, the view model or a full rebind; the LiveData read here from
            // getPlayingLiveData is observed at slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelFavorite = null;
                if (viewModel != null) {
                    // read viewModel.getPlayingLiveData()
                    viewModelFavorite = viewModel.getPlayingLiveData();
                }
                updateLiveDataRegistration(1, viewModelFavorite);
                viewModelFavoriteE = ViewDataBinding.safeUnbox(viewModelFavorite != null ? (java.lang.Boolean) viewModelFavorite.getValue() : null);
            }
            // 0x1c is bit 0x4, the view model or a full rebind; the LiveData read here is observed
            // at slot 2, and its unboxed value picks the timer text and icon.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.getPlayingLiveData()
                    viewModelTitle = viewModel.getPlayingLiveData();
                }
                updateLiveDataRegistration(2, viewModelTitle);
                boolean viewModelTitleE = ViewDataBinding.safeUnbox(viewModelTitle != null ? (java.lang.Boolean) viewModelTitle.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelTitleE) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // A true value picks timer_on and ic_music_timer_on, while a false or null value
                // picks timer_off and ic_music_timer_off; both come from timeText's own resources
                // and context.
                timeTextString = this.timeText.getResources().getString(viewModelTitleE ? R.string.timer_on : R.string.timer_off);
                timeTextDrawable = AppCompatResources.getDrawable(this.timeText.getContext(), viewModelTitleE ? R.drawable.ic_music_timer_on : R.drawable.ic_music_timer_off);
            }
        }
        // Writes happen only for groups whose bits were set, so views in an untouched group keep
        // their last values instead of getting the default locals.
        if ((dirtyFlags & 0x19L) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.bottomLayout, viewModelPlayingE);
            // timeText always receives the inverse of the value given to bottomLayout.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.timeText, viewModelPlayingENot);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.coverImage, viewModelFavoriteE);
        }
        // The drawable and the text come from the same boolean, so they always agree.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.timeText, timeTextDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextString);
        }
    }
}
