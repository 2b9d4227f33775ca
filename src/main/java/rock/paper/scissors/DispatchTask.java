/*
 * Result callback whose behaviour is picked by a type code fixed at construction. Type 1 expects a
 * map of permission names to granted flags and converts it into parallel name and grant-code
 * arrays. Every other type expects an ActivityResult. Each path ends by removing the first pending
 * launch from the owner's queue and, if one was there, asking the owner's store to resolve pending
 * work.
 */
package rock.paper.scissors;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Map;

public final class DispatchTask implements ResultCallback {
  public final int type;
  public final LaunchCoordinator owner;

  public DispatchTask(LaunchCoordinator owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  /**
   * The token is cast according to type, so a token of the wrong kind throws ClassCastException.
   */
  public final void dispatch(Object token) {
    switch (type) {
      case 0:
        {
          ActivityResult result = (ActivityResult) token;
          drainQueue();
          return;
        }

      case 1:
        {
          Map<String, Boolean> result = (Map<String, Boolean>) token;
          // Keys and values come from the same map, so permissions[i] lines up with
          // grantResults[i].
          String[] permissions = result.keySet().toArray(new String[0]);
          ArrayList<Boolean> resultValues = new ArrayList<Boolean>(result.values());
          int[] grantResults = new int[resultValues.size()];
          for (int i = 0; i < resultValues.size(); i++) {
            grantResults[i] =
                resultValues.get(i) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
          }
          // pollFirst returns null on an empty queue, so resolvePending runs only when a launch
          // was actually queued.
          if (owner.pendingLaunches.pollFirst() != null) {
            owner.store.resolvePending();
          }
          return;
        }

      default:
        {
          ActivityResult result = (ActivityResult) token;
          drainQueue();
          return;
        }
    }
  }

  /**
   * Both branches do the same thing, so the result does not depend on type.
   */
  public final void drainQueue() {
    switch (type) {
      case 0:
        {
          if (owner.pendingLaunches.pollFirst() != null) {
            owner.store.resolvePending();
          }
          return;
        }

      default:
        {
          if (owner.pendingLaunches.pollFirst() != null) {
            owner.store.resolvePending();
          }
          return;
        }
    }
  }
}
