/*
 * A sink that hands each write, flush, close and timeout call straight to a wrapped sink.
 * Subclasses may override write, flush and close to change only those calls, while timeout and
 * toString stay final.
 */
package rock.paper.scissors;

public abstract class ForwardingSink implements Sink
{
    public final Sink delegate;
    
    public ForwardingSink(final Sink delegate) {
        Checks.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }
    
    @Override
    public void close() {
        this.delegate.close();
    }
    
    @Override
    public void flush() {
        this.delegate.flush();
    }
    
    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }
    
    @Override
    public final String toString() {
        // The output is the runtime subclass's simple name followed by the delegate's string form
        // in parentheses.
        return this.getClass().getSimpleName() + '(' + this.delegate + ')';
    }
    
    @Override
    public void write(final Buffer source, final long byteCount) {
        Checks.checkNotNullParameter(source, "source");
        this.delegate.write(source, byteCount);
    }
}
