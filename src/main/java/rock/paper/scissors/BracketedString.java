/*
 * Holds a label; its text form is the label in angle brackets, e.g. "<x>".
 */
package rock.paper.scissors;

public final class BracketedString {
    public final String label;
    public BracketedString(String label) { 
        this.label = label;
    }
    @Override
    public final String toString() {
        return "<" + label + ">";
    }
}
