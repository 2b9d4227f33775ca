package rock.paper.scissors;

public interface BinaryFunction extends Function
{
    /**
     * Two-argument form of Function, with untyped arguments and result.
     */
    Object invoke(final Object first, final Object second);
}
