package rock.paper.scissors;

/** Result of a page load (Paging's LoadResult): a loaded page or a Failure. */
public abstract class ResultBase {
}
