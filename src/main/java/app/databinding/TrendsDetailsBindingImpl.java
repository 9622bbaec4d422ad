/*
 * Keeps a details screen in step with a TrendsDetailsActivity: string fields fill texts and the
 * cover image, boolean fields switch visibility, and clicks on five views call back into the
 * activity. setActivity and the nine change handlers only set bits and request a rebind.
 * executeBindings snapshots the bits, reads each affected observable from the activity,
 * re-registers it in its slot and writes only the views whose mask matched, with one extra read
 * when the selected state is false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;

/**
 * Binds one TrendsDetailsActivity variable to this layout. Nine observables from the activity
 * drive text and visibility, and five click callbacks forward to activity methods. Each bit of
 * mDirtyFlags records what must be refreshed on the next pass through executeBindings().
 */
public class TrendsDetailsBindingImpl extends TrendsDetailsBinding implements com.evnotra.mindfulness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 15 to 21 hold views located by id; slots 0 to 14 are tagged views.
        sViewsWithIds.put(R.id.top_bar, 15);
        sViewsWithIds.put(R.id.layout_top_container, 16);
        sViewsWithIds.put(R.id.app_bar_layout, 17);
        sViewsWithIds.put(R.id.mode_close, 18);
        sViewsWithIds.put(R.id.layoutCircle, 19);
        sViewsWithIds.put(R.id.stl_title, 20);
        sViewsWithIds.put(R.id.view_pager, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows getErrorMessage's text and is visible only while isDeleted is true, the reverse of the
     * main content views.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Visible while getShowKeyBoard is true; clicking calls handleCommentSubmit.
     */
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Visible when getHasCircle or getShowCircle is true.
     */
    @NonNull
    private final android.view.View mboundView7;
    /**
     * Shows getCircleName, is visible while getHasCircle is true, and clicking calls openCircle.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags, one bit per observable plus the activity variable
    private long mDirtyFlags = -1L;

    public TrendsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the 15 tagged views plus the 7 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private TrendsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, 0 to 8, that updateRegistration may fill.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (com.evnotra.mindfulness.widget.trends.TrendsDetailsBottomBar) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.evnotra.mindfulness.widget.indicator.TabPageIndicator) bindings[20]
            , (com.evnotra.mindfulness.widget.tag.TrendsCommonTagView) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[19]
            , (com.evnotra.lib.utilandview.view.NoScrollViewPager) bindings[21]
            );
        // Each tagged view's layout tag is cleared once the view sits in its slot.
        this.bottomBar.setTag(null);
        this.avatarImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.coverImage.setTag(null);
        this.linearContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.refreshLayout.setTag(null);
        this.tagView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dividerTop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty before the constructor returns, so the next pass through executeBindings()
        // fills every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x400. That single bit is part of every mask tested in executeBindings() except
     * the internal 0x800 branch bit, so any other pending bits, including the initial -1L, add
     * nothing.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.together.TrendsDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.together.TrendsDetailsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x200 is part of every per-observable mask, so a new activity makes the next pass
            // re-read all nine observables and re-register each slot against the new activity's
            // fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot passed to updateRegistration in executeBindings(). Each slot maps to
     * the dirty bit 1 shifted left by the slot; for example, slot 3 gives 0x8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 4 and 7 hold string fields and slots 2, 3, 5, 6 and 8 hold booleans, so each
        // cast matches what executeBindings registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCheckedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeContentField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeNetworkState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStatusField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVisibleState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleField(androidx.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        // fieldId 0 signals that the observable's own value changed; other ids leave the flags
        // alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleField(androidx.databinding.ObservableField<java.lang.String> SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedState(androidx.databinding.ObservableBoolean CheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedState(androidx.databinding.ObservableBoolean SelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentField(androidx.databinding.ObservableField<java.lang.String> ContentField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.databinding.ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkState(androidx.databinding.ObservableBoolean NetworkState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusField(androidx.databinding.ObservableField<java.lang.String> StatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleState(androidx.databinding.ObservableBoolean VisibleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes clicks by sourceId: 1 avatarImage to onBackPressed, 2 backgroundImage to
     * showMoreDialog, 3 mboundView8 to openCircle, 4 mboundView12 to handleCommentSubmit, 5
     * dividerTop to onClickBottomBar. The activity is read at click time, so a click while it
     * is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.together.TrendsDetailsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onBackPressed();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.together.TrendsDetailsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onClickBottomBar();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.together.TrendsDetailsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.openCircle();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.together.TrendsDetailsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.handleCommentSubmit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.evnotra.mindfulness.ui.together.TrendsDetailsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.showMoreDialog();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A field change that arrives while views are being written sets its bit in
            // mDirtyFlags and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evnotra.mindfulness.ui.together.TrendsDetailsActivity activity = mActivity;
        // activity.title.get()
        java.lang.String activityTitleC = null;
        // activity.subtitle.get()
        java.lang.String activitySubtitleC = null;
        // activity.content.get()
        java.lang.String activityContentC = null;
        // activity.status.get()
        java.lang.String activityStatusC = null;
        // activity.checkedState
        androidx.databinding.ObservableBoolean activityCheckedState = null;
        // activity.checkedState.get()
        boolean activityCheckedStateC = false;
        // activity.selectedState.get()
        boolean activitySelectedStateC = false;
        // activity.loadingState.get()
        boolean activityLoadingStateC = false;
        // !activity.loadingState.get()
        boolean activityLoadingStateCNot = false;
        // activity.networkState.get()
        boolean activityNetworkStateC = false;
        // activity.visibleState.get()
        boolean activityVisibleStateC = false;

        // 0x7ff covers bits 0 to 10, every observable bit plus the activity and full-rebind bits;
        // all the reading blocks sit under it.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each inner mask is 0x600 plus one observable bit, so a block runs when its own field
            // changed, the activity was replaced or a full rebind is pending; for example a title
            // change alone gives 0x1, which matches 0x601 but not 0x602.
            if ((dirtyFlags & 0x601L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> activityTitle = null;
                if (activity != null) {
                    activityTitle = activity.getCircleName();
                }
                // Ties slot 0 to the current field so that its later changes reach
                // onChangeTitleField; the call is made even when the activity is null.
                updateRegistration(0, activityTitle);
                if (activityTitle != null) {
                    activityTitleC = activityTitle.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> activitySubtitle = null;
                if (activity != null) {
                    activitySubtitle = activity.getErrorMessage();
                }
                updateRegistration(1, activitySubtitle);
                if (activitySubtitle != null) {
                    activitySubtitleC = activitySubtitle.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (activity != null) {
                    activityCheckedState = activity.getShowCircle();
                }
                updateRegistration(2, activityCheckedState);
                if (activityCheckedState != null) {
                    activityCheckedStateC = activityCheckedState.get();
                }
            }
            // The mask includes both 0x4 and 0x8 because mboundView7 depends on the selected and
            // checked values together, so a change to either re-reads the selected state.
            if ((dirtyFlags & 0x60cL) != 0) {
                androidx.databinding.ObservableBoolean activitySelectedState = null;
                if (activity != null) {
                    activitySelectedState = activity.getHasCircle();
                }
                updateRegistration(3, activitySelectedState);
                if (activitySelectedState != null) {
                    activitySelectedStateC = activitySelectedState.get();
                }
                // the checked state only needs reading when the selected state is false
                if (activitySelectedStateC) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    // 0x800 is set on the local copy only, so it drives the getShowCircle re-read
                    // below within this pass.
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> activityContent = null;
                if (activity != null) {
                    activityContent = activity.getAvatar();
                }
                updateRegistration(4, activityContent);
                if (activityContent != null) {
                    activityContentC = activityContent.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                androidx.databinding.ObservableBoolean activityLoadingState = null;
                if (activity != null) {
                    activityLoadingState = activity.isDeleted();
                }
                updateRegistration(5, activityLoadingState);
                if (activityLoadingState != null) {
                    activityLoadingStateC = activityLoadingState.get();
                }
                // With a null activity or field the loading value stays false, so the negation is
                // true and the main content views are shown.
                activityLoadingStateCNot = !activityLoadingStateC;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.databinding.ObservableBoolean activityNetworkState = null;
                if (activity != null) {
                    activityNetworkState = activity.getNetworkAvailable();
                }
                updateRegistration(6, activityNetworkState);
                if (activityNetworkState != null) {
                    activityNetworkStateC = activityNetworkState.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> activityStatus = null;
                if (activity != null) {
                    activityStatus = activity.getAuthorName();
                }
                updateRegistration(7, activityStatus);
                if (activityStatus != null) {
                    activityStatusC = activityStatus.get();
                }
            }
            // 0x700 is the full-rebind bit 0x400, the activity bit 0x200 and the visible bit
            // 0x100.
            if ((dirtyFlags & 0x700L) != 0) {
                androidx.databinding.ObservableBoolean activityVisibleState = null;
                if (activity != null) {
                    activityVisibleState = activity.getShowKeyBoard();
                }
                updateRegistration(8, activityVisibleState);
                if (activityVisibleState != null) {
                    activityVisibleStateC = activityVisibleState.get();
                }
            }
        }
        // Example: only the selected state changes, to false (0x8). The 0x604 block did not run,
        // so the checked value would still be false; this block reads getShowCircle, and if it is
        // true mboundView7 stays visible.
        if ((dirtyFlags & 0x800L) != 0) {
            if (activity != null) {
                activityCheckedState = activity.getShowCircle();
            }
            updateRegistration(2, activityCheckedState);
            if (activityCheckedState != null) {
                activityCheckedStateC = activityCheckedState.get();
            }
        }
        // Masking with 0x60c makes selected, checked, activity and full-rebind changes all refresh
        // mboundView7.
        long selectedDirtyFlags = dirtyFlags & 0x60cL;
        // activity.selectedState.get() ? true : activity.checkedState.get()
        boolean selectedOrChecked = selectedDirtyFlags != 0 ? (activitySelectedStateC ? true : activityCheckedStateC) : false;

        if ((dirtyFlags & 0x620L) != 0) {
            // isDeleted true hides bottomBar, backgroundImage, linearContainer and refreshLayout
            // and shows mboundView11; false does the opposite.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.bottomBar, activityLoadingStateCNot);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.backgroundImage, activityLoadingStateCNot);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.linearContainer, activityLoadingStateCNot);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.mboundView11, activityLoadingStateC);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.refreshLayout, activityLoadingStateCNot);
        }
        // Listeners are set only on a full rebind; each callback reads mActivity when clicked, so
        // a later setActivity does not need them reattached.
        if ((dirtyFlags & 0x400L) != 0) {
            this.avatarImage.setOnClickListener(mCallback1);
            this.backgroundImage.setOnClickListener(mCallback2);
            this.mboundView12.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback3);
            this.dividerTop.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The cover image loads the getAvatar string with the default avatar drawable as
            // placeholder; the drawable is fetched from the view's context each time this block
            // runs.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, activityContentC, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.ic_avatar_default));
        }
        // mboundView11's text follows getErrorMessage, independent of the isDeleted visibility set
        // above.
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, activitySubtitleC);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.mboundView12, activityVisibleStateC);
        }
        if (selectedDirtyFlags != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.mboundView7, selectedOrChecked);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, activityTitleC);
        }
        // Visibility follows only the selected bit 0x8, while the text above follows the title bit
        // 0x1; a change to the checked state alone leaves mboundView8 untouched.
        if ((dirtyFlags & 0x608L) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.mboundView8, activitySelectedStateC);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // tagView and titleText are both visible only while getShowCircle is true.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.tagView, activityCheckedStateC);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.titleText, activityCheckedStateC);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, activityStatusC);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // setInvisible receives true when getNetworkAvailable is false, and also when the
            // activity or field is null, since the value then defaults to false.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setInvisible(this.dividerTop, !activityNetworkStateC);
        }
    }
}
