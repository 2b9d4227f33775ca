/*
 * Concrete HolderBase subclass whose only constructor passes null to the base.
 */
package rock.paper.scissors;

public final class HolderPlaceholder extends HolderBase {
  protected HolderPlaceholder() {
    super(null);
  }
}
