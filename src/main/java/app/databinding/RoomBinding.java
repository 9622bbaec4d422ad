/*
 * Declares the typed views of the room_activity layout and the static ways to get a binding for
 * it. The three-argument and four-argument inflate overloads and both bind overloads hand off to
 * ViewDataBinding's inflateInternal or bind, always with R.layout.room_activity. The overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent(). The protected constructor
 * only stores the views a subclass has already resolved, in parameter order. viewModel is never
 * assigned in this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.vm.RoomViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for the room chat screen: message list, input bar, notice and manager rows.
 */
public abstract class RoomBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it refers to the same view for
   * the whole life of the binding.
   */
  @NonNull
  public final ConstraintLayout layoutSend;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final CheckedTextView cbMeditationRecord;

  @NonNull
  public final CheckedTextView cbOwnerRecord;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Flow flowTools;

  @NonNull
  public final Group groupInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearQuote;

  @NonNull
  public final ImageView ivMorePanel;

  @NonNull
  public final ImageView ivRoomInfo;

  @NonNull
  public final ImageView ivSendPic;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final ImageView ivAdminFirst;

  @NonNull
  public final ImageView ivAdminSecond;

  @NonNull
  public final Layer layerInput;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final SmartRefreshLayout srlRoom;

  @NonNull
  public final DrawableCenterTextView tvAddGuide;

  @NonNull
  public final DrawableCenterTextView tvCourseRecommend;

  @NonNull
  public final TextView tvInviteFriend;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvAdminFirst;

  @NonNull
  public final TextView tvAdminSecond;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final AppCompatTextView tvNoticeHint;

  @NonNull
  public final TextView tvOnlineTip;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvToBottom;

  @NonNull
  public final DrawableCenterTextView tvToTop;

  @NonNull
  public final View divider;

  /**
   * Holds the screen's RoomViewModel for subclass bindings. Nothing here assigns it, so it stays
   * null until other code sets it.
   */
  protected RoomViewModel viewModel;

  /**
   * Arguments map to fields by position, so a subclass must pass the views in exactly this order.
   * _localFieldCount goes unchanged to ViewDataBinding and gives the number of observable slots a
   * subclass may register.
   */
  protected RoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutSend, ConstraintLayout layoutRoot, CheckedTextView cbMeditationRecord, CheckedTextView cbOwnerRecord, EditText etMsg, Flow flow, Flow flowTools, Group groupInput, ImageView ivBack, ImageView ivClearQuote, ImageView ivMorePanel, ImageView ivRoomInfo, ImageView ivSendPic, ImageView ivManage, ImageView ivAdminFirst, ImageView ivAdminSecond, Layer layerInput, LinearLayout llTip, RecyclerView rvRoom, Space spaceBottom, SmartRefreshLayout srlRoom, DrawableCenterTextView tvAddGuide, DrawableCenterTextView tvCourseRecommend, TextView tvInviteFriend, TextView tvManage, TextView tvAdminFirst, TextView tvAdminSecond, TextView tvNotice, AppCompatTextView tvNoticeHint, TextView tvOnlineTip, TextView tvQuote, TextView tvRoomName, TextView tvSend, TextView tvToBottom, DrawableCenterTextView tvToTop, View divider) {
    // Java requires the super call first. The views are stored only after ViewDataBinding has set
    // up its state.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSend = layoutSend;
    this.layoutRoot = layoutRoot;
    this.cbMeditationRecord = cbMeditationRecord;
    this.cbOwnerRecord = cbOwnerRecord;
    this.etMsg = etMsg;
    this.flow = flow;
    this.flowTools = flowTools;
    this.groupInput = groupInput;
    this.ivBack = ivBack;
    this.ivClearQuote = ivClearQuote;
    this.ivMorePanel = ivMorePanel;
    this.ivRoomInfo = ivRoomInfo;
    this.ivSendPic = ivSendPic;
    this.ivManage = ivManage;
    this.ivAdminFirst = ivAdminFirst;
    this.ivAdminSecond = ivAdminSecond;
    this.layerInput = layerInput;
    this.llTip = llTip;
    this.rvRoom = rvRoom;
    this.spaceBottom = spaceBottom;
    this.srlRoom = srlRoom;
    this.tvAddGuide = tvAddGuide;
    this.tvCourseRecommend = tvCourseRecommend;
    this.tvInviteFriend = tvInviteFriend;
    this.tvManage = tvManage;
    this.tvAdminFirst = tvAdminFirst;
    this.tvAdminSecond = tvAdminSecond;
    this.tvNotice = tvNotice;
    this.tvNoticeHint = tvNoticeHint;
    this.tvOnlineTip = tvOnlineTip;
    this.tvQuote = tvQuote;
    this.tvRoomName = tvRoomName;
    this.tvSend = tvSend;
    this.tvToBottom = tvToBottom;
    this.tvToTop = tvToTop;
    this.divider = divider;
  }

  /**
   * Goes through inflate(inflater, component), so the layout is inflated with a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout params and the view stays detached.
   */
  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates room_activity through DataBindingUtil and returns the binding
    // created for that layout. The return is typed as RoomBinding here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_activity, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root view gets no layout params from a parent until it is
    // added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_activity, null, false, component);
  }

  /**
   * The view is expected to be the root of an already inflated room_activity layout. Tagged views
   * are then found inside it.
   */
  public static RoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static RoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view's own class, tells ViewDataBinding which binding to build for
    // the view.
    return (RoomBinding) ViewDataBinding.bind(component, view, R.layout.room_activity);
  }
}
