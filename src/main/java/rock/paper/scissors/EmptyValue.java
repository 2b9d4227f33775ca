/*
 * Holds a ValueSource as a plain Object and prints it as Empty[value].
 */
package rock.paper.scissors;

public final class EmptyValue {
   public final Object value;

   public EmptyValue(ValueSource value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return "Empty[" + value + "]";
   }
}
