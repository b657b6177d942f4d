/*
 * Defines the two sides of the buzz list screen. The presenter's loadBuzzes takes a forceRefresh
 * flag, and the view shows the list, an empty state, a snackbar message or the refresh spinner.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;

import java.util.List;

public interface BuzzListContract {
  interface BuzzListPresenter extends MvpPresenter<BuzzListView> {
    void loadBuzzes(boolean forceRefresh);
  }

  interface BuzzListView extends MvpView {
    void showBuzzes(List<Buzz> buzzes);
    void showSnackbar(int stringRes, int length);
    void setRefreshing(boolean refreshing);
    void showEmptyState();
  }
}
