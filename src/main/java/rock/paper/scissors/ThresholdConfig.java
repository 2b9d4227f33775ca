/*
 * Immutable settings whose only constructor fixes retries and initial size at 5 and leaves the
 * config disabled, with minimum and maximum at the int extremes.
 */
package rock.paper.scissors;

public final class ThresholdConfig {
  public final boolean enabled;
  public final int initialSize;
  public final int maxSize;
  public final int retryCount;
  public final int minSize;

  public ThresholdConfig() {
    retryCount = 5;
    enabled = false;
    initialSize = 5;
    maxSize = Integer.MAX_VALUE;
    minSize = Integer.MIN_VALUE;
  }

}
