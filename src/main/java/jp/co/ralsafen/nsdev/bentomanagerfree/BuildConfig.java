package jp.co.ralsafen.nsdev.bentomanagerfree;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "jp.co.ralsafen.nsdev.bentomanagerfree";
  public final static String BUILD_TYPE = "release";
  public final static int VERSION_CODE = 15;
  public final static String VERSION_NAME = "1.4.2";
  public final static int iVideoRerwardTimerMillisec = 1000;
  public final static Boolean bDEBUG = false;
}
