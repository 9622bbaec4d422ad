/*
 * Gives typed, non-null handles to the views of R.layout.activity_meditation_detail, with the root
 * typed as ResizeConstraintLayout. inflate builds the tree, adds it to a parent only when asked,
 * then calls bind. bind looks up 46 ids in a fixed order, stops at the first id with no view and
 * throws a NullPointerException naming it, and otherwise hands the root and every view to the
 * private constructor. Apart from these final references the class keeps no state, and
 * resizeLayout is the root itself rather than a looked-up child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.ExpressionEditView;
import com.evnotra.mindfulness.widget.OmittedTextView;
import com.evnotra.mindfulness.widget.RangeNestedScrollView;
import com.evnotra.mindfulness.widget.ResizeConstraintLayout;
import com.evnotra.mindfulness.widget.chart.MeditationChartView;
import com.evnotra.mindfulness.widget.chart.MeditationHeartRateChartView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each public field is final and set once in bind, so if a view is later replaced in the tree, the
 * binding still points at the old one.
 */
public final class MeditationDetailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ResizeConstraintLayout rather than plain View.
   */
  @NonNull
  private final ResizeConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final MeditationChartView leftChart;

  @NonNull
  public final MeditationChartView rightChart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not a child lookup: bind fills it with the root view, so it is always the same object as
   * getRoot() and never causes a missing-id error.
   */
  @NonNull
  public final ResizeConstraintLayout resizeLayout;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final LinearLayout detailsRow;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final Group groupThree;

  @NonNull
  public final Group groupFour;

  @NonNull
  public final Guideline guideline;

  /**
   * Both heart-rate chart fields share one type, so only their ids in bind tell them apart.
   */
  @NonNull
  public final MeditationHeartRateChartView heartRateChart;

  @NonNull
  public final MeditationHeartRateChartView secondHeartRateChart;

  /**
   * roundedAvatar and coverImage are both RoundedImageView; a plain ImageView under either id
   * fails the cast in bind.
   */
  @NonNull
  public final RoundedImageView roundedAvatar;

  /**
   * The eight icon fields are plain ImageView, so any ImageView subclass under those ids passes
   * the cast.
   */
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ExpressionEditView expressionEditor;

  @NonNull
  public final RangeNestedScrollView scrollContainer;

  @NonNull
  public final Space spacerTop;

  @NonNull
  public final Space spacerBottom;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView heartRateText;

  /**
   * Typed as OmittedTextView, so the view under R.id.descriptionText must be that class or a
   * subclass, not a plain TextView.
   */
  @NonNull
  public final OmittedTextView descriptionText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView countText;

  /**
   * Filled from R.id.footerLabelText, not an id matching the field name; renaming either side must
   * keep that pairing.
   */
  @NonNull
  public final TextView labelText;

  /**
   * The only field typed as plain View, so code using it gets no widget-specific methods.
   */
  @NonNull
  public final View dividerView;

  /**
   * Private, so instances come only from bind. Many neighbouring parameters share a type, such as
   * the eight ImageView icons and the long run of TextViews, so the call in bind must keep this
   * exact order; a swap would compile and bind the wrong views.
   */
  private MeditationDetailBinding(@NonNull ResizeConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull MeditationChartView leftChart, @NonNull MeditationChartView rightChart,
      @NonNull ConstraintLayout contentLayout, @NonNull ResizeConstraintLayout resizeLayout,
      @NonNull ConstraintLayout panelLayout, @NonNull ConstraintLayout controlLayout,
      @NonNull LinearLayout detailsRow, @NonNull FrameLayout overlayFrame, @NonNull Group groupOne,
      @NonNull Group groupTwo, @NonNull Group groupThree, @NonNull Group groupFour,
      @NonNull Guideline guideline, @NonNull MeditationHeartRateChartView heartRateChart,
      @NonNull MeditationHeartRateChartView secondHeartRateChart,
      @NonNull RoundedImageView roundedAvatar, @NonNull ImageView playIcon,
      @NonNull ImageView pauseIcon, @NonNull ImageView nextIcon, @NonNull ImageView prevIcon,
      @NonNull ImageView volumeIcon, @NonNull ImageView favoriteIcon, @NonNull ImageView shareIcon,
      @NonNull ImageView downloadIcon, @NonNull RoundedImageView coverImage,
      @NonNull TextView durationText, @NonNull ExpressionEditView expressionEditor,
      @NonNull RangeNestedScrollView scrollContainer, @NonNull Space spacerTop,
      @NonNull Space spacerBottom, @NonNull TextView timeText, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull TextView heartRateText,
      @NonNull OmittedTextView descriptionText, @NonNull TextView summaryText,
      @NonNull TextView caloriesText, @NonNull TextView minutesText, @NonNull TextView ratingText,
      @NonNull TextView scoreText, @NonNull TextView tagText, @NonNull TextView countText,
      @NonNull TextView labelText, @NonNull View dividerView) {
    // Plain assignments with no checks; bind has already ensured each argument is non-null.
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.leftChart = leftChart;
    this.rightChart = rightChart;
    this.contentLayout = contentLayout;
    this.resizeLayout = resizeLayout;
    this.panelLayout = panelLayout;
    this.controlLayout = controlLayout;
    this.detailsRow = detailsRow;
    this.overlayFrame = overlayFrame;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.groupFour = groupFour;
    this.guideline = guideline;
    this.heartRateChart = heartRateChart;
    this.secondHeartRateChart = secondHeartRateChart;
    this.roundedAvatar = roundedAvatar;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.volumeIcon = volumeIcon;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.downloadIcon = downloadIcon;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.expressionEditor = expressionEditor;
    this.scrollContainer = scrollContainer;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.heartRateText = heartRateText;
    this.descriptionText = descriptionText;
    this.summaryText = summaryText;
    this.caloriesText = caloriesText;
    this.minutesText = minutesText;
    this.ratingText = ratingText;
    this.scoreText = scoreText;
    this.tagText = tagText;
    this.countText = countText;
    this.labelText = labelText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the stored root with its concrete type, a covariant override of the ViewBinding method
   * that returns View.
   */
  @Override
  @NonNull
  public ResizeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout attributes have no parent to be resolved
   * against until it is added somewhere.
   */
  @NonNull
  public static MeditationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater generate layout params from parent
    // without adding the view; the add, if any, happens just below.
    View root = inflater.inflate(R.layout.activity_meditation_detail, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView, before
    // any id is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if an id is missing the exception escapes while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; it neither
   * inflates nor attaches.
   */
  @NonNull
  public static MeditationDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Only two exits: the return at the end once every lookup succeeded, or a break that leaves id
    // holding the failed id for the error below.
    missingId: {
      id = R.id.titleText;
      // Each cast happens before the null check, so a view with the right id but an unrelated
      // class throws ClassCastException, not the missing-view error.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.leftChart;
      MeditationChartView leftChart = (MeditationChartView) ViewBindings.findChildViewById(rootView, id);
      if (leftChart == null) {
        break missingId;
      }

      id = R.id.rightChart;
      MeditationChartView rightChart = (MeditationChartView) ViewBindings.findChildViewById(rootView, id);
      if (rightChart == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups: if it is not a ResizeConstraintLayout, the
      // ClassCastException comes only after the first six ids were all found, and a missing
      // titleText, for example, is reported first.
      ResizeConstraintLayout resizeLayout = (ResizeConstraintLayout) rootView;

      id = R.id.panelLayout;
      ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      ConstraintLayout controlLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.detailsRow;
      LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.groupOne;
      // Groups follow the same rule as ordinary views: a null result aborts bind, even though a
      // Group draws nothing of its own.
      Group groupOne = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.groupTwo;
      Group groupTwo = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.groupThree;
      Group groupThree = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      id = R.id.groupFour;
      Group groupFour = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFour == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is only a positioning helper, yet it is required; removing it from the layout
      // makes bind throw with R.id.guideline in the message.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.heartRateChart;
      MeditationHeartRateChartView heartRateChart =
          (MeditationHeartRateChartView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.secondHeartRateChart;
      MeditationHeartRateChartView secondHeartRateChart =
          (MeditationHeartRateChartView) ViewBindings.findChildViewById(rootView, id);
      if (secondHeartRateChart == null) {
        break missingId;
      }

      id = R.id.roundedAvatar;
      RoundedImageView roundedAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundedAvatar == null) {
        break missingId;
      }

      id = R.id.playIcon;
      // Each icon lookup is independent; the order only decides which missing icon is reported
      // when several are absent.
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.pauseIcon;
      ImageView pauseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.prevIcon;
      ImageView prevIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      ImageView downloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.expressionEditor;
      // The custom types ExpressionEditView, RangeNestedScrollView and, further down,
      // OmittedTextView must match the classes named in the layout, or their casts throw.
      ExpressionEditView expressionEditor = (ExpressionEditView) ViewBindings.findChildViewById(rootView, id);
      if (expressionEditor == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      RangeNestedScrollView scrollContainer = (RangeNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.spacerTop;
      // Space views take room without drawing, yet both spacers are required; dropping either
      // makes bind throw with its id.
      Space spacerTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.spacerBottom;
      Space spacerBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      // The TextView lookups from here down cast to TextView, so subclasses such as EditText pass
      // the cast as well.
      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.heartRateText;
      TextView heartRateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      OmittedTextView descriptionText = (OmittedTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.caloriesText;
      TextView caloriesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.minutesText;
      TextView minutesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The id differs from the local and field name: if this view is absent, the message ends in
      // id/footerLabelText, not labelText.
      id = R.id.footerLabelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // No cast and no type check here, so only absence can make this lookup fail.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all 46 lookups succeeded; arguments follow the constructor's order one
      // to one, with resizeLayout between contentLayout and panelLayout.
      return new MeditationDetailBinding((ResizeConstraintLayout) rootView, titleText, primaryButton,
          secondaryButton, leftChart, rightChart, contentLayout, resizeLayout, panelLayout,
          controlLayout, detailsRow, overlayFrame, groupOne, groupTwo, groupThree, groupFour,
          guideline, heartRateChart, secondHeartRateChart, roundedAvatar, playIcon, pauseIcon,
          nextIcon, prevIcon, volumeIcon, favoriteIcon, shareIcon, downloadIcon, coverImage,
          durationText, expressionEditor, scrollContainer, spacerTop, spacerBottom, timeText,
          dateText, statusText, heartRateText, descriptionText, summaryText, caloriesText,
          minutesText, ratingText, scoreText, tagText, countText, labelText, dividerView);
    }
    // For example, if heartRateText were absent, id would still hold R.id.heartRateText, and
    // getResourceName turns it into the package:id/heartRateText form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the id name, so bind never returns a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
