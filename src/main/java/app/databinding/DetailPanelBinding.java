/*
 * Plain view binding for the detail_panel layout: it looks up a header, a guideline, two images, a
 * footer and seventeen labels under a ConstraintLayout root and keeps them in final fields. Both
 * inflate overloads end in bind, which checks each required id in turn and builds the holder only
 * when every lookup succeeds. If any lookup fails, it throws with the resource name of the first
 * id that was missing, so a layout edit that drops or renames a view fails at bind time instead of
 * later.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class DetailPanelBinding implements ViewBinding {
	/**
	 * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
	 * bind cast from its view argument.
	 */
	private final ConstraintLayout rootLayout;
	public final ConstraintLayout headerLayout;
	public final Guideline guideline;
	public final ImageView avatarImage;
	public final ImageView badgeImage;
	public final ConstraintLayout footerLayout;
	/**
	 * The seventeen labels map one to one, in order, to R.id.stat_label_1 through
	 * R.id.stat_label_17.
	 */
	public final TextView statLabel1;
	public final TextView statLabel2;
	public final TextView statLabel3;
	public final TextView statLabel4;
	public final TextView statLabel5;
	public final TextView statLabel6;
	public final TextView statLabel7;
	public final TextView statLabel8;
	public final TextView statLabel9;
	public final TextView statLabel10;
	public final TextView statLabel11;
	public final TextView statLabel12;
	public final TextView statLabel13;
	public final TextView statLabel14;
	public final TextView statLabel15;
	public final TextView statLabel16;
	public final TextView statLabel17;

	/**
	 * Private, so bind is the only way to build an instance, and every field it receives has
	 * already been checked as non-null.
	 */
	private DetailPanelBinding(ConstraintLayout root, ConstraintLayout headerLayout, Guideline guideline, ImageView avatar, ImageView badge, ConstraintLayout footerLayout, TextView ts1, TextView ts2, TextView ts3, TextView ts4, TextView ts5, TextView ts6, TextView ts7, TextView ts8, TextView ts9, TextView ts10, TextView ts11, TextView ts12, TextView ts13, TextView ts14, TextView ts15, TextView ts16, TextView ts17) {
		this.rootLayout = root;
		this.headerLayout = headerLayout;
		this.guideline = guideline;
		this.avatarImage = avatar;
		this.badgeImage = badge;
		this.footerLayout = footerLayout;
		this.statLabel1 = ts1;
		this.statLabel2 = ts2;
		this.statLabel3 = ts3;
		this.statLabel4 = ts4;
		this.statLabel5 = ts5;
		this.statLabel6 = ts6;
		this.statLabel7 = ts7;
		this.statLabel8 = ts8;
		this.statLabel9 = ts9;
		this.statLabel10 = ts10;
		this.statLabel11 = ts11;
		this.statLabel12 = ts12;
		this.statLabel13 = ts13;
		this.statLabel14 = ts14;
		this.statLabel15 = ts15;
		this.statLabel16 = ts16;
		this.statLabel17 = ts17;
	}

	@NonNull
	public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent and no attachment, so the root gets no layout params from a
		// parent.
		return inflate(inflater, null, false);
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.rootLayout;
	}

	@NonNull
	public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so LayoutInflater can create matching layout params, with
		// attachToParent false. Attaching is done by hand below, which lets bind always receive
		// the inflated root itself.
		View statCinv = inflater.inflate(R.layout.detail_panel, parent, false);
		if(attachToParent) {
			// When attachToParent is true, parent must not be null, or this call throws
			// NullPointerException.
			parent.addView(statCinv);
		}
		return bind(statCinv);
	}

	@NonNull
	public static DetailPanelBinding bind(@NonNull View view) {
		// Holds the id of the lookup being attempted, so when a lookup fails the code after the
		// nested checks still knows which id to report.
		int headerLayoutItemId;
		headerLayoutItemId = R.id.header_layout;
		// ViewBindings.findChildViewById searches below view and returns null when the id is not
		// found, which ends the chain.
		ConstraintLayout header = (ConstraintLayout)ViewBindings.findChildViewById(view, headerLayoutItemId);
		if(header != null) {
			headerLayoutItemId = R.id.guideline;
			Guideline guidelineView = (Guideline)ViewBindings.findChildViewById(view, headerLayoutItemId);
			if(guidelineView != null) {
				headerLayoutItemId = R.id.avatar_image;
				ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, headerLayoutItemId);
				if(avatar != null) {
					headerLayoutItemId = R.id.badge_image;
					ImageView badge = (ImageView)ViewBindings.findChildViewById(view, headerLayoutItemId);
					if(badge != null) {
						headerLayoutItemId = R.id.footer_layout;
						ConstraintLayout footer = (ConstraintLayout)ViewBindings.findChildViewById(view, headerLayoutItemId);
						if(footer != null) {
							headerLayoutItemId = R.id.stat_label_1;
							TextView t1 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
							if(t1 != null) {
								headerLayoutItemId = R.id.stat_label_2;
								TextView t2 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
								if(t2 != null) {
									headerLayoutItemId = R.id.stat_label_3;
									TextView t3 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
									if(t3 != null) {
										headerLayoutItemId = R.id.stat_label_4;
										TextView t4 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
										if(t4 != null) {
											headerLayoutItemId = R.id.stat_label_5;
											TextView t5 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
											if(t5 != null) {
												headerLayoutItemId = R.id.stat_label_6;
												TextView t6 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
												if(t6 != null) {
													headerLayoutItemId = R.id.stat_label_7;
													TextView t7 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
													if(t7 != null) {
														headerLayoutItemId = R.id.stat_label_8;
														TextView t8 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
														if(t8 != null) {
															headerLayoutItemId = R.id.stat_label_9;
															TextView t9 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
															if(t9 != null) {
																headerLayoutItemId = R.id.stat_label_10;
																TextView t10 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																if(t10 != null) {
																	headerLayoutItemId = R.id.stat_label_11;
																	TextView t11 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																	if(t11 != null) {
																		headerLayoutItemId = R.id.stat_label_12;
																		TextView t12 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																		if(t12 != null) {
																			headerLayoutItemId = R.id.stat_label_13;
																			TextView t13 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																			if(t13 != null) {
																				headerLayoutItemId = R.id.stat_label_14;
																				TextView t14 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																				if(t14 != null) {
																					headerLayoutItemId = R.id.stat_label_15;
																					TextView t15 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																					if(t15 != null) {
																						headerLayoutItemId = R.id.stat_label_16;
																						TextView t16 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																						if(t16 != null) {
																							headerLayoutItemId = R.id.stat_label_17;
																							TextView t17 = (TextView)ViewBindings.findChildViewById(view, headerLayoutItemId);
																							if(t17 != null) {
																								// Reached only after all 22 lookups succeed; the
																								// cast of view requires the bound root to be a
																								// ConstraintLayout, otherwise ClassCastException.
																								return new DetailPanelBinding((ConstraintLayout)view, header, guidelineView, avatar, badge, footer, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16, t17);
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// For example, if stat_label_4 is absent, the lookups stop at that step with
		// headerLayoutItemId equal to R.id.stat_label_4. The message then names that entry, even
		// though the later labels were never checked.
		String resName = view.getResources().getResourceName(headerLayoutItemId);
		throw new NullPointerException("Missing required view with ID: ".concat(resName));
	}
}
