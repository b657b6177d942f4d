/*
 * Provides one shared ModelFactory.ModelCreator through INSTANCE; the private constructor stops
 * any other instance from being made.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class ModelCreatorSingleton implements ModelFactory.ModelCreator {
    static final ModelFactory.ModelCreator INSTANCE = new ModelCreatorSingleton();

    private ModelCreatorSingleton() {
        // Hide constructor.
    }
}
