/*
 * Declares one callback per page lifecycle step, each taking the page's ViewContext. The three
 * state callbacks, onCreateState, onRestoreState and onSaveState, also take a Bundle to write or
 * read state. Nothing here fixes a call order, so the caller that dispatches these callbacks
 * decides the sequence.
 */
package rock.paper.scissors;

import android.os.Bundle;

public interface PageCallbacks {
  void onInit(ViewContext viewContext);
  void onLoad(ViewContext viewContext);
  void onLoadFinished(ViewContext viewContext);
  void onReset(ViewContext viewContext);
  void onClick(ViewContext viewContext);
  void onCreateState(ViewContext viewContext, Bundle bundle);
  void onRestoreState(ViewContext viewContext, Bundle bundle);
  void onViewCreated(ViewContext viewContext);
  void onActivityCreated(ViewContext viewContext);
  void onStart(ViewContext viewContext);
  void onSaveState(ViewContext viewContext, Bundle bundle);
  void onResume(ViewContext viewContext);
  void onPause(ViewContext viewContext);
  void onStop(ViewContext viewContext);
  void onDestroy(ViewContext viewContext);
  void onDestroyView(ViewContext viewContext);
  void onDetach(ViewContext viewContext);
  void onDetachPage(ViewContext viewContext);
  void onCreate(ViewContext viewContext);
  void onAttach(ViewContext viewContext);
  void onConfigChanged(ViewContext viewContext);
}
