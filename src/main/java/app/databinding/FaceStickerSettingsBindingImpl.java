/*
 * Binds the face sticker settings layout so that a click on firstImage reaches the activity given
 * to setActivity, which then goes back. The constructor maps views by id and builds one generated
 * OnClickListener with source id 1 that calls back into _internalCallbackOnClick. It then
 * invalidates so that executeBindings attaches that listener on its first pass. The activity is
 * read at click time rather than bound into views, so setActivity only marks the binding dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;

public class FaceStickerSettingsBindingImpl extends FaceStickerSettingsBinding implements com.evnotra.mindfulness.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout ids to slots of the bindings array that mapBindings fills; the root at slot 0
     * and firstImage at slot 1 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.images, 2);
        viewIdMap.put(R.id.first_image, 3);
        viewIdMap.put(R.id.face_sticker_select_view, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener stickerClickListener;

    public FaceStickerSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, one more than the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private FaceStickerSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable slots, since this binding observes nothing.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.evnotra.mindfulness.ui.meditation.widget.FaceStickerSelectView) bindings[4]
        );
        this.firstImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        stickerClickListener = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        // invalidateAll() replaces the all-ones start value with 0x2, so the first executeBindings() pass attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR. Flags pending beforehand are dropped, since
            // 0x2 makes executeBindings() redo all it does.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; it carries the activity.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.meditation.MeditationSettingsFaceStickerActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.evnotra.mindfulness.ui.meditation.MeditationSettingsFaceStickerActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Flag 0x1 is never tested in executeBindings(); it only keeps hasPendingBindings() true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full invalidation; the listener object never changes, so later passes
            // need not set it again.
            this.firstImage.setOnClickListener(stickerClickListener);
        }
    }

    /**
     * sourceId is not checked because 1 is the only id handed out. With no activity set, a click
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.evnotra.mindfulness.ui.meditation.MeditationSettingsFaceStickerActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;


        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.onBackPressed();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
