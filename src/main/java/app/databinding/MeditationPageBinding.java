/*
 * Binds the twenty-nine named children of R.layout.meditation_page to final typed fields, among
 * them a start button, a check box, several nested layouts, a scroll view, a RecyclerView, many
 * text views and a VipCommentView. The inflate overloads create the view tree from that layout and
 * pass its root to bind, which can also wrap a root inflated elsewhere. bind resolves the children
 * one by one in a fixed order and throws on the first one it cannot find. Only after every lookup
 * succeeds does it call the private constructor. The binding holds no mutable state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.vip.VipCommentView;

/**
 * Every field is public, final and set from a successful lookup, so callers read views directly
 * without null checks. Instances come only from bind or inflate.
 */
public final class MeditationPageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View separatorView;

  /**
   * A custom view type; bind assigns whatever the lookup returns, so a layout that declares a
   * different class under comment_view fails with ClassCastException.
   */
  @NonNull
  public final VipCommentView commentView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Private so that every instance comes from bind, which confirms each argument is non-null
   * before the call.
   */
  private MeditationPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button startButton,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull View dividerView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView nameText,
      @NonNull TextView contentText, @NonNull TextView countText, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView descText, @NonNull TextView tipText,
      @NonNull ImageView badgeImage, @NonNull View separatorView,
      @NonNull VipCommentView commentView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.checkBox = checkBox;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.contentText = contentText;
    this.countText = countText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.descText = descText;
    this.tipText = tipText;
    this.badgeImage = badgeImage;
    this.separatorView = separatorView;
    this.commentView = commentView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters from it. attachToRoot stays
    // false so the inflater returns the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.meditation_page, parent, false);
    // addView runs on parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding happen in one step: a layout missing any required child throws here,
    // before the caller sees a binding.
    return bind(root);
  }

  @NonNull
  public static MeditationPageBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup the break leaves id holding the id that was just tried, and the
    // statements after this block turn it into a message.
    missingId: {
      // The lookup order decides which id is reported. If both check_box and tip_text were absent,
      // check_box is found missing first and tip_text is never searched for.
      id = R.id.start_button;
      // findChildViewById returns null when it finds no view with the id; otherwise its generic
      // result is cast to the declared type on assignment.
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.comment_view;
      VipCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // This field is a LinearLayout here, while MeditationChartBinding's field of the same name
      // is a ConstraintLayout; each binding follows its own layout.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new MeditationPageBinding((ConstraintLayout) rootView, startButton, checkBox,
          topLayout, middleLayout, bottomLayout, footerLayout, frameLayout, firstImage, secondImage,
          thirdImage, fourthImage, scrollView, recyclerView, dividerView, titleText, subtitleText,
          dateText, timeText, nameText, contentText, countText, labelText, valueText, descText,
          tipText, badgeImage, separatorView, commentView, contentLayout);
    }
    // For a missing start button this gives a name of the form package:id/start_button, and the
    // exception message becomes the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a mismatch between layout and binding fail at bind
    // time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
