/*
 * Builds a ChannelDispatcher for the scope. A ScopeCallback and the parent's holder flow feed a
 * ContextBinder. The binder and a ScopeStateBlock make the ChannelFactory.
 */
package rock.paper.scissors;

import kotlinx.coroutines.flow.Flow;

public final class ScopeHolder {
   public final ChannelDispatcher dispatcher;
   public final JobParent parent;
   public final kotlin.coroutines.CoroutineContext context;

   public ScopeHolder(ScopeOwner scope, JobParent parent) {
      Checks.checkParameterNotNull(scope, "scope");
      Checks.checkParameterNotNull(parent, "parent");
      this.parent = parent;
      this.context = scope.getCoroutineContext();
      // parent and context are assigned first, because this is passed to ScopeCallback and
      // ScopeStateBlock.
      ScopeCallback callback = new ScopeCallback(this, null);
      Flow<Object> holder = parent.holder;
      ContextBinder binder = new ContextBinder(callback, holder);
      ScopeStateBlock stateHolder = new ScopeStateBlock(this, null, 1);
      ChannelFactory factory = new ChannelFactory(binder, stateHolder);
      this.dispatcher = new ChannelDispatcher(factory, scope);
   }
}
