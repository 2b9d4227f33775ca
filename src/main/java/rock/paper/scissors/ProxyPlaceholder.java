/*
 * Concrete ProxyBase subclass whose only constructor passes null to the base.
 */
package rock.paper.scissors;

public final class ProxyPlaceholder extends ProxyBase {
  protected ProxyPlaceholder() {
    super(null);
  }
}
