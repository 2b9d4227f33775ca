package rock.paper.scissors;

/** Adapter whose rows are inserted, removed or changed by range. */
public interface PagingAdapter {
    /**
     * start is the position of the first row; count is the number of rows from it.
     */
    void insertRange(int start, int count);

    void removeRange(int start, int count);

    void changeRange(int start, int count, Object payload);
}
