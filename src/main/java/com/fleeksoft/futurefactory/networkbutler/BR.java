/*
 * Assigns integer ids from 0 (_all) to 14 to the names bound in data-binding layouts.
 */
package com.fleeksoft.futurefactory.networkbutler;

public class BR {
  public static final int _all = 0;

  public static final int conversation = 1;

  public static final int customerName = 2;

  public static final int goalTitle = 3;

  public static final int listSize = 4;

  public static final int model = 5;

  public static final int obj = 6;

  public static final int record = 7;

  public static final int showReloadButton = 8;

  public static final int task = 9;

  public static final int taskCategoryText = 10;

  public static final int taskCategoryTitle = 11;

  public static final int team = 12;

  public static final int template = 13;

  public static final int user = 14;
}
