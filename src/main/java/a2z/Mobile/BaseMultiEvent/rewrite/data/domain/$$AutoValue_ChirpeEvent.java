/*
 * A pass-through subclass: its package-private constructor forwards all twenty-one event
 * properties unchanged and in the same order to $$$AutoValue_ChirpeEvent, and it adds no fields or
 * methods.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.Calendar;

abstract class $$AutoValue_ChirpeEvent extends $$$AutoValue_ChirpeEvent {

    $$AutoValue_ChirpeEvent(
            int eventId,
            int externalEventId,
            String name,
            String alias,
            String location,
            String description,
            String industry,
            String city,
            String state,
            String country,
            String startDate,
            String endDate,
            String url,
            String iconUrl,
            boolean favorited,
            Calendar lastLaunch,
            boolean downloaded,
            String keywords,
            boolean premium,
            String shortName,
            long launchCount) {
        // Argument order must match the superclass constructor exactly; neighbours share types,
        // such as the String run from name to url, so a swap would still compile.
        super(eventId, externalEventId, name, alias, location, description, industry, city, state, country, startDate, endDate, url, iconUrl, favorited, lastLaunch, downloaded, keywords, premium, shortName, launchCount);
    }
}
