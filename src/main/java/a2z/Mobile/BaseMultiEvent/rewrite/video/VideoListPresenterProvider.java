package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;

import com.squareup.b.b_2;

/**
 * Builds list presenters that all share the one database handle given here.
 */
public class VideoListPresenterProvider implements PresenterFactory {
    private final b_2 database;

    public VideoListPresenterProvider(b_2 database) {
        this.database = database;
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(database);
    }
}
