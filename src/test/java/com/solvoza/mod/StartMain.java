package com.solvoza.mod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.realname.common.CertificationProvider;
import com.solvoza.mod.stub.ModServer;

import rock.paper.scissors.ApiConstants;
import rock.paper.scissors.AppGlobals;
import rock.paper.scissors.CertificationSession;
import rock.paper.scissors.DialogHost;
import rock.paper.scissors.HintDialog;
import rock.paper.scissors.MenuBottomSheet;
import rock.paper.scissors.PluginActivityMonitor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (`mvn -q test -Dtest=StartMain`), not a test: Robolectric plays the
 * Android host. It launches the plug-in's entry activity as the launcher would, lets launchTask()
 * run, brings up the activity it starts (the game), and prints what the player sees: the activity
 * in front and the open menu's title and rows (on a tall screen, so every row is laid out), and
 * what the update and real-name checks showed (against the server and provider stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class StartMain {
    @Test
    public void start() throws Exception {
        ModServer server = ModServer.start(0);
        // Set before the activity starts, so the plug-in's requests reach this local server.
        System.setProperty(ApiConstants.BASE_URL_SETTING, server.baseUrl());
        // Registered under that authority before launch, so the real-name check finds a provider.
        Robolectric.setupContentProvider(CertificationProvider.class, "com.gh.gamecenter.provider");
        // The device's shared storage, so the app has an OBB folder (a temporary one).
        ShadowEnvironment.addExternalDir("sdcard");
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, resume and visible, as a launcher start would.
        Robolectric.buildActivity(PluginEntryActivity.class, launch).setup();
        // Runs main-looper tasks due within a second, letting launchTask post its start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent started = shadowOf(app).getNextStartedActivity();
        Activity front = null;
        // Follows each activity started in turn until none is pending; front ends as the last one.
        while (started != null) {
            try {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(type, started).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no such activity: " + started.getComponent(), e);
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            started = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Activity in front: " + (front == null ? "none" : front.getClass().getName()));

        // The update and real-name checks answer from other threads.
        PluginActivityMonitor monitor = AppGlobals.pluginActivityMonitor;
        CertificationSession realName = monitor.certification;
        // Waits up to 100 rounds of 50 ms, about five seconds, while an update check is active or
        // the real-name state is unset.
        for (int i = 0; i < 100 && (monitor.updateCheck != null && monitor.updateCheck.isActive()
                || realName != null && realName.state == null); i++) {
            Thread.sleep(50);
            // Runs main-thread work posted by the background answers, such as showing dialogs.
            ShadowLooper.idleMainLooper();
        }
        List<String> hint = new ArrayList<>();
        List<String> check = new ArrayList<>();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Hidden dialogs are skipped; HintDialog texts go to the update list, DialogHost texts
            // to the real-name list.
            if (shown.isShowing() && (shown instanceof HintDialog || shown instanceof DialogHost)) {
                collectTexts(shown.getWindow().getDecorView(), null, shown instanceof HintDialog ? hint : check);
            }
        }
        System.out.println("Update check: " + (hint.isEmpty() ? "no offer" : hint));
        System.out.println("Real-name check: " + (realName == null ? "off" : realName.state + " " + check));

        MenuBottomSheet menu = monitor.menu;
        if (menu == null || !menu.isShowing()) {
            System.out.println("No menu is open.");
            return;
        }
        // The player-mod setting answers from the mod server; its rows then lay out again.
        for (int i = 0; i < 100 && (menu.settingFetch == null || !menu.settingFetch.isCompleted()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Ten more short rounds, about 200 ms, let the rows settle after the new layout.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View root = menu.getWindow().getDecorView();
        ViewGroup list = findList(root);
        List<String> title = new ArrayList<>();
        // Skips the list subtree, so only the title and other menu texts print here.
        collectTexts(root, list, title);
        System.out.println("Menu: " + String.join(" ", title));
        // Rows may sit in one inner container of the list view.
        while (list != null && list.getChildCount() == 1 && list.getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) list.getChildAt(0)).getChildCount() > 1) {
            list = (ViewGroup) list.getChildAt(0);
        }
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> row = new ArrayList<>();
                collectTexts(list.getChildAt(i), null, row);
                // A row with no height is one the player can't see.
                if (list.getChildAt(i).getHeight() > 0) {
                    System.out.println("  - " + String.join(" | ", row));
                }
            }
        }
    }

    /** The first view group whose class is a list (the menu's rows). */
    private static ViewGroup findList(View view) {
        // Non-groups can't be lists; the search is depth-first and returns the first match in
        // child order.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        String name = view.getClass().getName();
        // Matched by class name, so subclasses and library lists are found without a class
        // dependency.
        if (name.contains("ListView") || name.contains("RecyclerLayout") || name.contains("RecyclerView")) {
            return (ViewGroup) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup found = findList(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible, non-empty texts under view in layout order, skipping the subtree skip. */
    private static void collectTexts(View view, View skip, List<String> out) {
        // An invisible or gone view hides its whole subtree, so nothing below it is collected.
        if (view == skip || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so blank labels add no separators.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), skip, out);
            }
        }
    }
}
