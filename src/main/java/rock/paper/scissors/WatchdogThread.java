package rock.paper.scissors;

/**
 * Daemon thread, so it never keeps the process alive on its own.
 */
public final class WatchdogThread extends Thread {
	public WatchdogThread()
	    {
            super("Okio Watchdog");
            setDaemon(true);
        }
    @Override
    public final void run()
	{
		for (; ; )
		{
			try
			{
				for (; ; )
				{
					TimeoutNode timedOut;
					// The queue is read under the TimeoutNode class lock; timeoutExpired is called
					// after the lock is released.
					synchronized (TimeoutNode.class)
					{
						timedOut = TimeoutQueue.awaitTimeout();

						// The queue is completely empty. Let this thread exit and let another watchdog thread
						// get created on the next call to enter().
						if (timedOut == TimeoutNode.head)
						{
							TimeoutNode.head = null;
							return;
						}
					}

					// Didn't find a node to interrupt. Try again.
					if (timedOut == null)
						continue;

					// Close the timed out node.
					timedOut.timeoutExpired();
				}
			} catch(InterruptedException ignored)
				{
				}
		}
	}
}
