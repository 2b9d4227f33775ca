/*
 * Two-valued choice between launching and skipping an initial refresh.
 */
package rock.paper.scissors;

public enum InitialRefreshMode {
    LAUNCH_INITIAL_REFRESH,
    SKIP_INITIAL_REFRESH
}
