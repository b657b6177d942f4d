/*
 * Builds Home365Presenter instances on the event database passed in by the activity;
 * createPresenter calls create, so callers through either method get a presenter bound to the same
 * database.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;

import com.squareup.sqlbrite2.BriteDatabase;

public class Home365PresenterFactory implements PresenterFactory {

    private final BriteDatabase api;

    public Home365PresenterFactory(BriteDatabase api){
        this.api=api;
    }

    public Home365Presenter create() {
        return new Home365Presenter(api);
    }

    @Override
    public MvpPresenter createPresenter() {
        return create();
    }
}
