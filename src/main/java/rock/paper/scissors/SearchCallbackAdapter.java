/*
 * Final subclass of SearchCallback that adds no members or overrides.
 */
package rock.paper.scissors;

public final class SearchCallbackAdapter extends SearchCallback {
}
