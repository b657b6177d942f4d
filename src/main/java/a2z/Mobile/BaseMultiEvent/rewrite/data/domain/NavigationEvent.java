/*
 * Pairs a required Navigation with an optional Event and exposes each through the base getters and
 * through navigation() and event(), which return the same fields. The constructor rejects a null
 * Navigation, and equals and hashCode treat a null Event as a value of its own.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class NavigationEvent extends Navigation.NavigationConverter {
    private final Navigation Navigation;
    private final Event Event;

    // Base-typed accessors delegating to the concrete ones
    @Override
    public Event getEvent() {
        return event();
    }

    @Override
    public Navigation getNavigation() {
        return navigation();
    }

    NavigationEvent(Navigation Navigation, Event Event) {
        if (Navigation == null) {
            throw new NullPointerException("Null Navigation");
        }
        this.Navigation = Navigation;

        // No null check here, so Event may be null.
        this.Event = Event;
    }

    public Navigation navigation() {
        return Navigation;
    }

    public Event event() {
        return Event;
    }

    @Override
    public String toString() {
        return "NavigationEvent{" +
                "Navigation=" + Navigation +
                ", Event=" + Event +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the base getters, so any Navigation.NavigationConverter with equal parts is
        // treated as equal.
        if (o instanceof Navigation.NavigationConverter) {
            Navigation.NavigationConverter that = (Navigation.NavigationConverter) o;
            // Navigation is called directly because the constructor forbids null; Event matches
            // only when both sides are null or both are equal.
            return this.Navigation.equals(that.getNavigation())
                    && (this.Event == null ? that.getEvent() == null : this.Event.equals(that.getEvent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= Navigation.hashCode();
        h *= 1000003;
        h ^= (Event == null) ? 0 : Event.hashCode();
        return h;
    }

}
