package a2z.Mobile.BaseMultiEvent.rewrite.web;

/**
 * Web page of a URL (navigation, ad, session rating, Q&A, popups), with the base page's settings
 * as they are.
 */
public class ContentPageActivity extends BaseWebActivity {

    /**
     * There is no super call, so BaseWebActivity's own setupDrawer does not run for this page.
     */
    @Override
    protected void setupDrawer() {
        // Nothing to add to the base settings.
    }
}
