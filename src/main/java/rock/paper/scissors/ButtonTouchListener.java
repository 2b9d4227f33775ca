/*
 * Routes a button's touch events: kind 0 runs the confirm flow and any other kind runs the cancel
 * flow. Both flows press the button on down and release it on cancel. On up, confirm calls release
 * and then the page controller's navigator, while cancel calls releaseOther and then the fallback
 * navigator. Every event is reported as consumed.
 */
package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;

public final class ButtonTouchListener implements View.OnTouchListener {
  public final PageController pageController;
  public final ButtonController controller;
  /**
   * Selects the flow: 0 means confirm, and every other value, negatives included, means cancel.
   */
  public final int kind;

  public ButtonTouchListener(ButtonController button, PageController pageController, int kind) {
    super();
    this.kind = kind;
    this.controller = button;
    this.pageController = pageController;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (this.kind) {
    case 0:
      return onConfirmTouch(this.controller, this.pageController, motionEvent);
    default:
      return onCancelTouch(this.controller, this.pageController, motionEvent);
    }
  }

  private static boolean onConfirmTouch(
      ButtonController button,
      PageController pageController,
      MotionEvent motionEvent) {
    Checks.checkParameterIsNotNull(button, "$button");
    Checks.checkParameterIsNotNull(pageController, "this$0");
    switch (motionEvent.getAction()) {
    case MotionEvent.ACTION_DOWN:
      button.press();
      break;
    case MotionEvent.ACTION_UP:
      {
        button.release();
        pageController.navigator.navigate(pageController);
        break;
      }

    // A cancelled gesture only releases the button; navigation happens only on a completed up.
    case MotionEvent.ACTION_CANCEL:
      button.release();
      break;
    }
    // Returning true for every action, unmatched ones included, claims the gesture so later events
    // of it reach this listener.
    return true;
  }

  /**
   * Same flow as onConfirmTouch, but uses releaseOther and the fallback navigator on up.
   */
  private static boolean onCancelTouch(
      ButtonController button,
      PageController pageController,
      MotionEvent motionEvent) {
    Checks.checkParameterIsNotNull(button, "$button");
    Checks.checkParameterIsNotNull(pageController, "this$0");
    switch (motionEvent.getAction()) {
    case MotionEvent.ACTION_DOWN:
      button.press();
      break;
    case MotionEvent.ACTION_UP:
      {
        button.releaseOther();
        pageController.fallbackNavigator.navigate(pageController);
        break;
      }

    case MotionEvent.ACTION_CANCEL:
      button.releaseOther();
      break;
    }
    return true;
  }
}
