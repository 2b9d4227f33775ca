/*
 * Mutable pair of a timestamp and an enabled flag, with no logic of its own.
 */
package rock.paper.scissors;

public final class TimestampedFlag {
  public long timestamp;
  public boolean enabled;
}
