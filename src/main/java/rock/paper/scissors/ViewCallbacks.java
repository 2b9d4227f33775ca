/*
 * Combines ScopeOwner and StateCallbacks into one type, adding no members.
 */
package rock.paper.scissors;

public interface ViewCallbacks extends ScopeOwner, StateCallbacks {
}
