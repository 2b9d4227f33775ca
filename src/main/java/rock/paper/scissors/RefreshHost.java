package rock.paper.scissors;

/** Owner of something that can be asked to reload. */
public class RefreshHost {
    public final Target refreshTarget;

    public RefreshHost(Target refreshTarget) {
        this.refreshTarget = refreshTarget;
    }

    public interface Target {
        /**
         * arg is passed through as given; its meaning belongs to the target.
         */
        void refresh(Object arg);
    }
}
