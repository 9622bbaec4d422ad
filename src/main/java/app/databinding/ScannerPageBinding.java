package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylhyl.zxing.scanner.ScannerView;


/**
 * View binding for the scanner screen layout. All six child views are required and are checked in
 * bind.
 */
public final class ScannerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScannerView scannerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textCount;

  private ScannerPageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull ScannerView scannerView, @NonNull TextView textTitle,
      @NonNull TextView textHint, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.scannerView = scannerView;
    this.textTitle = textTitle;
    this.textHint = textHint;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind receives the layout root rather than the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558869, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerPageBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last attempted lookup, so the exception names the first view that was not
    // found.
    missingId: {
      id = 2131362015;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362495;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362998;
      ScannerView scannerView = (ScannerView) ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = 2131363242;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131363501;
      TextView textHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = 2131363735;
      TextView textCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new ScannerPageBinding((ConstraintLayout) rootView, checkBox, imageView, scannerView,
          textTitle, textHint, textCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
