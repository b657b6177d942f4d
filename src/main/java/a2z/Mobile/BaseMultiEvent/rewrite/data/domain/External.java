package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.squareup.sqldelight.RowMapper;

/**
 * A row read through its cursor mapper, in the style of the SQLDelight models beside it; only
 * ExternalQueryRowFunction names it.
 */
interface External {

    /**
     * Maps the current cursor row to a T; adds no members of its own.
     */
    interface ExternalMapper<T extends External> extends RowMapper<T> {
    }
}
