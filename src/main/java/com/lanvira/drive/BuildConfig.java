package com.lanvira.drive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvira.drive";
  public static final String BUILD_TYPE = "release";
  public static final String LANVIRA_API_BASE = "api.sample-drive.example";
  public static final String STR_CORE_API_BASE_URL = "s-api.sample-drive.example";
  public static final String RETROFIT_CORE_BASE = "https://s-api.sample-drive.example/core/";
  public static final String ADVERTISER_ASSETS_BUCKET = "advertiser-assets-prod";
  public static final String MARKETPLACE_ASSETS_BUCKET = "sample-marketplace-prod";
  public static final String AGREEMENT_VERSION = "1";
  public static final int VERSION_CODE = 674;
  public static final String VERSION_NAME = "1.14.0";
}
