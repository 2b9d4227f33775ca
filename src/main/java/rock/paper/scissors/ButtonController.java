package rock.paper.scissors;

import android.view.View;

/**
 * Press feedback of a page button: dimmed while pressed, restored on release. releaseOther
 * restores it the same way for the button's second action.
 */
public final class ButtonController {
    public final View root;

    public ButtonController(View view) {
        this.root = view;
        // Made this way, store and factory are null, so get throws on this instance.
        this.store = null;
        this.factory = null;
    }

    // Used as a view-model provider: the view models kept in store, made by factory.
    public final StoreOwner store;
    public final InitializerFactory factory;

    public ButtonController(StoreOwner store, InitializerFactory factory) {
        this.root = null;
        this.store = store;
        this.factory = factory;
    }

    /** The view model kept under key, made by the factory when there is none of that class. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type, String key) {
        Object model = store.store.get(key);
        // A missing key counts as absent because isInstance is false for null; a model of another
        // class also counts as absent. In both cases the new model replaces what was stored.
        if (!type.isInstance(model)) {
            model = factory.create(type);
            store.store.put(key, model);
        }
        return (T) model;
    }

    public void press() {
        // Alpha is 0.6 while pressed; release and releaseOther both restore full opacity.
        root.setAlpha(0.6f);
    }

    public void release() {
        root.setAlpha(1.0f);
    }

    public void releaseOther() {
        root.setAlpha(1.0f);
    }
}
