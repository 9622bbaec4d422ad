/*
 * Declares the binding type for the room_info_activity layout. It holds final fields for several
 * sub-layouts, a course recommendation view, four groups, a cover image, three switches, 43
 * numbered text views and a divider, plus a protected activity reference. The class is abstract,
 * so a concrete subclass must supply the view instances through the protected constructor. The
 * inflate overloads and bind use the default binding component; each one goes through bindView,
 * inflateWithGroup or inflateSimple, which pass this layout's id to the library's bind or
 * inflateInternal and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.RoomInfoActivity;
import com.evnotra.mindfulness.widget.RoomCourseRecommendView;
import com.evnotra.mindfulness.widget.ShSwitchView;

// 房间信息页面
public abstract class RoomInfoBinding extends ViewDataBinding {

    /**
     * The view fields are public and final, so callers reach views directly and none is reassigned
     * after construction.
     */
    public final ConstraintLayout layoutUserInfo;

    public final ConstraintLayout layoutRoomNotice;

    public final ConstraintLayout layoutMembers;

    public final RoomCourseRecommendView recommendView;

    public final Group groupFirst;

    public final Group groupSecond;

    public final Group groupThird;

    public final Group groupFourth;

    public final ImageView coverImage;

    public final ConstraintLayout layoutSettings;

    public final ConstraintLayout layoutMute;

    public final ConstraintLayout layoutExit;

    public final ShSwitchView switchNotify;

    public final ShSwitchView switchTop;

    public final ShSwitchView switchSound;

    /**
     * infoText1 to infoText43 are told apart only by number; which layout view each one holds is
     * fixed by the argument position the subclass uses.
     */
    public final TextView infoText1;

    public final TextView infoText2;

    public final TextView infoText3;

    public final TextView infoText4;

    public final TextView infoText5;

    public final TextView infoText6;

    public final TextView infoText7;

    public final TextView infoText8;

    public final TextView infoText9;

    public final TextView infoText10;

    public final TextView infoText11;

    public final TextView infoText12;

    public final TextView infoText13;

    public final TextView infoText14;

    public final TextView infoText15;

    public final TextView infoText16;

    public final TextView infoText17;

    public final TextView infoText18;

    public final TextView infoText19;

    public final TextView infoText20;

    public final TextView infoText21;

    public final TextView infoText22;

    public final TextView infoText23;

    public final TextView infoText24;

    public final TextView infoText25;

    public final TextView infoText26;

    public final TextView infoText27;

    public final TextView infoText28;

    public final TextView infoText29;

    public final TextView infoText30;

    public final TextView infoText31;

    public final TextView infoText32;

    public final TextView infoText33;

    public final TextView infoText34;

    public final TextView infoText35;

    public final TextView infoText36;

    public final TextView infoText37;

    public final TextView infoText38;

    public final TextView infoText39;

    public final TextView infoText40;

    public final TextView infoText41;

    public final TextView infoText42;

    public final TextView infoText43;

    public final View dividerView;

    /**
     * No setter is declared in this class; the field starts null until a subclass or same-package
     * code assigns it.
     */
    protected RoomInfoActivity mActivity;

    /**
     * Parameter order differs from field order. layoutSettings, layoutMute and layoutExit come
     * before recommendView, and the switches follow coverImage. Subclasses must pass arguments in
     * this list's order; swapping views of the same type compiles but wires the wrong views.
     */
    protected RoomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutUserInfo, ConstraintLayout layoutRoomNotice
        , ConstraintLayout layoutMembers, ConstraintLayout layoutSettings, ConstraintLayout layoutMute, ConstraintLayout layoutExit, RoomCourseRecommendView recommendView
        , Group groupFirst, Group groupSecond, Group groupThird, Group groupFourth, ImageView coverImage
        , ShSwitchView switchNotify, ShSwitchView switchTop, ShSwitchView switchSound
        , TextView infoText1, TextView infoText2, TextView infoText3, TextView infoText4, TextView infoText5
        , TextView infoText6, TextView infoText7, TextView infoText8, TextView infoText9, TextView infoText10
        , TextView infoText11, TextView infoText12, TextView infoText13, TextView infoText14, TextView infoText15
        , TextView infoText16, TextView infoText17, TextView infoText18, TextView infoText19, TextView infoText20
        , TextView infoText21, TextView infoText22, TextView infoText23, TextView infoText24, TextView infoText25
        , TextView infoText26, TextView infoText27, TextView infoText28, TextView infoText29, TextView infoText30
        , TextView infoText31, TextView infoText32, TextView infoText33, TextView infoText34, TextView infoText35
        , TextView infoText36, TextView infoText37, TextView infoText38, TextView infoText39, TextView infoText40
        , TextView infoText41, TextView infoText42, TextView infoText43, View dividerView) {
        // _localFieldCount tells the base class how many observed local fields to track; the views
        // are stored after that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutUserInfo = layoutUserInfo;
        this.layoutRoomNotice = layoutRoomNotice;
        this.layoutMembers = layoutMembers;
        this.recommendView = recommendView;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.groupFourth = groupFourth;
        this.coverImage = coverImage;
        this.layoutSettings = layoutSettings;
        this.layoutMute = layoutMute;
        this.layoutExit = layoutExit;
        this.switchNotify = switchNotify;
        this.switchTop = switchTop;
        this.switchSound = switchSound;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
        this.infoText9 = infoText9;
        this.infoText10 = infoText10;
        this.infoText11 = infoText11;
        this.infoText12 = infoText12;
        this.infoText13 = infoText13;
        this.infoText14 = infoText14;
        this.infoText15 = infoText15;
        this.infoText16 = infoText16;
        this.infoText17 = infoText17;
        this.infoText18 = infoText18;
        this.infoText19 = infoText19;
        this.infoText20 = infoText20;
        this.infoText21 = infoText21;
        this.infoText22 = infoText22;
        this.infoText23 = infoText23;
        this.infoText24 = infoText24;
        this.infoText25 = infoText25;
        this.infoText26 = infoText26;
        this.infoText27 = infoText27;
        this.infoText28 = infoText28;
        this.infoText29 = infoText29;
        this.infoText30 = infoText30;
        this.infoText31 = infoText31;
        this.infoText32 = infoText32;
        this.infoText33 = infoText33;
        this.infoText34 = infoText34;
        this.infoText35 = infoText35;
        this.infoText36 = infoText36;
        this.infoText37 = infoText37;
        this.infoText38 = infoText38;
        this.infoText39 = infoText39;
        this.infoText40 = infoText40;
        this.infoText41 = infoText41;
        this.infoText42 = infoText42;
        this.infoText43 = infoText43;
        this.dividerView = dividerView;
    }

    public static RoomInfoBinding bindView(@NonNull View view, @Nullable Object component) {
        // The layout id ties the lookup to room_info_activity; the cast narrows the generic base
        // result to this type.
        return (RoomInfoBinding)bind(component, view, R.layout.room_info_activity);
    }

    public static RoomInfoBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout parameters for the inflated view even when
        // attachToRoot is false.
        return (RoomInfoBinding)inflateInternal(inflater, R.layout.room_info_activity, root, attachToRoot, component);
    }

    public static RoomInfoBinding inflateSimple(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout parameters from the XML are not generated.
        return (RoomInfoBinding)inflateInternal(inflater, R.layout.room_info_activity, null, false, component);
    }

    public static RoomInfoBinding bind(@NonNull View view) {
        // Uses the component registered as the default with DataBindingUtil, which may be null;
        // that value is passed through unchanged.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent and leaves attaching to the caller.
        return inflateSimple(inflater, DataBindingUtil.getDefaultComponent());
    }
}
