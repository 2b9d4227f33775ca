// Stand-in for the Aliyun SLS Android producer SDK's LogProducerClient: nothing is uploaded; every
// log it is sent is kept in `logs` (newest last) so the program and its tests can read them back.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    public final LogProducerConfig config;
    public final List<Log> logs = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        this.config = config;
    }

    public synchronized LogProducerResult addLog(Log log, int flush) {
        // Ignores flush and always answers OK. The SDK can return failure results.
        logs.add(log);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public enum LogProducerResult { LOG_PRODUCER_OK }
}
