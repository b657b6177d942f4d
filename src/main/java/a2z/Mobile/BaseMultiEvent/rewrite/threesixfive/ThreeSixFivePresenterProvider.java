/*
 * Factory that gives out ThreeSixFivePresenter instances built on the BriteDatabase it was
 * constructed with; each createPresenter call returns a new presenter sharing that database.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;

import com.squareup.sqlbrite2.BriteDatabase;

class ThreeSixFivePresenterProvider implements PresenterFactory {
    private final BriteDatabase client;

    ThreeSixFivePresenterProvider(BriteDatabase client) {
        this.client = client;
    }

    @Override
    public ThreeSixFivePresenter createPresenter() {
        return new ThreeSixFivePresenter(client);
    }
}
