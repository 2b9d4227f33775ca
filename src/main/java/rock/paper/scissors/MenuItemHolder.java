package rock.paper.scissors;

import kotlinx.coroutines.flow.Flow;

/** An upstream kotlinx flow of untyped values. */
public interface MenuItemHolder extends Flow<Object> {
}
