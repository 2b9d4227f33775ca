package rock.paper.scissors;

public abstract class SchedulerHolder {
    /**
     * Built once at class load from ServiceFactory.INSTANCE and shared by every user of this
     * field.
     */
    public static final ContextHolder schedulerInstance =
            new ContextHolder(
                    ServiceFactory.INSTANCE
            );
}
