/*
 * A centered, transparent, undimmed fullscreen dialog whose view comes from the binding held by a
 * ContextHolder built in the constructor. Showing it launches a ShowBlock on the main scope.
 * Dismissing it reports a close action through onConfirm unless skipHintOnDismiss is set.
 * onConfirm turns the current mode into an event and launches a HintBlock with it on the main
 * scope.
 */
package rock.paper.scissors;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

public final class HintDialog extends BaseDialog {
   private final ContextHolder binding;
   public int mode;
   public boolean skipHintOnDismiss;
   public static final int MODE_NONE = 0;

   public HintDialog(ViewContext context) {
      super(context);
      Checks.checkParameterNotNull(context, "context");
      dismissible = false;
      this.setOwnerActivity(context.ownerActivity);
      Window window = this.getWindow();
      if (window != null) {
         // requestFeature must come before any content is set.
         window.setGravity(Gravity.CENTER);
         window.requestFeature(Window.FEATURE_NO_TITLE);
         window.setDimAmount(0.0F);
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         // Keeps the dialog fullscreen over the status bar.
         window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
         window.getAttributes().windowAnimations = -1;
      }

      DialogContext dialogContext = new DialogContext(context, 10);
      this.binding = new ContextHolder(dialogContext);
   }

   @Override
   public final void dismiss() {
      // skipHintOnDismiss is one-shot: setting it lets one dismiss close silently, then it resets
      // so the next dismiss reports again.
      if (!this.skipHintOnDismiss) {
         this.onConfirm("\u5173\u95ed\u5f39\u7a97");
      } else {
         this.skipHintOnDismiss = false;
      }

      super.dismiss();
   }

   /**
    * onCreate and onConfirm both rely on the holder's value being a DialogBinding.
    */
   public final DialogBinding getBinding() {
       return (DialogBinding)this.binding.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The content is set here, after the constructor has requested the window features.
      this.setContentView(this.getBinding().root);
   }

   public final void onConfirm(String action) {
      DialogEvent event;
      // Mode 0 also stores the "don't show again" choice; mode 1 only reports the action.
      switch (this.mode) {
         case 0:
            boolean checked = ((CheckBox) this.getBinding().checkBox.getValue()).isChecked();
            // Only a checked box writes the preference; an unchecked one leaves any stored value
            // as it is.
            if (checked) {
               PrefsStore store = PrefsStore.getPrefs("update_settings");
               SharedPreferences prefs = store.prefs;
               prefs.edit()
                       .putBoolean("show_hint_update", false)
                       .apply();
            }

            event = new HintEvent(checked, action);
            break;
         case 1:
            event = new MessageEvent(action);
            break;
         default:
            event = null;
      }

      // Modes other than 0 and 1 give no event, so nothing is launched.
      if(event != null) {
          Checks.launch(AppGlobals.mainScope, null, 0, new HintBlock(event, null), 3);
      }
   }

    @Override
    public final void show() {
        super.show();
        Checks.launch(AppGlobals.mainScope, null, 0, new ShowBlock(this, null), 3);
    }
}
