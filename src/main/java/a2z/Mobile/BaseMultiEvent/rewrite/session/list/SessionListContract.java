package a2z.Mobile.BaseMultiEvent.rewrite.session.list;

/**
 * Callbacks of the expandable session rows: positions are the parent's and, for child rows, the
 * child's within it.
 */
public interface SessionListContract {

    /**
     * Child rows report two positions: the parent's in the list and the child's within that
     * parent.
     */
    interface SessionListener {
        void onItemClicked(int parentPosition);

        void onItemStarred(int parentPosition, boolean isStarred);

        void onChildSessionClicked(int parentPosition, int childPosition);

        void onChildSessionStarred(int parentPosition, int childPosition, boolean isStarred);
    }
}
