package rock.paper.scissors

/** A header label of the instructions list and its share of the row's width. */
class ColumnHeader(val label: String, val weight: Float)
