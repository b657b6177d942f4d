/*
 * Single shared ProductTypeModel.ProductTypeModelCreator that declares no members of its own. The
 * private constructor leaves INSTANCE as the only object.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class NoOpExternalCreator implements ProductTypeModel.ProductTypeModelCreator {
    static final ProductTypeModel.ProductTypeModelCreator INSTANCE =
            new NoOpExternalCreator();

    private NoOpExternalCreator() {}
}
