package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/**
 * Each rewrite hook returns its input unchanged by default, so subclasses override only the
 * clauses they change; openStream and wrapNode must always be implemented.
 */
public abstract class NodeRewriter {

    public abstract Stream openStream(CertificationSourceBase certificationSourceBase, String first, String second);

    /**
     * Does nothing by default; logging is opt-in for subclasses.
     */
    public void setLogger(Log log) {
    }

    public CertificationSourceBase rewriteSelect(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteJoin(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteWhere(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteGroupBy(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteHaving(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteOrderBy(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteLimit(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteOffset(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    /**
     * The two strings are passed through to overrides; the default ignores them.
     */
    public CertificationSourceBase rewriteAlias(CertificationSourceBase certificationSourceBase, String first, String second) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteValues(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteUnion(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteCast(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteIndex(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteCase(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteFilter(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public CertificationSourceBase rewriteFrame(CertificationSourceBase certificationSourceBase) {
        return certificationSourceBase;
    }

    public abstract CertificationSourceBase wrapNode(CertificationSourceBase certificationSourceBase);
}
