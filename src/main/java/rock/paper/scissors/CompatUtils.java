/*
 * Static pass-through helpers for Android locale lists, CompletableFuture completion and Html
 * parsing, plus builders of styled notice text. No state is shared between methods, and no call
 * order is needed.
 */
package rock.paper.scissors;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public abstract class CompatUtils {
    public static boolean isSameLocaleList(Object ref, LocaleList list) {
        // Calls equals on the list rather than on ref, so ref may be any object or null (giving
        // false), while a null list throws.
        return list.equals(ref);
    }

    public static Locale getFirstLocale(LocaleList list) {
        return list.get(0);
    }

    public static void complete(CompletableFuture future, Object value) {
        // The boolean from complete is dropped, so a caller cannot tell whether this call
        // completed the future or it was already done.
        future.complete(value);
    }

    public static void completeExceptionally(CompletableFuture future, Throwable value) {
        future.completeExceptionally(value);
    }

    /**
     * This overload is chosen at compile time when the argument's static type is ReasonException.
     */
    public static void completeExceptionally(CompletableFuture future, ReasonException value) {
        future.completeExceptionally(value);
    }

    /**
     * The two minor notices share text and differ only in one highlighted span.
     */
    public static Spanned getMinorOutsidePlayTimeNotice() {
        return Html.fromHtml(
                "你当前为<font color=\"#1383EB\">未成年账号</font>，已被纳入防沉迷系统。根据国家相关规定，网络游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供60分钟网络游戏服务。当前时间段<font color=\"#1383EB\">无法游玩</font>，请合理安排时间",
                Html.FROM_HTML_MODE_COMPACT);
    }

    public static Spanned getMinorPlayTimeNotice() {
        return Html.fromHtml(
                "你当前为<font color=\"#1383EB\">未成年账号</font>，已被纳入防沉迷系统。根据国家相关规定，网络游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供60分钟网络游戏服务。当前时间段<font color=\"#1383EB\">可进行游玩</font>，请合理安排时间",
                Html.FROM_HTML_MODE_COMPACT);
    }

    public static Spanned getCertificatingNotice() {
        return Html.fromHtml(
                "当前您的实名信息审核处于<font color=\"#1383EB\">“认证中“</font>，根据相关政策要求，需通过认证才可进入游戏",
                Html.FROM_HTML_MODE_COMPACT);
    }
}
