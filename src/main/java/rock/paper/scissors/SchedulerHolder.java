package rock.paper.scissors;

public abstract class SchedulerHolder {
    /**
     * Built once at class load from new ServiceFactory(1) and shared by every user of this
     * field.
     */
    public static final ContextHolder schedulerInstance =
            new ContextHolder(
                    new ServiceFactory(1)
            );
}
