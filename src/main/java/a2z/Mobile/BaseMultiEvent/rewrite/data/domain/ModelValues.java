/*
 * Read-only view of one row of the speaker select, with the same eleven values in the same order
 * as ModelFactory's getters. ModelMapper builds it through a ModelValuesCreator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/**
 * Row of the SessionSpeaker select query.
 */
public interface ModelValues {

    Integer getSpeakerId();

    String getPrefix();

    String getFirstName();

    String getMiddleName();

    String getLastName();

    String getSuffix();

    String getTitle();

    String getCompany();

    String getProfile();

    String getImageName();

    String getDetailHtml();
}
