package pl.weldevo.pianos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.weldevo.bestmusicset";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10018;
  public static final String VERSION_NAME = "1.0.18";
  public static final String[] TRANSLATION_ARRAY = new String[] {"en"};
}
