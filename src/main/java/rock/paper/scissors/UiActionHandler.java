/*
 * Packs many one-argument callbacks into one class, and stateIndex picks the branch that invoke
 * runs. The constructor's receiver is the per-branch context, and each branch casts it to its own
 * type. The callbacks act as predicates, paging-header updates, log field copying, menu item
 * handling, dialog options, collection-element text and error handlers. Branches 1–2 go through
 * handleError and branches 9–10 go through showPrompt, which switch on stateIndex again.
 */
package rock.paper.scissors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.UiItem;

import kotlinx.coroutines.channels.Channel;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

// Single-argument callback whose behaviour is selected by stateIndex.
public final class UiActionHandler extends LambdaBase implements ArchiveActionListener {
   /**
    * Fixed at construction; it must agree with the runtime types of both the receiver and the
    * invoke argument, or the casts throw ClassCastException.
    */
   public final int stateIndex;
   /**
    * Typed differently per branch; for example it is a Map in branch 6, a Context in branch 7 and
    * a MenuBottomSheet in branch 8.
    */
   public final Object receiver;

   public UiActionHandler(int index, Object receiver) {
      super(1);
      this.stateIndex = index;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object value) {
      CoroutineIntrinsics unit = CoroutineIntrinsics.UNIT;
      int stateIndex = this.stateIndex;
      // Shared return value for the predicate branches; branch 7 sets it to false on every path
      // that does not match.
      boolean flag = true;
      Object receiver = this.receiver;
      switch(stateIndex) {
      case 0: {
         Entry entry = (Entry)value;
         Checks.checkNotNullParameter(entry, "it");
         Selection selection = (Selection)receiver;
         entry.getClass();
         // Yields true only when the receiver is null, whatever the entry holds.
         return selection != null ? false : flag;
      }
      case 1:
         handleError((Throwable)value);
         return unit;
      case 2:
         handleError((Throwable)value);
         return unit;
      case 3:
         LoadStates states = (LoadStates)value;
         Checks.checkNotNullParameter(states, "loadStates");
         LoadStateHolder host = (LoadStateHolder)receiver;
         host.getClass();
         LoadState loadState = states.loadState;
         Checks.checkNotNullParameter(loadState, "loadState");
         // An unchanged state exits early, so repeated emissions of the same state leave the
         // adapter alone.
         if (!Checks.checkAreEqual(host.lastState, loadState)) {
            boolean prevLoading = LoadStateHolder.isLoading(host.lastState);
            boolean newLoading = LoadStateHolder.isLoading(loadState);
            PagingAdapter adapter = host.adapter;
            // Keeps a single loading row at position 0: it is removed when loading ends, inserted
            // when loading starts, and refreshed when a loading state replaces another loading
            // state.
            if (prevLoading && !newLoading) {
               adapter.removeRange(0, 1);
            } else if (newLoading && !prevLoading) {
               adapter.insertRange(0, 1);
            } else if (prevLoading && newLoading) {
               adapter.changeRange(0, 1, null);
            }

            // Recorded after the adapter update, so the next comparison uses the state just
            // applied.
            host.lastState = loadState;
         }

         return unit;
      case 5:
         View view = (View)value;
         Checks.checkNotNullParameter(view, "it");
         // Compares by reference, so this filter keeps every view except the receiver itself.
         return view == (View)receiver ? false : flag;
      case 6:
         Log log = (Log)value;
         Checks.checkNotNullParameter(log, "$this$sendLog");
         // Each map pair becomes one log content field, and each key and value must be a String or
         // the cast fails.
         for (Map.Entry entry : (Set<Map.Entry>)((Map)receiver).entrySet()) {
            log.putContent((String)entry.getKey(), (String)entry.getValue());
         }

         return unit;
      case 7:
         File file = (File)value;
         Checks.checkNotNullParameter(file, "it");
         String name = file.getName();
         Checks.checkNotNullExpressionValue(name, "it.name");
         // An empty name returns false without reading the package name.
         if (name.length() > 0) {
            String nameAgain = file.getName();
            Checks.checkNotNullExpressionValue(nameAgain, "it.name");
            String packageName = ((Context)receiver).getPackageName();
            Checks.checkNotNullExpressionValue(packageName, "baseContext.packageName");
            if (StringUtils.sameText(nameAgain, packageName)) {
               return flag;
            }
         }

         flag = false;
         return flag;
      case 8:
         UiItem item = (UiItem)value;
         Checks.checkNotNullParameter(item, "item");
         // Sub-menu items are not passed to handleItem; they open their menu in this sheet. The
         // player-mod entry also opens the built-in mods sheet (the one already built for this context).
         if (!(item instanceof ModUiConfig.SubMenuItem)) {
            ((MenuBottomSheet)receiver).stateStore.handleItem(item);
         } else {
            ((MenuBottomSheet)receiver).dismiss();
            ((MenuBottomSheet)receiver).showMenu(((ModUiConfig.SubMenuItem)item).getCode());
         }
         if (item instanceof ModUiConfig.SubMenuPlayerModItem) {
            ViewContext context = ((MenuBottomSheet)receiver).owner;
            SuggestionHolder sheet = null;
            // When several SuggestionHolder dialogs are open, the last one in the list is shown. A
            // new one is created only when none is open.
            for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(context)) {
               if (dialog instanceof SuggestionHolder) {
                  sheet = (SuggestionHolder)dialog;
               }
            }
            (sheet != null ? sheet : new SuggestionHolder(context)).show();
         }

         return unit;
      case 9:
         this.showPrompt((PageController)value);
         return unit;
      case 10:
         this.showPrompt((PageController)value);
         return unit;
      case 11:
         ItemData itemData = (ItemData)value;
         Checks.checkNotNullParameter(itemData, "itemData");
         TaskScope scope = ((OptionsDialog)receiver).scope;
         scope.getClass();
         if (itemData instanceof TypedItemData) {
            switch(((TypedItemData)itemData).kind) {
            case 0:
               ItemRepository.update(AppGlobals.getDialogManager());
               ItemRepository dialogManager = AppGlobals.getDialogManager();
               ContextHolder sensorManager = dialogManager.sensorManager;
               SensorManager manager = (SensorManager)sensorManager.get();
               ContextHolder shakeListener = dialogManager.shakeListener;
               // Unregisters first, so the following call leaves the shake listener registered
               // once with the current sensor.
               manager.unregisterListener((SensorEventListener)shakeListener.get());
               ((SensorManager)sensorManager.get()).registerListener((SensorEventListener)shakeListener.get(), (Sensor)dialogManager.sensor.get(), SensorManager.SENSOR_DELAY_GAME);
               break;
            case 1:
               // Disabled before update, so the update works from the new flag.
               AppGlobals.getDialogManager().promptEnabled = false;
               ItemRepository.update(AppGlobals.getDialogManager());
            }

            // Runs for every TypedItemData, whether kind is 0, 1 or something else.
            LaunchBlock block = new LaunchBlock(itemData, null);
            Checks.launchWith(scope.context, null, 0, block, 3);
         } else {
            Checks.checkAreEqual(itemData, ItemKinds.DEFAULT);
         }

         return unit;
      case 12:
         // Element text for printing a collection; when an element is the collection itself, it
         // returns a placeholder instead of recursing forever.
         return value == (CollectionBase)receiver ? "(this Collection)" : String.valueOf(value);
      case 13:
         Needle needle = (Needle)value;
         Checks.checkNotNullParameter(needle, "it");
         return StringUtils.containsText((CharSequence)receiver, needle);
      // stateIndex 4 and any value above 13 end up here. The value must be an IOException, and the
      // only effect is setting writeFailed.
      default:
         Checks.checkNotNullParameter((IOException)value, "it");
         WriteErrorHolder holder = (WriteErrorHolder)receiver;
         holder.writeFailed = true;
         return unit;
      }
   }

   /**
    * Branch 9 restarts the app with the dialog's target, and branch 10 dismisses the controller
    * only if a dismissal was requested.
    */
   public final void showPrompt(PageController controller) {
      int stateIndex = this.stateIndex;
      Object receiver = this.receiver;
      switch(stateIndex) {
      case 9:
         Checks.checkNotNullParameter(controller, "prompting");
         AppGlobals.restartApp(((ConfirmDialogContent)receiver).target);
         break;
      default:
         Checks.checkNotNullParameter(controller, "prompting");
         if (((PromptState)receiver).dismissRequested) {
            controller.dismiss();
         }
      }

   }

   /**
    * Branch 1 closes the dispatcher's client with no cause; any other index, in practice 2,
    * cancels the receiver with no cause.
    */
   public final void handleError(Throwable error) {
      int stateIndex = this.stateIndex;
      Object receiver = this.receiver;
      switch(stateIndex) {
      case 1:
         ((EventBuffer)((ChannelDispatcher)receiver).client).close(null);
         break;
      default:
         ((CancelTarget)receiver).cancel(null);
      }

   }
}
