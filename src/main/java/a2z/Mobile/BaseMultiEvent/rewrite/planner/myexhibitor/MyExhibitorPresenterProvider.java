/*
 * Holds the event id, two preference stores and the booth repository so that a
 * MyExhibitorPresenterImpl can be built on demand. createPresenter and newPresenter each return a
 * new instance built from the same arguments. The stores are passed in favourite-then-visited
 * order, matching the presenter's constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;

import android.content.SharedPreferences;

public class MyExhibitorPresenterProvider implements PresenterFactory<MyExhibitorPresenterImpl> {
    private final String eventId;
    private final BoothRepository repository;

    private final SharedPreferences favoritePreferences;
    private final SharedPreferences visitedPreferences;

    public MyExhibitorPresenterProvider(String eventId, SharedPreferences favoritePreferences, SharedPreferences visitedPreferences, BoothRepository repository) {
        this.eventId = eventId;
        this.favoritePreferences = favoritePreferences;
        this.visitedPreferences = visitedPreferences;
        this.repository = repository;
    }

    @Override
    public MyExhibitorPresenterImpl createPresenter() {
        return newPresenter();
    }

    /**
     * Each call runs the presenter constructor's blocking media-library load on the calling
     * thread.
     */
    public MyExhibitorPresenterImpl newPresenter() {
        return new MyExhibitorPresenterImpl(eventId,
                favoritePreferences,
                visitedPreferences,
                repository);
    }
}
