/*
 * Binds a RoomInfoActivity's observable fields to the text and visibility of the views on a
 * room-info screen. The constructor turns the inflated view tree into an array, keeps the views
 * that are written from code, and calls invalidateAll so that the first pass writes every view.
 * onFieldChange sets one bit in mDirtyFlags for each observable that changes, and setActivity and
 * invalidateAll set their own bits; each of these schedules a rebind. executeBindings takes and
 * clears the flags under the lock, reads and re-registers only the observables whose masks are
 * hit, and then writes only the affected views. Every access to mDirtyFlags is synchronized on the
 * binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.RoomInfoActivity;

/**
 * Each view write in executeBindings is guarded by a bit mask, so on a rebind an observable that
 * has not changed costs no reads and no view updates.
 */
public class RoomInfoActivityBinding extends RoomInfoBinding {

  /**
   * Null, so mapBindings gets no included-layout information for this layout.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 28 to 64 of the bindings array that mapBindings fills; slots 0 to 27
   * are located through the layout's tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_text, 28);
    sViewsWithIds.put(R.id.icon_image, 29);
    sViewsWithIds.put(R.id.divider, 30);
    sViewsWithIds.put(R.id.info_text31, 31);
    sViewsWithIds.put(R.id.layout_settings, 32);
    sViewsWithIds.put(R.id.info_text17, 33);
    sViewsWithIds.put(R.id.info_text30, 34);
    sViewsWithIds.put(R.id.info_text29, 35);
    sViewsWithIds.put(R.id.info_text10, 36);
    sViewsWithIds.put(R.id.info_text28, 37);
    sViewsWithIds.put(R.id.layout_members, 38);
    sViewsWithIds.put(R.id.info_text19, 39);
    sViewsWithIds.put(R.id.recommend_view, 40);
    sViewsWithIds.put(R.id.info_text22, 41);
    sViewsWithIds.put(R.id.layout_room_notice, 42);
    sViewsWithIds.put(R.id.info_text26, 43);
    sViewsWithIds.put(R.id.info_text24, 44);
    sViewsWithIds.put(R.id.info_text27, 45);
    sViewsWithIds.put(R.id.info_text35, 46);
    sViewsWithIds.put(R.id.layout_exit, 47);
    sViewsWithIds.put(R.id.info_text40, 48);
    sViewsWithIds.put(R.id.info_text38, 49);
    sViewsWithIds.put(R.id.info_text13, 50);
    sViewsWithIds.put(R.id.layout_mute, 51);
    sViewsWithIds.put(R.id.info_text12, 52);
    sViewsWithIds.put(R.id.info_text2, 53);
    sViewsWithIds.put(R.id.info_text15, 54);
    sViewsWithIds.put(R.id.info_text6, 55);
    sViewsWithIds.put(R.id.switch_notify, 56);
    sViewsWithIds.put(R.id.info_text32, 57);
    sViewsWithIds.put(R.id.switch_sound, 58);
    sViewsWithIds.put(R.id.info_text7, 59);
    sViewsWithIds.put(R.id.switch_top, 60);
    sViewsWithIds.put(R.id.info_text4, 61);
    sViewsWithIds.put(R.id.info_text1, 62);
    sViewsWithIds.put(R.id.layout_user_info, 63);
    sViewsWithIds.put(R.id.info_text43, 64);
  }

  // Bits 0-17 mark changed observables, bit 18 the activity variable, bit 19 a full rebind.
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView65;
  /**
   * Scroll view that is shown only while the error message has length 0; in that state infoText20
   * is hidden.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView1;
  /**
   * Group that is visible only for an owner or manager who has not paid.
   */
  @NonNull
  private final androidx.constraintlayout.widget.Group mboundView17;
  /**
   * Group whose visibility follows the owner flag directly.
   */
  @NonNull
  private final androidx.constraintlayout.widget.Group mboundView18;
  /**
   * View that is visible whenever the apply-count text is not of length 0, and also when that text
   * is null.
   */
  @NonNull
  private final android.view.View mboundView21;
  /**
   * Group that is visible whenever the member flag is true.
   */
  @NonNull
  private final androidx.constraintlayout.widget.Group mboundView5;

