/*
 * Holds a suspended call's state for a CallDispatcher; on resume it records the incoming value and
 * hands itself back to the dispatcher's execute.
 */
package rock.paper.scissors;

public final class DeferredCall extends BaseCall {
   public final CallDispatcher dispatcher;
   public CallHandler handler;
   public Object value;
   public CallDispatcher owner;
   public int flags;

   public DeferredCall(CallDispatcher dispatcher, ResumeContinuation completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // mark the call as resumed before re-entering the dispatcher
      this.flags |= Integer.MIN_VALUE;
      return this.dispatcher.execute(null, this);
   }
}
