package rock.paper.scissors

/** A header label of the instructions list and its share of the row's width. */
class MenuStateHolder(val label: String, val weight: Float)
