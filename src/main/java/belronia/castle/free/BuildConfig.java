package belronia.castle.free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "belronia.castle.free";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.00.15";
  public static final int VERSION_CODE = 73;
}
