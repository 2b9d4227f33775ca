// Stand-in for the Aliyun SLS Android producer SDK's LogProducerConfig: keeps the endpoint, project,
// store and keys plus the packet settings it is given.
package com.aliyun.sls.android.producer;

/**
 * Keeps the endpoint, project, logstore and packet settings; the access keys are ignored here,
 * unlike the SDK, which signs uploads with them.
 */
public class LogProducerConfig {
    public final String endpoint;
    public final String project;
    public final String logstore;
    public int packetLogBytes;
    public int packetLogCount;
    public int packetTimeout;
    public int maxBufferLimit;
    public int sendThreadCount;

    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId,
                             String accessKeySecret) throws LogProducerException {
        if (endpoint == null || endpoint.isEmpty() || project == null || project.isEmpty()
                || logstore == null || logstore.isEmpty()) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setPacketLogBytes(int value) { packetLogBytes = value; }

    public void setPacketLogCount(int value) { packetLogCount = value; }

    public void setPacketTimeout(int value) { packetTimeout = value; }

    public void setMaxBufferLimit(int value) { maxBufferLimit = value; }

    public void setSendThreadCount(int value) { sendThreadCount = value; }
}
