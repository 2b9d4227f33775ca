package rock.paper.scissors;

/** Kotlin's compiled-lambda base (arity plus toString) under the tree's name. */
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    public LambdaBase(int arity) {
        // arity is the number of parameters the lambda takes.
        super(arity);
    }
}