  /**
   * mapBindings walks root once and fills a 65-slot array, placing each view either by its tag
   * number or by sViewsWithIds; the private constructor then takes its views from that array.
   */
  public RoomInfoActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
  }
  private RoomInfoActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 18 is the number of observable slots: it matches cases 0 to 17 in onFieldChange and the slot
    // numbers passed to updateRegistration.
    super(bindingComponent, root, 18
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
        , (com.evnotra.mindfulness.widget.RoomCourseRecommendView) bindings[40]
        , (androidx.constraintlayout.widget.Group) bindings[23]
        , (androidx.constraintlayout.widget.Group) bindings[16]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (android.widget.ImageView) bindings[29]
        , (com.evnotra.mindfulness.widget.ShSwitchView) bindings[56]
        , (com.evnotra.mindfulness.widget.ShSwitchView) bindings[60]
        , (com.evnotra.mindfulness.widget.ShSwitchView) bindings[58]
        , (android.widget.TextView) bindings[62]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[59]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[57]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[64]
        , (android.view.View) bindings[30]
        );
    // Clears the tags that mapBindings read in order to place these views in the array.
    this.groupFirst.setTag(null);
    this.groupFourth.setTag(null);
    this.groupSecond.setTag(null);
    this.groupThird.setTag(null);
    this.mboundView65 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView65.setTag(null);
    this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView17 = (androidx.constraintlayout.widget.Group) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (androidx.constraintlayout.widget.Group) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView21 = (android.view.View) bindings[21];
    this.mboundView21.setTag(null);
    this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
    this.mboundView5.setTag(null);
    this.infoText3.setTag(null);
    this.infoText5.setTag(null);
    this.infoText9.setTag(null);
    this.infoText8.setTag(null);
    this.infoText11.setTag(null);
    this.infoText14.setTag(null);
    this.infoText16.setTag(null);
    this.infoText18.setTag(null);
    this.infoText20.setTag(null);
    this.infoText21.setTag(null);
    this.infoText23.setTag(null);
    this.infoText25.setTag(null);
    this.infoText33.setTag(null);
    this.infoText34.setTag(null);
    this.infoText36.setTag(null);
    this.infoText37.setTag(null);
    this.infoText39.setTag(null);
    this.infoText42.setTag(null);
    // Stores this binding on the root view so that it can be found from the view later.
    setRootTag(root);
    // Sets the full-rebind bit so that the first pass writes every bound view, even before an
    // activity is set; with a null activity every observable reads as null or false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags rather than ORing into them. Bit 19 alone (0x80000) is part of every view
    // mask in executeBindings, so every view is rewritten on the next pass.
    synchronized(this) {
      mDirtyFlags = 0x80000L;
    }
    // Only schedules a pass; executeBindings is what consumes the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including bit 18 or 19 from setActivity or invalidateAll, means a pass is
      // still owed; only executeBindings clears these bits.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Variable id 1 is the only id this layout accepts. Any other id returns false, so the caller
    // can tell the value was not applied; a value that is not a RoomInfoActivity makes the cast
    // throw ClassCastException.
    boolean variableSet = true;
    // 1 is the id of the "activity" variable
    if (1 == variableId) {
      setActivity((RoomInfoActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateRegistration, and slot n sets
    // bit n (1 << n) of mDirtyFlags. A true result makes the base class schedule a rebind; an
    // unknown slot returns false and changes nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeActivityHasWelcome((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeActivityValidDaysText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeActivityPriceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeActivityMember((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeActivityOwner((androidx.databinding.ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeActivityHasValidEndDate((androidx.databinding.ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeActivityValidDateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeActivityErrorMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 8 :
        return onChangeActivityApplyNumText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 9 :
        return onChangeActivityPaid((androidx.databinding.ObservableBoolean) object, fieldId);
      case 10 :
        return onChangeActivityManager((androidx.databinding.ObservableBoolean) object, fieldId);
      case 11 :
        return onChangeActivityVipEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
      case 12 :
        return onChangeActivityRoomName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 13 :
        return onChangeActivityRoomDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 14 :
        return onChangeActivityTipText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 15 :
        return onChangeActivityAdminCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 16 :
        return onChangeActivityJoinTypeDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 17 :
        return onChangeActivityNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the id an observable reports when its whole value changes, which is what
   * ObservableBoolean.set and ObservableField.set send; any other id is ignored. Bit 0 reaches
   * only infoText42's welcome text, through mask 0xc0001.
   */
  private boolean onChangeActivityHasWelcome(androidx.databinding.ObservableBoolean ActivityHasWelcome, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 1 (0x2) works through mask 0xc0002, which writes the same text to both infoText23 and
   * infoText37.
   */
  private boolean onChangeActivityValidDaysText(androidx.databinding.ObservableField<java.lang.String> ActivityValidDaysText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 2 (0x4) works through mask 0xc0004, which writes the price text to both infoText25 and
   * infoText39.
   */
  private boolean onChangeActivityPriceText(androidx.databinding.ObservableField<java.lang.String> ActivityPriceText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 3 (0x8) reaches the most views: all four groups, mboundView5, infoText5's visibility, and
   * infoText36's visibility through the paid-member mask 0xc0228.
   */
  private boolean onChangeActivityMember(androidx.databinding.ObservableBoolean ActivityMember, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 4 (0x10) reaches mboundView18, infoText5's label, groupFourth, mboundView17, and the
   * manage texts on infoText34 and infoText36.
   */
  private boolean onChangeActivityOwner(androidx.databinding.ObservableBoolean ActivityOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 5 (0x20) sets the visibility of infoText33 and infoText34 and, through mask 0xc0228, the
   * visibility of infoText36.
   */
  private boolean onChangeActivityHasValidEndDate(androidx.databinding.ObservableBoolean ActivityHasValidEndDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 6 (0x40) sets only infoText33's text; that view's visibility comes from bit 5.
   */
  private boolean onChangeActivityValidDateText(androidx.databinding.ObservableField<java.lang.String> ActivityValidDateText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 7 (0x80) switches visibility between mboundView1 and infoText20, and also sets
   * infoText20's text.
   */
  private boolean onChangeActivityErrorMsg(androidx.databinding.ObservableField<java.lang.String> ActivityErrorMsg, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 8 (0x100) sets infoText3's text and mboundView21's visibility.
   */
  private boolean onChangeActivityApplyNumText(androidx.databinding.ObservableField<java.lang.String> ActivityApplyNumText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 9 (0x200) is part of masks 0xc0208, 0xc0228 and 0xc0610, so a change to paid re-evaluates
   * groupSecond, groupThird, mboundView17 and infoText36's visibility.
   */
  private boolean onChangeActivityPaid(androidx.databinding.ObservableBoolean ActivityPaid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 10 (0x400) is part of masks 0xc0c18 and 0xc0610, so a manager change reruns both the
   * member block and the owner block; those blocks then decide whether manager is read at all.
   */
  private boolean onChangeActivityManager(androidx.databinding.ObservableBoolean ActivityManager, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 11 (0x800) is part of mask 0xc0c18 and affects only groupFirst; vipEnabled itself is read
   * only when member is true.
   */
  private boolean onChangeActivityVipEnabled(androidx.databinding.ObservableBoolean ActivityVipEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 12 (0x1000) sets infoText16 through mask 0xc1000.
   */
  private boolean onChangeActivityRoomName(androidx.databinding.ObservableField<java.lang.String> ActivityRoomName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 13 (0x2000) sets infoText9's text and switches visibility between infoText9 and infoText8.
   */
  private boolean onChangeActivityRoomDesc(androidx.databinding.ObservableField<java.lang.String> ActivityRoomDesc, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 14 (0x4000) sets both the text and the visibility of infoText21.
   */
  private boolean onChangeActivityTipText(androidx.databinding.ObservableField<java.lang.String> ActivityTipText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 15 (0x8000) sets infoText14 through mask 0xc8000.
   */
  private boolean onChangeActivityAdminCountText(androidx.databinding.ObservableField<java.lang.String> ActivityAdminCountText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 16 (0x10000) sets infoText11 through mask 0xd0000, which is 0x80000, 0x40000 and 0x10000
   * combined.
   */
  private boolean onChangeActivityJoinTypeDesc(androidx.databinding.ObservableField<java.lang.String> ActivityJoinTypeDesc, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 17 (0x20000), the highest observable bit, sets infoText18 through mask 0xe0000.
   */
  private boolean onChangeActivityNickname(androidx.databinding.ObservableField<java.lang.String> ActivityNickname, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Works in three stages: read the observables named by the dirty bits, derive the combined
   * booleans, then write only the views whose masks were hit. Bits 20 to 41 are set only on the
   * local copy of the flags; each one marks a short-circuit branch that needs a further
   * observable, so values are fetched only when a condition actually depends on them.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing the flags in one locked step means a change that arrives during this
    // pass sets a fresh bit and triggers another pass, instead of being cleared without being
    // seen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The activity is read once, so every observable in this pass comes from the same instance;
    // when it is null, every string becomes null and every boolean false.
    RoomInfoActivity activity = mActivity;
    // Starts as true so that an owner never needs the manager lookup; the value is overwritten
    // only when owner is false.
    boolean ownerOrManager = true;
    String hasWelcomeText;
    String activityValidDaysTextGet;
    String activityPriceTextGet;
    ObservableBoolean activityMember;
    boolean activityMemberGet;
    ObservableBoolean activityOwner;
    boolean activityOwnerGet;
    String ownerStateText;
    ObservableBoolean activityHasValidEndDate;
    boolean activityHasValidEndDateGet;
    String activityValidDateTextGet;
    String activityErrorMsgGet;
    boolean errorMsgEmpty;
    boolean errorMsgNotEmpty;
    String activityApplyNumTextGet;
    boolean applyNumTextNotEmpty;
    ObservableBoolean activityPaid;
    boolean activityPaidGet;
    String activityRoomNameGet;
    String activityRoomDescGet;
    boolean roomDescEmpty;
    boolean roomDescNotEmpty;
    String activityTipTextGet;
    boolean tipTextNotEmpty;
    String activityAdminCountTextGet;
    String activityJoinTypeDescGet;
    String activityNicknameGet;
    // 0xfffff covers bits 0 to 19. If none of them is set, the else branch leaves every value null
    // or false.
    if ((dirtyFlags & 0xfffffL) != 0L) {
      // 0xc0001 is bit 0 plus bits 18 and 19. Every mask below follows the same pattern, so a new
      // activity or invalidateAll re-reads everything.
      long hasWelcomeFlags = dirtyFlags & 0xc0001L;
      if (hasWelcomeFlags != 0L) {
        ObservableBoolean activityHasWelcome = activity != null ? activity.getHasWelcome() : null;
        // Registers a listener on this observable under slot 0 and replaces any earlier one in
        // that slot; a null observable just drops the listener. Later set calls on the observable
        // arrive in onFieldChange.
        updateRegistration(0, activityHasWelcome);
        boolean activityHasWelcomeGet = activityHasWelcome != null ? activityHasWelcome.get() : false;
        if (hasWelcomeFlags != 0L) {
          dirtyFlags |= activityHasWelcomeGet ? 134217728L : 67108864L;
        }
        Resources resources;
        int stringId;
        if (activityHasWelcomeGet) {
          resources = this.infoText42.getResources();
          stringId = R.string.room_welcome_edit;
        } else {
          resources = this.infoText42.getResources();
          stringId = R.string.room_welcome_add;
        }
        hasWelcomeText = resources.getString(stringId);
      } else {
        hasWelcomeText = null;
      }
      if ((dirtyFlags & 0xc0002L) != 0L) {
        ObservableField<String> activityValidDaysText = activity != null ? activity.getValidDaysText() : null;
        updateRegistration(1, activityValidDaysText);
        activityValidDaysTextGet = activityValidDaysText != null ? activityValidDaysText.get() : null;
      } else {
        activityValidDaysTextGet = null;
      }
      if ((dirtyFlags & 0xc0004L) != 0L) {
        ObservableField<String> activityPriceText = activity != null ? activity.getPriceText() : null;
        updateRegistration(2, activityPriceText);
        activityPriceTextGet = activityPriceText != null ? activityPriceText.get() : null;
      } else {
        activityPriceTextGet = null;
      }
      // Mask 0xc0c18 holds the bits for member, owner, manager and vipEnabled, because the member
      // value decides whether vipEnabled and owner-or-manager are needed at all.
      if ((dirtyFlags & 0xc0c18L) != 0L) {
        activityMember = activity != null ? activity.getMember() : null;
        updateRegistration(3, activityMember);
        activityMemberGet = activityMember != null ? activityMember.get() : false;
        if ((dirtyFlags & 0xc0808L) != 0L) {
          // Bit 25 marks member as true for groupFirst's member-and-vip test; vipEnabled is read
          // further down only when this bit is set.
          dirtyFlags |= activityMemberGet ? 0x2000000L : 0x1000000L;
        }
        if ((dirtyFlags & 0xc0418L) != 0L) {
          // Bit 33 marks member as true for groupFourth's test, which then needs the owner value.
          dirtyFlags |= activityMemberGet ? 0x200000000L : 0x100000000L;
        }
      } else {
        activityMember = null;
        activityMemberGet = false;
      }
      // Mask 0xc0610 adds the paid bit (9) and the manager bit (10) to the owner bit, because
      // mboundView17 depends on all three.
      if ((dirtyFlags & 0xc0610L) != 0L) {
        activityOwner = activity != null ? activity.getOwner() : null;
        updateRegistration(4, activityOwner);
        activityOwnerGet = activityOwner != null ? activityOwner.get() : false;
        if ((dirtyFlags & 0x2000c0610L) != 0L) {
          // Bit 20 marks owner as false. Only then must manager be read, because otherwise
          // owner-or-manager is already true.
          dirtyFlags |= activityOwnerGet ? 0x200000L : 0x100000L;
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
          dirtyFlags |= activityOwnerGet ? 536870912L : 268435456L;
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
          ownerStateText = this.infoText5.getResources().getString(activityOwnerGet ? R.string.room_owner_label : R.string.room_member_label);
        } else {
          ownerStateText = null;
        }
      } else {
        ownerStateText = null;
        activityOwner = null;
        activityOwnerGet = false;
      }
      if ((dirtyFlags & 0xc0020L) != 0L) {
        activityHasValidEndDate = activity != null ? activity.getHasValidEndDate() : null;
        updateRegistration(5, activityHasValidEndDate);
        activityHasValidEndDateGet = activityHasValidEndDate != null ? activityHasValidEndDate.get() : false;
      } else {
        activityHasValidEndDate = null;
        activityHasValidEndDateGet = false;
      }
      if ((dirtyFlags & 0xc0040L) != 0L) {
        ObservableField<String> activityValidDateText = activity != null ? activity.getValidDateText() : null;
        updateRegistration(6, activityValidDateText);
        activityValidDateTextGet = activityValidDateText != null ? activityValidDateText.get() : null;
      } else {
        activityValidDateTextGet = null;
      }
      if ((dirtyFlags & 0xc0080L) != 0L) {
        ObservableField<String> activityErrorMsg = activity != null ? activity.getErrorMsg() : null;
        updateRegistration(7, activityErrorMsg);
        activityErrorMsgGet = activityErrorMsg != null ? activityErrorMsg.get() : null;
        // A null message counts as not empty, so errorMsgEmpty is false and errorMsgNotEmpty is
        // true. With a null message, mboundView1 is hidden and infoText20 is shown; only a message
        // of length 0 shows mboundView1.
        errorMsgEmpty = activityErrorMsgGet != null ? activityErrorMsgGet.isEmpty() : false;
        errorMsgNotEmpty = !errorMsgEmpty;
      } else {
        activityErrorMsgGet = null;
        errorMsgEmpty = false;
        errorMsgNotEmpty = false;
      }
      if ((dirtyFlags & 0xc0100L) != 0L) {
        ObservableField<String> activityApplyNumText = activity != null ? activity.getApplyNumText() : null;
        updateRegistration(8, activityApplyNumText);
        activityApplyNumTextGet = activityApplyNumText != null ? activityApplyNumText.get() : null;
        // The same null rule applies here: a null count text gives true, which leaves mboundView21
        // visible.
        applyNumTextNotEmpty = !(activityApplyNumTextGet != null ? activityApplyNumTextGet.isEmpty() : false);
      } else {
        activityApplyNumTextGet = null;
        applyNumTextNotEmpty = false;
      }
      // Mask 0xc0228 adds member (bit 3) and hasValidEndDate (bit 5) to paid, because paid starts
      // the paid-member chain that ends in infoText36's visibility.
      if ((dirtyFlags & 0xc0228L) != 0L) {
        activityPaid = activity != null ? activity.getPaid() : null;
        updateRegistration(9, activityPaid);
        activityPaidGet = activityPaid != null ? activityPaid.get() : false;
        if ((dirtyFlags & 0xc0208L) != 0L) {
          // Bit 35 marks paid as true, so notMember is computed for groupSecond's
          // paid-and-not-member test.
          dirtyFlags |= activityPaidGet ? 0x800000000L : 0x400000000L;
        }
        if ((dirtyFlags & 0xc0228L) != 0L) {
          // Bit 41 marks paid as true for the paid-member chain; it lets the block below read
          // member when the member block above was skipped.
          dirtyFlags |= activityPaidGet ? 2199023255552L : 1099511627776L;
        }
      } else {
        activityPaid = null;
        activityPaidGet = false;
      }
      if ((dirtyFlags & 0xc1000L) != 0L) {
        ObservableField<String> activityRoomName = activity != null ? activity.getRoomName() : null;
        updateRegistration(12, activityRoomName);
        activityRoomNameGet = activityRoomName != null ? activityRoomName.get() : null;
      } else {
        activityRoomNameGet = null;
      }
      if ((dirtyFlags & 0xc2000L) != 0L) {
        ObservableField<String> activityRoomDesc = activity != null ? activity.getRoomDesc() : null;
        updateRegistration(13, activityRoomDesc);
        activityRoomDescGet = activityRoomDesc != null ? activityRoomDesc.get() : null;
        // As with the error message, a null description counts as not empty, so infoText9 is shown
        // and infoText8 is hidden.
        roomDescEmpty = activityRoomDescGet != null ? activityRoomDescGet.isEmpty() : false;
        roomDescNotEmpty = !roomDescEmpty;
      } else {
        activityRoomDescGet = null;
        roomDescEmpty = false;
        roomDescNotEmpty = false;
      }
      if ((dirtyFlags & 0xc4000L) != 0L) {
        ObservableField<String> activityTipText = activity != null ? activity.getTipText() : null;
        updateRegistration(14, activityTipText);
        activityTipTextGet = activityTipText != null ? activityTipText.get() : null;
        tipTextNotEmpty = !(activityTipTextGet != null ? activityTipTextGet.isEmpty() : false);
      } else {
        activityTipTextGet = null;
        tipTextNotEmpty = false;
      }
      if ((dirtyFlags & 0xc8000L) != 0L) {
        ObservableField<String> activityAdminCountText = activity != null ? activity.getAdminCountText() : null;
        updateRegistration(15, activityAdminCountText);
        activityAdminCountTextGet = activityAdminCountText != null ? activityAdminCountText.get() : null;
      } else {
        activityAdminCountTextGet = null;
      }
      if ((dirtyFlags & 0xd0000L) != 0L) {
        ObservableField<String> activityJoinTypeDesc = activity != null ? activity.getJoinTypeDesc() : null;
        updateRegistration(16, activityJoinTypeDesc);
        activityJoinTypeDescGet = activityJoinTypeDesc != null ? activityJoinTypeDesc.get() : null;
      } else {
        activityJoinTypeDescGet = null;
      }
      if ((dirtyFlags & 0xe0000L) != 0L) {
        ObservableField<String> activityNickname = activity != null ? activity.getNickname() : null;
        updateRegistration(17, activityNickname);
        activityNicknameGet = activityNickname != null ? activityNickname.get() : null;
      } else {
        activityNicknameGet = null;
      }
    } else {
      activityErrorMsgGet = null;
      activityApplyNumTextGet = null;
      activityRoomDescGet = null;
      activityJoinTypeDescGet = null;
      activityAdminCountTextGet = null;
      activityRoomNameGet = null;
      ownerStateText = null;
      activityValidDateTextGet = null;
      activityHasValidEndDate = null;
      activityMember = null;
      activityPaid = null;
      activityOwner = null;
      activityTipTextGet = null;
      activityNicknameGet = null;
      hasWelcomeText = null;
      activityValidDaysTextGet = null;
      activityPriceTextGet = null;
      roomDescNotEmpty = false;
      errorMsgNotEmpty = false;
      errorMsgEmpty = false;
      applyNumTextNotEmpty = false;
      roomDescEmpty = false;
      activityHasValidEndDateGet = false;
      activityOwnerGet = false;
      tipTextNotEmpty = false;
      activityPaidGet = false;
      activityMemberGet = false;
    }
    boolean notMember;
    boolean activityVipEnabledGet;
    // 0x20a02000000 is bits 41, 35, 33 and 25: the bits set above when a branch needs a value that
    // the first stage may have skipped.
    if ((dirtyFlags & 0x20a02000000L) != 0L) {
      if ((dirtyFlags & 0x20800000000L) != 0L) {
        // Example: if only hasValidEndDate changed (bit 5), the member block above was skipped
        // because 0xc0c18 lacks bit 5. Mask 0xc0228 still ran the paid block, and with paid true
        // it set bit 41, so member is read here to compute paidMember.
        ObservableBoolean memberObservable = activity != null ? activity.getMember() : activityMember;
        updateRegistration(3, memberObservable);
        // With a null observable, the member value from the first stage is kept.
        if (memberObservable != null) {
          activityMemberGet = memberObservable.get();
        }
        // Repeats the member flag steps so that bits 25 and 33 reflect the value just read.
        if ((dirtyFlags & 0xc0808L) != 0L) {
          dirtyFlags |= activityMemberGet ? 0x2000000L : 0x1000000L;
        }
        if ((dirtyFlags & 0xc0418L) != 0L) {
          dirtyFlags |= activityMemberGet ? 0x200000000L : 0x100000000L;
        }
        // notMember is needed only when paid is true (bit 35); otherwise it stays false.
        if ((dirtyFlags & 0x800000000L) != 0L) {
          notMember = !activityMemberGet;
        } else {
          notMember = false;
        }
      } else {
        notMember = false;
      }
      // Example: if only member changed (bit 3), the owner block was skipped because 0xc0610 lacks
      // bit 3. With member true, bit 33 is set, so owner is read here for groupFourth; if owner
      // turns out false, bit 20 then brings in manager.
      if ((dirtyFlags & 0x200000000L) != 0L) {
        ObservableBoolean ownerObservable = activity != null ? activity.getOwner() : activityOwner;
        updateRegistration(4, ownerObservable);
        if (ownerObservable != null) {
          activityOwnerGet = ownerObservable.get();
        }
        if ((dirtyFlags & 0x2000c0610L) != 0L) {
          dirtyFlags |= activityOwnerGet ? 0x200000L : 0x100000L;
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
          dirtyFlags |= activityOwnerGet ? 536870912L : 268435456L;
        }
      }
      // vipEnabled is read and registered only when member is true (bit 25); with member false,
      // groupFirst is hidden without it.
      if ((dirtyFlags & 0x2000000L) != 0L) {
        ObservableBoolean activityVipEnabled = activity != null ? activity.getVipEnabled() : null;
        updateRegistration(11, activityVipEnabled);
        activityVipEnabledGet = activityVipEnabled != null ? activityVipEnabled.get() : false;
      } else {
        activityVipEnabledGet = false;
      }
    } else {
      notMember = false;
      activityVipEnabledGet = false;
    }
    boolean memberAndVipEnabled;
    if ((dirtyFlags & 0xc0808L) != 0L) {
      // Acts as member && vipEnabled, so a false member ignores vipEnabled.
      memberAndVipEnabled = !activityMemberGet ? false : activityVipEnabledGet;
    } else {
      memberAndVipEnabled = false;
    }
    boolean activityManagerGet;
    // Manager is read only when owner is false (bit 20).
    if ((dirtyFlags & 0x100000L) != 0L) {
      ObservableBoolean activityManager = activity != null ? activity.getManager() : null;
      updateRegistration(10, activityManager);
      activityManagerGet = activityManager != null ? activityManager.get() : false;
    } else {
      activityManagerGet = false;
    }
    String ownerOrManagerText;
    String ownerOrManagerSubText;
    // 0x2000c0610 is the owner mask plus bit 33, so this block runs both for mboundView17 and for
    // groupFourth's member-and-owner-or-manager test.
    if ((dirtyFlags & 0x2000c0610L) != 0L) {
      // Example: owner false and manager true gives true, and infoText34 and infoText36 get the
      // owner-style manage strings; owner false and manager false gives the member-style strings.
      if (!activityOwnerGet) {
        ownerOrManager = activityManagerGet;
      }
      if ((dirtyFlags & 0xc0410L) != 0L) {
        dirtyFlags |= ownerOrManager ? 551903297536L : 275951648768L;
      }
      if ((dirtyFlags & 0xc0610L) != 0L) {
        // Bit 37 marks owner-or-manager as true, which is the case where paid must be known for
        // mboundView17.
        dirtyFlags |= ownerOrManager ? 137438953472L : 68719476736L;
      }
      if ((dirtyFlags & 0xc0410L) != 0L) {
        ownerOrManagerText = this.infoText34.getResources().getString(ownerOrManager ? R.string.room_owner_manage : R.string.room_member_manage);
        ownerOrManagerSubText = this.infoText36.getResources().getString(ownerOrManager ? R.string.room_owner_manage_tip : R.string.room_member_manage_tip);
      } else {
        ownerOrManagerText = null;
        ownerOrManagerSubText = null;
      }
    } else {
      ownerOrManagerText = null;
      ownerOrManagerSubText = null;
      ownerOrManager = false;
    }
    boolean memberAndOwnerOrManager;
    if ((dirtyFlags & 0xc0418L) != 0L) {
      // groupFourth is visible only when member && ownerOrManager.
      memberAndOwnerOrManager = activityMemberGet ? ownerOrManager : false;
    } else {
      memberAndOwnerOrManager = false;
    }
    boolean unpaidOwnerOrManager;
    // Example: if only owner changed (bit 4), the paid block was skipped because 0xc0228 lacks bit
    // 4. Owner true makes ownerOrManager true and sets bit 37, so paid is read here.
    if ((dirtyFlags & 0x2000000000L) != 0L) {
      ObservableBoolean paidObservable = activity != null ? activity.getPaid() : activityPaid;
      updateRegistration(9, paidObservable);
      if (paidObservable != null) {
        activityPaidGet = paidObservable.get();
      }
      if ((dirtyFlags & 0xc0208L) != 0L) {
        // These are the same bits as in the paid block above with the test inverted: unpaid sets
        // bit 34 and paid sets bit 35.
        dirtyFlags |= !activityPaidGet ? 17179869184L : 34359738368L;
      }
      if ((dirtyFlags & 0xc0228L) != 0L) {
        dirtyFlags |= activityPaidGet ? 2199023255552L : 1099511627776L;
      }
      unpaidOwnerOrManager = !activityPaidGet;
    } else {
      unpaidOwnerOrManager = false;
    }
    // groupSecond is visible for paid && !member, where notMember comes from the bit-35 branch.
    boolean paidAndNotMember = (dirtyFlags & 0xc0208L) != 0L ? (activityPaidGet ? notMember : false) : false;
    // mboundView17 is visible only for an unpaid owner or manager. The unpaid value is dropped
    // when owner-or-manager is false or its mask 0xc0610 is clean.
    if ((dirtyFlags & 0xc0610L) == 0L || !ownerOrManager) {
      unpaidOwnerOrManager = false;
    }
    // paidMember, meaning paid && member, drives groupThird and the end-date check for infoText36.
    long paidMemberFlags = dirtyFlags & 0xc0228L;
    boolean paidMember;
    if (paidMemberFlags != 0L) {
      if (activityPaidGet) {
        paidMember = activityMemberGet;
      } else {
        paidMember = false;
      }
      if (paidMemberFlags != 0L) {
        // Bit 23 marks paidMember as true, which is the only case that needs hasValidEndDate.
        dirtyFlags |= paidMember ? 8388608L : 4194304L;
      }
    } else {
      paidMember = false;
    }
    // Example: if only paid changed, mask 0xc0020 skipped hasValidEndDate in the first stage; a
    // paid member sets bit 23, so the value is read here.
    if ((dirtyFlags & 0x800000L) != 0L) {
      ObservableBoolean hasValidEndDateObservable = activity != null ? activity.getHasValidEndDate() : activityHasValidEndDate;
      updateRegistration(5, hasValidEndDateObservable);
      if (hasValidEndDateObservable != null) {
        activityHasValidEndDateGet = hasValidEndDateObservable.get();
      }
    }
    boolean paidMemberChanged = (dirtyFlags & 0xc0228L) != 0L;
    // infoText36 is visible only when paid, member and hasValidEndDate are all true.
    boolean paidMemberWithEndDate = paidMemberChanged ? (paidMember ? activityHasValidEndDateGet : false) : false;
    // From here on, each view is written only when a bit of its mask is set; every mask contains
    // 0xc0000, so a new activity or invalidateAll rewrites all of them.
    if ((dirtyFlags & 0xc0808L) != 0L) {
      ViewBindingAdapters.setVisible(this.groupFirst, memberAndVipEnabled);
    }
    if ((dirtyFlags & 0xc0418L) != 0L) {
      ViewBindingAdapters.setVisible(this.groupFourth, memberAndOwnerOrManager);
    }
    if ((dirtyFlags & 0xc0208L) != 0L) {
      ViewBindingAdapters.setVisible(this.groupSecond, paidAndNotMember);
      ViewBindingAdapters.setVisible(this.groupThird, paidMember);
    }
    // mboundView1 and infoText20 switch places: a message of length 0 shows the scroll view and
    // hides infoText20.
    if ((dirtyFlags & 0xc0080L) != 0L) {
      ViewBindingAdapters.setVisible(this.mboundView1, errorMsgEmpty);
      TextViewBindingAdapter.setText(this.infoText20, activityErrorMsgGet);
      ViewBindingAdapters.setVisible(this.infoText20, errorMsgNotEmpty);
    }
    if ((dirtyFlags & 0xc0610L) != 0L) {
      ViewBindingAdapters.setVisible(this.mboundView17, unpaidOwnerOrManager);
    }
    // mboundView18's visibility and infoText5's label both follow owner alone.
    if ((dirtyFlags & 0xc0010L) != 0L) {
      ViewBindingAdapters.setVisible(this.mboundView18, activityOwnerGet);
      TextViewBindingAdapter.setText(this.infoText5, ownerStateText);
    }
    if ((dirtyFlags & 0xc0100L) != 0L) {
      ViewBindingAdapters.setVisible(this.mboundView21, applyNumTextNotEmpty);
      TextViewBindingAdapter.setText(this.infoText3, activityApplyNumTextGet);
    }
    // infoText5's visibility follows member while its text follows owner, which is why the two are
    // set under different masks.
    if ((dirtyFlags & 0xc0008L) != 0L) {
      ViewBindingAdapters.setVisible(this.mboundView5, activityMemberGet);
      ViewBindingAdapters.setVisible(this.infoText5, activityMemberGet);
    }
    if ((dirtyFlags & 0xc2000L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText9, activityRoomDescGet);
      ViewBindingAdapters.setVisible(this.infoText9, roomDescNotEmpty);
      ViewBindingAdapters.setVisible(this.infoText8, roomDescEmpty);
    }
    if ((dirtyFlags & 0xd0000L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText11, activityJoinTypeDescGet);
    }
    if ((dirtyFlags & 0xc8000L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText14, activityAdminCountTextGet);
    }
    if ((dirtyFlags & 0xc1000L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText16, activityRoomNameGet);
    }
    if ((dirtyFlags & 0xe0000L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText18, activityNicknameGet);
    }
    if ((dirtyFlags & 0xc4000L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText21, activityTipTextGet);
      ViewBindingAdapters.setVisible(this.infoText21, tipTextNotEmpty);
    }
    // The same valid-days text is written to two views.
    if ((dirtyFlags & 0xc0002L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText23, activityValidDaysTextGet);
      TextViewBindingAdapter.setText(this.infoText37, activityValidDaysTextGet);
    }
    if ((dirtyFlags & 0xc0004L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText25, activityPriceTextGet);
      TextViewBindingAdapter.setText(this.infoText39, activityPriceTextGet);
    }
    if ((dirtyFlags & 0xc0040L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText33, activityValidDateTextGet);
    }
    // infoText34's visibility comes from the end-date flag, while its text, set just below, comes
    // from owner-or-manager.
    if ((dirtyFlags & 0xc0020L) != 0L) {
      ViewBindingAdapters.setVisible(this.infoText33, activityHasValidEndDateGet);
      ViewBindingAdapters.setVisible(this.infoText34, activityHasValidEndDateGet);
    }
    if ((dirtyFlags & 0xc0410L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText34, ownerOrManagerText);
      TextViewBindingAdapter.setText(this.infoText36, ownerOrManagerSubText);
    }
    // Reuses the 0xc0228 test, so infoText36's visibility follows the paid-member chain while its
    // text follows mask 0xc0410.
    if (paidMemberChanged) {
      ViewBindingAdapters.setVisible(this.infoText36, paidMemberWithEndDate);
    }
    // infoText42 shows the edit string when a welcome exists and the add string otherwise.
    if ((dirtyFlags & 0xc0001L) != 0L) {
      TextViewBindingAdapter.setText(this.infoText42, hasWelcomeText);
    }
  }

  /**
   * Bit 18 is part of every mask, so a new activity makes the next pass read all of its
   * observables and move each listener slot over to them. notifyPropertyChanged(1) reports
   * variable id 1 to listeners on this binding. The rebind is only scheduled, so the views change
   * on the next pass, and passing null makes every observable read as null or false.
   */
  public void setActivity(@Nullable RoomInfoActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x40000L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
