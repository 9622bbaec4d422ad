/*
 * Connects a RoomViewModel's observable flags and fields to the views of the room screen through
 * Android data binding. The constructor maps the layout's 36 views into an array, hands them to
 * the RoomBinding superclass and schedules a first full pass. setViewModel and the onChange
 * handlers only set bits in mDirtyFlags and request a rebind. executeBindings then consumes those
 * bits, re-reads and re-registers the observables whose bits are set, and writes visibility,
 * enabled state, gravity and hint. Results that combine several observables use extra high bits,
 * set only inside executeBindings, to decide which operand still has to be read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.vm.RoomViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The view fields and the viewModel field used below are inherited from RoomBinding.
 */
public class RoomFragmentBinding extends RoomBinding {

    /**
     * Maps a view ID to its slot in the array built by mapBindings; this table fills only slots 12
     * to 35, and mapBindings finds slots 0 to 11 by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 12);
        sViewsWithIds.put(R.id.text_subtitle, 13);
        sViewsWithIds.put(R.id.share_button, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.flow_2, 16);
        sViewsWithIds.put(R.id.tv_to_top, 17);
        sViewsWithIds.put(R.id.tv_course_recommend, 18);
        sViewsWithIds.put(R.id.refresh_layout, 19);
        sViewsWithIds.put(R.id.recycler_list, 20);
        sViewsWithIds.put(R.id.layer_input, 21);
        sViewsWithIds.put(R.id.tv_online_tip, 22);
        sViewsWithIds.put(R.id.iv_more_panel, 23);
        sViewsWithIds.put(R.id.cb_meditation_record, 24);
        sViewsWithIds.put(R.id.cb_owner_record, 25);
        sViewsWithIds.put(R.id.tv_to_bottom, 26);
        sViewsWithIds.put(R.id.tv_send, 27);
        sViewsWithIds.put(R.id.iv_clear_quote, 28);
        sViewsWithIds.put(R.id.space_bottom, 29);
        sViewsWithIds.put(R.id.tv_notice, 30);
        sViewsWithIds.put(R.id.tv_room_name, 31);
        sViewsWithIds.put(R.id.flow_tools, 32);
        sViewsWithIds.put(R.id.iv_send_pic, 33);
        sViewsWithIds.put(R.id.tv_invite_friend, 34);
        sViewsWithIds.put(R.id.tv_notice_hint, 35);
    }

    public RoomFragmentBinding(@NonNull
                               DataBindingComponent bindingComponent, @NonNull
                               View root) {
        // 36 is the array size, one slot per view this binding exposes; null means there are no
        // include bindings to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }
    private RoomFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching the registration IDs 0 to 9 used by
        // updateRegistration and onFieldChange. Each array index must agree with sViewsWithIds and
        // with the layout's tag numbering.
        super(bindingComponent, root, 10
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (CheckedTextView) bindings[24]
                , (CheckedTextView) bindings[25]
                , (EditText) bindings[4]
                , (Flow) bindings[16]
                , (Flow) bindings[32]
                , (Group) bindings[2]
                , (ImageView) bindings[12]
                , (ImageView) bindings[28]
                , (ImageView) bindings[23]
                , (ImageView) bindings[14]
                , (ImageView) bindings[33]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (Layer) bindings[21]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[20]
                , (Space) bindings[29]
                , (SmartRefreshLayout) bindings[19]
                , (DrawableCenterTextView) bindings[1]
                , (DrawableCenterTextView) bindings[18]
                , (TextView) bindings[34]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[30]
                , (AppCompatTextView) bindings[35]
                , (TextView) bindings[22]
                , (TextView) bindings[13]
                , (TextView) bindings[31]
                , (TextView) bindings[27]
                , (TextView) bindings[26]
                , (DrawableCenterTextView) bindings[17]
                , (View) bindings[15]
        );
        // Removes the tags that mapBindings read to find slots 0 to 11; they are not needed once
        // the array is filled.
        this.layoutSend.setTag(null);
        this.layoutRoot.setTag(null);
        this.etMsg.setTag(null);
        this.groupInput.setTag(null);
        this.ivManage.setTag(null);
        this.ivAdminFirst.setTag(null);
        this.ivAdminSecond.setTag(null);
        this.llTip.setTag(null);
        this.tvAddGuide.setTag(null);
        this.tvManage.setTag(null);
        this.tvAdminFirst.setTag(null);
        this.tvAdminSecond.setTag(null);
        // Tags the root with this binding so the data binding library can get the binding back
        // from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the rebind-all bit and is part of every top-level mask in
                // executeBindings, so each view gets refreshed. Assigning instead of OR-ing also
                // replaces the all-ones starting value of the field.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that every writer of mDirtyFlags uses.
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
        // 3 is the variable ID for viewModel, the same ID notified in setViewModel; any other ID
        // is ignored and reported as false.
        if (3 == variableId) {
            setViewModel((RoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets 0x400. That bit is in every top-level mask, so the next pass
     * reads the observables from the new model and moves their registrations off the old one.
     */
    public void setViewModel(@Nullable RoomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies property listeners on this binding that variable 3, viewModel, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipOnVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsManager((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsManageOn((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsOwnerOn((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelInputText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTextGravity((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsAddGuideOn((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsInputOn((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelIsForbiddenOn((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelIsSendOn((ObservableBoolean) object, fieldId);
        }
        // An unknown slot changes nothing, and no rebind follows.
        return false;
    }
    private boolean onChangeViewModelTipOnVisible(ObservableBoolean ViewModelTipOnVisible, int fieldId) {
        // Field ID 0 is the whole-value change that ObservableBoolean and ObservableField report
        // from set(); any other ID is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsManager(ObservableBoolean ViewModelIsManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 1, the manager flag, is part of masks 0xc0a and 0xd0a but is read only
                    // through the 0x14000 branch.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsManageOn(ObservableBoolean ViewModelIsManageOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOwnerOn(ObservableBoolean ViewModelIsOwnerOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(ObservableField<String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 4, inputText, ends up as the hint of etMsg.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextGravity(ObservableField<Integer> ViewModelTextGravity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAddGuideOn(ObservableBoolean ViewModelIsAddGuideOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInputOn(ObservableBoolean ViewModelIsInputOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsForbiddenOn(ObservableBoolean ViewModelIsForbiddenOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 8, the forbidden-words flag, feeds the enabled state of etMsg through
                    // mask 0xd0a.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSendOn(ObservableBoolean ViewModelIsSendOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 9, the send bar flag, drives layoutSend and also the tip's visibility.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in three stages: read the observables whose bits are set, combine them into
        // derived booleans, then write only the views whose mask meets the snapshot. Bits 0x1000
        // to 0x80000 are added to the local copy only and never stored back.
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomViewModel viewModel = this.viewModel;
        boolean notViewModelTipOnVisible;
        boolean ViewModelIsManageOnGet;
        ObservableBoolean ViewModelIsOwnerOn;
        boolean ViewModelIsOwnerOnGet;
        String ViewModelInputTextGet;
        int safeUnboxViewModelTextGravity;
        boolean ViewModelIsAddGuideOnGet;
        boolean ViewModelIsInputOnGet;
        boolean notViewModelIsForbiddenOn;
        ObservableBoolean ViewModelIsSendOn;
        boolean ViewModelIsSendOnGet;

        // 0xfff covers bits 0 to 11. With none set, the else branch leaves every result at its
        // default and no view mask below matches.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xe01 is rebind-all, viewModel, send bar (0x200) and tip (0x1): any of them can
            // change llTip.
            if ((dirtyFlags & 0xe01L) != 0) {
                ObservableBoolean ViewModelTipOnVisible;
                if (viewModel != null) {
                    // read viewModel.getRoomTipVisible()
                    ViewModelTipOnVisible = viewModel.getRoomTipVisible();
                } else {
                    ViewModelTipOnVisible = null;
                }
                // Points slot 0 at the current observable, replacing any earlier one; a null
                // unregisters the slot.
                updateRegistration(0, ViewModelTipOnVisible);
                boolean ViewModelTipOnVisibleGet;
                if (ViewModelTipOnVisible != null) {
                    ViewModelTipOnVisibleGet = ViewModelTipOnVisible.get();
                } else {
                    ViewModelTipOnVisibleGet = false;
                }
                notViewModelTipOnVisible = !ViewModelTipOnVisibleGet;
                if ((dirtyFlags & 0xe01L) != 0) {
                    // A false tip sets 0x80000, which makes the send bar be read for llTip below;
                    // a true tip sets 0x40000, and the send bar is not needed for llTip.
                    if (!ViewModelTipOnVisibleGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                notViewModelTipOnVisible = false;
            }

            // 0xc04: slot 2 drives both manage views.
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableBoolean ViewModelIsManageOn;
                if (viewModel != null) {
                    // read viewModel.getVipManageState()
                    ViewModelIsManageOn = viewModel.getVipManageState();
                } else {
                    ViewModelIsManageOn = null;
                }
                updateRegistration(2, ViewModelIsManageOn);
                if (ViewModelIsManageOn != null) {
                    ViewModelIsManageOnGet = ViewModelIsManageOn.get();
                } else {
                    ViewModelIsManageOnGet = false;
                }
            } else {
                ViewModelIsManageOnGet = false;
            }

            // 0xc0a is rebind-all, viewModel, owner (0x8) and manager (0x2); the admin views show
            // owner || manager.
            if ((dirtyFlags & 0xc0aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOwnerState()
                    ViewModelIsOwnerOn = viewModel.getOwnerState();
                } else {
                    ViewModelIsOwnerOn = null;
                }
                updateRegistration(3, ViewModelIsOwnerOn);
                if (ViewModelIsOwnerOn != null) {
                    ViewModelIsOwnerOnGet = ViewModelIsOwnerOn.get();
                } else {
                    ViewModelIsOwnerOnGet = false;
                }
                if ((dirtyFlags & 0xc0aL) != 0) {
                    // Owner true sets 0x8000, which settles the OR; owner false sets 0x4000, which
                    // forces the manager read below.
                    if (ViewModelIsOwnerOnGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                ViewModelIsOwnerOn = null;
                ViewModelIsOwnerOnGet = false;
            }

            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<String> ViewModelInputText;
                if (viewModel != null) {
                    // read viewModel.inputText
                    ViewModelInputText = viewModel.getInputText();
                } else {
                    ViewModelInputText = null;
                }
                updateRegistration(4, ViewModelInputText);
                if (ViewModelInputText != null) {
                    ViewModelInputTextGet = ViewModelInputText.get();
                } else {
                    ViewModelInputTextGet = null;
                }
            } else {
                ViewModelInputTextGet = null;
            }

            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField<Integer> ViewModelTextGravity;
                if (viewModel != null) {
                    // read viewModel.textGravity
                    ViewModelTextGravity = viewModel.getTextGravity();
                } else {
                    ViewModelTextGravity = null;
                }
                updateRegistration(5, ViewModelTextGravity);
                // safeUnbox turns a missing or null Integer into 0, so etMsg gets gravity 0
                // instead of an unboxing exception.
                safeUnboxViewModelTextGravity = ViewDataBinding.safeUnbox(ViewModelTextGravity != null ? ViewModelTextGravity.get() : null);
            } else {
                safeUnboxViewModelTextGravity = 0;
            }

            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableBoolean ViewModelIsAddGuideOn;
                if (viewModel != null) {
                    // read viewModel.getAddGuideRecommend()
                    ViewModelIsAddGuideOn = viewModel.getAddGuideRecommend();
                } else {
                    ViewModelIsAddGuideOn = null;
                }
                updateRegistration(6, ViewModelIsAddGuideOn);
                if (ViewModelIsAddGuideOn != null) {
                    ViewModelIsAddGuideOnGet = ViewModelIsAddGuideOn.get();
                } else {
                    ViewModelIsAddGuideOnGet = false;
                }
            } else {
                ViewModelIsAddGuideOnGet = false;
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableBoolean ViewModelIsInputOn;
                if (viewModel != null) {
                    // read viewModel.getInputEnabled()
                    ViewModelIsInputOn = viewModel.getInputEnabled();
                } else {
                    ViewModelIsInputOn = null;
                }
                updateRegistration(7, ViewModelIsInputOn);
                if (ViewModelIsInputOn != null) {
                    ViewModelIsInputOnGet = ViewModelIsInputOn.get();
                } else {
                    ViewModelIsInputOnGet = false;
                }
            } else {
                ViewModelIsInputOnGet = false;
            }

            // 0xd0a adds the forbidden-words bit (0x100) to the owner mask; etMsg is enabled when
            // !forbidden || owner || manager.
            if ((dirtyFlags & 0xd0aL) != 0) {
                ObservableBoolean ViewModelIsForbiddenOn;
                if (viewModel != null) {
                    // read viewModel.getOpenForbiddenWords()
                    ViewModelIsForbiddenOn = viewModel.getOpenForbiddenWords();
                } else {
                    ViewModelIsForbiddenOn = null;
                }
                updateRegistration(8, ViewModelIsForbiddenOn);
                boolean ViewModelIsForbiddenOnGet;
                if (ViewModelIsForbiddenOn != null) {
                    ViewModelIsForbiddenOnGet = ViewModelIsForbiddenOn.get();
                } else {
                    ViewModelIsForbiddenOnGet = false;
                }
                notViewModelIsForbiddenOn = !ViewModelIsForbiddenOnGet;
                if ((dirtyFlags & 0xd0aL) != 0) {
                    // Not forbidden sets 0x2000, so the result is already true; forbidden sets
                    // 0x1000, so the owner flag is read below even when its own bits are clear.
                    dirtyFlags |= !ViewModelIsForbiddenOnGet ? 0x2000L : 0x1000L;
                }
            } else {
                notViewModelIsForbiddenOn = false;
            }

            // 0xe00 is the send bar flag plus the two global bits, and it drives layoutSend.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSendBarVisible()
                    ViewModelIsSendOn = viewModel.getSendBarVisible();
                } else {
                    ViewModelIsSendOn = null;
                }
                updateRegistration(9, ViewModelIsSendOn);
                if (ViewModelIsSendOn != null) {
                    ViewModelIsSendOnGet = ViewModelIsSendOn.get();
                } else {
                    ViewModelIsSendOnGet = false;
                }
            } else {
                ViewModelIsSendOn = null;
                ViewModelIsSendOnGet = false;
            }
        } else {
            ViewModelInputTextGet = null;
            ViewModelIsOwnerOn = null;
            ViewModelIsSendOn = null;
            ViewModelIsManageOnGet = false;
            notViewModelTipOnVisible = false;
            safeUnboxViewModelTextGravity = 0;
            ViewModelIsAddGuideOnGet = false;
            ViewModelIsInputOnGet = false;
            notViewModelIsForbiddenOn = false;
            ViewModelIsSendOnGet = false;
            ViewModelIsOwnerOnGet = false;
        }

        // Re-reads the owner flag when only slot 8 changed, because the 0xc0a block was skipped
        // and ViewModelIsOwnerOn is still null.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getOwnerState()
                ViewModelIsOwnerOn = viewModel.getOwnerState();
            }
            updateRegistration(3, ViewModelIsOwnerOn);
            if (ViewModelIsOwnerOn != null) {
                ViewModelIsOwnerOnGet = ViewModelIsOwnerOn.get();
            }
            // Marks the manager read only when owner or manager bits are in the snapshot; with
            // only 0x100 set, 0x14000 can still come from the 0x10000 set below.
            if ((dirtyFlags & 0xc0aL) != 0) {
                if (ViewModelIsOwnerOnGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        boolean notViewModelIsSendOn;
        // Re-reads the send bar because the 0xe00 block skips when only the tip bit 0x1 changed.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                // read viewModel.getSendBarVisible()
                ViewModelIsSendOn = viewModel.getSendBarVisible();
            }
            updateRegistration(9, ViewModelIsSendOn);
            if (ViewModelIsSendOn != null) {
                ViewModelIsSendOnGet = ViewModelIsSendOn.get();
            }
            notViewModelIsSendOn = !ViewModelIsSendOnGet;
        } else {
            notViewModelIsSendOn = false;
        }

        long forbiddenFlags = dirtyFlags & 0xd0aL;
        // !isForbiddenOn ? true : isOwnerOn
        boolean notForbiddenOrOwnerOn;
        if (forbiddenFlags != 0) {
            if (notViewModelIsForbiddenOn) {
                notForbiddenOrOwnerOn = true;
            } else {
                notForbiddenOrOwnerOn = ViewModelIsOwnerOnGet;
            }
            if (forbiddenFlags != 0) {
                // False sets 0x10000, which requires the manager value; true sets 0x20000, and the
                // manager value is not needed for the enabled state.
                dirtyFlags |= notForbiddenOrOwnerOn ? 0x20000L : 0x10000L;
            }
        } else {
            notForbiddenOrOwnerOn = false;
        }

        long tipFlags = dirtyFlags & 0xe01L;
        // Example: tip false and send bar false leave notViewModelIsSendOn true, so llTip is
        // shown. A true tip forces it to false, so llTip is hidden.
        if (tipFlags == 0 || !notViewModelTipOnVisible) {
            notViewModelIsSendOn = false;
        }

        // holds isManager first, then the enabled state of the input
        boolean ViewModelIsManagerGet;
        // 0x14000 is 0x10000 | 0x4000, so the manager flag is read only when owner is false or the
        // forbidden-or-owner result is false, that is, only when it can decide a result.
        if ((dirtyFlags & 0x14000L) != 0) {
            // read viewModel.getManagerState()
            ObservableBoolean ViewModelIsManager = viewModel != null ? viewModel.getManagerState() : null;
            updateRegistration(1, ViewModelIsManager);
            if (ViewModelIsManager != null) {
                ViewModelIsManagerGet = ViewModelIsManager.get();
            } else {
                ViewModelIsManagerGet = false;
            }
        } else {
            ViewModelIsManagerGet = false;
        }

        long ownerFlags = dirtyFlags & 0xc0aL;
        boolean ownerOnOrManager;
        // Example: owner false and manager true set 0x4000, the manager read gives true,
        // ownerOnOrManager is true, and all four admin views are shown.
        if (ownerFlags != 0) {
            if (ViewModelIsOwnerOnGet) {
                ownerOnOrManager = true;
            } else {
                ownerOnOrManager = ViewModelIsManagerGet;
            }
        } else {
            ownerOnOrManager = false;
        }

        long enabledFlags = dirtyFlags & 0xd0aL;
        // Example: forbidden on, owner off, manager on. 0x1000 reads owner as false, 0x10000 is
        // set, the manager read gives true, and etMsg is enabled.
        if (enabledFlags != 0) {
            if (notForbiddenOrOwnerOn) {
                ViewModelIsManagerGet = true;
            }
        } else {
            ViewModelIsManagerGet = false;
        }

        if ((dirtyFlags & 0xe00L) != 0) {
            // From here on, each view is written only if its mask meets the snapshot, so views
            // with unchanged inputs are left alone.
            ViewBindingAdapters.setVisible(this.layoutSend, ViewModelIsSendOnGet);
        }
        if (enabledFlags != 0) {
            this.etMsg.setEnabled(ViewModelIsManagerGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.etMsg.setGravity(safeUnboxViewModelTextGravity);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The inputText observable is shown as the hint, not as entered text.
            this.etMsg.setHint(ViewModelInputTextGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ViewBindingAdapters.setVisible(this.groupInput, ViewModelIsInputOnGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ViewBindingAdapters.setVisible(this.ivManage, ViewModelIsManageOnGet);
            ViewBindingAdapters.setVisible(this.tvManage, ViewModelIsManageOnGet);
        }
        // Uses the masked value saved earlier, so the admin views update on owner, manager,
        // viewModel or full rebinds.
        if (ownerFlags != 0) {
            ViewBindingAdapters.setVisible(this.ivAdminFirst, ownerOnOrManager);
            ViewBindingAdapters.setVisible(this.ivAdminSecond, ownerOnOrManager);
            ViewBindingAdapters.setVisible(this.tvAdminFirst, ownerOnOrManager);
            ViewBindingAdapters.setVisible(this.tvAdminSecond, ownerOnOrManager);
        }
        if (tipFlags != 0) {
            ViewBindingAdapters.setVisible(this.llTip, notViewModelIsSendOn);
        }
        // 0xc40: slot 6 alone, plus the global bits, controls tvAddGuide.
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindingAdapters.setVisible(this.tvAddGuide, ViewModelIsAddGuideOnGet);
        }
    }

    // Bits 0-9: observables of the view model, 0x400: viewModel, 0x800: rebind all;
    // bits from 0x1000 up record which branch of a conditional expression must be evaluated.
    private long mDirtyFlags = 0xffffffffffffffffL;
}
