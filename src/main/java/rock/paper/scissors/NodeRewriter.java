/*
 * Base for rewriters over CertificationSourceBase nodes, with one hook per node kind named in the
 * method. Every rewrite hook returns its argument by default, so a subclass overrides only the
 * hooks it needs. Each subclass must supply openStream and wrapNode.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

public abstract class NodeRewriter {

    /**
     * Abstract, so every concrete subclass decides what stream a source opens and what the two
     * strings mean.
     */
    public abstract Stream openStream(CertificationSourceBase source, String first, String second);

    /**
     * Sees each log before it is queued; does nothing by default.
     */
    public void intercept(Log log) {
    }

    /**
     * Returning the argument itself leaves the node as it was. Every rewrite hook below keeps this
     * same default.
     */
    public CertificationSourceBase rewriteSelect(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteJoin(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteWhere(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteGroupBy(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteHaving(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteOrderBy(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteLimit(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteOffset(CertificationSourceBase source) {
        return source;
    }

    /**
     * Unlike the other hooks, this one also receives two strings, which the default ignores.
     */
    public CertificationSourceBase rewriteAlias(CertificationSourceBase source, String first, String second) {
        return source;
    }

    public CertificationSourceBase rewriteValues(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteUnion(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteCast(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteIndex(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteCase(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteFilter(CertificationSourceBase source) {
        return source;
    }

    public CertificationSourceBase rewriteFrame(CertificationSourceBase source) {
        return source;
    }

    /**
     * Has no default, so every concrete subclass must say how a node is wrapped.
     */
    public abstract CertificationSourceBase wrapNode(CertificationSourceBase source);
}
