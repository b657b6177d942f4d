/*
 * Loads the event's favourite booths, pairs each with whether its id is a key in a media-library
 * map, and hands the list to the view. It also stores star and visited toggles and updates the
 * view one row at a time. The map is fetched once, blocking, in the constructor, and both loading
 * and toggling read it. attachView must come before refresh, which dereferences view; detachView
 * drops the view and disposes the load subscription. A count of shown rows lets the empty state
 * appear once the last favourite is removed.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.List;
import java.util.Map;

public class MyExhibitorPresenterImpl implements MyExhibitorContract.MyExhibitorPresenter {

    private final String eventId;
    private final SharedPreferences favoritePreferences;
    private final SharedPreferences visitedPreferences;
    private final BoothRepository repository;
    /**
     * Keyed by booth id; only whether a key is present is read. It is cast from the repository's
     * result without a type check, hence the unchecked warning.
     */
    private final Map<Integer, MediaLibrary.MediaLibraryBuilder> favorites;

    private MyExhibitorContract.MyExhibitorView view;
    /**
     * Starts empty so that detachView can dispose it even if no load has run.
     */
    private Disposable disposable = Disposables.empty();
    /**
     * Read only by updateBooth's completion callback, to decide whether to show the empty state.
     */
    private int count;

    @SuppressWarnings("unchecked")
    MyExhibitorPresenterImpl(String eventId, SharedPreferences favoritePreferences, SharedPreferences visitedPreferences,
        BoothRepository repository) {
        this.eventId = eventId;
        this.repository = repository;
        // blockingGet waits for the io-thread result, so the constructor holds the calling thread
        // until the map arrives and throws if the load fails.
        this.favorites = (Map) repository.getMediaLibraries(eventId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet();
        this.favoritePreferences = favoritePreferences;
        this.visitedPreferences = visitedPreferences;
    }

    @Override
    public void attachView(MyExhibitorContract.MyExhibitorView view, Bundle savedState) {
        this.view = view;
        // Every attach reloads the list from the repository.
        refresh(false);
    }

    @Override
    public void detachView() {
        view = null;
        // Disposing stops a pending load, so its callbacks, which use view without a null check,
        // never run against the cleared view.
        disposable.dispose();
    }

    @SuppressWarnings("ConstantConditions")
    public void refresh(boolean isSwipe) {

        // count restarts at zero, is set to the loaded total, then moves by minus 1 per row
        // removed.
        resetCount();
        view.setLoading(true);
        disposable = loadBooths().subscribe(booths -> {
            view.setLoading(false);
            final int total = booths.size();
            // For example, 3 booths set count to 3, and three later removals bring it to 0.
            adjustCount(total);
            if (total == 0) {
                view.showEmptyState();
            }
            else {
                view.showBooths(booths);
            }
        }, throwable -> {
            Timber.e(throwable);
            view.showEmptyState();
        });
    }

    /**
     * Both setters go through updateBooth and differ only in the flag name they pass on.
     */
    @Override
    public void setFavorite(Booth booth, boolean isFavorite, int position) {
        updateBooth(booth, "IsFavoriteonDevice", isFavorite, position);
    }

    @Override
    public void setVisited(Booth booth, boolean isVisited, int position) {
        updateBooth(booth, "IsVisitedOnDevice", isVisited, position);
    }

    /**
     * The repository updates the flag on io, and the returned booth is paired again with its media
     * flag. On the main thread the row at index is then replaced if the booth is still a
     * favourite, or removed with count dropping by one if it is not, and each result is synced to
     * both preference stores. For example, with one row left, unstarring it removes the row, count
     * goes from 1 to 0, and completion shows the empty state.
     */
    private void updateBooth(Booth booth, String tag, boolean isChecked, int index) {
        repository.updateBoothFlag(eventId, booth, tag, isChecked).map(b -> new Pair<>(b, favorites.containsKey(b.getBoothId())))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(flagged -> {

            // A visited toggle on a booth that is still a favourite also takes this branch; its
            // row is replaced, so the count stays.
            if (flagged.first.isFavoriteOnDevice()) {
                //Item added
                if (view != null) {
                    // view is checked here because this subscription is not disposed on detach and
                    // can finish after the view is gone.
                    view.addBooth(flagged, index);
                }
            }
            else {
                //Item removed
                if (view != null) {
                    view.removeBooth(flagged, index);
                }
                adjustCount(-1);
            }

            //Sync Favorites
            repository.syncFavorite(eventId, favoritePreferences, visitedPreferences, flagged.first);

        }, Timber::e, () -> {
            if (getCount() == 0) {
                if (view != null) {
                    view.showEmptyState();
                }
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private Single<List<Pair<Booth, Boolean>>> loadBooths() {
        // Flattens each emitted list, pairs every booth, and collects the pairs into one list.
        // toList emits only once the source completes, so the Single delivers all rows in a single
        // call.
        return repository.observeFavoriteBooths(eventId)
            .flatMapIterable(list -> list).map(booth -> new Pair<>(booth, favorites.containsKey(booth.getBoothId())))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).toList();
    }

    private void resetCount() {
        count = 0;
    }

    private void adjustCount(int val) {
        count += val;
    }

    private int getCount() {
        return count;
    }

}
