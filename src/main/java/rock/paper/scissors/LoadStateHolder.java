package rock.paper.scissors;

/** Footer that shows one loading row at position 0 while its load state is not NotLoading. */
public final class LoadStateHolder {
    public LoadState lastState = NotLoading.NOT_REACHED_END;
    public final PagingAdapter adapter;

    public LoadStateHolder(PagingAdapter adapter) {
        this.adapter = adapter;
    }

    public static boolean isLoading(LoadState state) {
        return !(state instanceof NotLoading);
    }
}
