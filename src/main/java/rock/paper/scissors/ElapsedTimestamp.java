/*
 * Records the milliseconds since boot, counting deep sleep, at the moment of construction.
 */
package rock.paper.scissors;

import android.os.SystemClock;

public final class ElapsedTimestamp {
   public final long elapsedMillis;

   public ElapsedTimestamp() {
      this.elapsedMillis = SystemClock.elapsedRealtime();
   }
}
