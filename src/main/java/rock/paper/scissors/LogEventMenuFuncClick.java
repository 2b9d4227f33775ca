/*
 * An analytics event for a click on a mod menu function, carrying a function name and a name, both
 * required to be non-null.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

public final class LogEventMenuFuncClick extends AnalyticsEvent {
    public final String funcName;
    public final String name;

    public LogEventMenuFuncClick(String funcName, String name) {
        super("local_mod_menu_func_click");
        Checks.checkNotNullParameter(funcName, "funcName");
        Checks.checkNotNullParameter(name, "name");
        this.funcName = funcName;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogEventMenuFuncClick)) {
            return false;
        }
        LogEventMenuFuncClick other = (LogEventMenuFuncClick) obj;
        if (!Checks.areEqual(this.funcName, other.funcName) || !Checks.areEqual(this.name, other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, as funcName hash times 31 plus name
        // hash; for example, hashes 2 and 5 give 67.
        return this.name.hashCode() + (this.funcName.hashCode() * 31);
    }

    @Override
    public final Log toLog() {
        // Starts from the log that AnalyticsEvent builds and adds the two fields as the func_name
        // and name entries.
        Log log = super.toLog();
        log.putContent("func_name", this.funcName);
        log.putContent("name", this.name);
        return log;
    }

    @Override
    public final String toString() {
        return "LogEventMenuFuncClick(funcName=" + this.funcName + ", name=" + this.name + ')';
    }
}
