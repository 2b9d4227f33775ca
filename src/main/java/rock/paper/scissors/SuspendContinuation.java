/*
 * Holds the state of a suspended menu-item computation and resumes it. invokeSuspend stores the
 * incoming result, marks the label, and calls the owning lambda again with this object as its
 * continuation.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.UiItem;

public final class SuspendContinuation extends BaseCall {
  public Object result;
  public boolean done;
  public long timestamp;
  public UiItem moduleConfig;
  public int label;
  public Transform navigator;
  public final MenuItemsSuspendLambda owner;

  public SuspendContinuation(MenuItemsSuspendLambda owner, ActionContext completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of the label before re-entering the owner.
    this.label |= Integer.MIN_VALUE;
    return owner.apply(null, this);
  }
}
