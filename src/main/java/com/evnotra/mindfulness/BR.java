package com.evnotra.mindfulness;

/**
 * Variable ids of the data-binding layouts (the class the data-binding compiler generates for the
 * app). Each value is the id the generated bindings compare against in setVariable, so a name
 * passed here reaches the variable of that binding; BR._all (0) is the "every property" id that
 * observable fields report.
 */
public class BR {
  public static final int _all = 0;

  /** The screen or activity variable of the activity layouts. */
  public static final int activity = 1;

  /** The row state of the home white-noise cards. */
  public static final int bean = 1;

  /** The row state of the list items (BaseDataBindingRVAdapter). */
  public static final int item = 1;

  /** The region screen. */
  public static final int mVM = 1;

  /** The prompt-tone config of the tone rows (the second variable of those layouts). */
  public static final int promptTone = 2;

  /** The together-search screen. */
  public static final int searchActivity = 1;

  /** The guide-config view model of the meditation settings layouts. */
  public static final int viewModel = 3;

  /** The room-creation screens. */
  public static final int vm = 1;
}
