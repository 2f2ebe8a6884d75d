package app.video.list;

/**
 * The short form of a like or view count: 999, 1.2K, 3.4M, 5B. The tenths digit is cut, not
 * rounded, so 999999 stays 999.9K.
 */
public final class CountFormat {
  private static final long[] SCALES = {1_000_000_000L, 1_000_000L, 1_000L};
  private static final String[] SUFFIXES = {"B", "M", "K"};

  private CountFormat() {
  }

  public static String shortForm(long count) {
    for (int i = 0; i < SCALES.length; i++) {
      if (count >= SCALES[i]) {
        long tenths = count / (SCALES[i] / 10);
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10) + SUFFIXES[i];
      }
    }
    return String.valueOf(count);
  }
}
