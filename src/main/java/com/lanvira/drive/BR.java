/*
 * Fixed integer ids for data binding variable names; DataBinderMapperImpl maps the same ids back
 * to these names.
 */
package com.lanvira.drive;

public class BR {
  public static final int _all = 0;

  public static final int campaignData = 1;

  public static final int campaignItem = 2;

  public static final int dayData = 3;

  public static final int homeData = 4;

  public static final int homeState = 5;

  public static final int userInfo = 6;

  public static final int weekData = 7;
}
