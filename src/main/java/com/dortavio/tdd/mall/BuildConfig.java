package com.dortavio.tdd.mall;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.dortavio.tdd.mall";
  public static final String BUILD_TYPE = "release";
  public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_MERCHANT_ID = "YOUR_WECHAT_MERCHANT_ID";
}
