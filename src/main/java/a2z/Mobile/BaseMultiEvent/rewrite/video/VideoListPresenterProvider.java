/*
 * Factory for VideoListPresenter: it holds the event's BriteDatabase and builds a new presenter on
 * it at each createPresenter call.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;

import com.squareup.sqlbrite2.BriteDatabase;

public class VideoListPresenterProvider implements PresenterFactory<VideoListPresenter> {
    private final BriteDatabase database;

    public VideoListPresenterProvider(BriteDatabase database) {
        this.database = database;
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(database);
    }
}
