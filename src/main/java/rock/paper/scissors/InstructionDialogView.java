/*
 * Builds a dialog layout in code: a square white card with rounded corners, centred in the root.
 * The card holds a 52dp title bar containing a back icon and a title, with a JavaScript-enabled
 * WebView below it that fills the remaining space. Each view is placed with RelativeLayout rules
 * that point at sibling ids, so every view gets an id from assignViewId before any rule refers to
 * it. The card is the inherited card field, which getContentCard returns.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class InstructionDialogView extends BaseContentView {

    public final ImageView backIcon;

    public final TextView titleView;

    public final WebView webView;

    public final RelativeLayout contentCard;

    public InstructionDialogView(ViewContext viewContext) {
        super(viewContext);
        Checks.checkNotNull(viewContext, "context");
        ImageView imageView = new ImageView(viewContext);
        // The id is needed because the title's END_OF rule refers to this icon.
        assignViewId(imageView);
        Drawable drawable = DrawableLoader.load(viewContext, R.mipmap.icon_back);
        imageView.setImageDrawable(drawable);
        // The icon is a square, 24dp on each side, centred vertically and inset 16dp from the
        // start edge.
        int px = dpToPx(24.0f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(px, px);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        iconParams.setMarginStart(dpToPx(16f));
        imageView.setLayoutParams(iconParams);
        backIcon = imageView;
        TextView textView = new TextView(viewContext);
        assignViewId(textView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the title just after the icon, with an 8dp gap between them.
        titleParams.addRule(RelativeLayout.END_OF, backIcon.getId());
        titleParams.setMarginStart(dpToPx(8f));
        textView.setLayoutParams(titleParams);
        textView.setTextSize(16f);
        textView.setTextColor(Color.parseColor("#FF333333"));
        titleView = textView;
        RelativeLayout titleLayout = new RelativeLayout(viewContext);
        assignViewId(titleLayout);
        // The title bar spans the full width at a fixed 52dp height, pinned to the top of the
        // card.
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(52f));
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLayout.setLayoutParams(titleBarParams);
        titleLayout.addView(backIcon);
        titleLayout.addView(titleView);
        // The WebView is built on the host context, while every other view here uses the view
        // context.
        WebView webView = new WebView(viewContext.hostContext);
        assignViewId(webView);
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The BELOW rule makes the WebView fill the space under the title bar, leaving a 4dp
        // bottom margin.
        webParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
        webParams.setMargins(0, 0, 0, dpToPx(4f));
        webView.setLayoutParams(webParams);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ShareBlockingWebViewClient());
        this.webView = webView;
        RelativeLayout relativeLayout = this.card;
        // The card side is the screen width minus dpToPx(32). For example, if screenWidth returns
        // 1080 and dpToPx(32) returns 96, the card is 984 by 984.
        int cardSize = Checks.screenWidth() - dpToPx(32f);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cardParams.setMargins(0, dpToPx(16f), 0, dpToPx(16f));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        float radius = dpToPxFloat(4f);
        // Eight values give an x and a y radius for each of the four corners, so every corner is
        // rounded equally.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

        relativeLayout.setBackground(gradientDrawable);
        relativeLayout.setLayoutParams(cardParams);
        this.contentCard = relativeLayout;
        this.root.addView(this.contentCard);
        // The title bar and the WebView must be children of the same card, because the WebView's
        // BELOW rule only resolves against a sibling's id.
        relativeLayout.addView(titleLayout);
        relativeLayout.addView(webView);
    }

    @Override
    public final RelativeLayout getContentCard() {
        return this.contentCard;
    }
}
